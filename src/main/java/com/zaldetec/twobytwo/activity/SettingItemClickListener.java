/*
 * One instance exists per settings entry. A click plays the button sound and passes the stored
 * option number to Playing.handleMenuOption.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

class SettingItemClickListener implements View.OnClickListener {
    final Playing playing;
    final int option;

    SettingItemClickListener(Playing playing, int option) {
        this.playing = playing;
        this.option = option;
    }

    public void onClick(View view) {
        Playing.musicPlayer.playButtonClick();
        this.playing.handleMenuOption(this.option);
    }
}
