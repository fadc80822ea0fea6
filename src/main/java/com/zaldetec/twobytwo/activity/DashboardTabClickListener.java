/*
 * Click listener bound to one setting option number at construction; each click forwards that
 * fixed number to the dashboard's handleSettingOption.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

class DashboardTabClickListener implements View.OnClickListener {
    final Dashboard dashboard;
    final int option;

    DashboardTabClickListener(Dashboard dashboard, int option) {
        this.dashboard = dashboard;
        this.option = option;
    }

    public void onClick(View view) {
        this.dashboard.handleSettingOption(this.option);
    }
}
