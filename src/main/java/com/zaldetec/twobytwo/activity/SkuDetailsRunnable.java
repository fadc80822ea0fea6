/*
 * Queries the in-app billing service for the products in the given Bundle and keeps the whole
 * reply in the Dashboard's savedState. Each returned price is copied into localPrices at the same
 * index as the matching entry in productIds.
 */
package com.zaldetec.twobytwo.activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SkuDetailsRunnable implements Runnable {
  final Dashboard dashboard;
  final Bundle paramBundle;

  SkuDetailsRunnable(Dashboard paramDashboard, Bundle paramBundle) {
    this.dashboard = paramDashboard;
    this.paramBundle = paramBundle;
  }

  @Override
  public void run() {
    try {
      // Uses billing API version 3 and the "inapp" type. A RESPONSE_CODE of 0 is the service's
      // success code; any other code leaves localPrices untouched.
      this.dashboard.savedState = this.dashboard.billingService.getSkuDetails(3,
          this.dashboard.getPackageName(), "inapp", this.paramBundle);
      Log.d(">>>>DASHBOARD", "All SKU value " + this.dashboard.savedState.toString());
      int sku = this.dashboard.savedState.getInt("RESPONSE_CODE");
      Log.d(">>>>DASHBOARD", "RESPONSE " + this.dashboard.savedState.toString());
      if (sku == 0) {
        ArrayList localArrayList = this.dashboard.savedState.getStringArrayList("DETAILS_LIST");
        Log.d(">>>>DASHBOARD", "RESPONCE LIST " + localArrayList.size());
        for (int index = 0; index < localArrayList.size(); index++) {
          try {
            // Each DETAILS_LIST entry is a JSON string. An entry that fails to parse is skipped
            // and the rest are still read; a productId equal to productIds[1] sets localPrices[1]
            // to that entry's price string.
            JSONObject localJSONObject = new JSONObject(((String) localArrayList.get(index)).toString());
            Log.d(">>>>DASHBOARD", "SKU DETAIL JSON " + localJSONObject.toString());
            // The break stops at the first matching id; a product missing from productIds is
            // ignored.
            for (int product = 0; product < this.dashboard.productIds.length; product++) {
              if (localJSONObject.getString("productId").equals(this.dashboard.productIds[product])) {
                this.dashboard.localPrices[product] = localJSONObject.getString("price");
                break;
              }
            }
          } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
          }
        }
      }
    } catch (RemoteException localRemoteException) {
      localRemoteException.printStackTrace();
    }
  }
}
