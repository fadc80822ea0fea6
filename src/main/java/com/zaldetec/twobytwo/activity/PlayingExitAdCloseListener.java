/*
 * Close callback for the interstitial started from WinnerPlayClickListener: it dismisses the
 * static exitDialog2, then sends message 1002 to the playing handler when one exists.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.ads.OnCloseCallback;
import com.zaldetec.twobytwo.util.PreferenceManager;

class PlayingExitAdCloseListener implements OnCloseCallback {
    final WinnerPlayClickListener listener;

    PlayingExitAdCloseListener(WinnerPlayClickListener listener) {
        this.listener = listener;
    }

    public void onClose() {
        PreferenceManager.dismissDialogSafely(Playing.exitDialog2);
        if (Playing.handler != null) {
            Playing.handler.sendEmptyMessage(1002);
        }

    }
}
