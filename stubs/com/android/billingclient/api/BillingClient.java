/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which the registry does not
 * serve. There is no Play Store here: the client answers BILLING_UNAVAILABLE and never delivers a
 * purchase, so the app stays unpaid. Only code among the tests may hand a purchase to the listener
 * that the app registered.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public abstract class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /**
     * The context is ignored in this stub, while the library builds its client on it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void queryPurchasesAsync(String productType, PurchasesResponseListener listener);

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing in this stub; the library records that pending purchases are enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This stub checks nothing and always returns the unavailable client, while the library's
         * build rejects a missing context or purchases listener.
         */
        public BillingClient build() {
            return new Unavailable(listener);
        }
    }

    /**
     * The only client here: the store is never reached, so every call answers BILLING_UNAVAILABLE
     * on the main looper, as the real client answers on the main thread.
     */
    static final class Unavailable extends BillingClient {
        /** The listener of the client built last; tests reach it from this package. */
        static PurchasesUpdatedListener lastListener;

        private final Handler main = new Handler(Looper.getMainLooper());

        Unavailable(PurchasesUpdatedListener listener) {
            lastListener = listener;
        }

        private static BillingResult unavailable() {
            return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play Billing is not available");
        }

        @Override
        public boolean isReady() {
            // Always false in this stub; the library's client reports true once a connection has
            // been set up.
            return false;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            main.post(() -> listener.onBillingSetupFinished(unavailable()));
        }

        /**
         * Empty in this stub, so no disconnect callback ever follows, whereas the library closes
         * its connection to the store.
         */
        @Override
        public void endConnection() {
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            main.post(() -> listener.onQueryPurchasesResponse(unavailable(), Collections.<Purchase>emptyList()));
        }

        @Override
        public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
            main.post(() -> listener.onQueryPurchasesResponse(unavailable(), Collections.<Purchase>emptyList()));
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            main.post(() -> listener.onProductDetailsResponse(unavailable(), Collections.<ProductDetails>emptyList()));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            main.post(() -> listener.onSkuDetailsResponse(unavailable(), Collections.<SkuDetails>emptyList()));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            return unavailable();
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            main.post(() -> listener.onAcknowledgePurchaseResponse(unavailable()));
        }
    }
}
