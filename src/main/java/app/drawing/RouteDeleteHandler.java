/*
 * When invoked, broadcasts a "delete.route" intent limited to this app's package and then finishes
 * the hosting activity.
 */
package app.drawing;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RouteDeleteHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final PreviewRouteFragment fragment;

    public RouteDeleteHandler(PreviewRouteFragment previewRouteFragment) {
        super(1);
        this.fragment = previewRouteFragment;
    }

    @Override
    public final Unit invoke(Boolean confirmed) {
        ((Boolean) confirmed).booleanValue();
        // The broadcast is sent before finish(), and setPackage limits delivery to receivers
        // inside this app.
        this.fragment.requireActivity().sendBroadcast(new Intent("delete.route").setPackage(this.fragment.requireContext().getPackageName()));
        this.fragment.requireActivity().finish();
        return Unit.INSTANCE;
    }
}
