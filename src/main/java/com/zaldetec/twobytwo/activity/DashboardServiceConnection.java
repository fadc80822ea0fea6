/*
 * When the in-app billing service is bound, stores its interface on the Dashboard and asks for
 * details of every id in productIds. Disconnection is ignored, so billingService keeps the last
 * bound interface.
 */
package com.zaldetec.twobytwo.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Arrays;

class DashboardServiceConnection implements ServiceConnection {
  final Dashboard dashboard;

  DashboardServiceConnection(Dashboard paramDashboard) {
    this.dashboard = paramDashboard;
  }

  @Override
  public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder) {
    this.dashboard.billingService = IInAppBillingService.Stub.asInterface(paramIBinder);
    Log.d(">>>>DASHBOARD", "services is connected");
    // The ids are copied into a Bundle under ITEM_ID_LIST, the key the billing service reads for a
    // product query.
    ArrayList localArrayList = new ArrayList();
    localArrayList.addAll(Arrays.asList(this.dashboard.productIds));
    Bundle localBundle = new Bundle();
    localBundle.putStringArrayList("ITEM_ID_LIST", localArrayList);
    this.dashboard.showSkuDetails(localBundle);
  }

  @Override
  public void onServiceDisconnected(ComponentName paramComponentName) {
  }
}
