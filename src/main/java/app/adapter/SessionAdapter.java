/*
 * Base adapter for a list of activities with two row kinds. getItemViewType takes each item's own
 * type, and onCreateViewHolder picks a header layout for type 0 and a session layout otherwise.
 * The class is abstract and does not implement onBindViewHolder, so a subclass must do that, using
 * bindHeader and bindSession to fill the holders. bindSession builds the title from the goal: a
 * distance goal in miles/feet or kilometres/metres, or a time goal in minutes shown as
 * hours:minutes. A tap on a session row is routed through a listener built from this adapter.
 */
package app.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibevan.fitness.R;

import app.home.ButtonClickListener;
import app.model.Activity;
import app.model.FreeActivity;
import app.model.Workout;
import app.workout.WorkoutTypes;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class SessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<? extends Activity> items;
    /**
     * Callback for a session item, handed to the row's click listener through this adapter.
     */
    public Function1<? super FreeActivity, Unit> onItemClick;

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView calories;
        public TextView distance;
        public TextView time;
        public TextView title;

        /**
         * findViewById results are stored without null checks, so a missing id leaves a field null
         * and only fails when the row is bound.
         */
        public HeaderViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.itemTitle);
            this.distance = (TextView) view.findViewById(R.id.itemDistance);
            this.time = (TextView) view.findViewById(R.id.itemTime);
            this.calories = (TextView) view.findViewById(R.id.itemCallories);
        }
    }

    public static final class SessionViewHolder extends RecyclerView.ViewHolder {
        public TextView data;
        public TextView dayDate;
        public ImageView imageType;
        public TextView title;

        public SessionViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.itemTitle);
            this.data = (TextView) view.findViewById(R.id.itemData);
            this.dayDate = (TextView) view.findViewById(R.id.itemDayDate);
            this.imageType = (ImageView) view.findViewById(R.id.itemImageType);
        }
    }

    /**
     * Density-scaled and truncated like the holders' versions elsewhere. At density 3, 4 dp gives
     * 12 px.
     */
    public static int dpToPx(int dp) {
        return (int) (((float) dp) * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value arrives as viewType in onCreateViewHolder.
        // It is 0 for a day/month total, 1 for a
        // FreeActivity (one workout).
        return this.items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only 0 selects the header layout. Every other type value, including 1, gets the session
        // layout and a SessionViewHolder.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_session_header, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026on_header, parent, false)");
            return new HeaderViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_session, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026m_session, parent, false)");
        return new SessionViewHolder(view);
    }

    /**
     * The raw types let any list and callback through; only items is checked for null.
     */
    public SessionAdapter(ArrayList items, Function1 onItemClick) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.onItemClick = onItemClick;
    }

    /**
     * Shows the period's name and totals through the activity's own formatters.
     */
    public static void bindHeader(HeaderViewHolder headerViewHolder, Activity activity) {
        Intrinsics.checkNotNullParameter(headerViewHolder, "holder");
        Intrinsics.checkNotNullParameter(activity, "item");
        headerViewHolder.title.setText(activity.getTypeName());
        headerViewHolder.time.setText(activity.formatTime());
        headerViewHolder.distance.setText(activity.formatDistance());
        headerViewHolder.calories.setText(activity.formatCalories());
    }

    public final void bindSession(SessionViewHolder sessionViewHolder, FreeActivity freeActivity) {
        boolean freeRun;
        Intrinsics.checkNotNullParameter(sessionViewHolder, "holder");
        Intrinsics.checkNotNullParameter(freeActivity, "item");
        // Only "running" and "walking" set an icon. Other types leave whatever image the recycled
        // holder last showed.
        // The workout's title is its type key (as on the result screen).
        String s = freeActivity.getTitle();
        if (Intrinsics.areEqual(s, "running")) {
            sessionViewHolder.imageType.setImageResource(R.drawable.ic_running);
        } else if (Intrinsics.areEqual(s, "walking")) {
            sessionViewHolder.imageType.setImageResource(R.drawable.ic_walking);
        }
        // With no workout attached, freeRun is false, so the goal is always written into the
        // title.
        if (freeActivity.getWorkout() == null) {
            freeRun = false;
        } else {
            Workout workout = freeActivity.getWorkout();
            Intrinsics.checkNotNull(workout);
            // As on the result screen: an art workout without art points has no goal to show.
            freeRun = workout.isMissingArtPoints();
        }
        // Any goal type other than "distance" is treated as a time goal.
        if (Intrinsics.areEqual(freeActivity.getGoalType(), "distance")) {
            // For freeRun, only the display name is shown, with no goal value.
            if (freeRun) {
                sessionViewHolder.title.setText(WorkoutTypes.displayName(freeActivity.getTitle()));
            } else if (freeActivity.isMiles()) {
                // goalData is in metres here. With miles, goals above one mile show in miles, and
                // others show in feet.
                float goal = (float) freeActivity.getGoalData();
                // 1609 m per mile
                if (goal > 1609.0f) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(WorkoutTypes.displayName(freeActivity.getTitle()));
                    sb.append(' ');
                    // Example: a goal of 5000 m gives 5000 / 1609 = 3.107…, shown as "3.1 mi".
                    // String.format uses the default locale, so the decimal mark can be a comma.
                    String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf((float) freeActivity.getGoalData() / 1609.0f)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    sb.append(format);
                    sb.append(" mi");
                    sessionViewHolder.title.setText(sb.toString());
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(WorkoutTypes.displayName(freeActivity.getTitle()));
                    sb.append(' ');
                    // Metres times 3.281, truncated. For example, 800 m gives 2624.8, shown as
                    // "2624 ft". A goal of exactly 1609 m lands here and shows as 5279 ft.
                    sb.append((int) ((float) freeActivity.getGoalData() * 3.281));
                    sb.append(" ft");
                    sessionViewHolder.title.setText(sb.toString());
                }
            } else if ((float) freeActivity.getGoalData() > 1000) {
                StringBuilder sb = new StringBuilder();
                sb.append(WorkoutTypes.displayName(freeActivity.getTitle()));
                sb.append(' ');
                String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf((float) freeActivity.getGoalData() / 1000.0f)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                sb.append(format);
                sb.append(" km");
                sessionViewHolder.title.setText(sb.toString());
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(WorkoutTypes.displayName(freeActivity.getTitle()));
                sb.append(' ');
                // The float is appended as-is, so whole values keep their ".0", e.g. "800.0 m".
                sb.append((float) freeActivity.getGoalData());
                sb.append(" m");
                sessionViewHolder.title.setText(sb.toString());
            }
        } else {
            // goal is given in minutes
            long millis = (long) ((float) freeActivity.getGoalData() * 60 * 1000);
            int minutes = (int) ((millis / 60000) % 60);
            int hours = (int) ((millis / 3600000) % 24);
            StringBuilder sb = new StringBuilder();
            sb.append(WorkoutTypes.displayName(freeActivity.getTitle()));
            sb.append(' ');
            String format = String.format("%02d:%02d min", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes)}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            sb.append(format);
            sessionViewHolder.title.setText(sb.toString());
        }
        // Total time, distance, calories and the start date, formatted dd/MM/yy in the default
        // time zone and separated by three spaces.
        sessionViewHolder.data.setText(freeActivity.formatTime() + "   " + freeActivity.formatDistance() + "   " + freeActivity.formatCalories() + "   " + new SimpleDateFormat("dd/MM/yy").format(new Date(freeActivity.getStartDate())));
        // A fresh listener per bind replaces the one from the holder's previous item.
        sessionViewHolder.itemView.setOnClickListener(new ButtonClickListener(2, this, freeActivity));
    }
}
