/*
 * Closes the continue dialog and plays a click; only when Playing.missionComplete is set does it
 * reopen the mission dialog with both flags true.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class MissionRetryClickListener implements View.OnClickListener{
    final Playing playing;

    MissionRetryClickListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onClick(View v) {
        PreferenceManager.dismissDialogSafely(this.playing.continueDialog);
        Playing.musicPlayer.playButtonClick();
        if (Playing.missionComplete) {
            Playing.showMissionDialog(true, true);
        }
    }
}
