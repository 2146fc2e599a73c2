// Stand-in for Google Play Billing (not served by the registries here): one purchase of some
// skus; purchase state 1 means purchased. Only BillingClient marks it acknowledged.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final List<String> skus;
    private final int purchaseState;
    private final String purchaseToken;
    private boolean acknowledged;

    public Purchase(List<String> skus, int purchaseState, String purchaseToken) {
        this.skus = skus;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getSkus() {
        return skus;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }
}
