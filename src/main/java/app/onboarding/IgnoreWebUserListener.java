/*
 * One-argument function that discards its argument and returns Unit. Use the shared INSTANCE
 * wherever a callback must be supplied but nothing should happen.
 */
package app.onboarding;

public final class IgnoreWebUserListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final IgnoreWebUserListener INSTANCE = new IgnoreWebUserListener();

    public IgnoreWebUserListener() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return kotlin.Unit.INSTANCE;
    }
}
