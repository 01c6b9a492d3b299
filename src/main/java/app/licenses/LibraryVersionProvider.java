/*
 * Computes a LibraryVersion on demand for a fixed library name. The version comes from a resolver
 * that receives the Context obtained from the container.
 */
package app.licenses;

import android.content.Context;

import f9.u_2;

public final class LibraryVersionProvider implements f9.g_2 {

    public final String libraryName;

    public final LibraryVersionComponents.VersionResolver resolver;

    @Override
    public final Object f(u_2 container) {
        String name = this.libraryName;
        // The resolver runs on every call, so each call builds a new LibraryVersion, which throws
        // if the resolved version is null.
        String version = this.resolver.resolve(container.a(Context.class));
        return new LibraryVersion(name, version);
    }

    public LibraryVersionProvider(String libraryName, LibraryVersionComponents.VersionResolver resolver) {
        this.libraryName = libraryName;
        this.resolver = resolver;
    }

}
