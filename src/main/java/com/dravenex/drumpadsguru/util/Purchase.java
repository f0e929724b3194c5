/*
 * Parses a purchase's JSON into product id, token and payload; IabHelper files the result by sku
 * in Inventory and hands the token to the store to consume it.
 */
package com.dravenex.drumpadsguru.util;

import org.json.JSONException;
import org.json.JSONObject;

/** An in-app purchase, read from the store's purchase data JSON. */
public class Purchase {
    String sku;
    String token;
    String developerPayload;

    public Purchase(String purchaseData) throws JSONException {
        JSONObject json = new JSONObject(purchaseData);
        // optString gives an empty string for an absent key, so a missing field becomes "" and not
        // null.
        sku = json.optString("productId");
        token = json.optString("purchaseToken");
        developerPayload = json.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku;
    }
}
