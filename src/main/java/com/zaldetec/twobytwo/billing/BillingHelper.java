/*
 * Wraps the store's billing service in a setup-then-use sequence: startSetup binds the service and
 * sets setupDone, and only then may queryInventoryAsync, launchPurchaseFlow and consumeAsync run.
 * Each of these claims the single operation slot through startAsync. The slot is freed through
 * endAsync directly on failure, in handleActivityResult for purchases, or in finishAsync after a
 * background thread. Results travel back as IabResult objects, with store codes passed through
 * unchanged and negative codes for this helper's own errors. Purchase data reaches listeners only
 * after verify accepts its signature.
 */
package com.zaldetec.twobytwo.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Talks to the Play Store's in-app billing service (API version 3, "inapp" items). Listeners are
 * called on the main thread, and only one asynchronous operation (inventory query, purchase,
 * consume) may run at a time. Purchases are accepted only with a valid signature for the app's
 * base64 public key.
 */
public class BillingHelper {
    private static final String TAG = "BillingHelper";
    private static final int API_VERSION = 3;
    /**
     * Every call asks about one-time in-app items only; subscription items are never queried or
     * bought.
     */
    private static final String ITEM_TYPE = "inapp";

    /** Setup finished. */
    public interface SetupListener {
        void onSetupFinished(IabResult result);
    }

    /** Inventory query finished. */
    public interface InventoryListener {
        /**
         * Called on the main thread. The inventory can be partial when the result reports a
         * failure, because items verified before the failure are kept.
         */
        void onInventoryLoaded(IabResult result, Inventory inventory);
    }

    /** Purchase finished; the purchase is null on failure. */
    public interface BillingListener {
        void onPurchaseFinished(IabResult result, IabPurchase purchase);
    }

    /** Consume finished. */
    public interface IabConsumeListener {
        void onConsumeFinished(IabPurchase purchase, IabResult result);
    }

    /**
     * Holds the application context, so a long-lived helper does not keep an activity alive.
     */
    private final Context context;
    private final String base64Key;
    /**
     * Bound to the main looper, so finishAsync delivers every background result on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugLogging;
    /**
     * Set only when the bound service reports billing support; checkSetupDone throws while it is
     * false.
     */
    private boolean setupDone;
    /**
     * Changed only inside the synchronized startAsync and endAsync, and guards the single
     * operation slot.
     */
    private boolean asyncInProgress;
    private String asyncOperation = "";
    private IInAppBillingService service;
    /**
     * Request code of the pending purchase; handleActivityResult ignores results that carry any
     * other code.
     */
    private int requestCode;
    /**
     * Stored because the purchase result arrives later, through handleActivityResult.
     */
    private BillingListener purchaseListener;
    /**
     * Kept so that dispose can unbind. It is null before startSetup and after dispose.
     */
    private ServiceConnection connection;

    public BillingHelper(Context context, String base64Key) {
        this.context = context.getApplicationContext();
        this.base64Key = base64Key;
    }

    public void setDebugLogging(boolean debugLogging) {
        this.debugLogging = debugLogging;
    }

    /**
     * Binds the Play Store's billing service and reports to listener whether in-app billing is
     * supported.
     */
    public void startSetup(final SetupListener listener) {
        // The connection callbacks run on the main thread, so the setup listener is called there
        // too.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                try {
                    // A non-zero code means the store does not support in-app items for this
                    // package. The code goes to the listener unchanged and setupDone stays false.
                    int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE);
                    if (response != 0) {
                        listener.onSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                } catch (RemoteException e) {
                    listener.onSetupFinished(new IabResult(-1001, "RemoteException while setting up in-app billing."));
                    return;
                }
                // Set before the listener runs, so a listener can query the inventory at once, as
                // the setup listeners do.
                setupDone = true;
                logDebug("Setup successful.");
                listener.onSetupFinished(new IabResult(0, "Setup successful."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        // The explicit package limits the bind to the Play Store app; newer Android versions
        // reject an implicit service intent.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // A false return means the bind did not start. The listener then gets code 3 with the
        // billing-unavailable message.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onSetupFinished(new IabResult(3, "Billing service unavailable on device."));
        }
    }

    /** Unbinds the billing service that startSetup bound; the screen calls it when done. */
    public void dispose() {
        // The null check makes a second call, or a call before startSetup, do nothing.
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
    }

    public boolean isSetupComplete() {
        return setupDone;
    }

    public boolean isAsyncInProgress() {
        return asyncInProgress;
    }

    /**
     * Asks the store for the owned items on a background thread.
     */
    public void queryInventoryAsync(final InventoryListener listener) {
        // Both checks throw IllegalStateException on the caller's thread before any thread starts:
        // first when setup is not done, then when another operation holds the slot.
        checkSetupDone("queryInventory");
        startAsync("refresh inventory");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                IabResult result = new IabResult(0, "Inventory refresh successful.");
                try {
                    // A null continuation token asks for the first page only; further pages are
                    // never requested.
                    Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE, null);
                    int response = owned.getInt("RESPONSE_CODE");
                    if (response != 0) {
                        result = new IabResult(response, "Error refreshing inventory (querying owned items).");
                    } else {
                        ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                        // The two lists are parallel, so entry i of the signatures signs entry i
                        // of the data. A bad signature drops that item and sets the result to
                        // -1003, but later items are still checked.
                        for (int i = 0; i < data.size(); i++) {
                            if (verify(data.get(i), signatures.get(i))) {
                                inventory.addPurchase(new IabPurchase(data.get(i)));
                            } else {
                                result = new IabResult(-1003, "Error refreshing inventory (verifying purchase signatures).");
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends the loop with -1002, including a null service or JSON
                    // that IabPurchase rejects. Items added before the exception stay in the
                    // inventory.
                    result = new IabResult(-1002, "Error refreshing inventory: " + e);
                }
                final IabResult finalResult = result;
                // The slot is freed on this thread before the listener is posted, so the listener
                // may start a new operation.
                finishAsync(new Runnable() {
                    @Override
                    public void run() {
                        listener.onInventoryLoaded(finalResult, inventory);
                    }
                });
            }
        }).start();
    }

    /**
     * Starts the store's buy screen for sku. The result arrives through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, BillingListener listener) {
        // Throws the same way as the inventory query. On a normal start, the slot stays taken
        // until handleActivityResult or finishPendingOperation frees it.
        checkSetupDone("launchPurchaseFlow");
        startAsync("launchPurchaseFlow");
        try {
            Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE, "");
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != 0) {
                endAsync();
                listener.onPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // These are stored only once a buy intent exists, so an earlier failure leaves the
            // previous request code and listener in place.
            this.requestCode = requestCode;
            this.purchaseListener = listener;
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            endAsync();
            listener.onPurchaseFinished(new IabResult(-1004, "Failed to send intent: " + e), null);
        }
    }

    /**
     * Reads a purchase result. Returns false when requestCode is not the purchase's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return false;
        }
        // From here on the result belongs to this purchase, so the slot is freed before any
        // branch.
        endAsync();
        if (data == null) {
            purchaseListener.onPurchaseFinished(new IabResult(-1002, "Null data in IAB result"), null);
            return true;
        }
        // RESPONSE_CODE is read as a Number so that both Integer and Long values work; a missing
        // code counts as 0.
        Object code = data.getExtras() == null ? null : data.getExtras().get("RESPONSE_CODE");
        int response = code == null ? 0 : ((Number) code).intValue();
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // RESULT_CANCELED reports -1005 whatever the code is. Any other case keeps the store's
        // code: for example, RESULT_OK with code 1 reports 1.
        if (resultCode != Activity.RESULT_OK || response != 0) {
            purchaseListener.onPurchaseFinished(new IabResult(resultCode == Activity.RESULT_CANCELED ? -1005 : response,
                    "Purchase not completed."), null);
            return true;
        }
        // Missing data, a missing signature and a failed check all give -1003, and no purchase
        // object is built.
        if (purchaseData == null || signature == null || !verify(purchaseData, signature)) {
            purchaseListener.onPurchaseFinished(new IabResult(-1003, "Purchase signature verification failed."), null);
            return true;
        }
        IabPurchase purchase;
        try {
            purchase = new IabPurchase(purchaseData);
        } catch (Exception e) {
            purchaseListener.onPurchaseFinished(new IabResult(-1002, "Failed to parse purchase data."), null);
            return true;
        }
        logDebug("Purchase successful: " + purchase.getSku());
        purchaseListener.onPurchaseFinished(new IabResult(0, "Success"), purchase);
        return true;
    }

    /**
     * Consumes purchase on a background thread, so that it can be bought again.
     */
    public void consumeAsync(final IabPurchase purchase, final IabConsumeListener listener) {
        checkSetupDone("consume");
        startAsync("consume");
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                try {
                    // The token comes from the purchase JSON; a purchase without purchaseToken
                    // sends an empty token.
                    int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
                    // Any non-zero store code is passed through with the error message, and the
                    // listener gets the purchase object either way.
                    result = new IabResult(response, response == 0 ? "Successful consume of sku " + purchase.getSku()
                            : "Error consuming sku " + purchase.getSku());
                } catch (RemoteException e) {
                    result = new IabResult(-1001, "Remote exception while consuming. PurchaseInfo: " + purchase);
                }
                final IabResult finalResult = result;
                finishAsync(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConsumeFinished(purchase, finalResult);
                    }
                });
            }
        }).start();
    }

    /**
     * Ends the pending operation, e.g. a purchase whose result never came back.
     */
    public void finishPendingOperation() {
        endAsync();
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("Billing helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Synchronized with endAsync, so two threads cannot both claim the slot. A refused call leaves
     * the running operation's name and flag untouched.
     */
    private synchronized void startAsync(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    private synchronized void endAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    /**
     * Ends a background operation and reports it to its listener on the main thread.
     */
    private void finishAsync(Runnable report) {
        // endAsync runs before the report is queued, so isAsyncInProgress already reads false when
        // the listener runs.
        endAsync();
        handler.post(report);
    }

    /**
     * Checks the store's SHA1withRSA signature of signedData against the app's public key.
     */
    private boolean verify(String signedData, String signature) {
        // An empty key or an empty signature is rejected before any crypto work, so no purchase
        // passes without a configured key.
        if (TextUtils.isEmpty(base64Key) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is the base64 text of an X.509-encoded public key, and it is decoded again
            // on every check.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64Key, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            logDebug("Signature verification failed: " + e);
            return false;
        }
    }

    private void logDebug(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}
