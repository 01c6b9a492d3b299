package app.onboarding;

import android.content.DialogInterface;



/**
 * Button listener that does no work of its own, so pressing the button only lets the dialog close.
 * Variants 0 and 1 behave identically.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int variant;

    public DismissListener(int variant) {
        this.variant = variant;
    }

    // Each variant belongs to another screen's dialog (onboarding, drawing, profile, run).
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }
}
