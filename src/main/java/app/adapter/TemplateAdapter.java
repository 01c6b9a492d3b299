/*
 * Shows RouteInfo templates in the item_template layout, without resizing them, and with padding
 * chosen by the position in the list. The first and last items get 20 dp on their outer side and 4
 * dp between items, as in RouteAdapter's fixed-width case. Each bind loads the image with Glide
 * and attaches a dialog-style listener to the whole tile and a button listener to itemClick; these
 * are swapped compared with SizedTemplateAdapter.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mibevan.fitness.R;

import app.databinding.ItemTemplateBinding;
import app.home.ButtonClickListener;
import app.home.DialogClickListener;
import app.model.RouteInfo;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.MapOverlayBinding;

public final class TemplateAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<RouteInfo> items;
    /**
     * Function kept for the listeners built in onBindViewHolder, which receive this adapter.
     */
    public Function1<? super RouteInfo, Unit> onItemClick;

    public static final class TemplateViewHolder extends RecyclerView.ViewHolder {
        public final ItemTemplateBinding binding;

        public TemplateViewHolder(View view) {
            super(view);
            // The binding is generated, and bind throws if a required child is missing.
            this.binding = ItemTemplateBinding.bind(view);
        }

        public final int dpToPx(int dp) {
            // Truncated density scaling. At density 2, the 20 dp edge padding becomes 40 px.
            return (int) (((float) dp) * Resources.getSystem().getDisplayMetrics().density);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(templateViewHolder, "holder");
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
        RouteInfo routeInfo = (RouteInfo) obj;
        templateViewHolder.binding.itemTitle.setText(routeInfo.getTitle());
        // The size is read on each bind, so after items are added or removed, the old edge rows
        // keep their padding until they are rebound.
        int size = this.items.size();
        LinearLayout linearLayout = (LinearLayout) templateViewHolder.binding.rootView;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "rootView.root");
        // wider outer padding on the first and last item
        if (position == 0) {
            // With a single item only this branch runs, so its end side gets 20 dp as well.
            linearLayout.setPadding(templateViewHolder.dpToPx(20), 0, templateViewHolder.dpToPx(size == 1 ? 20 : 4), 0);
        } else if (position == size - 1) {
            // Only the last item of a list with more than one item ends with 20 dp. With three
            // items, position 2 comes here and position 1 gets 4 dp on both sides.
            linearLayout.setPadding(templateViewHolder.dpToPx(4), 0, templateViewHolder.dpToPx(20), 0);
        } else {
            linearLayout.setPadding(templateViewHolder.dpToPx(4), 0, templateViewHolder.dpToPx(4), 0);
        }
        Glide.with(this.context).load(routeInfo.getImage()).centerCrop().into(templateViewHolder.binding.itemImage);
        // Listeners are recreated on each bind, so a recycled holder never keeps the previous
        // item's RouteInfo.
        templateViewHolder.itemView.setOnClickListener(new DialogClickListener(2, this, routeInfo));
        templateViewHolder.binding.itemClick.setOnClickListener(new ButtonClickListener(3, this, routeInfo));
    }

    /**
     * Only the list is checked for null. context is needed for inflating and for Glide.
     */
    public TemplateAdapter(Context context, ArrayList list, Function1 onItemClick) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.context = context;
        this.items = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_template, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new TemplateViewHolder(view);
    }
}
