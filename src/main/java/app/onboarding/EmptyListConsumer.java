/*
 * One-argument function that ignores its argument and returns Unit. LoadGoalsAction passes the
 * shared INSTANCE where a result callback is required but no reaction is wanted.
 */
package app.onboarding;

public final class EmptyListConsumer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyListConsumer INSTANCE = new EmptyListConsumer();

    public EmptyListConsumer() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return kotlin.Unit.INSTANCE;
    }
}
