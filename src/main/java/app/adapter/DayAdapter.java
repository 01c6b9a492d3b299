/*
 * Binds the months page rows through SessionAdapter. Each position in the inherited items is
 * either a header or a workout, and the holder's class picks bindHeader or bindSession.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Activity;
import app.model.FreeActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Workout list of the months page: each month's total (MonthItem) followed by its workouts.
 * entries are the seven months, kept for the section positions.
 */
public final class DayAdapter extends SessionAdapter {
    public final ArrayList<Activity> entries;

    public DayAdapter(ArrayList<Activity> results, ArrayList<Activity> entries, Function1<? super FreeActivity, Unit> onItemClick) {
        super(results, onItemClick);
        this.entries = entries;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read from items by position; entries plays no part in binding.
        Activity item = this.items.get(position);
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, item);
        } else {
            // Any non-header holder must sit at a FreeActivity, or the cast throws
            // ClassCastException.
            bindSession((SessionViewHolder) holder, (FreeActivity) item);
        }
    }
}
