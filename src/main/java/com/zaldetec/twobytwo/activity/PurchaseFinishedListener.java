/*
 * Handles the result of a chip purchase. A failure shows a warning dialog, and an already-owned
 * result also turns on remove-ads. On success the sku is matched against purchaseIds, and the
 * matching index selects the option to apply, the reward and the logged price. The purchase is
 * then consumed through billingHelper with the Playing instance's callback. Gold is credited and
 * the Dashboard notified right away, without waiting for the consume result.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.billing.BillingHelper;
import com.zaldetec.twobytwo.billing.IabPurchase;
import com.zaldetec.twobytwo.billing.IabResult;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.PreferenceManager;

import display.AppUtils;

class PurchaseFinishedListener implements BillingHelper.BillingListener {
  final Playing playing;

  PurchaseFinishedListener(Playing paramPlaying) {
    this.playing = paramPlaying;
  }

  @Override
  public void onPurchaseFinished(IabResult iabResult, IabPurchase paramIabPurchase) {
    DebugLog.logMessage(">>>PLAYING onIabPurchaseFinished" + iabResult.toString());
    if (iabResult.isFailure()) {
      DebugLog.logMessage(">>>PLAYING _PURCHASE failure : " + iabResult.toString());
      DebugLog.logMessage(">>>PLAYING _PURCHASE failure : " + iabResult.getMessage());
      DebugLog.logMessage(">>>PLAYING _PURCHASE failure : " + iabResult.getResponse());
      // 7: the item is already owned
      if (iabResult.getResponse() == 7) {
        PreferenceManager.setRemoveAds(true);
        Playing.showDialog(this.playing.getString(R.string.warn_title), this.playing.getString(R.string.already_purchased), "OK");
      } else {
        Playing.showDialog(this.playing.getString(R.string.warn_title), this.playing.getString(R.string.bug_msg), "OK");
      }
      return;
    }
    // There is no break, so every id equal to the sku, ignoring case, is processed, and the loop
    // ends only after the last id. For example, a sku equal to purchaseIds[2] credits
    // rewardAmounts[2].
    for (int i = 0; ; i++) {
      if (i >= this.playing.purchaseIds.length) {
        return;
      }
      String str = this.playing.purchaseIds[i];
      if (paramIabPurchase.getSku().equalsIgnoreCase(str)) {
        DebugLog.logMessage(">>>PLAYING _PURCHASE success : " + paramIabPurchase.toString());
        if (paramIabPurchase.getDeveloperPayload().equals("")) {
          this.playing.handleOption(i);
        } else {
          this.playing.handleOption(i);
        }
        this.playing.billingHelper.consumeAsync(paramIabPurchase, this.playing.callback);
        // lastMillis receives rewardAmounts[i], the amount that is logged, added to gold and shown
        // in the dialog below.
        this.playing.lastMillis = this.playing.rewardAmounts[i];
        DebugLog.logMessage(">>>PLAYING purchased " + paramIabPurchase.getSku());

        AppUtils.logChipsPurchase(playing.lastMillis, playing.chipPrices[i]);

        PreferenceManager.setGold(PreferenceManager.getGold() + this.playing.lastMillis);
        if (Dashboard.handler != null) {
          Dashboard.handler.sendEmptyMessage(1016);
        }
        // The amount is cast to int for display.
        Playing.showDialog("PURCHASED",
                PreferenceManager.formatInteger((int) this.playing.lastMillis) + " Gold Added in your Account.",
                "OK");
      }
    }
  }
}
