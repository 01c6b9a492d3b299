/*
 * Displays SelectableTag items as tag rows with a title and an icon. A row's selector is enabled
 * only while its item is unchecked. Each bind sets a DialogClickListener2, built from the item,
 * the holder, this adapter and the constant 2, to handle taps on the row. onSelected holds the
 * EnableButtonListener passed to the constructor, used as a one-argument Boolean callback.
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

import app.home.DialogClickListener2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import layouts.TagItemBinding;
import app.model.SelectableTag;
import app.onboarding.EnableButtonListener;

import java.util.ArrayList;

public final class TagBoardAdapter extends RecyclerView.Adapter {
    public Context context;
    public Function1<? super Boolean, Unit> onSelected;
    public ArrayList<SelectableTag> items;


    public static final class TagBoardViewHolder extends RecyclerView.ViewHolder {
        public final TagItemBinding binding;
        public TagBoardViewHolder(View view) {
            super(view);
            // Each lookup runs only after the previous one succeeds, and id is updated first so
            // that the exception names the first missing view.
            int id = R.id.image;
            ImageView image;
            if ((image = ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.itemSelector;
                LinearLayout itemSelector;
                if ((itemSelector = ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.itemTitle;
                    TextView itemTitle;
                    if ((itemTitle = ViewBindings.findChildViewById(view, id)) != null) {
                        // The cast requires the layout root to be a LinearLayout.
                        binding = new TagItemBinding((LinearLayout) view, image, itemSelector, itemTitle);
                        return;
                    }
                }
            }
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

    }




    public TagBoardAdapter(Context context, ArrayList<SelectableTag> list, EnableButtonListener onSelected) {
        this.context = context;
        this.items = list;
        this.onSelected = onSelected;
    }


    public int getItemCount() {
        // Returns the live size of the shared list.
        return items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagBoardViewHolder viewHolder = (TagBoardViewHolder) holder;

        SelectableTag item = items.get(position);
        // Title and icon are rewritten on every bind because holders are recycled.
        viewHolder.binding.itemTitle.setText(item.getName());
        viewHolder.binding.image.setImageResource(item.getIcon());

        viewHolder.itemView.setOnClickListener(new DialogClickListener2(
                item, viewHolder, this, 2));
        // This is re-evaluated only during a bind, so after an item's checked flag changes, the
        // selector's state updates only once that row is bound again.
        viewHolder.binding.itemSelector.setEnabled(!item.isChecked());
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag_board, parent, false);

        return new TagBoardViewHolder(view);
    }



}
