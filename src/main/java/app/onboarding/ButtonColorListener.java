/*
 * Recolours an AlertDialog's negative and positive buttons with the fragment's colorAccent
 * resource at the moment the dialog is shown. It reads the dialog from the shared Ref holder, not
 * from the DialogInterface argument, so the creator must store the dialog in dialogRef.element
 * before calling show(). Both switch branches do the same work.
 */
package app.onboarding;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Ref;

import com.mibevan.fitness.R;

public final class ButtonColorListener implements DialogInterface.OnShowListener {
    /**
     * The variant picks a switch branch; 0 and every other value currently give the same
     * colouring.
     */
    public final int variant;
    public final Ref.ObjectRef dialogRef;
    public final UserSetupFragment fragment;

    public ButtonColorListener(Ref.ObjectRef dialogRef, UserSetupFragment userSetupFragment, int variant) {
        this.variant = variant;
        this.dialogRef = dialogRef;
        this.fragment = userSetupFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.variant) {
            case 0:
                // dialogRef.element must already hold the dialog. Its creator sets this before calling
                // show().
                Ref.ObjectRef dialogRef = this.dialogRef;
                Fragment fragment = this.fragment;
                ((AlertDialog) dialogRef.element).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(fragment.getResources().getColor(R.color.colorAccent));
                ((AlertDialog) dialogRef.element).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragment.getResources().getColor(R.color.colorAccent));
                return;
            default:
                Ref.ObjectRef dialogRef2 = this.dialogRef;
                Fragment fragment2 = this.fragment;
                ((AlertDialog) dialogRef2.element).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(fragment2.getResources().getColor(R.color.colorAccent));
                ((AlertDialog) dialogRef2.element).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragment2.getResources().getColor(R.color.colorAccent));
                return;
        }
    }
}
