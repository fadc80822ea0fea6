/*
 * Receives the end of an asynchronous in-app purchase consume and only logs whether it succeeded;
 * it changes no dashboard state.
 */
package com.zaldetec.twobytwo.activity;

import android.util.Log;

import com.zaldetec.twobytwo.billing.BillingHelper;
import com.zaldetec.twobytwo.billing.IabPurchase;
import com.zaldetec.twobytwo.billing.IabResult;

class DashboardConsumeListener implements BillingHelper.IabConsumeListener {
    final Dashboard dashboard;

    DashboardConsumeListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public void onConsumeFinished(IabPurchase purchase, IabResult result) {
        if (result != null) {
            Log.d(">>>>DASHBOARD", "YYYYYYYYY mConsumeFinishedListener " + result);
        }

        // Success and failure differ only in log output; in the purchase listener, grantReward
        // runs before consumeAsync is called.
        if (result.isSuccess()) {
            System.out.println("consume success");
        } else {
            Log.d(">>>>DASHBOARD", "YYYYYYYYY mConsumeFinishedListener ERROR");
        }
    }
}
