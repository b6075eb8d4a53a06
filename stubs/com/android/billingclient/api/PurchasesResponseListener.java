/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which the registry does not
 * serve. There is no Play Store here: the client answers BILLING_UNAVAILABLE and never delivers a
 * purchase, so the app stays unpaid. Only code among the tests may hand a purchase to the listener
 * that the app registered.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
