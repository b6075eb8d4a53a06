/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which the registry does not
 * serve. There is no Play Store here: the client answers BILLING_UNAVAILABLE and never delivers a
 * purchase, so the app stays unpaid. Only code among the tests may hand a purchase to the listener
 * that the app registered.
 */
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            return this;
        }

        public Builder setSkuDetails(SkuDetails details) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    public static final class ProductDetailsParams {
        private ProductDetailsParams() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public Builder setProductDetails(ProductDetails details) {
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams();
            }
        }
    }
}
