/*
 * Checks that BillingHelper refuses a paid purchase that carries no valid signature. setUp binds
 * FakeBillingService to the billing intent, starts the helper and waits for its setup to report
 * success, which has to happen before any purchase flow starts. The test then feeds the purchase
 * result in directly, in place of the purchase screen.
 */
package com.zaldetec.twobytwo.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.FakeBillingService;
import com.zaldetec.twobytwo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {
    private FakeBillingService store;
    private BillingHelper helper;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        store = new FakeBillingService(app);
        store.addProduct("tendollarpack", "$9.99");
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), store);
        helper = new BillingHelper(app, app.getResources().getString(R.string.base_id));
        AtomicReference<IabResult> setup = new AtomicReference<>();
        helper.startSetup(setup::set);
        // Setup completes through the service connection and a callback, so it is awaited rather
        // than read at once.
        assertTrue(await(setup).isSuccess());
    }

    @Test
    public void paidPurchaseWithoutTheStoresSignatureIsRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<IabResult> bought = new AtomicReference<>();
        AtomicReference<IabPurchase> purchase = new AtomicReference<>();
        helper.launchPurchaseFlow(activity, "tendollarpack", 1001, (r, p) -> {
            purchase.set(p);
            bought.set(r);
        });

        // Request code 1001 matches the flow launched above, so the helper takes the result as its
        // own and returns true.
        assertTrue(helper.handleActivityResult(1001, Activity.RESULT_OK, store.payPurchase("tendollarpack")));
        // The listener gets the refusal response -1003 and no purchase object.
        assertEquals(-1003, bought.get().getResponse());
        assertNull(purchase.get());
    }

    private static <T> T await(AtomicReference<T> ref) {
        // Up to 500 rounds of idle and a 10 ms sleep, about five seconds in all. On timeout it
        // returns null, and the caller's isSuccess() then throws NullPointerException.
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives work on other threads time to post its callback between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return ref.get();
    }
}
