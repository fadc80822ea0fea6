package com.zaldetec.twobytwo.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the user owns, by SKU, as the store reported them.
 */
public class Inventory {
    private final Map<String, IabPurchase> purchases = new HashMap<>();

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    void addPurchase(IabPurchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
