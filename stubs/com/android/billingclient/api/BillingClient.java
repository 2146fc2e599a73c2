// Stand-in for Google Play Billing (not served by the registries here): a store that answers
// unpaid. It serves the products and purchases put in its static lists, cannot take money, and
// posts every answer to the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final List<SkuDetails> products = new ArrayList<>();
    public static final List<Purchase> purchases = new ArrayList<>();

    private final PurchasesUpdatedListener updatesListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener updatesListener) {
        this.updatesListener = updatesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Always posts OK, and onBillingServiceDisconnected is never called here. The real client
     * binds to the Play service, and that binding can fail or drop.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        BillingResult ok = new BillingResult(BillingResponseCode.OK);
        main.post(() -> stateListener.onBillingSetupFinished(ok));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : products) {
            if (params.getSkusList().contains(product.getSku())
                    && product.getType().equals(params.getSkuType())) {
                found.add(product);
            }
        }
        BillingResult ok = new BillingResult(BillingResponseCode.OK);
        main.post(() -> listener.onSkuDetailsResponse(ok, found));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : purchases) {
            for (SkuDetails product : products) {
                if (product.getType().equals(skuType) && purchase.getSkus().contains(product.getSku())) {
                    found.add(purchase);
                    break;
                }
            }
        }
        BillingResult ok = new BillingResult(BillingResponseCode.OK);
        main.post(() -> listener.onQueryPurchasesResponse(ok, found));
    }

    /**
     * Always returns BILLING_UNAVAILABLE and shows no purchase screen, unlike the real flow, which
     * opens the store's payment sheet.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
        if (updatesListener != null) {
            main.post(() -> updatesListener.onPurchasesUpdated(result, null));
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                purchase.setAcknowledged(true);
            }
        }
        BillingResult ok = new BillingResult(BillingResponseCode.OK);
        main.post(() -> listener.onAcknowledgePurchaseResponse(ok));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Records nothing here, so build() succeeds without it. The real builder throws if pending
         * purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
}
