/*
 * On a click, plays the button sound and then, if the network is connected, opens the developer
 * page for a fixed developer name; offline, it shows a no-internet dialog instead.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.PreferenceManager;

import display.AppUtils;

class PlayingGamesClickListener implements View.OnClickListener {
   final Playing playing;

   PlayingGamesClickListener(Playing playing){
      this.playing = playing;
   }

   @Override
   public void onClick(View view) {
      Playing.musicPlayer.playButtonClick();
      if(PreferenceManager.isNetworkConnected(Playing.context))
         AppUtils.openDeveloperPage(playing, "Example+Studio");
      else {
         Playing.showDialog(playing.getString(R.string.no_internat), playing.getString(R.string.no_internet_msg), "OK");
      }
   }
}
