/*
 * Submits the rating dialog. With a network, a rating of 3 or more opens the app's store page
 * through AppUtils.rateApp and a lower rating opens the feedback email. Without a network, the
 * no-internet dialog shows.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.R;

import display.AppUtils;

class DashboardRateSubmitClickListener implements View.OnClickListener {
    final Dashboard dashboard;

    DashboardRateSubmitClickListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public void onClick(View view) {
        this.dashboard.soundManager.playButtonClick();
        if (this.dashboard.isNetworkAvailable()) {
            // The boundary is inclusive: 3 stars goes to the store page, 2 stars goes to feedback.
            if (this.dashboard.starRating >= 3) {
                AppUtils.rateApp(this.dashboard, this.dashboard.getPackageName());
            } else {
                this.dashboard.sendFeedbackEmail();
            }
        } else {
            this.dashboard.showMessageDialog(this.dashboard.getString(R.string.no_internat), this.dashboard.getString(R.string.no_internet_msg), "OK");
        }

    }
}
