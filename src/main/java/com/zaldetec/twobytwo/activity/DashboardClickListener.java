/*
 * On click, closes the Dashboard's shared static confirm dialog through PreferenceManager's
 * dismiss helper and leaves the activity open.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class DashboardClickListener implements View.OnClickListener {
  final Dashboard dashboard;

  DashboardClickListener(Dashboard paramDashboard) {
    this.dashboard = paramDashboard;
  }

  @Override
  public void onClick(View paramView) {
    PreferenceManager.dismissDialogSafely(Dashboard.confirmDialog);
  }
}
