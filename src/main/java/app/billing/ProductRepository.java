package app.billing;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nc.Continuation;
import nc.SafeContinuation;

import p2.ProductDetails;
import p2.c_2;

import uc.Intrinsics;
import uc.r_2;

public final class ProductRepository {
    /**
     * The setup listener queries exactly these ids, each as a "subs" product.
     */
    public static final List<String> productIds = r_2.L(new String[]{"week_no_trial", "quarter_trial", "quarter_no_trial"});
    public c_2 billingClient;
    public Context context;
    public MutableLiveData<Purchase> purchases;
    public final MutableLiveData<Map<String, ProductDetails>> productDetails;

    /**
     * Resolves without suspending. Offers follow the order of requestedIds, ids without loaded
     * details are skipped, and a repeated id gives a repeated offer. If productDetails holds no
     * map yet, the list is empty.
     */
    public final Object loadOffers(ArrayList<String> requestedIds, Continuation<? super ArrayList<ProductOffer>> continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(r_2.E(continuation));
        final ArrayList offers = new ArrayList();
        for (String requestedId : requestedIds) {
            String productId = requestedId;
            Map<String, ProductDetails> detailsById = this.productDetails.getValue();
            final ProductDetails productDetails = detailsById != null ? detailsById.get(productId) : null;
            if (productDetails != null) {
                ProductOffer productOffer = new ProductOffer();
                // The offer takes its id from the details, not from the requested key.
                String productId2 = productDetails.c;
                Intrinsics.checkNotNullExpressionValue(productId2, "it.productId");
                productOffer.productId = productId2;
                String productName = productDetails.f;
                Intrinsics.checkNotNullExpressionValue(productName, "it.name");
                // The most expensive pricing phase across all offers gives the offer's price.
                Iterable firstOffers = productDetails.i;
                ProductDetails.PricingPhase selectedPhase = null;
                // Without offer details the price, period and currency keep their empty-string
                // defaults.
                if (firstOffers != null) {
                    for (ProductDetails.SubscriptionOfferDetails offer : (Iterable<ProductDetails.SubscriptionOfferDetails>) firstOffers) {
                        ArrayList pricingPhases = offer.b.a;
                        Intrinsics.checkNotNullExpressionValue(pricingPhases, "offer.pricingPhases.pricingPhaseList");
                        for (ProductDetails.PricingPhase phase : (ArrayList<ProductDetails.PricingPhase>) pricingPhases) {
                            if (selectedPhase == null) {
                                selectedPhase = phase;
                            }
                            if (selectedPhase != null) {
                                // With the strict comparison, the earliest of equal maxima is
                                // kept.
                                if (selectedPhase.b < phase.b) {
                                    selectedPhase = phase;
                                }
                            }
                        }
                    }
                } else {
                    selectedPhase = null;
                }
                if (selectedPhase != null) {
                    String formattedPrice = selectedPhase.a;
                    Intrinsics.checkNotNullExpressionValue(formattedPrice, "it.formattedPrice");
                    productOffer.price = formattedPrice;
                    String billingPeriod = selectedPhase.d;
                    Intrinsics.checkNotNullExpressionValue(billingPeriod, "it.billingPeriod");
                    productOffer.billingPeriod = billingPeriod;
                    String currency = selectedPhase.c;
                    Intrinsics.checkNotNullExpressionValue(currency, "it.priceCurrencyCode");
                    productOffer.currency = currency;
                }
                // The cheapest phase among offers that have more than one phase.
                Iterable iterable = productDetails.i;
                ProductDetails.PricingPhase selectedPhase2 = null;
                if (iterable != null) {
                    for (ProductDetails.SubscriptionOfferDetails offer : (Iterable<ProductDetails.SubscriptionOfferDetails>) iterable) {
                        // Offers with a single phase are ignored. If no offer has more than one
                        // phase, selectedPhase2 stays null.
                        if (offer.b.a.size() > 1) {
                            ArrayList pricingPhases2 = offer.b.a;
                            Intrinsics.checkNotNullExpressionValue(pricingPhases2, "offer.pricingPhases.pricingPhaseList");
                            for (ProductDetails.PricingPhase phase : (ArrayList<ProductDetails.PricingPhase>) pricingPhases2) {
                                if (selectedPhase2 == null) {
                                    selectedPhase2 = phase;
                                }
                                if (selectedPhase2 != null) {
                                    // With the strict comparison, the earliest of equal minima is
                                    // kept.
                                    if (selectedPhase2.b > phase.b) {
                                        selectedPhase2 = phase;
                                    }
                                }
                            }
                        }
                    }
                }
                if (selectedPhase2 != null) {
                    ProductOffer productOffer2 = new ProductOffer();
                    String formattedPrice2 = selectedPhase2.a;
                    Intrinsics.checkNotNullExpressionValue(formattedPrice2, "it.formattedPrice");
                    productOffer2.price = formattedPrice2;
                    String billingPeriod2 = selectedPhase2.d;
                    Intrinsics.checkNotNullExpressionValue(billingPeriod2, "it.billingPeriod");
                    productOffer2.billingPeriod = billingPeriod2;
                    String currency2 = selectedPhase2.c;
                    Intrinsics.checkNotNullExpressionValue(currency2, "it.priceCurrencyCode");
                    productOffer2.currency = currency2;
                }
                // The offer is added whether or not a phase was found, so it may carry only its
                // productId.
                offers.add(productOffer);
            }
        }
        // Because it is resumed before getOrThrow, getOrThrow returns the list directly instead of
        // suspending.
        safeContinuation.resumeWith(offers);
        Object result = safeContinuation.getOrThrow();
        return result;
    }

    public ProductRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Both holders start without a value, so loadOffers returns an empty list until
        // productDetails is set.
        this.purchases = new MutableLiveData<>();
        this.productDetails = new MutableLiveData<>();
    }
}
