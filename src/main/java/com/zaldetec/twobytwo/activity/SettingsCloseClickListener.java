/*
 * Serves as the settings dialog's close control. The dialog is read from the playing screen at
 * click time, so whichever dialog the field holds then is the one closed.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

/**
 * Only plays the click sound and closes the settings dialog. No purchase starts here.
 */
class SettingsCloseClickListener implements View.OnClickListener {
   final Playing playing;

   SettingsCloseClickListener(Playing playing){
      this.playing = playing;
   }

   @Override
   public void onClick(View view) {
      Playing.musicPlayer.playButtonClick();
      PreferenceManager.dismissDialogSafely(playing.settingsDialog);
   }
}
