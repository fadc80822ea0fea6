/*
 * Close button for the playing screen's chips store that dismisses chipsStoreDialog through the
 * preference manager's helper first and then plays the click sound.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class PlayingStoreDialogCloseListener implements View.OnClickListener {
    final Playing playing;

    PlayingStoreDialogCloseListener(Playing playing) {
        this.playing = playing;
    }

    public void onClick(View view) {
        PreferenceManager.dismissDialogSafely(this.playing.chipsStoreDialog);
        Playing.musicPlayer.playButtonClick();
    }
}
