/*
 * Handles the exit confirmation by closing the Dashboard's confirm dialog and then finishing the
 * activity.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class DashboardExitClickListener implements View.OnClickListener {
    final Dashboard dashboard;

    DashboardExitClickListener(Dashboard paramDashboard) {
        dashboard = paramDashboard;
    }

    @Override
    public void onClick(View paramView) {
        // The dialog is dismissed before finish() so it is not left showing on a closing activity.
        PreferenceManager.dismissDialogSafely(Dashboard.confirmDialog);
        dashboard.finish();
    }
}
