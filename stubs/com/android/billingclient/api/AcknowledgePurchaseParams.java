/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which the registry does not
 * serve. There is no Play Store here: the client answers BILLING_UNAVAILABLE and never delivers a
 * purchase, so the app stays unpaid. Only code among the tests may hand a purchase to the listener
 * that the app registered.
 */
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
