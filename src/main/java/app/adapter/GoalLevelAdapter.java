/*
 * Lists SelectableTag entries as tappable cards that show a name, a description and an icon, and
 * reports which card the user picked. Each holder looks up its child views once, when it is
 * created. Each bind fills those views from the item at that position and sets a click listener
 * that passes the item and its bind-time position to onItemClick. The adapter keeps no selection
 * state of its own.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mibevan.fitness.R;

import app.databinding.CardItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.model.SelectableTag;
import app.onboarding.LevelChosenHandler;

import java.util.ArrayList;

public final class GoalLevelAdapter extends RecyclerView.Adapter  {
    public Context context;
    /**
     * Receives the tapped item and its position. The constructor stores a LevelChosenHandler here,
     * so that handler type can be used as this two-argument function.
     */
    public Function2<? super SelectableTag, ? super Integer, Unit> onItemClick;
    public ArrayList<SelectableTag> items;



    public static final class GoalLevelViewHolder extends RecyclerView.ViewHolder {
        public final CardItemBinding binding;
        public GoalLevelViewHolder(View view) {
            super(view);
            // Each lookup runs only if the one before it succeeded. id is updated first, so the
            // failure message below names the view that was not found.
            int id = R.id.image;
            ImageView image;
            if ((image = ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.itemDesk;
                TextView itemDesk;
                if ((itemDesk = ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.itemStyle3;
                    RelativeLayout itemStyle3;
                    // itemStyle3 must exist for construction to succeed, but the binding is built
                    // only from the root, image, itemDesk and itemTitle.
                    if ((itemStyle3 = ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.itemTitle;
                        TextView itemTitle;
                        if ((itemTitle = ViewBindings.findChildViewById(view, id)) != null) {
                            binding = new CardItemBinding((LinearLayout) view, image, itemDesk, itemTitle);
                            return;
                        }
                    }
                }
            }
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
    }


    public GoalLevelAdapter(
            Context context,
            ArrayList<SelectableTag> items,
            LevelChosenHandler onItemClick
    ) {
        this.context = context;
        this.items = items;
        this.onItemClick = onItemClick;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position ) {
        GoalLevelViewHolder viewHolder = (GoalLevelViewHolder) holder;

        // The binding's divider receives the name and its label receives the description from
        // getDesk. Both are overwritten on each bind because holders are reused.
        SelectableTag item = items.get(position);
        ((TextView)viewHolder.binding.divider).setText(item.getName());
        viewHolder.binding.label.setText(item.getDesk());
        ((ImageView)viewHolder.binding.icon).setImageResource(item.getIcon());

        // The lambda captures item and position from this bind, so onItemClick gets the position
        // the row had when it was last bound.
        viewHolder.itemView.setOnClickListener(
                view -> onItemClick.invoke(item, position));

    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call, so the count follows the shared list as the caller
        // changes it.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_goal_level, parent, false);
        return new GoalLevelViewHolder(view);
    }








}
