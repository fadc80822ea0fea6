/*
 * Reacts to the vibrate switch by saving the new setting, playing the click sound, and switching
 * the second label in the passed array between the on and off texts.
 */
package com.zaldetec.twobytwo.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.PreferenceManager;

class DashboardVibrateToggleListener implements CompoundButton.OnCheckedChangeListener {
    final Dashboard dashboard;
    final TextView[] labels;

    DashboardVibrateToggleListener(Dashboard dashboard, TextView[] labels) {
        this.dashboard = dashboard;
        this.labels = labels;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The setting is saved before the click plays, and labels must hold at least two elements
        // because index 1 is written.
        PreferenceManager.setVibrate(isChecked);
        this.dashboard.soundManager.playButtonClick();
        if (isChecked) {
            this.labels[1].setText(this.dashboard.getString(R.string.vibrate_on_txt));
        } else {
            this.labels[1].setText(this.dashboard.getString(R.string.vibrate_off_txt));
        }

    }
}
