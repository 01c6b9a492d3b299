/*
 * Callback for HomeViewModel.loadRoutes in SavedArtFragment. It carries the card width computed
 * when the request was made and installs a new adapter on each delivery.
 */
package app.gallery;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.adapter.RouteAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the routes list with a RouteAdapter of the given card width and toggles both empty-state
 * views by list size.
 */
public final class SavedListUpdater extends Lambda implements Function1 {
    public final SavedArtFragment fragment;
    public final int cardWidth;

    @Override
    public final Object invoke(Object item) {
        ArrayList routes = (ArrayList) item;
        // A null result changes neither the visibility nor the adapter.
        if (routes != null) {
            SavedArtFragment owner = this.fragment;
            int cardWidth = this.cardWidth;
            // layoutRoutes and emptyLayoutSave always end up in opposite states. An empty list
            // gives GONE and VISIBLE; two routes give VISIBLE and GONE.
            if (routes.isEmpty()) {
                owner.getBinding().layoutRoutes.setVisibility(View.GONE);
            } else {
                owner.getBinding().layoutRoutes.setVisibility(View.VISIBLE);
            }

            if (routes.isEmpty()) {
                owner.getBinding().emptyLayoutSave.setVisibility(View.VISIBLE);
            } else {
                owner.getBinding().emptyLayoutSave.setVisibility(View.GONE);
            }

            // requireContext throws if the fragment is detached when the result arrives;
            // loadRoutes checked isAdded only when the request was made.
            Context context = owner.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            SavedItemClickHandler handler = new SavedItemClickHandler(owner);
            RouteAdapter adapter = new RouteAdapter(context, cardWidth, routes, handler);
            // Each delivery replaces the adapter, so every broadcast-triggered reload rebuilds all
            // the cards.
            owner.getBinding().recyclerViewRoutes.setAdapter(adapter);
        }

        return Unit.INSTANCE;
    }

    public SavedListUpdater(SavedArtFragment fragment, int cardWidth) {
        super(1);
        this.fragment = fragment;
        this.cardWidth = cardWidth;
    }
}
