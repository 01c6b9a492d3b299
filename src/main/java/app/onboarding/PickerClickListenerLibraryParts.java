// Keeps the library insides that PickerClickListener once carried (inlined AlertDialog.Builder setTitle/setView,
// now those calls), kept in a comment.
package app.onboarding;
/*

import androidx.appcompat.app.AlertController;

public final class PickerClickListenerLibraryParts {
    // From PickerClickListener.onClick: the weight picker.
    public final void onClick() {
                AlertController.b_2 params = builder.a;
                params.d = "Weight";
                params.n = inflate;
    }
}
*/
