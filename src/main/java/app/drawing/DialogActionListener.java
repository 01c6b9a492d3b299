/*
 * Holds the fragment whose activity gets the back press; which and dialog are ignored, so any
 * button wired to it leaves.
 */
package app.drawing;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/** "Yes, I want" of the leave-without-saving alert: leaves the screen as the back key does. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;

    public DialogActionListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // requireActivity throws IllegalStateException once the fragment is detached, so a late
        // click does nothing instead.
        if (fragment.isAdded()) {
            fragment.requireActivity().onBackPressed();
        }
    }
}
