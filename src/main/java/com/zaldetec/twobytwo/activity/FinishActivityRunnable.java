/*
 * Run after DashboardCloseCallback's 500 ms delay, finishes the Dashboard activity held by that
 * callback.
 */
package com.zaldetec.twobytwo.activity;

class FinishActivityRunnable implements Runnable {
    final DashboardCloseCallback owner;

    FinishActivityRunnable(DashboardCloseCallback dashboardCloseCallback) {
        this.owner = dashboardCloseCallback;
    }

    @Override
    public void run() {
        this.owner.dashboard.finish();
    }
}
