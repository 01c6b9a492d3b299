/*
 * Handles a button click by kind: kinds 14 and 18 both close the activity hosting the Fragment in
 * target, and any other kind does nothing.
 */
package app.action;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Click actions of the screens' buttons, told apart by kind. 14: back on the result screen
 * (ResultFragment, closes ResultActivity); 18: back on the share screen (ShareFragment, closes
 * ShareActivity).
 */
public final class ButtonClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 14:
            // For these kinds target must be a Fragment attached to an activity, or
            // requireActivity throws IllegalStateException.
            case 18:
                ((Fragment) target).requireActivity().finish();
                return;
            default:
        }
    }
}
