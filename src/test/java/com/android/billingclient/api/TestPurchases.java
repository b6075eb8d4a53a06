package com.android.billingclient.api;

import java.util.Collections;

/**
 * Test-only: hands a purchase to the listener that the app registered with the billing stand-in,
 * as the store would after a real payment. Nothing outside the tests can do this.
 */
public final class TestPurchases {
    private TestPurchases() {
    }

    /** Delivers an acknowledged, purchased product to the listener of the client built last. */
    public static void deliverPaid(String productId) throws Exception {
        Purchase purchase = new Purchase("{\"productIds\":[\"" + productId + "\"],\"purchaseToken\":\"test-token\","
                + "\"purchaseState\":1,\"acknowledged\":true}", "");
        BillingClient.Unavailable.lastListener.onPurchasesUpdated(
                new BillingResult(BillingClient.BillingResponseCode.OK, ""), Collections.singletonList(purchase));
    }
}
