/*
 * Reacts to interstitial events: stops background music when the ad opens, and runs the caller's
 * callback when it closes. Without sound resume, it clears the shared background player. With
 * resume, it requests the next ad first and restarts the music if the player is missing or idle.
 */
package com.zaldetec.twobytwo.ads;

import android.media.MediaPlayer;

import com.google.android.gms.ads.AdListener;
import com.zaldetec.twobytwo.util.SoundManager;

final class InterstitialCloseListener extends AdListener {
   final boolean resumeSound;
   final OnCloseCallback closeCallback;

   InterstitialCloseListener(boolean resumeSound, OnCloseCallback closeCallback) {
      this.resumeSound = resumeSound;
      this.closeCallback = closeCallback;
   }

   @Override
   public void onAdClosed() {
      super.onAdClosed();
      if (!resumeSound) {
         closeCallback.onClose();
         SoundManager.backgroundPlayer = null;
      } else {
         // Loading here, before the callback, requests the next ad as soon as this one closes.
         InterstitialAds.loadAd();
         closeCallback.onClose();
         if (SoundManager.backgroundPlayer != null && !SoundManager.backgroundPlayer.isPlaying()) {
            InterstitialAds.soundPlayer.playBackground();
         } else if (SoundManager.backgroundPlayer == null){
            InterstitialAds.soundPlayer.playBackground();
         }
      }
   }

   @Override
   public void onAdOpened() {
      super.onAdOpened();
      if(SoundManager.backgroundPlayer != null)
         SoundManager.backgroundPlayer.stop();
   }
}
