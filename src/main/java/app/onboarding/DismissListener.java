/*
 * Dialog button handler that takes no action of its own; an AlertDialog closes itself after any of
 * its buttons is clicked. The variant number only decides which fragment class the read goes to.
 */
package app.onboarding;

import android.content.DialogInterface;

import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;

import app.run.RunFragment;
import app.ui.ProfileFragment;

public final class DismissListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 and 1 read from UserSetupFragment, 2 from MapDrawingFragment, 3 from
     * ProfileFragment, and any other value from RunFragment. PickerClickListener passes 1.
     */
    public final int variant;

    public DismissListener(int variant) {
        this.variant = variant;
    }

    // Each variant only reads a static field of the fragment it belongs to.
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                int i2 = UserSetupFragment.CLASS_INIT;
                return;
            case 1:
                int i3 = UserSetupFragment.CLASS_INIT;
                return;
            case 2:
                int i4 = MapDrawingFragment.CLASS_INIT;
                return;
            case 3:
                int i5 = ProfileFragment.CLASS_INIT;
                return;
            default:
                int i6 = RunFragment.CLASS_INIT;
                return;
        }
    }
}
