// Keeps the library insides that ProductRepository once carried (inlined Kotlin coroutine SafeContinuation code of
// the compiled suspend function loadOffers), kept out of the build.
package app.billing;

import nc.Continuation;
import nc.SafeContinuation;
import uc.r_2;

public final class ProductRepositoryLibraryParts {
    // From ProductRepository.loadOffers: start and end of the compiled suspend function.
    public final Object loadOffers(ArrayList<String> requestedIds, Continuation<? super ArrayList<ProductOffer>> continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(r_2.E(continuation));
        final ArrayList offers = new ArrayList();
        // ... (the offers are filled in here; kept in ProductRepository.loadOffers)
        // Because it is resumed before getOrThrow, getOrThrow returns the list directly instead of
        // suspending.
        safeContinuation.resumeWith(offers);
        Object result = safeContinuation.getOrThrow();
        return result;
    }
}
