/*
 * Saves the vibration setting, plays the click sound and sets the second text view to the on or
 * off label that matches the new checked state.
 */
package com.zaldetec.twobytwo.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.PreferenceManager;

class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {
   final Playing playing;
   final TextView[] textViews;

   VibrateToggleListener(Playing playing, TextView[] textViews){
      this.playing = playing;
      this.textViews = textViews;
   }

   @Override
   public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
      PreferenceManager.setVibrate(b);
      Playing.musicPlayer.playButtonClick();
      if (b) {
         // textViews needs at least two entries; only index 1 is touched here.
         textViews[1].setText(playing.getString(R.string.vibrate_on_txt));
      } else {
         textViews[1].setText(playing.getString(R.string.vibrate_off_txt));
      }
   }
}
