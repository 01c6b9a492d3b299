/*
 * Shows ShareTarget entries, each as an icon and a name, in rows from the item_share_app layout.
 * Every row is forced to the width passed to the constructor. Each bind attaches a listener built
 * from this adapter and the target. The handler given as onItemClick is kept for those listeners.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mibevan.fitness.R;

import app.home.ClickListener;
import app.model.ShareTarget;
import app.share.ShareAppHandler;
import app.ui.ShareAppItemBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShareAppAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ShareTarget> items;
    public Function1<? super ShareTarget, Unit> onItemClick;
    /**
     * Row width in pixels, applied to every row without a sign check. This differs from
     * RouteAdapter, which skips values of zero or less.
     */
    public int width;

    public static final class ShareAppViewHolder extends RecyclerView.ViewHolder {
        public final ShareAppItemBinding binding;

        public ShareAppViewHolder(View view, int width) {
            super(view);
            // id follows the lookup in progress, so the exception names the first missing child.
            int id = R.id.itemImage;
            ImageView itemImage = ViewBindings.findChildViewById(view, R.id.itemImage);
            if (itemImage != null) {
                id = R.id.itemName;
                TextView itemName = ViewBindings.findChildViewById(view, R.id.itemName);
                if (itemName != null) {
                    // The inflated root must be a LinearLayoutCompat, or the cast throws
                    // ClassCastException.
                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                    this.binding = new ShareAppItemBinding(root, itemImage, itemName);
                    ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                    // The width is written unconditionally. A value of 0 gives a zero-width row,
                    // while ViewGroup.LayoutParams' negative constants (MATCH_PARENT,
                    // WRAP_CONTENT) keep their usual meaning.
                    layoutParams.width = width;
                    this.binding.root.setLayoutParams(layoutParams);
                    return;
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ShareAppViewHolder shareAppViewHolder = (ShareAppViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(shareAppViewHolder, "holder");
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
        ShareTarget menuItem = (ShareTarget) obj;
        // The icon is a ready Drawable from the target, so no image loading happens here.
        shareAppViewHolder.binding.itemImage.setImageDrawable(menuItem.getIcon());
        shareAppViewHolder.binding.itemName.setText(menuItem.getName());
        shareAppViewHolder.itemView.setOnClickListener(new ClickListener(3, this, menuItem));
    }

    /**
     * ShareAppHandler is stored in a Function1 field, so it has to be a function of a ShareTarget.
     * No argument is null-checked.
     */
    public ShareAppAdapter(Context context, int width, ArrayList items, ShareAppHandler onItemClick) {
        this.context = context;
        this.width = width;
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with the adapter's context, not the parent's, with attachToRoot false as
        // RecyclerView requires.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_share_app, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ShareAppViewHolder(view, this.width);
    }
}
