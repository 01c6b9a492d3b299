/*
 * Function that forwards a snapshot bitmap to MapFragment's listener. It reads the listener at
 * call time, so a listener attached or removed after the snapshot was requested is honoured. When
 * no listener is set, the bitmap is dropped.
 */
package app.onboarding;

import android.graphics.Bitmap;

import com.mibevan.fitness.fragments.MapFragment;

public final class MapRouteSnapshotListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MapFragment fragment;

    public MapRouteSnapshotListener(MapFragment mapFragment) {
        super(1);
        this.fragment = mapFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Bitmap; any other type throws ClassCastException here.
        Bitmap bitmap = (Bitmap) obj;
        MapFragment.MapListener mapListener = this.fragment.listener;
        if (mapListener != null) {
            mapListener.onSnapshotReady(bitmap);
        }
        return kotlin.Unit.INSTANCE;
    }
}
