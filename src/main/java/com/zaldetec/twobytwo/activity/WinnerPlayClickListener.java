/*
 * Handles the game-over dialog's play-again button. It clears the game-over flag and shows 0 in
 * bestScoreText, then either shows an interstitial with a PlayingExitAdCloseListener or closes the
 * dialog and sends message 1002.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.ads.InterstitialAds;
import com.zaldetec.twobytwo.util.PreferenceManager;

import display.AppUtils;

final class WinnerPlayClickListener implements View.OnClickListener {
    WinnerPlayClickListener() {
    }

    public void onClick(View view) {
        Playing.musicPlayer.playButtonClick();
        // The reset happens before the branch, so both paths start from a cleared flag.
        AppUtils.isGameOver = false;
        Playing.bestScoreText.setText("0");
        // Show an interstitial on every third game
        if (PreferenceManager.getPlayedCount() % 3 == 0) {
            InterstitialAds.showInterstitial(true, new PlayingExitAdCloseListener(this));
        } else {
            PreferenceManager.dismissDialogSafely(Playing.exitDialog2);
            if (Playing.handler != null) {
                Playing.handler.sendEmptyMessage(1002);
            }

        }
    }
}
