/*
 * Playing-screen click listener that plays a click and shows an interstitial; closing the ad runs
 * PlayingAdCloseListener, which finishes the activity.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.ads.InterstitialAds;

class PlayingAdClickListener implements View.OnClickListener {
    final Playing playing;

    PlayingAdClickListener(Playing playing) {
        this.playing = playing;
    }

    public void onClick(View view) {
        Playing.musicPlayer.playButtonClick();
        InterstitialAds.showInterstitial(true, new PlayingAdCloseListener(this));
    }
}
