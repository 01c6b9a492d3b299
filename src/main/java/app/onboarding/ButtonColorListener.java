package app.onboarding;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.mibevan.fitness.R;

/**
 * Recolours the dialog buttons once the dialog is shown. The buttons are only available after
 * show().
 */
public final class ButtonColorListener implements DialogInterface.OnShowListener {
    public final int variant;
    public final uc.o_2 dialogRef;
    public final UserSetupFragment fragment;

    public ButtonColorListener(uc.o_2 dialogRef, UserSetupFragment userSetupFragment, int variant) {
        this.variant = variant;
        this.dialogRef = dialogRef;
        this.fragment = userSetupFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // Both variants do the same thing.
        switch (this.variant) {
            case 0:
                // dialogRef.p must already hold the dialog. Its creator sets this before calling
                // show().
                uc.o_2 dialogRef = this.dialogRef;
                Fragment fragment = this.fragment;
                int i = UserSetupFragment.CLASS_INIT;
                ((androidx.appcompat.app.b_2) dialogRef.p).e(-2).setTextColor(fragment.getResources().getColor(R.color.colorAccent));
                ((androidx.appcompat.app.b_2) dialogRef.p).e(-1).setTextColor(fragment.getResources().getColor(R.color.colorAccent));
                return;
            default:
                uc.o_2 dialogRef2 = this.dialogRef;
                Fragment fragment2 = this.fragment;
                int i2 = UserSetupFragment.CLASS_INIT;
                ((androidx.appcompat.app.b_2) dialogRef2.p).e(-2).setTextColor(fragment2.getResources().getColor(R.color.colorAccent));
                ((androidx.appcompat.app.b_2) dialogRef2.p).e(-1).setTextColor(fragment2.getResources().getColor(R.color.colorAccent));
                return;
        }
    }
}
