/*
 * Describes a set of libraries as "name/version" words separated by spaces. The set given at
 * construction is fixed into the description, and the store's current set is appended when
 * describe is called.
 */
package app.licenses;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList implements AckTask {
    public final String description;

    public final LibraryStore store;

    @Override
    public final String describe() {
        LibraryStore registered = this.store;
        Set libraries;
        // Each read wraps the store's set in an unmodifiable view while holding that set's lock.
        synchronized (registered.libraries) {
            libraries = Collections.unmodifiableSet(registered.libraries);
        }
        // With nothing in the store, only the fixed description is returned, with no trailing
        // space.
        if (libraries.isEmpty()) {
            return this.description;
        }
        StringBuilder builder = new StringBuilder().append(this.description).append(' ');
        LibraryStore current = this.store;
        Set currentLibraries;
        synchronized (current.libraries) {
            currentLibraries = Collections.unmodifiableSet(current.libraries);
        }
        return builder.append(formatLibraries(currentLibraries)).toString();
    }

    public LibraryVersionList(Set<LibraryInfo> libraries, LibraryStore store) {
        this.description = formatLibraries(libraries);
        this.store = store;
    }

    /**
     * For example, {a 1.0, b 2.0} gives "a/1.0 b/2.0" in the set's iteration order. An empty set
     * gives an empty string, and the space goes only between entries.
     */
    public static String formatLibraries(Set<LibraryInfo> libraries) {
        StringBuilder stringBuilder = new StringBuilder();

        Iterator<LibraryInfo> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            LibraryInfo library = iterator.next();
            stringBuilder.append(library.libraryName());
            stringBuilder.append('/');
            stringBuilder.append(library.version());
            if (iterator.hasNext()) {
                stringBuilder.append(' ');
            }
        }

        return stringBuilder.toString();
    }
}
