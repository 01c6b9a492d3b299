/** Stand-in for Play Billing's ProductDetailsResponseListener (not served / can't run here): gets the details of the products asked for. */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
