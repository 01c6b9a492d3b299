package app.onboarding;

/**
 * Shared callback that discards the list it receives.
 */
public final class EmptyListConsumer extends uc.h_2 implements tc.l_2 {
    public static final EmptyListConsumer INSTANCE = new EmptyListConsumer();

    public EmptyListConsumer() {
        super(1);
    }

    @Override // tc.l_2
    public final Object e(Object obj) {
        return kc.i_2.a;
    }
}
