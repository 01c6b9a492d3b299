/*
 * Callback for HomeViewModel.loadRoutes in RoutedArtFragment. When the list is non-null and the
 * fragment is still added, it builds a RouteAdapter with a RoutedItemClickHandler bound to the
 * fragment and installs it. It then sets the empty-state layout by whether the adapter holds
 * items.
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

public final class RoutedListUpdater extends Lambda implements Function1 {
    public final RoutedArtFragment fragment;

    @Override
    public final Object invoke(Object item) {
        ArrayList routes = (ArrayList) item;
        // A null result is ignored, which leaves the previous adapter and the empty-state
        // visibility unchanged.
        if (routes != null) {
            RoutedArtFragment owner = this.fragment;
            // The check repeats the one in loadRoutes at the moment the result is delivered, so
            // requireContext does not run on a detached fragment.
            if (owner.isAdded()) {
                Context context = owner.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                RoutedItemClickHandler handler = new RoutedItemClickHandler(
                        owner
                );
                // The 0 sits in the position where SavedListUpdater passes its computed card
                // width.
                RouteAdapter adapter = new RouteAdapter(
                        context,
                        0,
                        routes,
                        handler
                );

                owner.getBinding().recyclerViewTemplate.setAdapter(adapter);
                // An empty list shows row. Otherwise row is hidden.
                if (adapter.items.isEmpty()) {
                    owner.getBinding().emptyLayoutRouted.setVisibility(View.VISIBLE);
                } else {
                    owner.getBinding().emptyLayoutRouted.setVisibility(View.GONE);
                }
            }
        }

        return Unit.INSTANCE;
    }

    public RoutedListUpdater(RoutedArtFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
