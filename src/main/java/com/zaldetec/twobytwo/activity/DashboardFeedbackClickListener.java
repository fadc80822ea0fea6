/*
 * Opens the feedback email when a network is available, and otherwise shows the no-internet dialog
 * with an OK button. The click sound plays in both cases.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.R;

class DashboardFeedbackClickListener implements View.OnClickListener {
    final Dashboard dashboard;

    DashboardFeedbackClickListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public void onClick(View view) {
        this.dashboard.soundManager.playButtonClick();
        if (this.dashboard.isNetworkAvailable()) {
            this.dashboard.sendFeedbackEmail();
        } else {
            this.dashboard.showMessageDialog(this.dashboard.getString(R.string.no_internat), this.dashboard.getString(R.string.no_internet_msg), "OK");
        }

    }
}
