package app.onboarding;

import android.graphics.Bitmap;

import com.mibevan.fitness.fragments.MapFragment;

/**
 * Forwards a snapshot to the fragment's listener. With no listener it is dropped. A non-Bitmap
 * argument throws ClassCastException.
 */
public final class MapSnapshotListener extends uc.h_2 implements tc.l_2 {
    public final MapFragment fragment;

    public MapSnapshotListener(MapFragment mapFragment) {
        super(1);
        this.fragment = mapFragment;
    }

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
