/*
 * Holds billing state as LiveData and turns queried subscription details into display offers.
 * productDetails is filled by BillingSetupListener once setup finishes and the query answers;
 * loadOffers reads that map and builds one ProductOffer per requested id that has details.
 * billingClient starts null and has to be assigned before setup finishes, or no details are ever
 * queried. purchases and purchaseState are created here but not written by this class.
 */
package app.billing;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ProductRepository {
    /**
     * The three subscription ids queried at setup, sent in this order; Arrays.asList gives a
     * fixed-size list, so ids can only be changed by editing this line.
     */
    public static final List<String> productIds = Arrays.asList("week_no_trial", "quarter_trial", "quarter_no_trial");
    public BillingClient billingClient;
    public Context context;
    public MutableLiveData<Purchase> purchases;
    /** Whether the user holds a purchased subscription (set by MainActivity from the billing client). */
    public final MutableLiveData<Boolean> purchaseState;
    /**
     * Map from product id to details; null until the first query answer is posted, then replaced
     * whole by each later answer.
     */
    public final MutableLiveData<Map<String, ProductDetails>> productDetails;

    /**
     * Resolves without suspending. Offers follow the order of requestedIds, ids without loaded
     * details are skipped, and a repeated id gives a repeated offer. If productDetails holds no
     * map yet, the list is empty.
     * Callers run it off the main thread.
     */
    public final ArrayList<ProductOffer> loadOffers(ArrayList<String> requestedIds) {
        final ArrayList<ProductOffer> offers = new ArrayList<>();
        for (String requestedId : requestedIds) {
            String productId = requestedId;
            // The map is reread for every id, so a post landing mid-loop can mix old and new
            // details within one result.
            Map<String, ProductDetails> detailsById = this.productDetails.getValue();
            final ProductDetails productDetails = detailsById != null ? detailsById.get(productId) : null;
            if (productDetails != null) {
                ProductOffer productOffer = new ProductOffer();
                String productId2 = productDetails.getProductId();
                Intrinsics.checkNotNullExpressionValue(productId2, "it.productId");
                productOffer.productId = productId2;
                String productName = productDetails.getName();
                Intrinsics.checkNotNullExpressionValue(productName, "it.name");
                // The most expensive pricing phase across all offers gives the offer's price.
                Iterable firstOffers = productDetails.getSubscriptionOfferDetails();
                ProductDetails.PricingPhase selectedPhase = null;
                if (firstOffers != null) {
                    for (ProductDetails.SubscriptionOfferDetails offer : (Iterable<ProductDetails.SubscriptionOfferDetails>) firstOffers) {
                        List pricingPhases = offer.getPricingPhases().getPricingPhaseList();
                        Intrinsics.checkNotNullExpressionValue(pricingPhases, "offer.pricingPhases.pricingPhaseList");
                        for (ProductDetails.PricingPhase phase : (List<ProductDetails.PricingPhase>) pricingPhases) {
                            // The first phase seen seeds the maximum; comparing it with itself
                            // then changes nothing.
                            if (selectedPhase == null) {
                                selectedPhase = phase;
                            }
                            if (selectedPhase != null) {
                                // Strict comparison keeps the first of equal prices. Example: a
                                // trial offer with phases 0 and 4,990,000 micros followed by a
                                // plain offer at 4,990,000 micros yields the trial's 4,990,000
                                // phase, so price shows the recurring rate rather than the free
                                // phase.
                                if (selectedPhase.getPriceAmountMicros() < phase.getPriceAmountMicros()) {
                                    selectedPhase = phase;
                                }
                            }
                        }
                    }
                } else {
                    selectedPhase = null;
                }
                // With no offer details or no phases, price, billingPeriod and currency keep their
                // empty-string defaults, and the offer is still added.
                if (selectedPhase != null) {
                    String formattedPrice = selectedPhase.getFormattedPrice();
                    Intrinsics.checkNotNullExpressionValue(formattedPrice, "it.formattedPrice");
                    productOffer.price = formattedPrice;
                    String billingPeriod = selectedPhase.getBillingPeriod();
                    Intrinsics.checkNotNullExpressionValue(billingPeriod, "it.billingPeriod");
                    productOffer.billingPeriod = billingPeriod;
                    String currency = selectedPhase.getPriceCurrencyCode();
                    Intrinsics.checkNotNullExpressionValue(currency, "it.priceCurrencyCode");
                    productOffer.currency = currency;
                }
                // The cheapest phase among offers that have more than one phase.
                Iterable iterable = productDetails.getSubscriptionOfferDetails();
                ProductDetails.PricingPhase selectedPhase2 = null;
                if (iterable != null) {
                    for (ProductDetails.SubscriptionOfferDetails offer : (Iterable<ProductDetails.SubscriptionOfferDetails>) iterable) {
                        // Only offers with two or more phases feed this minimum; with phases 0 and
                        // 4,990,000 micros, the 0 phase is selected.
                        if (offer.getPricingPhases().getPricingPhaseList().size() > 1) {
                            List pricingPhases2 = offer.getPricingPhases().getPricingPhaseList();
                            Intrinsics.checkNotNullExpressionValue(pricingPhases2, "offer.pricingPhases.pricingPhaseList");
                            for (ProductDetails.PricingPhase phase : (List<ProductDetails.PricingPhase>) pricingPhases2) {
                                if (selectedPhase2 == null) {
                                    selectedPhase2 = phase;
                                }
                                if (selectedPhase2 != null) {
                                    if (selectedPhase2.getPriceAmountMicros() > phase.getPriceAmountMicros()) {
                                        selectedPhase2 = phase;
                                    }
                                }
                            }
                        }
                    }
                }
                if (selectedPhase2 != null) {
                    ProductOffer productOffer2 = new ProductOffer();
                    String formattedPrice2 = selectedPhase2.getFormattedPrice();
                    Intrinsics.checkNotNullExpressionValue(formattedPrice2, "it.formattedPrice");
                    productOffer2.price = formattedPrice2;
                    String billingPeriod2 = selectedPhase2.getBillingPeriod();
                    Intrinsics.checkNotNullExpressionValue(billingPeriod2, "it.billingPeriod");
                    productOffer2.billingPeriod = billingPeriod2;
                    String currency2 = selectedPhase2.getPriceCurrencyCode();
                    Intrinsics.checkNotNullExpressionValue(currency2, "it.priceCurrencyCode");
                    productOffer2.currency = currency2;
                }
                offers.add(productOffer);
            }
        }
        return offers;
    }

    /**
     * context must be non-null; billingClient is left null here.
     */
    public ProductRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.purchases = new MutableLiveData<>();
        this.productDetails = new MutableLiveData<>();
        this.purchaseState = new MutableLiveData<>();
    }
}
