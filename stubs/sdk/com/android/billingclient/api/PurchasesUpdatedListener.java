/** Stand-in for Play Billing's PurchasesUpdatedListener (not served / can't run here): gets the outcome of a purchase flow. */
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases);
}
