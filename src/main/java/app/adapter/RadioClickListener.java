/*
 * Handles a tap on a goal board row: it flips the tapped tag's checked state, shows that state on
 * the row's radio button and redraws the row. It then tells the adapter's onSelected callback
 * whether any tag in the adapter's list is now checked. The holder, tag, position and adapter are
 * fixed when the listener is built for a row.
 */
package app.adapter;

import android.view.View;
import android.widget.RadioButton;

import app.model.SelectableTag;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class RadioClickListener implements View.OnClickListener {
    public final GoalBoardAdapter.GoalBoardViewHolder holder;
    public final SelectableTag item;
    public final int position;
    public final GoalBoardAdapter adapter;

    @Override
    public void onClick(View view) {
        GoalBoardAdapter.GoalBoardViewHolder goalBoardViewHolder = this.holder;
        SelectableTag selectableTag = this.item;
        GoalBoardAdapter goalBoardAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(goalBoardViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(selectableTag, "$item");
        Intrinsics.checkNotNullParameter(goalBoardAdapter, "this$0");
        ((RadioButton) goalBoardViewHolder.binding.valueText).setChecked(!selectableTag.isChecked());
        // The button was just set to the opposite of the tag's old state, so reading it back
        // stores the toggled value: an unchecked tag makes the button checked, and then the tag
        // becomes checked.
        selectableTag.setChecked(((RadioButton) goalBoardViewHolder.binding.valueText).isChecked());
        goalBoardAdapter.notifyItemChanged(i);
        // The loop scans the whole list without stopping early, so the result is true if at least
        // one tag is checked. An empty list reports false.
        boolean anyChecked = false;
        Iterator<SelectableTag> it = goalBoardAdapter.items.iterator();
        while (it.hasNext()) {
            if (it.next().isChecked()) {
                anyChecked = true;
            }
        }
        goalBoardAdapter.onSelected.invoke(anyChecked);
    }

    public RadioClickListener(GoalBoardAdapter.GoalBoardViewHolder goalBoardViewHolder, SelectableTag selectableTag, GoalBoardAdapter goalBoardAdapter, int i) {
        this.holder = goalBoardViewHolder;
        this.item = selectableTag;
        this.adapter = goalBoardAdapter;
        this.position = i;
    }
}
