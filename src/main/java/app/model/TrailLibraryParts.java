// Keeps the library insides that Trail once carried (R8-outlined StringBuilder construction, now new StringBuilder), kept in a comment.
package app.model;
/*

public final class TrailLibraryParts {
    // From Trail, where these were read or set.
    public final void parts() {
        StringBuilder builder = android.support.v4.media.d_2.d("\ud83d\udccd ");
    }
}
*/
