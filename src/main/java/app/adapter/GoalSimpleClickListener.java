/*
 * Click handler for a GoalSimpleAdapter row. It remembers the item and position from the bind that
 * created it and, on a tap, calls the adapter's current onItemClick with them.
 */
package app.adapter;

import android.view.View;

import app.model.SelectableTag;

public final class GoalSimpleClickListener implements View.OnClickListener {

    public final GoalSimpleAdapter adapter;
    public final SelectableTag item;
    public final int position;

    public GoalSimpleClickListener(GoalSimpleAdapter adapter, SelectableTag item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        GoalSimpleAdapter adapter = this.adapter;
        SelectableTag item = this.item;
        int position = this.position;

        adapter.onItemClick.invoke(item, position);
    }


}
