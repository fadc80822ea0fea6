/*
 * Plays the gift collect sound, using the dashboard it reaches through the click listener that
 * posted it.
 */
package com.zaldetec.twobytwo.activity;

class GiftDelayedRunnable implements Runnable {

   final GiftClickListener gift;

   GiftDelayedRunnable(GiftClickListener gift){
      this.gift = gift;
   }

   @Override
   public void run() {
      gift.dashboard.soundManager.playGiftCollect();
   }
}
