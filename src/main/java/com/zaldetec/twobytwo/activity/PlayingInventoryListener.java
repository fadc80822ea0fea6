/*
 * Receives the playing screen's inventory result, which BillingHelper delivers on the main thread,
 * and writes one line through DebugLog to mark that setup and query have finished.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.billing.BillingHelper;
import com.zaldetec.twobytwo.billing.IabResult;
import com.zaldetec.twobytwo.billing.Inventory;
import com.zaldetec.twobytwo.util.DebugLog;

class PlayingInventoryListener implements BillingHelper.InventoryListener {
    final Playing playing;

    PlayingInventoryListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Only logs. Neither the result nor the inventory is read.
     */
    @Override
    public void onInventoryLoaded(IabResult result, Inventory inventory) {
        DebugLog.logMessage(">>>PLAYING setup done");
    }
}
