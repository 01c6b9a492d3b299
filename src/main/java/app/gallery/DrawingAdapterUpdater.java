/*
 * One-argument callback that TemplateArtFragment passes to its HomeViewModel loads to fill an
 * adapter it created empty.
 */
package app.gallery;

import java.util.ArrayList;

import app.adapter.SizedTemplateAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Swaps in the given list by reference, with no copy, then redraws every item through
 * notifyDataSetChanged.
 */
public final class DrawingAdapterUpdater extends Lambda implements Function1 {
    public final SizedTemplateAdapter adapter;

    @Override
    public final Object invoke(Object list) {
        // Anything but an ArrayList fails this cast with ClassCastException, and a null list fails
        // the check below. In both cases the adapter keeps its previous items.
        ArrayList items = (ArrayList) list;
        Intrinsics.checkNotNullParameter(items, "it");
        SizedTemplateAdapter target = this.adapter;
        target.items = items;
        // The redraw runs only after the new list is assigned, so rows are bound from the new
        // items.
        this.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    public DrawingAdapterUpdater(SizedTemplateAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
}
