// Keeps the library insides that ClickListener once carried (inlined AlertDialog.Builder setTitle/setView,
// now those calls), kept in a comment.
package app.home;
/*

import androidx.appcompat.app.AlertController;

public final class ClickListenerLibraryParts {
    // From ClickListener.onClick, case 9 (height picker).
    public final void onClick() {
                AlertController.AlertParams params = builder.a;
                params.d = "Height";
                params.n = inflate;
    }
}
*/
