/*
 * Reacts to the dashboard's sound switch by saving the setting, playing a click, and starting or
 * stopping the shared background player. It then sets the first label in the array passed in to
 * the on or off text.
 */
package com.zaldetec.twobytwo.activity;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.PreferenceManager;
import com.zaldetec.twobytwo.util.SoundManager;

class DashboardSoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    final Dashboard dashboard;
    final TextView[] labels;

    DashboardSoundToggleListener(Dashboard dashboard, TextView[] labels) {
        this.dashboard = dashboard;
        this.labels = labels;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Log.d(">>>>DASHBOARD", "sound " + isChecked);
        PreferenceManager.setSound(isChecked);
        this.dashboard.soundManager.playButtonClick();
        if (isChecked) {
            // Background music starts only when the player is missing or not already playing, so a
            // track that is already playing is left alone.
            if (SoundManager.backgroundPlayer != null && !SoundManager.backgroundPlayer.isPlaying()) {
                Log.d(">>>>DASHBOARD", "Dashboard sound true play sound");
                this.dashboard.soundManager.playBackground();
            } else if (SoundManager.backgroundPlayer == null) {
                Log.d(">>>>DASHBOARD", "Dashboard sound false play sound");
                this.dashboard.soundManager.playBackground();
            }

            this.labels[0].setText(this.dashboard.getString(R.string.sound_on_txt));
        } else {
            // Turning sound off stops the player only if one exists; labels must hold at least one
            // element, since index 0 is written in both branches.
            if (SoundManager.backgroundPlayer != null)
                SoundManager.backgroundPlayer.stop();
            this.labels[0].setText(this.dashboard.getString(R.string.sound_off_txt));
        }

    }
}
