/*
 * When the animation it listens to ends, makes the dashboard line visible and starts the stored
 * animation on it, so the line's blink follows the earlier one.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;
import android.view.animation.Animation;

class LineBlinkEndListener implements Animation.AnimationListener {

   final Dashboard dashboard;
   final Animation animation;

   LineBlinkEndListener(Dashboard dashboard, Animation animation){
      this.dashboard = dashboard;
      this.animation = animation;
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      dashboard.line.setVisibility(View.VISIBLE);
      dashboard.line.startAnimation(this.animation);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }
}
