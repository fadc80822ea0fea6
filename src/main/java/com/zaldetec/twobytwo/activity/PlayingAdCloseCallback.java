/*
 * Callback for the interstitial shown by PlayingAdRunnable; when the ad closes, it finishes the
 * Playing activity reached through the runnable's listener.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.ads.OnCloseCallback;

class PlayingAdCloseCallback implements OnCloseCallback {
    final PlayingAdRunnable runnable;

    PlayingAdCloseCallback(PlayingAdRunnable runnable) {
        this.runnable = runnable;
    }

    public void onClose() {
        this.runnable.listener.playing.finish();
    }
}
