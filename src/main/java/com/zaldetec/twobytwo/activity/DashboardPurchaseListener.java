/*
 * Handles the result of an in-app purchase flow started from the dashboard. A failure shows a
 * warning dialog, while the already-owned response instead marks ads as removed. A success is
 * matched against the dashboard's productIds by SKU, ignoring case, and the matching index selects
 * the reward, the chip amount and the price. Index 5 is the remove-ads product, which is not
 * consumed and only shows a confirmation. Every other product is consumed, credited as gold and
 * logged through AppUtils.logChipsPurchase.
 */
package com.zaldetec.twobytwo.activity;

import android.util.Log;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.billing.BillingHelper;
import com.zaldetec.twobytwo.billing.IabPurchase;
import com.zaldetec.twobytwo.billing.IabResult;
import com.zaldetec.twobytwo.util.PreferenceManager;

import display.AppUtils;

class DashboardPurchaseListener implements BillingHelper.BillingListener {
    final Dashboard dashboard;

    DashboardPurchaseListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public void onPurchaseFinished(IabResult result, IabPurchase purchase) {
        Log.d(">>>>DASHBOARD", "onIabPurchaseFinished" + result.toString());
        if (result.isFailure()) {
            Log.d(">>>>DASHBOARD", "_PURCHASE failure : " + result.toString());
            Log.d(">>>>DASHBOARD", "_PURCHASE failure : " + result.getMessage());
            Log.d(">>>>DASHBOARD", "_PURCHASE failure : " + result.getResponse());
            // Response 7: the item is already owned
            if (result.getResponse() == 7) {
                // Returning right after setting the flag keeps the generic bug dialog below from
                // also showing.
                PreferenceManager.setRemoveAds(true);
                this.dashboard.showMessageDialog(this.dashboard.getString(R.string.warn_title), this.dashboard.getString(R.string.already_purchased), "OK");
                return;
            }

            this.dashboard.showMessageDialog(this.dashboard.getString(R.string.warn_title), this.dashboard.getString(R.string.bug_msg), "OK");
        } else {
            // productIds, rewardChips and productPrices are read with the same index, so they must
            // stay aligned in order and length.
            for(int index = 0; index < this.dashboard.productIds.length; ++index) {
                String productId = this.dashboard.productIds[index];
                if (purchase.getSku().equalsIgnoreCase(productId)) {
                    Log.d(">>>>DASHBOARD", "_PURCHASE success : " + purchase.toString());
                    if (purchase.getDeveloperPayload().equals("")) {
                        this.dashboard.grantReward(index);
                    } else {
                        this.dashboard.grantReward(index);
                    }

                    // Products other than productIds[5] are consumed so they can be bought again;
                    // the consume result arrives at the dashboard's consumeListener.
                    if (!purchase.getSku().equals(this.dashboard.productIds[5])) {
                        this.dashboard.billingUtil.consumeAsync(purchase, this.dashboard.consumeListener);
                    }

                    if (purchase.getSku().equalsIgnoreCase(this.dashboard.productIds[5])) {
                        this.dashboard.showMessageDialog("REMOVED ADD", "Ads removed successfully", "OK");
                        Log.d(">>>>DASHBOARD", "Remove add " + purchase.getSku());
                    } else {
                        // lastUpdateTime holds the chip reward for this index; with a reward of
                        // 500 and 1000 gold, 1500 gold is left, and the dialog shows 500 formatted
                        // as an int.
                        this.dashboard.lastUpdateTime = this.dashboard.rewardChips[index];
                        Log.d(">>>>DASHBOARD", "purchased " + purchase.getSku());
                        AppUtils.logChipsPurchase(this.dashboard.lastUpdateTime, this.dashboard.productPrices[index]);
                        PreferenceManager.setGold(PreferenceManager.getGold() + this.dashboard.lastUpdateTime);
                        if (Dashboard.handler != null) {
                            Dashboard.handler.sendEmptyMessage(1016);
                        }

                        this.dashboard.showMessageDialog("PURCHASED", PreferenceManager.formatInteger((int)this.dashboard.lastUpdateTime) + " Gold Added in your Account.", "OK");
                    }
                }
            }

        }
    }
}
