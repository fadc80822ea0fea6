package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.ads.InterstitialAds;

class PlayingAdRunnable implements Runnable {
    final PlayingStartClickListener listener;

    PlayingAdRunnable(PlayingStartClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        InterstitialAds.showInterstitial(true, new PlayingAdCloseCallback(this));
    }
}
