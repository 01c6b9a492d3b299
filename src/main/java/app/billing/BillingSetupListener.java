/*
 * Reacts to the billing client finishing setup by asking for details of every subscription id the
 * repository lists, storing the answer in the repository and reporting success through a boolean
 * callback. onBillingSetupFinished builds one subscription-type query from
 * ProductRepository.productIds and sends it through the repository's billingClient. The response
 * lambda turns the returned list into a map keyed by product id and posts it to productDetails.
 * The query is built whatever the setup result code is.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements BillingClientStateListener {
    public final ProductRepository repository;
    /**
     * Receives true only when the details query answers with response code OK, and is never called
     * when setup finishes without a billing client.
     */
    public final Function1<? super Boolean, Unit> callback;

    public BillingSetupListener(ProductRepository repository, Function1<? super Boolean, Unit> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        ProductRepository productRepository = this.repository;
        Function1<? super Boolean, Unit> callback = this.callback;
        // A null repository fails here with a NullPointerException, before any query is assembled.
        productRepository.getClass();
        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
        ArrayList productList = new ArrayList();
        for (String productId : ProductRepository.productIds) {
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(productId);
            productBuilder.setProductType("subs");
            if (productId == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            productList.add(productBuilder.build());
        }
        // The fixed id list is never empty and every entry gets type "subs", so neither this check
        // nor the single-type check in build() throws.
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // QueryProductDetailsParams.Builder.build() checks that all products share one type.
        builder.setProductList(productList);
        BillingClient billingClient = productRepository.billingClient;
        // With no client set, setup ends silently: no query is sent and callback is never invoked.
        if (billingClient != null) {
            QueryProductDetailsParams params = builder.build();
            // The answer fills the repository's details by product id, then tells the callback
            // whether the query succeeded.
            ProductDetailsResponseListener wrapper = (result, detailsList) -> {
                // Duplicate ids in the answer keep the last details; an empty answer posts an
                // empty map, replacing any earlier details.
                Map<String, ProductDetails> detailsById = new HashMap<>();
                for (ProductDetails details : detailsList) {
                    detailsById.put(details.getProductId(), details);
                }
                productRepository.productDetails.postValue(detailsById);
                // The details are posted before this check, so a failed query still overwrites the
                // stored map.
                callback.invoke(result.getResponseCode() == BillingClient.BillingResponseCode.OK);
            };
            billingClient.queryProductDetailsAsync(params, wrapper);
        }
    }
}
