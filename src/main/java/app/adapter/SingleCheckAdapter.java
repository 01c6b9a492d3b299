/*
 * Shows a list of Route rows in which only one row carries a check mark. selectedPosition is the
 * only selection state. onBindViewHolder draws the check on that row alone, selectMode sets it
 * from a Route's title, and a SingleCheckClickListener sets it on tap, refreshes the list and then
 * reports the Route and position through onItemClick.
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
import kotlin.jvm.internal.Intrinsics;
import app.model.Route;
import app.databinding.ItemSingleCheckBinding;

import java.util.ArrayList;

public final class SingleCheckAdapter extends RecyclerView.Adapter {
    /**
     * Defaults to 0, so the first row shows the check until selectMode or a tap changes it. A
     * value past the end of the list marks no row.
     */
    public int selectedPosition;
    public Context context;
    public Function2<? super Route, ? super Integer, Unit> onItemClick;
    public ArrayList<Route> items;


    public static final class SingleCheckViewHolder extends RecyclerView.ViewHolder {

        public final ItemSingleCheckBinding binding;

        public SingleCheckViewHolder(View view) {
            super(view);
            // Lookups run in order, and id tracks the current one so that the exception below
            // names the missing view.
            int id = R.id.itemCheck;
            ImageView itemCheck;
            if ((itemCheck = ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.itemIcon;
                ImageView itemIcon;
                if ((itemIcon = ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.itemTitle;
                    TextView itemTitle;
                    if ((itemTitle = ViewBindings.findChildViewById(view, id)) != null) {
                        binding = new ItemSingleCheckBinding((LinearLayout) view, itemCheck, itemIcon, itemTitle);
                        return;
                    }
                }
            }
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

    }

    public SingleCheckAdapter(Context context,
                              ArrayList<Route> items,
                              Function2<? super Route, ? super Integer, Unit> onItemClick
    ) {
        this.context = context;
        this.items = items;
        this.onItemClick = onItemClick;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SingleCheckViewHolder viewHolder = (SingleCheckViewHolder) holder;

        Route item = items.get(position);
        viewHolder.binding.itemTitle.setText(item.getTitle());
        viewHolder.binding.itemIcon.setImageResource(item.getIcon());

        // Both branches are needed because holders are recycled. Without clearing the drawable, a
        // holder that last showed the selected row would keep its check on a different row.
        if (position == selectedPosition) {
            viewHolder.binding.itemCheck
                    .setImageResource(R.drawable.ic_check_billing);
        } else {
            viewHolder.binding.itemCheck
                    .setImageDrawable(null);
        }

        // The listener captures this bind's position and item.
        viewHolder.itemView.setOnClickListener(new SingleCheckClickListener(this, position, item));
    }

    // Selects the last item whose title matches the given mode.
    public void selectMode(Route mode) {
        // Titles are compared with Intrinsics.areEqual, which treats two null titles as equal. The
        // loop does not notify the adapter, so callers must refresh the list to show the change.
        // With no match, selectedPosition keeps its old value. For example, titles A, B, A with
        // mode A give selectedPosition 2.
        int i = 0;
        for (int size = items.size(); i < size; i++) {
            Route item = items.get(i);
            if (Intrinsics.areEqual(item.getTitle(), mode.getTitle())) {
                selectedPosition = i;
            }
        }
    }


    /**
     * Reads the live size of the shared list.
     */
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_single_check, parent, false);
        return new SingleCheckViewHolder(view);
    }


}
