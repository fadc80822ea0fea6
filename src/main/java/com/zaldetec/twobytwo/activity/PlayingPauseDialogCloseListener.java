/*
 * Close button for the pause dialog that plays the click sound through the static music player and
 * dismisses pauseDialog through the preference manager's helper.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class PlayingPauseDialogCloseListener implements View.OnClickListener {
    final Playing playing;

    PlayingPauseDialogCloseListener(Playing playing) {
        this.playing = playing;
    }

    public void onClick(View view) {
        Playing.musicPlayer.playButtonClick();
        PreferenceManager.dismissDialogSafely(this.playing.pauseDialog);
    }
}
