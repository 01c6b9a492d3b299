/*
 * Function that hands a snapshot bitmap to MapResultFragment's MapResultListener. It reads the
 * listener on each call, and when the listener is null the bitmap is discarded without error.
 */
package app.onboarding;

import android.graphics.Bitmap;

import com.mibevan.fitness.fragments.MapResultFragment;

public final class ResultSnapshotListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MapResultFragment fragment;

    public ResultSnapshotListener(MapResultFragment mapResultFragment) {
        super(1);
        this.fragment = mapResultFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Passing anything other than a Bitmap fails this cast with ClassCastException.
        Bitmap bitmap = (Bitmap) obj;
        MapResultFragment.MapResultListener mapResultListener = this.fragment.listener;
        if (mapResultListener != null) {
            mapResultListener.onSnapshotReady(bitmap);
        }
        return kotlin.Unit.INSTANCE;
    }
}
