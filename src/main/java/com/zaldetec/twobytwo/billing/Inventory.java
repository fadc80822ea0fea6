/*
 * Holds verified purchases keyed by SKU, and only BillingHelper's inventory query adds to it.
 */
package com.zaldetec.twobytwo.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the user owns, by SKU, as the store reported them.
 */
public class Inventory {
    private final Map<String, IabPurchase> purchases = new HashMap<>();

    void addPurchase(IabPurchase purchase) {
        // A second purchase with the same SKU replaces the first.
        purchases.put(purchase.getSku(), purchase);
    }
}
