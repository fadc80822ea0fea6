/*
 * Close button for the dashboard's rate dialog that dismisses rateDialog through the preference
 * manager's helper first and then plays the button click sound.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class DashboardRateDialogCloseListener implements View.OnClickListener {
    final Dashboard dashboard;

    DashboardRateDialogCloseListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public void onClick(View view) {
        PreferenceManager.dismissDialogSafely(this.dashboard.rateDialog);
        this.dashboard.soundManager.playButtonClick();
    }
}
