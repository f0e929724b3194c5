package com.dravenex.drumpadsguru.util;

import java.util.HashMap;
import java.util.Map;

/** The purchases the user owns, by product id. */
public class Inventory {
    /**
     * Keyed by sku. A later purchase of the same sku replaces the earlier one.
     */
    Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        // null when the sku is not owned.
        return purchases.get(sku);
    }
}
