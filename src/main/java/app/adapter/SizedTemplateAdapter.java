/*
 * Shows RouteInfo templates as square image tiles with a title, laid out for two columns. Each
 * holder resizes its itemResize view to width by width pixels when created. onBindViewHolder pads
 * each tile by column, loads its image with Glide and attaches two listeners carrying this adapter
 * and the template. The constructor takes an ItemClickCallback as the onItemClick function kept
 * for those listeners.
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
import app.gallery.ItemClickCallback;
import app.home.ClickListener;
import app.home.DialogClickListener;
import app.model.RouteInfo;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.MapOverlayBinding;

public final class SizedTemplateAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<RouteInfo> items;
    public Function1<? super RouteInfo, Unit> onItemClick;
    /**
     * Side length in pixels of the square image area, passed to every holder.
     */
    public int width;

    public static final class SizedTemplateViewHolder extends RecyclerView.ViewHolder {
        public final ItemTemplateBinding binding;

        public SizedTemplateViewHolder(View view, int width) {
            super(view);
            // The generated binding's bind method resolves the children. A missing required child
            // makes it throw rather than return.
            this.binding = ItemTemplateBinding.bind(view);
            ViewGroup.LayoutParams layoutParams = this.binding.itemResize.getLayoutParams();
            layoutParams.width = width;
            // Height is set to the same value as width, so the image area is always square.
            layoutParams.height = width;
            this.binding.itemResize.setLayoutParams(layoutParams);
        }

        public final int dpToPx(int dp) {
            return (int) (((float) dp) * Resources.getSystem().getDisplayMetrics().density);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SizedTemplateViewHolder sizedTemplateViewHolder = (SizedTemplateViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(sizedTemplateViewHolder, "holder");
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
        RouteInfo routeInfo = (RouteInfo) obj;
        sizedTemplateViewHolder.binding.itemTitle.setText(routeInfo.getTitle());
        this.items.size();
        // The root has to be a LinearLayout for this cast to succeed.
        LinearLayout linearLayout = (LinearLayout) sizedTemplateViewHolder.binding.rootView;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "rootView.root");
        // two columns: the outer side of each item gets the wider padding
        if (position % 2 == 0) {
            // Even positions form the left column: for example, position 2 gets 20 dp at the start
            // and 4 dp at the end. Odd positions mirror this. Both get 11 dp at the bottom as
            // spacing between rows.
            int start = sizedTemplateViewHolder.dpToPx(20);
            int end = sizedTemplateViewHolder.dpToPx(4);
            linearLayout.setPadding(start, 0, end, sizedTemplateViewHolder.dpToPx(11));
        } else {
            int start = sizedTemplateViewHolder.dpToPx(4);
            int end = sizedTemplateViewHolder.dpToPx(20);
            linearLayout.setPadding(start, 0, end, sizedTemplateViewHolder.dpToPx(11));
        }
        Glide.with(this.context).load(routeInfo.getImage()).centerCrop().into(sizedTemplateViewHolder.binding.itemImage);
        // The whole tile and the itemClick view get different listener kinds, and both are rebuilt
        // on each bind.
        sizedTemplateViewHolder.itemView.setOnClickListener(new ClickListener(4, this, routeInfo));
        sizedTemplateViewHolder.binding.itemClick.setOnClickListener(new DialogClickListener(3, this, routeInfo));
    }

    /**
     * No argument is null-checked, and the raw list type accepts any ArrayList.
     */
    public SizedTemplateAdapter(Context context, int width, ArrayList items, ItemClickCallback onItemClick) {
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
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_template, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SizedTemplateViewHolder(view, this.width);
    }
}
