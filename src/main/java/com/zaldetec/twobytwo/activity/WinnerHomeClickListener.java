/*
 * On every third game, by the played count, nothing is closed here and no message is sent; the
 * click goes to InterstitialAds with a PlayingExitCloseListener. On other games the game-over
 * dialog closes at once and Playing's handler gets the message.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.ads.InterstitialAds;
import com.zaldetec.twobytwo.util.PreferenceManager;

/**
 * The game-over dialog's home button: closes the screen (message 1001), after an interstitial on
 * every third game.
 */
final class WinnerHomeClickListener implements View.OnClickListener {
    WinnerHomeClickListener() {
    }

    public void onClick(View view) {
        Playing.musicPlayer.playButtonClick();
        // A count of 0 also passes the check: counts 0, 3 and 6 show the ad, while 1, 2 and 4 do
        // not.
        if (PreferenceManager.getPlayedCount() % 3 == 0) {
            InterstitialAds.showInterstitial(true, new PlayingExitCloseListener(this));
        } else {
            PreferenceManager.dismissDialogSafely(Playing.exitDialog2);
            if (Playing.handler != null) {
                Playing.handler.sendEmptyMessage(1001);
            }
        }
    }
}
