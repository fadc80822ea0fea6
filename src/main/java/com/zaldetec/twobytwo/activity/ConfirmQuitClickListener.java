/*
 * Handles a confirmed quit: marks the game over, clears Playing.actionPending and shows an
 * interstitial whose close goes to PlayingCloseCallback.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.ads.InterstitialAds;

import display.AppUtils;

final class ConfirmQuitClickListener implements View.OnClickListener {
    ConfirmQuitClickListener() {
    }

    @Override
    public void onClick(View v) {
        AppUtils.isGameOver = true;
        Playing.actionPending = false;
        InterstitialAds.showInterstitial(true,new PlayingCloseCallback(this));
    }
}
