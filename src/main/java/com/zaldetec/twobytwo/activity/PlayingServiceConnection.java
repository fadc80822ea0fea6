/*
 * Binds the billing service for the playing screen. On connection it wraps the binder as an
 * IInAppBillingService stored on the activity, then asks for details of the items in purchaseIds.
 * Disconnection is ignored.
 */
package com.zaldetec.twobytwo.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.zaldetec.twobytwo.util.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;

import com.android.vending.billing.IInAppBillingService;

class PlayingServiceConnection implements ServiceConnection {
    final Playing playing;

    PlayingServiceConnection(Playing playing) {
        this.playing = playing;
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.playing.billingService = IInAppBillingService.Stub.asInterface(binder);
        DebugLog.logMessage(">>>PLAYING services is connected");
        // The product ids are copied into a list under the ITEM_ID_LIST key of a bundle, the form
        // showSkuDetails receives; an empty purchaseIds gives an empty list.
        ArrayList itemIds = new ArrayList();
        itemIds.addAll(Arrays.asList(this.playing.purchaseIds));
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ITEM_ID_LIST", itemIds);
        this.playing.showSkuDetails(bundle);
    }

    public void onServiceDisconnected(ComponentName name) {
    }
}
