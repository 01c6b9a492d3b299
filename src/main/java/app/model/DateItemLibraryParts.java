// Keeps the library insides that DateItem once carried (R8-outlined StringBuilder construction, now new StringBuilder), kept in a comment.
package app.model;
/*

public final class DateItemLibraryParts {
    // From DateItem, where these were read or set.
    public final void parts() {
            StringBuilder builder = android.support.v4.media.d_2.d("Today (");
    }
}
*/
