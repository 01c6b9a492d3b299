/** Stand-in for Play Billing's BillingClient (not served / can't run here): connects at once, answers product details from a small price table, reports no purchases unless a test marked one, and ends every purchase flow unpaid. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every listener reply, including the disconnected ones, is posted to the main looper, so
 * callbacks run only after the calling method has returned.
 */
public class BillingClient {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Product id, name, base-plan price in micros, billing period, free-trial period ("" = none). All are USD subscriptions. */
    private static final String[][] PRICE_TABLE = {
            {"week_no_trial", "Weekly", "4990000", "P1W", ""},
            {"quarter_no_trial", "Quarterly", "19990000", "P3M", ""},
            {"quarter_trial", "Quarterly with free trial", "19990000", "P3M", "P3D"},
    };
    private static final String CURRENCY = "USD";

    /** Product ids a test has marked as bought; nothing else ever adds to it. */
    private static final Set<String> purchasedForTest = ConcurrentHashMap.newKeySet();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** For tests only: makes queryPurchasesAsync report a purchased subscription for this product id. */
    public static void markPurchasedForTest(String productId) {
        if (findRow(productId) == null) {
            throw new IllegalArgumentException("Unknown product id: " + productId);
        }
        purchasedForTest.add(productId);
    }

    /** For tests only: forgets every purchase marked by markPurchasedForTest. */
    public static void clearPurchasesForTest() {
        purchasedForTest.clear();
    }

    /**
     * Setup always finishes with OK in this stub, whereas Play Billing can finish setup with an
     * error code such as BILLING_UNAVAILABLE.
     */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails details = detailsFor(product.productId);
            // Ids missing from the table, or asked under another type, are left out, as the store does.
            if (details != null && details.productType.equals(product.productType)) {
                found.add(details);
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        for (String productId : purchasedForTest) {
            if (ProductType.SUBS.equals(productType)) {
                purchases.add(new Purchase(productId, Purchase.PurchaseState.PURCHASED));
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    /** No payment can be made here: a valid flow is "launched" and then reported as cancelled, with no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        if (params.productDetailsParamsList.isEmpty()) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "No product to buy");
        }
        for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
            if (!hasOffer(item.productDetails, item.offerToken)) {
                return new BillingResult(BillingResponseCode.DEVELOPER_ERROR,
                        "Offer token " + item.offerToken + " is not an offer of " + item.productDetails.getProductId());
            }
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "No purchase can be made here"), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static boolean hasOffer(ProductDetails details, String offerToken) {
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null) {
            return true;
        }
        for (ProductDetails.SubscriptionOfferDetails offer : offers) {
            if (offer.getOfferToken().equals(offerToken)) {
                return true;
            }
        }
        return false;
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing client is not connected");
    }

    private static String[] findRow(String productId) {
        for (String[] row : PRICE_TABLE) {
            if (row[0].equals(productId)) {
                return row;
            }
        }
        return null;
    }

    /** Builds the details of one table row: the base plan, plus a trial offer (free phase, then the base price) when the row has a trial. */
    private static ProductDetails detailsFor(String productId) {
        String[] row = findRow(productId);
        if (row == null) {
            return null;
        }
        long micros = Long.parseLong(row[2]);
        ProductDetails.PricingPhase paid = new ProductDetails.PricingPhase(formatPrice(micros), micros, CURRENCY, row[3]);
        List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
        if (!row[4].isEmpty()) {
            ProductDetails.PricingPhase free = new ProductDetails.PricingPhase("Free", 0L, CURRENCY, row[4]);
            offers.add(new ProductDetails.SubscriptionOfferDetails(productId + ":free-trial",
                    new ProductDetails.PricingPhases(Arrays.asList(free, paid))));
        }
        offers.add(new ProductDetails.SubscriptionOfferDetails(productId + ":base",
                new ProductDetails.PricingPhases(Collections.singletonList(paid))));
        return new ProductDetails(productId, ProductType.SUBS, row[1], offers);
    }

    private static String formatPrice(long micros) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(CURRENCY));
        return format.format(micros / 1_000_000.0);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            // The context is only checked for null in build() and is never passed to the client.
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This does nothing in this stub, and build() accepts a builder that never called it,
         * whereas Play Billing's build() throws when pending purchases are not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
