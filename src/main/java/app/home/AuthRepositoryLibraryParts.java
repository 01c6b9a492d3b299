// Keeps the library insides that AuthRepository once carried (inlined Room RoomDatabase.Builder setter, now
// allowMainThreadQueries()), kept in a comment.
package app.home;
/*

public final class AuthRepositoryLibraryParts {
    // From AuthRepository, where the database is built.
    public final void buildDatabase() {
                builder.h = true;
    }
}
*/
