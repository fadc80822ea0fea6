package com.zaldetec.twobytwo.activity;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.zaldetec.twobytwo.util.DebugLog;

/**
 * Fetches in-app SKU details and copies each matching price into playing.localPrices, at the
 * same index its id has in playing.purchaseIds.
 */
class BillingSkuRunnable implements Runnable {

   final Playing playing;
   final Bundle bundle;

   BillingSkuRunnable(Playing playing, Bundle bundle){
      this.playing = playing;
      this.bundle = bundle;
   }

   @Override
   public void run() {
      try {
         // 3 is the billing API version. This is a remote service call and may block.
         playing.skuBundle = playing.billingService.getSkuDetails(3, playing.getPackageName(), "inapp", bundle);                        //GET MULTI SKU DETAILS
         DebugLog.logMessage(">>>PLAYING All SKU value " + playing.skuBundle.toString());

         int res = playing.skuBundle.getInt("RESPONSE_CODE");
         DebugLog.logMessage(">>>PLAYING RESPONSE " + playing.skuBundle.toString());

         // Only code 0 means success. Any other code leaves the prices as they were.
         if (res == 0) {
            ArrayList<String> responseList = playing.skuBundle.getStringArrayList("DETAILS_LIST");
            DebugLog.logMessage(">>>PLAYING RESPONCE LIST " + responseList.size());
            for (int i = 0; i < responseList.size(); ++i) {
               try {
                  // A malformed entry is skipped and the rest are still read.
                  JSONObject object = new JSONObject(responseList.get(i).toString());
                  DebugLog.logMessage(">>>PLAYING SKU DETAIL JSON " + object.toString());
                  for (int j = 0; j < playing.purchaseIds.length; ++j) {
                     // Unknown ids are ignored and the first match wins. For example, with
                     // purchaseIds {"a","b"}, the price for "b" goes to localPrices[1].
                     if (object.getString("productId").equals(playing.purchaseIds[j])) {
                        playing.localPrices[j] = object.getString("price");
                        break;
                     }
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
         }
      } catch (RemoteException e) {
         e.printStackTrace();
      }
   }
}
