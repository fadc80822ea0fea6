/*
 * Turns rewarded video events into updates of the owning wrapper and calls on its callback. A
 * loaded video is shown at once and the loading dialog is dismissed, while a failed load dismisses
 * that dialog and shows an alert. rewardLoaded stays true from load until the video opens or
 * closes.
 */
package com.zaldetec.twobytwo.ads;

import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.PreferenceManager;

import display.AppUtils;

class RewardedVideoListener implements RewardedVideoAdListener {
   final RewardedVideoAds owner;

   RewardedVideoListener(RewardedVideoAds owner){
      this.owner = owner;
   }

   @Override
   public void onRewarded(RewardItem rewardItem) {
      Log.d("VIDEOADD", "onRewarded");
      owner.callback.onRewarded();
   }

   @Override
   public void onRewardedVideoAdClosed() {
      Log.d("VIDEOADD", "onRewardedVideoAdClosed");
      owner.rewardLoaded = false;
      owner.callback.onVideoClosed();
   }

   @Override
   public void onRewardedVideoAdFailedToLoad(int i) {
      // i is the load error code, and it is only written to the log.
      Log.d("VIDEOADD", "onRewardedVideoAdFailedToLoad " + i);
      PreferenceManager.dismissLoadingDialog();
      PreferenceManager.showAlertDialog(AppUtils.appContext.getString(R.string.video_not_load_title), AppUtils.appContext.getString(R.string.video_not_load_msg), "OK");
   }

   @Override
   public void onRewardedVideoAdLeftApplication() {
      Log.d("VIDEOADD", "onRewardedVideoAdLeftApplication");
   }

   @Override
   public void onRewardedVideoAdLoaded() {
      Log.d("VIDEOADD", "onRewardedVideoAdLoaded");
      owner.rewardLoaded = true;
      owner.callback.onVideoLoaded();
      // Showing straight after loading means each load request leads directly to playback rather
      // than keeping the ad for later.
      owner.showRewardedVideo();
      PreferenceManager.dismissLoadingDialog();
   }

   @Override
   public void onRewardedVideoAdOpened() {
      Log.d("VIDEOADD", "onRewardedVideoAdOpened");
      owner.rewardLoaded = false;
   }

   @Override
   public void onRewardedVideoCompleted() {

   }

   @Override
   public void onRewardedVideoStarted() {
      Log.d("VIDEOADD", "onRewardedVideoStarted");
      owner.callback.onStart();
   }
}
