/*
 * When an ad closes, finishes the Dashboard through FinishActivityRunnable after a 500 ms delay on
 * a new Handler.
 */
package com.zaldetec.twobytwo.activity;

import android.os.Handler;

import com.zaldetec.twobytwo.ads.OnCloseCallback;

class DashboardCloseCallback implements OnCloseCallback {
    final Dashboard dashboard;

    DashboardCloseCallback(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClose() {
        new Handler().postDelayed(new FinishActivityRunnable(this), 500);
    }
}
