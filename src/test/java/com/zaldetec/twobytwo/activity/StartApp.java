/*
 * startHost is the shared device setup that PlayingTest calls before building any activity.
 * start() runs the launcher screen once and prints its state without asserting anything. The bind
 * intent is registered against the component name and binder that Robolectric hands back when the
 * app binds, so the registration has to exist before Dashboard's setup runs.
 */
package com.zaldetec.twobytwo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.FakeBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as its host would, under Robolectric: the manifest's application class, the Play
 * Store's billing stand-in bound for the billing intent, then the launcher activity Dashboard.
 * Prints what the main screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Does the device's part: the Play Store's billing stand-in answers the billing bind intent, and
     * the media player plays any sound. Returns the billing stand-in.
     */
    public static FakeBillingService startHost() throws Exception {
        // An hour-long track: the player's shadow would loop a finished one without time passing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Products and prices are paired by index, so the two arrays must keep the same length and
        // order.
        Application app = RuntimeEnvironment.getApplication();
        FakeBillingService store = new FakeBillingService(app);
        String[] products = {"twentydollarpack", "tendollarpack", "fivedollarpack", "threedollarpack", "onedollarpack", "removead"};
        String[] prices = {"$19.99", "$9.99", "$4.99", "$2.99", "$0.99", "$1.49"};
        for (int i = 0; i < products.length; i++) {
            store.addProduct(products[i], prices[i]);
        }
        // The app's bind has to match this intent's action and package, or Robolectric returns no
        // service for it.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), store);
        // Returned so a caller can add products or pay purchases. PlayingTest ignores it.
        return store;
    }

    @Test
    public void start() throws Exception {
        startHost();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // idle() runs the tasks due now without moving the clock, so dialogs posted during setup
        // are showing before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Main menu: best score " + dashboard.best_score.getText()
                + ", gold " + dashboard.chips.getText() + ", version " + dashboard.version_code.getText());
        String[] names = {"daily bonus", "settings", "chips store", "rate us", "confirm", "message"};
        Dialog[] dialogs = {dashboard.dailyDialog, dashboard.settingDialog, dashboard.chipsStoreDialog,
                dashboard.rateDialog, Dashboard.confirmDialog, Dashboard.messageDialog};
        // Dialogs never created are null and are skipped. If several are showing, the last one in
        // the list is printed.
        String open = "none";
        for (int i = 0; i < dialogs.length; i++) {
            if (dialogs[i] != null && dialogs[i].isShowing()) open = names[i];
        }
        System.out.println("Open dialog: " + open);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // getNextStartedActivity is null when Dashboard started nothing.
        System.out.println("Started: " + (next == null ? "nothing" : next.getComponent().getShortClassName()
                + (next.getBooleanExtra("ISHOWTOPLAY", false) ? " (tutorial)" : "")));
    }
}
