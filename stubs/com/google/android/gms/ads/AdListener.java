// Stand-in for the Google Mobile Ads SDK (not served): the interstitial's event callbacks.
package com.google.android.gms.ads;

/**
 * Fewer callbacks than the real AdListener.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
