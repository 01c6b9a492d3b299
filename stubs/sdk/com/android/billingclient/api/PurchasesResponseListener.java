/** Stand-in for Play Billing's PurchasesResponseListener (not served / can't run here): gets the purchases a query found. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
