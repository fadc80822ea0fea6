/*
 * Drives the dashboard's video cooldown: each tick stores the remaining milliseconds in
 * AppUtils.lastEventTime and shows them formatted in trans, and on finish lastEventTime drops to
 * 0, the video view is enabled again and trans is hidden.
 */
package com.zaldetec.twobytwo.activity;

import android.os.CountDownTimer;
import android.view.View;

import display.AppUtils;

class DashboardCountdownTimer extends CountDownTimer {
    final Dashboard dashboard;

    DashboardCountdownTimer(Dashboard dashboard, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dashboard = dashboard;
    }

    @Override
    public void onFinish() {
        AppUtils appUtils = this.dashboard.appState;
        AppUtils.lastEventTime = 0;
        this.dashboard.video.setEnabled(true);
        this.dashboard.trans.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AppUtils appUtils = this.dashboard.appState;
        AppUtils.lastEventTime = millisUntilFinished;
        this.dashboard.trans.setText("" + this.dashboard.formatTime(millisUntilFinished));
    }
}
