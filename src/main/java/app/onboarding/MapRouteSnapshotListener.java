package app.onboarding;

import android.graphics.Bitmap;

import com.mibevan.fitness.fragments.MapFragment;

public final class MapRouteSnapshotListener extends uc.h_2 implements tc.l_2 {
    public final MapFragment fragment;

    public MapRouteSnapshotListener(MapFragment mapFragment) {
        super(1);
        this.fragment = mapFragment;
    }

    /**
     * The listener is read at call time, so one set after this object was created still receives
     * the bitmap.
     */
    @Override // tc.l_2
    public final Object e(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        MapFragment.MapListener mapListener = this.fragment.listener;
        if (mapListener != null) {
            mapListener.onSnapshotReady(bitmap);
        }
        return kc.i_2.a;
    }
}
