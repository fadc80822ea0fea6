/*
 * On a tap, disables the gift image so it takes no further clicks and plays its frame animation.
 * Then, through the shared dashboard handler, it plays the collect sound after 800 ms and swaps
 * the first layout for the second after 1550 ms.
 */
package com.zaldetec.twobytwo.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldetec.twobytwo.R;

class GiftClickListener implements View.OnClickListener {
   final ImageView giftImage;
   final LinearLayout layoutFirst;
   final LinearLayout layoutSecond;
   final Dashboard dashboard;

   GiftClickListener(Dashboard dashboard, ImageView giftImage, LinearLayout layoutFirst, LinearLayout layoutSecond){

      this.dashboard = dashboard;
      this.giftImage = giftImage;
      this.layoutFirst = layoutFirst;
      this.layoutSecond = layoutSecond;
   }

   @Override
   public void onClick(View view) {
      giftImage.setEnabled(false);
      giftImage.setBackgroundResource(R.drawable.gift_animation);
      final AnimationDrawable giftAnimation = (AnimationDrawable) giftImage.getBackground();

      giftAnimation.start();
      // With no handler, neither delayed step runs and the layouts stay as they are.
      if (Dashboard.handler != null)
         Dashboard.handler.postDelayed(new GiftDelayedRunnable(this), 800);
      if (Dashboard.handler != null)
         Dashboard.handler.postDelayed(new GiftHideRunnable(this), 1550);
   }
}
