// Keeps the library insides that DialogClickListener once carried (inlined AlertDialog.Builder setTitle/setView,
// now those calls), kept in a comment.
package app.home;
/*

import androidx.appcompat.app.AlertController;

public final class DialogClickListenerLibraryParts {
    // From DialogClickListener.onClick: the height, weight and steps pickers.
    public final void onClick() {
                AlertController.AlertParams heightParams = heightBuilder.a;
                heightParams.d = "Height";
                heightParams.n = inflate;

                AlertController.AlertParams weightParams = weightBuilder.a;
                weightParams.d = "Weight";
                weightParams.n = inflate2;

                AlertController.AlertParams stepsParams = stepsBuilder.a;
                stepsParams.d = "Steps";
                stepsParams.n = inflate3;
    }

    // From DialogClickListener: the R8-outlined string concatenation of the steps labels.
    public final void moreParts() {
                    labels[labelIndex] = androidx.activity.e.e("it = ", labelIndex);
    }
}
*/
