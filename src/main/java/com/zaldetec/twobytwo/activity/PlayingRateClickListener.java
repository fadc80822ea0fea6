/*
 * Click listener that plays a click and shares the static totalScore through AppUtils;
 * Playing.context must be an Activity, or the cast throws.
 */
package com.zaldetec.twobytwo.activity;

import android.app.Activity;
import android.view.View;

import display.AppUtils;

final class PlayingRateClickListener implements View.OnClickListener {
    PlayingRateClickListener() {
    }

    public void onClick(View view) {
        Playing.musicPlayer.playButtonClick();
        AppUtils.shareScore((Activity)Playing.context, Playing.totalScore);
    }
}
