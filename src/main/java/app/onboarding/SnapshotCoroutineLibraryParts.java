// Keeps the library insides that SnapshotCoroutine once carried (inlined Kotlin coroutine machinery: create/invoke of
// the compiled suspend lambda, now a Function0 launched from MapBaseFragment), kept in a comment.
package app.onboarding;
/*

@pc.e(c = "com.mibevan.fitness.fragments.MapBaseFragment$snapshot$1", f = "MapBaseFragment.kt", l = {}, m = "invokeSuspend")
public final class SnapshotCoroutine extends pc.i_2 implements tc.p_2 {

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
        // ... (the snapshot request follows; kept in SnapshotCoroutine.invoke)
    }
}
*/
