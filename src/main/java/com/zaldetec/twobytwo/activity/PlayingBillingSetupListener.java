/*
 * Receives the playing screen's billing setup result and, on success, chains into an inventory
 * query on that screen's billingHelper. The query has to come after setup, because BillingHelper
 * throws for it until setupDone is set.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.billing.BillingHelper;
import com.zaldetec.twobytwo.billing.IabResult;

class PlayingBillingSetupListener implements BillingHelper.SetupListener {
    final Playing playing;

    PlayingBillingSetupListener(Playing playingVar) {
        this.playing = playingVar;
    }

    @Override
    public void onSetupFinished(IabResult result){
        // After a successful setup, the inventory is queried again for inventoryListener. Other
        // results start nothing.
        if (result.isSuccess()) {
            this.playing.billingHelper.queryInventoryAsync(this.playing.inventoryListener);
        }
    }
}
