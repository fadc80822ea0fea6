/*
 * Receives the result of consuming a purchase and only reports it: the result is logged, success
 * goes to standard output and failure goes to the debug log. No game state changes here, because
 * gold is credited in PurchaseFinishedListener.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.billing.BillingHelper;
import com.zaldetec.twobytwo.billing.IabPurchase;
import com.zaldetec.twobytwo.billing.IabResult;
import com.zaldetec.twobytwo.util.DebugLog;

class ConsumeFinishedListener implements BillingHelper.IabConsumeListener {
  final Playing playing;

  ConsumeFinishedListener(Playing paramPlaying) {
    this.playing = paramPlaying;
  }

  @Override
  public void onConsumeFinished(IabPurchase paramIabPurchase, IabResult paramIabResult) {
    if (paramIabResult !=null) {
      DebugLog.logMessage(">>>PLAYING YYYYYYYYY mConsumeFinishedListener " + paramIabResult);
    }
    if (paramIabResult.isSuccess()) {
      System.out.println("consume success");
    } else {
      DebugLog.logMessage(">>>PLAYING YYYYYYYYY mConsumeFinishedListener ERROR");
    }
  }
}
