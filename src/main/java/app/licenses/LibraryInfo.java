/*
 * Abstract pairing of a library name and a version string, both declared non-null.
 */
package app.licenses;

import javax.annotation.Nonnull;

public abstract class LibraryInfo {

    @Nonnull
    public abstract String libraryName();

    @Nonnull
    public abstract String version();

}
