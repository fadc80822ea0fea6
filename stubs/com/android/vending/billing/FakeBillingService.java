// Stand-in for the Play Store's in-app billing service (the com.android.vending app, not present
// under Robolectric). It serves a registered catalogue and answers unpaid: a buy intent never
// completes by itself and nothing is owned. Only a test's own call to payPurchase marks a
// purchase paid. It holds no key and signs nothing (the store's key can't be had), so the app's
// signature check refuses every purchase it hands back.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class FakeBillingService extends IInAppBillingService.Stub {
    private final Context context;
    private final Map<String, String> prices = new TreeMap<>();
    private final Map<String, String> pendingBuys = new LinkedHashMap<>();
    private final Map<String, String[]> owned = new LinkedHashMap<>();
    private int orders = 0;

    public FakeBillingService(Context context) {
        this.context = context;
    }

    public void addProduct(String productId, String price) {
        prices.put(productId, price);
    }

    /**
     * Pays the buy started for sku and returns what the store hands back to onActivityResult,
     * unsigned.
     */
    public Intent payPurchase(String sku) throws JSONException {
        orders++;
        JSONObject json = new JSONObject()
                .put("productId", sku)
                .put("developerPayload", pendingBuys.remove(sku))
                .put("purchaseToken", "token-" + sku + "-" + orders);
        // Unlike the Play Store's purchase data, this JSON has no orderId, packageName,
        // purchaseTime or purchaseState.
        owned.put(json.getString("purchaseToken"), new String[]{sku, json.toString()});
        return new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", json.toString())
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle response = new Bundle();
        ArrayList<String> ids = skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (ids == null) {
            response.putInt("RESPONSE_CODE", 5);
            return response;
        }
        ArrayList<String> details = new ArrayList<>();
        // The answer lists the catalogue in its own order (by product id), not in the asked order.
        for (String id : prices.keySet()) {
            if (ids.contains(id)) {
                try {
                    details.add(new JSONObject().put("productId", id).put("type", type)
                            .put("price", prices.get(id)).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        response.putInt("RESPONSE_CODE", 0);
        response.putStringArrayList("DETAILS_LIST", details);
        return response;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle response = new Bundle();
        if (!prices.containsKey(sku)) {
            response.putInt("RESPONSE_CODE", 4);
            return response;
        }
        for (String[] purchase : owned.values()) {
            if (purchase[0].equals(sku)) {
                response.putInt("RESPONSE_CODE", 7);
                return response;
            }
        }
        pendingBuys.put(sku, developerPayload);
        Intent purchaseScreen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending");
        response.putInt("RESPONSE_CODE", 0);
        response.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchaseScreen, PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String[] purchase : owned.values()) {
            data.add(purchase[1]);
            signatures.add("");
        }
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        response.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return response;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }
}
