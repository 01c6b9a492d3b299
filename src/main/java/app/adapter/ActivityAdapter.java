/*
 * Binds the days page rows through SessionAdapter. items, inherited from it, mixes header and
 * workout entries, and the holder's class decides which binder runs.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Activity;
import app.model.FreeActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Workout list of the days page: each day's total (DateItem) followed by its workouts.
 * entries are the seven days of the window, kept for the section positions.
 */
public final class ActivityAdapter extends SessionAdapter {
    public final ArrayList<Activity> entries;

    public ActivityAdapter(ArrayList<Activity> results, ArrayList<Activity> entries, Function1<? super FreeActivity, Unit> onItemClick) {
        super(results, onItemClick);
        this.entries = entries;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is looked up by position in items, not in entries.
        Activity item = this.items.get(position);
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, item);
        } else {
            // A position whose holder isn't a HeaderViewHolder must hold a FreeActivity, or the
            // cast throws ClassCastException.
            bindSession((SessionViewHolder) holder, (FreeActivity) item);
        }
    }
}
