package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.billing.BillingHelper;
import com.zaldetec.twobytwo.billing.IabResult;

class PlayingStateCallback implements BillingHelper.BillingListener {
    final Playing playing;

    PlayingStateCallback(Playing playingVar) {
        this.playing = playingVar;
    }

    @Override
    public void onPurchaseFinished(IabResult result){
        // After a successful purchase, the inventory is queried again for purchaseListener. Other
        // results start nothing.
        if (result.isSuccess()) {
            this.playing.billingHelper.queryInventory(this.playing.purchaseListener);
        }
    }
}
