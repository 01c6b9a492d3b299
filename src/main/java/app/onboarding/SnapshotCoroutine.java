/*
 * Zero-argument action that requests a map snapshot and routes it through BlurredSnapshotCallback
 * with the stored height and callback, so the callback later receives a blurred top strip. It does
 * this only when the fragment is still added and the map exists. Otherwise no snapshot is
 * requested and the callback never runs.
 */
package app.onboarding;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SnapshotCoroutine extends Lambda<Unit> implements Function0<Unit> {
    public final MapBaseFragment fragment;
    public final int height;
    public final Function1<Bitmap, Unit> callback;

    public SnapshotCoroutine(MapBaseFragment mapBaseFragment, int height, Function1<? super Bitmap, Unit> callback) {
        super(0);
        this.fragment = mapBaseFragment;
        this.height = height;
        // The cast only narrows the declared type; the callback is still invoked with a Bitmap,
        // which any Function1<? super Bitmap, Unit> accepts.
        this.callback = (Function1<Bitmap, Unit>) callback;
    }

    // Run by MapBaseFragment.snapshot(height, callback) inside lifecycleScope.launch { ... }.
    @Override
    public final Unit invoke() {
        // The fragment may have been detached between scheduling and running.
        // BlurredSnapshotCallback checks isAdded again when the snapshot arrives.
        if (!this.fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        MapBaseFragment mapBaseFragment = this.fragment;
        GoogleMap map = mapBaseFragment.getGoogleMap();
        if (map != null) {
            map.snapshot(new BlurredSnapshotCallback(mapBaseFragment, this.height, this.callback));
        }
        return Unit.INSTANCE;
    }
}
