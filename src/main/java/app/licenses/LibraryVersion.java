/*
 * Immutable value holding a library name and version, with both checked for null at construction.
 * Equality and hashing are based on those two strings.
 */
package app.licenses;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryInfo  {
    public final String libraryName;
    public final String version;

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }

    /**
     * Name is checked before version, so if both are null the exception names libraryName.
     */
    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    @Nonnull
    public final String libraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public final String version() {
        return this.version;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else if (o instanceof LibraryInfo) {
            LibraryInfo other = (LibraryInfo) o;
            if (this.libraryName.equals(other.libraryName()) && this.version.equals(other.version())) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Java precedence makes this ((name hash ^ 1000003) * 1000003) ^ version hash. Int
        // overflow wraps silently, and equal name and version always give equal hashes.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

}
