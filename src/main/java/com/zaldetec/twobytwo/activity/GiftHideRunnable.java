/*
 * Hides the first layout with GONE, so it takes no space, and shows the second layout in its
 * place.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

class GiftHideRunnable implements Runnable {

   final GiftClickListener gift;

   GiftHideRunnable(GiftClickListener gift){
      this.gift = gift;
   }

   @Override
   public void run() {
      gift.layoutFirst.setVisibility(View.GONE);
      gift.layoutSecond.setVisibility(View.VISIBLE);
   }
}
