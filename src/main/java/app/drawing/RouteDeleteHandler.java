package app.drawing;

import android.content.Intent;

import tc.Function1;
import uc.Lambda;

/**
 * Runs after the delete confirmation.
 */
public final class RouteDeleteHandler extends Lambda implements Function1 {
    public final PreviewRouteFragment fragment;

    public RouteDeleteHandler(PreviewRouteFragment previewRouteFragment) {
        super(1);
        this.fragment = previewRouteFragment;
    }

    @Override
    public final Object invoke(Object confirmed) {
        ((Boolean) confirmed).booleanValue();
        // The broadcast is sent before the activity finishes.
        this.fragment.requireActivity().sendBroadcast(new Intent("delete.route"));
        this.fragment.requireActivity().finish();
        return core.Unit.INSTANCE;
    }
}
