/*
 * Runs when the interstitial from PlayingAdClickListener closes. If the static handler exists, it
 * schedules PlayingFinishRunnable 400 ms later to finish the activity, and it dismisses the pause
 * dialog at once.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.ads.OnCloseCallback;
import com.zaldetec.twobytwo.util.PreferenceManager;

class PlayingAdCloseListener implements OnCloseCallback {
    final PlayingAdClickListener listener;

    PlayingAdCloseListener(PlayingAdClickListener listener) {
        this.listener = listener;
    }

    public void onClose() {
        if (Playing.handler != null) {
            Playing.handler.postDelayed(new PlayingFinishRunnable(this), 400L);
        }

        PreferenceManager.dismissDialogSafely(this.listener.playing.pauseDialog);
    }
}
