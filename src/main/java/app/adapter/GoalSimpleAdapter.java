/*
 * Binds SelectableTag items to simple rows, each with a title and an image, and forwards taps to
 * onItemClick. Each bind creates a GoalSimpleClickListener that holds this adapter, the item and
 * its position, so the callback is read from the adapter when the tap happens. The constructor
 * takes a GenderChosenHandler and stores it as the two-argument callback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mibevan.fitness.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.model.SelectableTag;
import app.onboarding.GenderChosenHandler;
import views.ItemGoalSimpleBinding;

import java.util.ArrayList;

public final class GoalSimpleAdapter extends RecyclerView.Adapter {
    public Context context;
    public Function2<? super SelectableTag, ? super Integer, Unit> onItemClick;
    public ArrayList<SelectableTag> items;


    public static final class GoalSimpleViewHolder extends RecyclerView.ViewHolder {
        public final ItemGoalSimpleBinding binding;
        public GoalSimpleViewHolder(View view) {
            super(view);
            // The three child views are found in order and each one must exist. The first one that
            // is missing is named in the exception thrown below.
            int id = R.id.image;
            ImageView image;
            if ((image = ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.itemSelector;
                LinearLayout itemSelector;
                if ((itemSelector = ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.itemTitle;
                    TextView itemTitle;
                    if ((itemTitle = ViewBindings.findChildViewById(view, id)) != null) {
                        // The cast requires the inflated layout's root to be a LinearLayout. Any
                        // other root type fails here with a ClassCastException.
                        binding = new ItemGoalSimpleBinding((LinearLayout) view, image, itemSelector, itemTitle);
                        return;
                    }
                }
            }
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
    }

    public GoalSimpleAdapter(Context context, ArrayList<SelectableTag> list, GenderChosenHandler onItemClick) {
        this.context = context;
        this.items = list;
        this.onItemClick = onItemClick;
    }


    @Override
    public int getItemCount() {
        // Reads the shared list's size on every call.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
        GoalSimpleViewHolder viewHolder = (GoalSimpleViewHolder) holder;

        SelectableTag item = items.get(position);

        // Title and image are set again on every bind, since a recycled holder would otherwise
        // still show the previous item's values.
        viewHolder.binding.title.setText(item.getName());
        viewHolder.binding.image.setImageResource(item.getIcon());

        // set selected events
        viewHolder.itemView.setOnClickListener(
                new GoalSimpleClickListener(this, item, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goal_simple, parent, false);
        return new GoalSimpleViewHolder(view);
    }


}
