/*
 * Handles a tap on a SingleCheckAdapter row. It first moves the adapter's selection to the row's
 * bind-time position, then redraws every row so the old check disappears, and only after that
 * passes the Route and position to onItemClick, so the callback already sees the new
 * selectedPosition.
 */
package app.adapter;

import android.view.View;

import app.model.Route;

public final class SingleCheckClickListener implements View.OnClickListener {

    public final SingleCheckAdapter adapter;
    public final int position;
    public final Route item;

    public SingleCheckClickListener(SingleCheckAdapter adapter, int position, Route item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        SingleCheckAdapter adapter = this.adapter;
        int position = this.position;
        Route item = this.item;

        adapter.selectedPosition = position;

        adapter.notifyDataSetChanged();
        adapter.onItemClick.invoke(item, position);
    }


}
