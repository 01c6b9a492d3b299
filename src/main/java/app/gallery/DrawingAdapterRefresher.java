/*
 * One-argument callback that stores a list as a SizedTemplateAdapter's items by reference and then
 * calls notifyDataSetChanged so every row rebinds. It returns Unit so it satisfies Function1.
 */
package app.gallery;

import java.util.ArrayList;

import app.adapter.SizedTemplateAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DrawingAdapterRefresher extends Lambda implements Function1 {
    public final SizedTemplateAdapter adapter;

    @Override
    public final Object invoke(Object list) {
        ArrayList items = (ArrayList) list;
        // A null argument throws here, before the adapter is touched, so the old items stay in
        // place.
        Intrinsics.checkNotNullParameter(items, "it");
        SizedTemplateAdapter target = this.adapter;
        target.items = items;
        this.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    public DrawingAdapterRefresher(SizedTemplateAdapter adapter) {
        // super(1) declares an arity of one argument for the Lambda.
        super(1);
        this.adapter = adapter;
    }
}
