/*
 * Saves the sound setting and plays the click sound. When sound is turned on, it starts the
 * background music if the player is missing or idle and labels the first text view on; when off,
 * it stops any existing music and labels it off.
 */
package com.zaldetec.twobytwo.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.PreferenceManager;
import com.zaldetec.twobytwo.util.SoundManager;

class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
   final Playing playing;
   final TextView[] textViews;

   SoundToggleListener(Playing playing, TextView[] textViews){
      this.playing = playing;
      this.textViews = textViews;
   }

   @Override
   public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
      PreferenceManager.setSound(b);
      Playing.musicPlayer.playButtonClick();
      // Together the two branches start music whenever the player is null or idle, and never start
      // it again while it plays.
      if (b) {
         if (SoundManager.backgroundPlayer != null && !SoundManager.backgroundPlayer.isPlaying()) {
            Playing.musicPlayer.playBackground();
         } else if (SoundManager.backgroundPlayer == null)
            Playing.musicPlayer.playBackground();
         textViews[0].setText(playing.getString(R.string.sound_on_txt));

      } else {
         if (SoundManager.backgroundPlayer != null)
            SoundManager.backgroundPlayer.stop();
         textViews[0].setText(playing.getString(R.string.sound_off_txt));
      }
   }
}
