/*
 * Builds f9.d_2 values that carry LibraryInfo. One path wraps a fixed LibraryVersion; the other
 * attaches a LibraryVersionProvider that computes the version later from a Context.
 */
package app.licenses;

import android.content.Context;

import f9.m_2;

public final class LibraryVersionComponents {

    public static f9.d_2<?> create(String libraryName, String version) {
        // Throws NullPointerException at once if either argument is null, before anything else is
        // built.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        f9.d_2.a_2 builder = f9.d_2.a(LibraryInfo.class);
        builder.d = 1;
        builder.e = new f9.b_2(libraryVersion);
        return builder.b();
    }

    // The version is resolved from the Context once the component is requested
    public static f9.d_2<?> createWithResolver(String libraryName, VersionResolver<Context> resolver) {
        f9.d_2.a_2 builder = f9.d_2.a(LibraryInfo.class);
        builder.d = 1;
        // Context.class is named here and is also the type LibraryVersionProvider.f requests from
        // its container.
        builder.a(new m_2(1, 0, Context.class));
        builder.e = new LibraryVersionProvider(libraryName, resolver);
        return builder.b();
    }

    public interface VersionResolver<T> {

        String resolve(Context context);

    }
}
