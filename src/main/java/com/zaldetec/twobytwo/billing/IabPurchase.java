/*
 * Parses the purchase JSON once, in the constructor, and keeps the raw text for toString.
 */
package com.zaldetec.twobytwo.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase, read from the store's purchase JSON (INAPP_PURCHASE_DATA).
 */
public class IabPurchase {
    private final String json;
    private final String sku;
    private final String developerPayload;
    private final String token;

    /**
     * Malformed JSON throws JSONException to the caller. Missing fields become empty strings
     * through optString, never null.
     */
    public IabPurchase(String json) throws JSONException {
        this.json = json;
        JSONObject object = new JSONObject(json);
        this.sku = object.optString("productId");
        this.developerPayload = object.optString("developerPayload");
        this.token = object.optString("purchaseToken");
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    /**
     * Package-private, because only the billing package needs the token; consumeAsync sends it to
     * the store.
     */
    String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + json;
    }
}
