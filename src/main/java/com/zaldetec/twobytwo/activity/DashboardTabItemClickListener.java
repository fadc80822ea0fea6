/*
 * Rating star button: a click plays the click sound, sets the rating to the zero-based index plus
 * one, so index 0 gives one star, and enables the submit button.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;
import android.widget.TextView;

class DashboardTabItemClickListener implements View.OnClickListener {
    final Dashboard dashboard;
    final int index;
    final TextView submitButton;

    DashboardTabItemClickListener(Dashboard dashboard, int index, TextView submitButton) {
        this.dashboard = dashboard;
        this.index = index;
        this.submitButton = submitButton;
    }

    public void onClick(View view) {
        this.dashboard.soundManager.playButtonClick();
        this.dashboard.setStarRating(this.index + 1);
        this.submitButton.setEnabled(true);
    }
}
