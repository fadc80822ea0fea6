/*
 * Click listener that plays the button click sound and then dismisses the dashboard's shared
 * static message dialog through the preference manager's dismiss helper.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class DashboardNavListener implements View.OnClickListener {
    final Dashboard dashboard;

    DashboardNavListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public void onClick(View view) {
        this.dashboard.soundManager.playButtonClick();
        PreferenceManager.dismissDialogSafely(Dashboard.messageDialog);
    }
}
