// Stand-in for Google Play Billing (not served by the registries here): the details of one
// product offered by the store.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String title;
    private final String description;
    private final String price;
    private final String subscriptionPeriod;

    /**
     * Built here from six plain values, whereas the real SkuDetails is built from the store's JSON
     * string and can throw JSONException.
     */
    public SkuDetails(String sku, String type, String title, String description, String price,
            String subscriptionPeriod) {
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.description = description;
        this.price = price;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", type=" + type + ", title=" + title + ", description="
                + description + ", price=" + price + ", subscriptionPeriod=" + subscriptionPeriod + "}";
    }
}
