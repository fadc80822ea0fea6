/*
 * Click listener that plays the click sound through the static music player and dismisses the
 * static popupDialog of Playing.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

final class PlayingInfoClickListener implements View.OnClickListener {
    PlayingInfoClickListener() {
    }

    public void onClick(View view) {
        Playing.musicPlayer.playButtonClick();
        PreferenceManager.dismissDialogSafely(Playing.popupDialog);
    }
}
