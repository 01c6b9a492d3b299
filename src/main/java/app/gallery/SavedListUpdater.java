package app.gallery;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.RouteAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the routes list with a RouteAdapter of the given view type and toggles both empty-state
 * views by list size.
 */
public final class SavedListUpdater extends Lambda implements Function1 {
    public final SavedArtFragment fragment;
    public final int viewType;

    @Override
    public final Object invoke(Object item) {
        ArrayList it = (ArrayList) item;
        // A null list leaves every view unchanged.
        if (it != null) {
            SavedArtFragment owner = this.fragment;
            int viewType = this.viewType;
            // emptyLayout is hidden for an empty list and shown otherwise, the opposite of
            // emptyView below.
            if (it.isEmpty()) {
                ((LinearLayout) owner.getBinding().layoutRoutes).setVisibility(8);
            } else {
                ((LinearLayout) owner.getBinding().layoutRoutes).setVisibility(0);
            }

            if (it.isEmpty()) {
                owner.getBinding().emptyLayoutSave.setVisibility(0);
            } else {
                owner.getBinding().emptyLayoutSave.setVisibility(8);
            }

            // No attachment check is made here. requireContext throws IllegalStateException if the
            // fragment is detached.
            Context context = owner.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Stream handler = new Stream(owner);
            RouteAdapter adapter = new RouteAdapter(context, viewType, it, handler);
            ((RecyclerView) owner.getBinding().recyclerViewRoutes).setAdapter(adapter);
        }

        return Unit.INSTANCE;
    }

    public SavedListUpdater(SavedArtFragment $receiver, int $viewType) {
        super(1);
        this.fragment = $receiver;
        this.viewType = $viewType;
    }
}
