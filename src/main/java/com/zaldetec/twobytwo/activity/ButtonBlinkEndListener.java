/*
 * When the animation it listens to ends, shows the second dashboard logo image and starts the
 * stored animation on it.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;
import android.view.animation.Animation;

class ButtonBlinkEndListener implements Animation.AnimationListener {

   final Dashboard dashboard;
   final Animation animation;

   ButtonBlinkEndListener(Dashboard dashboard, Animation animation){
      this.dashboard = dashboard;
      this.animation = animation;
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      dashboard.logoImages[1].setVisibility(View.VISIBLE);
      // This is the animation field, not the parameter of the same name, which is the one that
      // just ended.
      dashboard.logoImages[1].startAnimation(this.animation);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }
}
