package app.onboarding;

/**
 * Shared callback that ignores its argument.
 */
public final class IgnoreWebUserListener extends uc.h_2 implements tc.l_2 {
    public static final IgnoreWebUserListener INSTANCE = new IgnoreWebUserListener();

    public IgnoreWebUserListener() {
        super(1);
    }

    @Override // tc.l_2
    public final Object e(Object obj) {
        return kc.i_2.a;
    }
}
