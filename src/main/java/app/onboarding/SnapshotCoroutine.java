package app.onboarding;

import android.graphics.Bitmap;

/**
 * Requests a snapshot of the map and passes it through BlurredSnapshotCallback, using the stored
 * height and callback.
 */
@pc.e(c = "com.mibevan.fitness.fragments.MapBaseFragment$snapshot$1", f = "MapBaseFragment.kt", l = {}, m = "invokeSuspend")
public final class SnapshotCoroutine extends pc.i_2 implements tc.p_2 {
    public final MapBaseFragment fragment;
    public final int height;
    public final tc.l_2<Bitmap, kc.i_2> callback;

    public SnapshotCoroutine(MapBaseFragment mapBaseFragment, int height, tc.l_2<? super Bitmap, kc.i_2> callback, nc.d_2<? super SnapshotCoroutine> continuation) {
        super(continuation);
        this.fragment = mapBaseFragment;
        this.height = height;
        this.callback = (tc.l_2<Bitmap, kc.i_2>) callback;
    }

    // Creates a fresh copy bound to the given continuation, carrying over the fragment, height and
    // callback.
    @Override
    public final nc.d_2<kc.i_2> a(Object obj, nc.d_2<?> continuation) {
        return (nc.d_2<kc.i_2>) (nc.d_2) new SnapshotCoroutine(this.fragment, this.height, this.callback, (nc.d_2) continuation);
    }

    @Override
    public final Object d(Object scope, Object continuation) {
        return ((SnapshotCoroutine) (Object) a(scope, (nc.d_2) continuation)).h(kc.i_2.a);
    }

    @Override
    public final Object h(Object obj) {
        uc.r_2.a0(obj);
        // The fragment may have been detached before this runs. It returns without asking for a
        // snapshot.
        if (!this.fragment.isAdded()) {
            return kc.i_2.a;
        }
        MapBaseFragment mapBaseFragment = this.fragment;
        h7.a_2 map = mapBaseFragment.map;
        // While there is no map, no snapshot is requested and the callback is never invoked.
        if (map != null) {
            map.g(new BlurredSnapshotCallback(mapBaseFragment, this.height, this.callback));
        }
        return kc.i_2.a;
    }
}
