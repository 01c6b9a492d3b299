// Keeps the library insides that ProductRepository once carried (inlined Kotlin coroutine SafeContinuation code of
// the compiled suspend function loadOffers, and inlined Play Billing ProductDetails getters, now getProductId /
// getName / getSubscriptionOfferDetails / getPricingPhases and the like), kept in a comment.
package app.billing;
/*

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

    // From ProductRepository.loadOffers and its second pass: the details read through their fields.
    public final void readDetails() {
                String productId2 = productDetails.c;
                String productName = productDetails.f;
                Iterable firstOffers = productDetails.i;
                        ArrayList pricingPhases = offer.b.a;
                    String formattedPrice = selectedPhase.a;
                    String billingPeriod = selectedPhase.d;
                    String currency = selectedPhase.c;
                Iterable iterable = productDetails.i;
                            ArrayList pricingPhases2 = offer.b.a;
                    String formattedPrice2 = selectedPhase2.a;
                    String billingPeriod2 = selectedPhase2.d;
                    String currency2 = selectedPhase2.c;
    }
}
*/
