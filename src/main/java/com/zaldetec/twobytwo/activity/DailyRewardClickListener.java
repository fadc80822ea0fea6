/*
 * On a tap, plays the click sound and logs the reward tap. When online with an ad helper present,
 * it marks a daily-collect reward, shows a loading dialog and requests a rewarded video; offline,
 * it shows a no-internet alert.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.PreferenceManager;

import display.AppUtils;

class DailyRewardClickListener implements View.OnClickListener {
   final Dashboard dashboard;

   DailyRewardClickListener(Dashboard dashboard){
      this.dashboard = dashboard;
   }

   @Override
   public void onClick(View view) {
      dashboard.soundManager.playButtonClick();
      AppUtils.logRewardClick("Playing-Reward-DAILYREWARD");
      if (PreferenceManager.isNetworkConnected(dashboard)) {
         // With a null helper nothing more happens, not even the alert.
         if (Dashboard.adHelper != null) {
            AppUtils.isDailyCollectReward = true;
            PreferenceManager.showLoadingDialog(dashboard, "Loading...");
            Dashboard.adHelper.loadRewardedVideo();
         }
      } else {
         dashboard.showMessageDialog("Alert!", dashboard.getString(R.string.no_internet_msg), "OK");
      }
   }
}
