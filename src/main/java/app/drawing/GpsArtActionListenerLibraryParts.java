// Keeps the library insides that GpsArtActionListener once carried (inlined AlertDialog.Builder setTitle/setMessage,
// now those calls), kept in a comment.
package app.drawing;
/*

import androidx.appcompat.app.AlertController;

public final class GpsArtActionListenerLibraryParts {
    // From GpsArtActionListener.onClick, case 0 (finish dialog).
    public final void onClick() {
                AlertController.b_2 params = builder.a;
                params.d = "Do you really want to finish creating the GPS  Art?";
                params.f = "Route data will not be saved.";
    }
}
*/
