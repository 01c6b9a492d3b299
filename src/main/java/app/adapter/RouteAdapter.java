/*
 * Shows Trail objects as cards from the item_my_route layout. onCreateViewHolder inflates a card,
 * and the holder resolves its seven child views. onBindViewHolder then fills the image, the title
 * and a line with date, distance and elevation, and attaches listener objects that receive this
 * adapter and the trail. The width given to the constructor is passed to every holder. Above zero
 * it fixes each card's width and selects padding that depends on the item's position; otherwise
 * every card gets 32 dp on each side. items is the caller's list itself, read on every bind and
 * count, so changes to it need a matching notify call.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.mibevan.fitness.R;

import app.databinding.ItemMyRouteBinding;
import app.home.ClickListener;
import app.home.ButtonClickListener;
import app.home.DialogClickListener;
import app.home.DialogClickListener2;
import app.model.LatLngPoint;
import app.model.Trail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.BannerBinding;

public final class RouteAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Trail> items;
    public Function2<? super Trail, ? super Integer, Unit> onItemClick;
    /**
     * Card width in pixels, handed to each new holder. Zero or less keeps the layout's own width
     * and selects the flat 32 dp padding when binding.
     */
    public int width;

    public static final class RouteViewHolder extends RecyclerView.ViewHolder {
        public final ItemMyRouteBinding binding;
        public int width;

        public RouteViewHolder(View view, int width) {
            super(view);
            this.width = width;
            // id always names the child being looked up at that moment, so the exception below
            // reports the first one that is missing.
            int id = R.id.itemClick;
            View itemClick = ViewBindings.findChildViewById(view, R.id.itemClick);
            if (itemClick != null) {
                id = R.id.itemData;
                TextView itemData = ViewBindings.findChildViewById(view, R.id.itemData);
                if (itemData != null) {
                    id = R.id.itemImage;
                    ImageView itemImage = ViewBindings.findChildViewById(view, R.id.itemImage);
                    if (itemImage != null) {
                        id = R.id.itemResize;
                        FrameLayout itemResize = ViewBindings.findChildViewById(view, R.id.itemResize);
                        if (itemResize != null) {
                            id = R.id.itemShare;
                            ImageView itemShare = ViewBindings.findChildViewById(view, R.id.itemShare);
                            if (itemShare != null) {
                                id = R.id.itemTitle;
                                TextView itemTitle = ViewBindings.findChildViewById(view, R.id.itemTitle);
                                if (itemTitle != null) {
                                    id = R.id.itemUse;
                                    ImageView itemUse = ViewBindings.findChildViewById(view, R.id.itemUse);
                                    if (itemUse != null) {
                                        // The binding is built only after all seven children have
                                        // been found. The root view is cast to FrameLayout, so any
                                        // other root type throws ClassCastException.
                                        this.binding = new ItemMyRouteBinding((FrameLayout) view, itemClick, itemData,
                                                itemImage, itemResize, itemShare, itemTitle, itemUse);
                                        // The layout params are changed in place and then set
                                        // again, which makes the view apply the new width. Each
                                        // card becomes exactly width pixels wide.
                                        if (this.width > 0) {
                                            ViewGroup.LayoutParams layoutParams = this.binding.getContainer().getLayoutParams();
                                            layoutParams.width = this.width;
                                            this.binding.getContainer().setLayoutParams(layoutParams);
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when a lookup returned null. The resource name of the missing
            // id goes into the message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        public final int dpToPx(int dp) {
            // The value is scaled by the system display density and truncated toward zero. For
            // example, at density 2.75, 20 dp gives 55 px and 4 dp gives 11 px.
            return (int) (((float) dp) * Resources.getSystem().getDisplayMetrics().density);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RouteViewHolder routeViewHolder = (RouteViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(routeViewHolder, "holder");
        // An out-of-range position makes ArrayList.get throw IndexOutOfBoundsException.
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
        Trail trail = (Trail) obj;
        ArrayList<LatLngPoint> points = trail.getPoints();
        // Without points the share listener is cleared, so a recycled holder doesn't share the
        // points of the trail it showed before.
        if (points != null) {
            routeViewHolder.binding.itemShare.setOnClickListener(new DialogClickListener2(this, points, trail, 1));
        } else {
            routeViewHolder.binding.itemShare.setOnClickListener(null);
        }
        // Glide ties the request to the adapter's context and center-crops the image into
        // itemImage. Loading again into the same view replaces the earlier request for that view.
        Glide.with(this.context).load(trail.getImage()).centerCrop().into(routeViewHolder.binding.itemImage);
        int size = this.items.size();
        // With a fixed width only the first and last items get 20 dp on their outer side. A list
        // of one item takes the first branch, which gives it 20 dp on both sides.
        if (routeViewHolder.width > 0) {
            View container = routeViewHolder.binding.getContainer();
            Intrinsics.checkNotNullExpressionValue(container, "rootView.root");
            // wider outer padding on the first and last item
            if (position == 0) {
                int start = routeViewHolder.dpToPx(20);
                // Example with three items: position 0 gets 20 dp start and 4 dp end, position 2
                // gets 4 dp start and 20 dp end, and position 1 falls through to 4 dp on both
                // sides.
                int end = routeViewHolder.dpToPx(size == 1 ? 20 : 4);
                container.setPadding(start, 0, end, 0);
            } else if (position == size - 1) {
                int start = routeViewHolder.dpToPx(4);
                container.setPadding(start, 0, routeViewHolder.dpToPx(20), 0);
            } else {
                int start = routeViewHolder.dpToPx(4);
                int end = routeViewHolder.dpToPx(4);
                container.setPadding(start, 0, end, 0);
            }
        } else {
            View container = routeViewHolder.binding.getContainer();
            Intrinsics.checkNotNullExpressionValue(container, "rootView.root");
            // Without a fixed width, the position does not matter and every card is padded 32 dp
            // on both sides.
            int side = routeViewHolder.dpToPx(32);
            container.setPadding(side, 0, routeViewHolder.dpToPx(32), 0);
        }
        routeViewHolder.binding.itemTitle.setText(trail.getName());
        // Each bind creates new listener objects for this trail, replacing the ones from the
        // holder's previous item.
        routeViewHolder.binding.itemUse.setOnClickListener(new ButtonClickListener(1, this, trail));
        routeViewHolder.itemView.setOnClickListener(new ClickListener(2, this, trail));
        routeViewHolder.binding.itemClick.setOnClickListener(new DialogClickListener(1, this, trail));
        // getDate is read as epoch milliseconds and shown as dd/MM/yyyy in the device's default
        // time zone. Three spaces separate it from the distance and elevation texts.
        routeViewHolder.binding.itemData.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date(trail.getDate())) + "   " + trail.formatDistance(false) + "   " + trail.formatElevation(false));
    }

    /**
     * Only the list is checked for null. context is later used both for inflating and for Glide,
     * so it must be usable for both.
     */
    public RouteAdapter(Context context, int width, ArrayList<Trail> list, Function2<? super Trail, ? super Integer, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.context = context;
        this.width = width;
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
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_my_route, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RouteViewHolder(view, this.width);
    }
}
