/*
 * Shows an interstitial ad; its close callback, PlayingAdCloseCallback, reads this runnable's
 * listener to finish the Playing activity.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.ads.InterstitialAds;

class PlayingAdRunnable implements Runnable {
    final ExitConfirmClickListener listener;

    PlayingAdRunnable(ExitConfirmClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        InterstitialAds.showInterstitial(true, new PlayingAdCloseCallback(this));
    }
}
