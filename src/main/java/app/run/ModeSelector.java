/*
 * Handles a click on a route in the mode bottom sheet. It stores the route in the shared holder
 * and sets it as the fragment's mode. It then shows the route's icon and title and closes the
 * dialog.
 */
package app.run;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.model.Route;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ModeSelector extends Lambda implements Function2 {
    public final BottomSheetDialog dialog;
    public final Ref.ObjectRef<Route> selectedMode;
    public final StartFragment fragment;

    public ModeSelector(Ref.ObjectRef<Route> selected, StartFragment startFragment, BottomSheetDialog bottomSheetDialog) {
        super(2);
        this.selectedMode = selected;
        this.fragment = startFragment;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final Object invoke(Object obj, Object position) {
        Route route = (Route) obj;
        ((Number) position).intValue();
        // Throws when the route is null, before any state is changed.
        Intrinsics.checkNotNullParameter(route, "mode");
        // The holder is written first, so whoever shares it sees the choice even after the dialog
        // is dismissed.
        this.selectedMode.element = route;
        this.fragment.setMode(route);
        this.fragment.getBinding().itemImageMode.setImageResource(route.getIcon());
        this.fragment.getBinding().itemTextMode.setText(route.getTitle());
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
