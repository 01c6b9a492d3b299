/*
 * Callback for HomeViewModel.loadTemplates in DrawingArtFragment. Each call builds a new
 * TemplateAdapter over the received list, with a GpsArtTemplatesHandler bound to the fragment, and
 * installs it on the fragment's RecyclerView with a horizontal LinearLayoutManager.
 */
package app.gallery;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TemplateAdapter;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DrawingListUpdater extends Lambda implements Function1 {
    public final DrawingArtFragment fragment;

    @Override
    public final Object invoke(Object item) {
        ArrayList templates = (ArrayList) item;
        // A null list throws here. An empty list still installs an adapter that has no items.
        Intrinsics.checkNotNullParameter(templates, "it");
        // requireContext needs the fragment attached when the result is delivered; the isAdded
        // check in loadTemplates applied only when the request was made.
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        GpsArtTemplatesHandler handler = new GpsArtTemplatesHandler(
                this.fragment
        );
        TemplateAdapter adapter = new TemplateAdapter(context, templates, handler);
        // false turns off reverseLayout, so items run left to right in list order; the layout
        // manager is replaced on every delivery.
        this.fragment.getBinding().recyclerViewTemplate.setLayoutManager(new LinearLayoutManager(this.fragment.requireContext(), RecyclerView.HORIZONTAL, false));
        this.fragment.getBinding().recyclerViewTemplate.setAdapter(adapter);
        return Unit.INSTANCE;
    }

    public DrawingListUpdater(DrawingArtFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
