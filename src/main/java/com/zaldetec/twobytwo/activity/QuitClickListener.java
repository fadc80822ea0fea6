/*
 * Closes the continue dialog, plays a click and shows an interstitial; ExitCloseCallback finishes
 * the Playing activity once that ad closes.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.ads.InterstitialAds;
import com.zaldetec.twobytwo.util.PreferenceManager;

class QuitClickListener implements View.OnClickListener{
    final Playing playing;

    QuitClickListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onClick(View v) {
        PreferenceManager.dismissDialogSafely(this.playing.continueDialog);
        Playing.musicPlayer.playButtonClick();
        InterstitialAds.showInterstitial(true,new ExitCloseCallback(this));

    }
}
