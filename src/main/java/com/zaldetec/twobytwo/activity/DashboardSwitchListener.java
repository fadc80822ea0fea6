/*
 * Close button for the chips store dialog that plays the click sound, clears the dashboard's
 * storeOpen flag, and dismisses chipsStoreDialog through the preference manager's helper.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class DashboardSwitchListener implements View.OnClickListener {
    final Dashboard dashboard;

    DashboardSwitchListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public void onClick(View view) {
        this.dashboard.soundManager.playButtonClick();
        this.dashboard.storeOpen = false;
        PreferenceManager.dismissDialogSafely(this.dashboard.chipsStoreDialog);
    }
}
