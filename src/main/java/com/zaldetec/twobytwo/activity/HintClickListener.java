/*
 * Plays the button click sound, then closes Playing.missionDialog through
 * PreferenceManager.dismissDialogSafely.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

final class HintClickListener implements View.OnClickListener {
    HintClickListener() {
    }

    @Override
    public void onClick(View v) {
        Playing.musicPlayer.playButtonClick();
        PreferenceManager.dismissDialogSafely(Playing.missionDialog);
    }
}
