/*
 * After billing setup succeeds, marks the dashboard as loaded and starts the inventory query that
 * reports to its inventoryListener. A failed setup leaves loaded unchanged and queries nothing.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.billing.BillingHelper;
import com.zaldetec.twobytwo.billing.IabResult;

class DashboardBillingSetupListener implements BillingHelper.SetupListener {
  final Dashboard dashboard;

  DashboardBillingSetupListener(Dashboard paramDashboard) {
    this.dashboard = paramDashboard;
  }

  @Override
  public void onSetupFinished(IabResult paramIabResult) {
    if (paramIabResult.isSuccess()) {
      this.dashboard.loaded = true;
      this.dashboard.billingUtil.queryInventoryAsync(this.dashboard.inventoryListener);
    }
  }
}
