/*
 * Dismisses the loading dialog and, on the dashboard's first connection, checks the games API
 * client. When the client is connected, it submits the stored best score to the leaderboard and
 * then loads saved data from a snapshot.
 */
package com.zaldetec.twobytwo.activity;

import android.util.Log;

import com.zaldetec.twobytwo.util.PreferenceManager;

class DashboardConnectionCheckRunnable implements Runnable {
    final Dashboard dashboard;

    DashboardConnectionCheckRunnable(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public void run() {
        try {
            PreferenceManager.dismissLoadingDialog();
            // Nothing is posted or loaded unless firstConnect is set and the client reports
            // connected; the dialog is dismissed either way.
            if (this.dashboard.firstConnect) {
                Log.d(">>>>DASHBOARD", "Google Play Service >>> checkIsConnectAndLoaddata >>> Check Load ");
                if (Dashboard.googleApiClient.isConnected()) {
                    Log.d(">>>>DASHBOARD", "Google Play Service >>> checkIsConnectAndLoaddata >>> Post ");
                    this.dashboard.submitLeaderboardScore(PreferenceManager.getBestScore());
                    if (this.dashboard.firstConnect) {
                        Log.d(">>>>DASHBOARD", "Google Play Service >>> checkIsConnectAndLoaddata >>> Load Data  ");
                        this.dashboard.loadFromSnapshot(false);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception is printed and swallowed, so run never throws to the thread that runs
            // it.
            e.printStackTrace();
        }
    }
}
