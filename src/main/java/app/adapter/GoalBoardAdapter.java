/*
 * Shows a list of SelectableTag rows, each with a name, an icon and a radio button, inside a
 * RecyclerView. onCreateViewHolder inflates the row layout, and the holder resolves its child
 * views once. onBindViewHolder then copies one item's name, checked flag and icon into those views
 * and attaches new listeners. A tap on the row is routed into the radio button's click, which is
 * handled by a RadioClickListener given the holder, the item, this adapter and the position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mibevan.fitness.R;

import app.databinding.ChartBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model.SelectableTag;

import java.util.ArrayList;

public final class GoalBoardAdapter extends RecyclerView.Adapter {
    public Context context;

    public Function1<? super Boolean, Unit> onSelected;
    /**
     * Backing list shared by reference with the caller. Both getItemCount and onBindViewHolder
     * read it directly, so the caller must notify the adapter after changing it.
     */
    public ArrayList<SelectableTag> items;


    public static final class GoalBoardViewHolder extends RecyclerView.ViewHolder {
        public final ChartBinding binding;
        public GoalBoardViewHolder(View view) {
            super(view);

            // id always holds the ID currently being looked up, and lookups stop at the first
            // missing view, so the exception below names exactly that view.
            int id = R.id.checkbox;
            RadioButton checkbox;
            if ((checkbox = ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.image;
                ImageView image;
                if ((image = ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.itemSelector;
                    LinearLayout itemSelector;
                    if ((itemSelector = ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.itemTitle;
                        TextView itemTitle;
                        if ((itemTitle = ViewBindings.findChildViewById(view, id)) != null) {
                            LinearLayout root = (LinearLayout) view;
                            binding = new ChartBinding(checkbox, image, itemSelector, itemTitle);
                            return;
                        }
                    }
                }
            }

            // getResourceName turns the numeric ID into its full resource name, so the message
            // shows a readable name instead of an integer.
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

    }


    public GoalBoardAdapter(Context context, ArrayList<SelectableTag> items, Function1<? super Boolean, Unit> onSelected) {
        this.context = context;
        this.items = items;
        this.onSelected = onSelected;
    }


    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GoalBoardViewHolder viewHolder = (GoalBoardViewHolder) holder;

        // This position is the one passed to this bind. The RadioClickListener also receives it,
        // so that listener works with the position as it was when the row was bound.
        SelectableTag item = items.get(position);

         // Every view is reset on each bind because holders are recycled. The radio's checked
         // state and the container's enabled state come from this item, not from the row that last
         // used this holder, and the container is enabled only while the item is unchecked.
         viewHolder.binding.label.setText(item.getName());
        ((RadioButton)viewHolder.binding.valueText).setChecked(item.isChecked());
        ((ImageView)viewHolder.binding.extraView).setImageResource(item.getIcon());

        ((RadioButton)viewHolder.binding.valueText).setOnClickListener(
                new RadioClickListener(viewHolder, item, this, position));

        // Listeners are rebuilt on every bind so they capture this row's holder and position.
        // A tap on the row acts like a tap on its radio button.
        viewHolder.itemView.setOnClickListener(view -> viewHolder.binding.valueText.performClick());

        ((LinearLayout)viewHolder.binding.container).setEnabled(!item.isChecked());

    }

    /**
     * Returns the live size of the shared list on each call.
     */
    public int getItemCount() {
        return items.size();
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
     * lets the root's layout params resolve against it.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goal_board, parent, false);
        return new GoalBoardViewHolder(view);

    }



}
