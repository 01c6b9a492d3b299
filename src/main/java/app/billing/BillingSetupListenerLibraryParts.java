// Keeps the library insides that BillingSetupListener once carried (inlined Play Billing code: product-details
// query checks and BillingClient internals), kept in a comment.
package app.billing;
/*

import e7.i_2;
import e7.s_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import core.Unit;

import p2.BillingClientStateListener;
import p2.BillingResult;
import p2.QueryProductDetailsParams;
import p2.c_2;
import p2.j_2;
import p2.k_2;
import p2.t_2;

import tc.Function1;

import uc.Intrinsics;

public final class BillingSetupListenerLibraryParts {

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        ProductRepository productRepository = this.repository;
        Function1<Boolean, Unit> callback = this.callback;
        productRepository.getClass();
        QueryProductDetailsParams.Builder builder = new QueryProductDetailsParams.Builder();
        ArrayList productList = new ArrayList();
        for (String productId : ProductRepository.productIds) {
            QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
            productBuilder.a = productId;
            productBuilder.b = "subs";
            // The id is checked after it is assigned but before the product is added, so one null
            // id aborts the whole query.
            if (productId == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            productList.add(new QueryProductDetailsParams.Product(productBuilder));
        }
        // The fixed id list is never empty and every entry gets type "subs", so neither this check
        // nor the single-type check below throws.
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // All products except play pass ones must share one product type.
        HashSet productTypes = new HashSet();
        Iterator it = productList.iterator();
        while (it.hasNext()) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) it.next();
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        builder.a = s_2.k(productList);
        c_2 billingClient = productRepository.billingClient;
        // With no client set, nothing is queried and the callback is never invoked.
        if (billingClient != null) {
            QueryProductDetailsParams params = new QueryProductDetailsParams(builder);
            ResultCallbackWrapper wrapper = new ResultCallbackWrapper(4, productRepository, callback);
            if (!billingClient.h()) {
                wrapper.onProductDetailsResponse(t_2.j, new ArrayList());
                return;
            } else if (!billingClient.o) {
                i_2.f("BillingClient", "Querying product details is not supported.");
                wrapper.onProductDetailsResponse(t_2.o, new ArrayList());
                return;
            } else if (billingClient.k(new j_2(billingClient, params, wrapper, 2), 30000L, new k_2(2, wrapper), billingClient.i()) != null) {
                return;
            } else {
                wrapper.onProductDetailsResponse(billingClient.j(), new ArrayList());
                return;
            }
        }
    }
}
*/
