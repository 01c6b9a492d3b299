package app.onboarding;

import android.graphics.Bitmap;

import com.mibevan.fitness.fragments.MapResultFragment;

/**
 * Forwards a result snapshot to the result fragment's listener. If no listener is set, the bitmap
 * is dropped and nothing else happens.
 */
public final class ResultMapSnapshotListener extends uc.h_2 implements tc.l_2 {
    public final MapResultFragment fragment;

    public ResultMapSnapshotListener(MapResultFragment mapResultFragment) {
        super(1);
        this.fragment = mapResultFragment;
    }

    @Override // tc.l_2
    public final Object e(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        MapResultFragment.MapResultListener mapResultListener = this.fragment.listener;
        if (mapResultListener != null) {
            mapResultListener.onSnapshotReady(bitmap);
        }
        return kc.i_2.a;
    }
}
