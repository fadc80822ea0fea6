/*
 * Receives the dashboard's inventory result and only logs that setup is done. Neither the result
 * nor the inventory is read, so a failed query changes nothing here.
 */
package com.zaldetec.twobytwo.activity;

import android.util.Log;

import com.zaldetec.twobytwo.billing.BillingHelper;
import com.zaldetec.twobytwo.billing.IabResult;
import com.zaldetec.twobytwo.billing.Inventory;

class DashboardInventoryListener implements BillingHelper.InventoryListener {
  final Dashboard dashboard;

  DashboardInventoryListener(Dashboard paramDashboard) {
    this.dashboard = paramDashboard;
  }

  @Override
  public void onInventoryLoaded(IabResult paramIabResult, Inventory paramInventory) {
    Log.d(">>>>DASHBOARD", "setup done");
  }
}
