/*
 * Click listener that closes the playing screen's exitDialog through the preference manager's
 * dismiss helper, without playing a click sound.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class PlayingExitDialogCloseListener implements View.OnClickListener {
    final Playing playing;

    PlayingExitDialogCloseListener(Playing playing) {
        this.playing = playing;
    }

    public void onClick(View view) {
        PreferenceManager.dismissDialogSafely(this.playing.exitDialog);
    }
}
