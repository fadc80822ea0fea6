/*
 * Pause dialog button that plays a click, opens the settings dialog, and then dismisses the pause
 * dialog, so settings are requested before the pause dialog closes.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class PlayingNextClickListener implements View.OnClickListener {
    final Playing playing;

    PlayingNextClickListener(Playing playing) {
        this.playing = playing;
    }

    public void onClick(View view) {
        Playing.musicPlayer.playButtonClick();
        this.playing.showSettingsDialog();
        PreferenceManager.dismissDialogSafely(this.playing.pauseDialog);
    }
}
