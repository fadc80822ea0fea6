/*
 * Pause dialog button that plays a click, opens the chips store, and then dismisses the pause
 * dialog, so the store is requested before the pause dialog closes.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class PlayingNavClickListener implements View.OnClickListener {
    final Playing playing;

    PlayingNavClickListener(Playing playing) {
        this.playing = playing;
    }

    public void onClick(View view) {
        Playing.musicPlayer.playButtonClick();
        this.playing.showChipsStore();
        PreferenceManager.dismissDialogSafely(this.playing.pauseDialog);
    }
}
