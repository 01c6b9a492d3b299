/*
 * Coroutine exception handler that rethrows each uncaught exception unchanged instead of handling
 * it. AppViewModel adds it to its scope's context.
 */
package app.home;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ErrorHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        throw sneakyThrow(exception);
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so checked exceptions pass too. The method never returns; the return type
        // only lets the caller write throw.
        throw (T) thrown;
    }
}
