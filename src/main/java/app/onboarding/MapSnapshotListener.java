/*
 * Function that forwards a blurred map strip to MapFragment's listener. MapCallbacks hands it to
 * snapshot(80, ...) each time the camera settles. The listener is read on each call, and when it
 * is null the bitmap is simply dropped.
 */
package app.onboarding;

import android.graphics.Bitmap;

import com.mibevan.fitness.fragments.MapFragment;

public final class MapSnapshotListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MapFragment fragment;

    public MapSnapshotListener(MapFragment mapFragment) {
        super(1);
        this.fragment = mapFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any argument that is not a Bitmap fails the cast with ClassCastException before the
        // listener is reached.
        Bitmap bitmap = (Bitmap) obj;
        MapFragment.MapListener mapListener = this.fragment.listener;
        if (mapListener != null) {
            mapListener.onSnapshotReady(bitmap);
        }
        return kotlin.Unit.INSTANCE;
    }
}
