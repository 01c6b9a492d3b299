/*
 * Dialog button handler for the steps goal picker. It reads the picker's current position, takes
 * the matching entry from values, stores it as the user's step target, and passes the user to
 * StepsGoalFragment.updateUser.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import app.model.User;

import kotlin.jvm.internal.Intrinsics;

public final class NumberPickerClickListener implements DialogInterface.OnClickListener {
    public final StepsGoalFragment fragment;
    public final NumberPicker picker;
    public final User user;
    public final String[] values;

    public NumberPickerClickListener(User user, String[] values, NumberPicker picker, StepsGoalFragment stepsGoalFragment) {
        this.user = user;
        this.values = values;
        this.picker = picker;
        this.fragment = stepsGoalFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        User user = this.user;
        String[] values = this.values;
        NumberPicker numberPicker = this.picker;
        StepsGoalFragment stepsGoalFragment = this.fragment;
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(values, "$list");
        Intrinsics.checkNotNullParameter(stepsGoalFragment, "this$0");
        // The picker value is one more than the array index: value 1 reads values[0] and value 3
        // reads values[2]. The chosen entry must be a decimal number, or parseLong throws
        // NumberFormatException.
        user.setSteeps(Long.parseLong(values[numberPicker.getValue() - 1]));
        stepsGoalFragment.updateUser(user);
    }
}
