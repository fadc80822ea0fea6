/*
 * The events a rewarded video reports back: reward earned, closed, loaded and started.
 */
package com.zaldetec.twobytwo.ads;

public interface RewardCallback {
   void onRewarded();

   void onVideoClosed();

   void onVideoLoaded();

   void onStart();
}
