/*
 * Confirms the exit dialog: it closes the dialog at once and then runs PlayingAdRunnable 400 ms
 * later on Playing's static handler.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class ExitConfirmClickListener implements View.OnClickListener {
    final Playing playing;

    ExitConfirmClickListener(Playing playing) {
        this.playing = playing;
    }

    public void onClick(View view) {
        PreferenceManager.dismissDialogSafely(this.playing.exitDialog);
        // With no handler the dialog still closes, but the delayed step never runs.
        if (Playing.handler != null) {
            Playing.handler.postDelayed(new PlayingAdRunnable(this), 400L);
        }

    }
}
