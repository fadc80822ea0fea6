/*
 * Wraps one rewarded video ad. The constructor initializes the ads SDK, gets the ad instance for
 * the context and attaches a listener that passes events back to the caller's callback. Loading
 * needs a network connection and showing needs a loaded ad; otherwise each call does nothing.
 */
package com.zaldetec.twobytwo.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.PreferenceManager;

public class RewardedVideoAds {
   /**
    * The listener sets this true on load and false when the video opens or closes.
    */
   public boolean rewardLoaded = false;
   RewardCallback callback;
   RewardedVideoAd rewardedVideoAd;
   RewardedVideoAdListener listener = new RewardedVideoListener(this);
   Context context;

   public RewardedVideoAds(Context context, RewardCallback callback) {
      this.context = context;
      this.callback = callback;
      MobileAds.initialize(context, context.getString(R.string.add_id));
      rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
      rewardedVideoAd.setRewardedVideoAdListener(listener);
   }

   public void loadRewardedVideo() {
      if(PreferenceManager.isNetworkConnected(context)){
         AdRequest adRequest = new AdRequest.Builder().build();
         rewardedVideoAd.loadAd(context.getString(R.string.reward_add), adRequest);
      }
   }

   public void showRewardedVideo(){
      if(rewardedVideoAd.isLoaded())
         rewardedVideoAd.show();
   }

}
