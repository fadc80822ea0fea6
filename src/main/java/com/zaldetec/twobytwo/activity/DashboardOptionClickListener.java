/*
 * Click listener for the settings dialog that plays the button click sound and then dismisses the
 * dashboard's settingDialog through the preference manager's dismiss helper.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class DashboardOptionClickListener implements View.OnClickListener {
    final Dashboard dashboard;

    DashboardOptionClickListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public void onClick(View view) {
        this.dashboard.soundManager.playButtonClick();
        PreferenceManager.dismissDialogSafely(this.dashboard.settingDialog);
    }
}
