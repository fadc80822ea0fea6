/*
 * As soon as the animation it listens to starts, reveals the play frame and the top bar and
 * attaches their own animations, so all three move together; end and repeat do nothing.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;
import android.view.animation.Animation;

class DashboardAnimationStartListener implements Animation.AnimationListener {

   final Dashboard dashboard;

   final Animation playFrameAnimation;
   final Animation topAnimation;

   DashboardAnimationStartListener(Dashboard dashboard, Animation playFrameAnimation, Animation topAnimation){
      this.dashboard = dashboard;
      this.playFrameAnimation = playFrameAnimation;
      this.topAnimation = topAnimation;
   }

   @Override
   public void onAnimationStart(Animation animation) {
      dashboard.play_frm.setVisibility(View.VISIBLE);
      // setAnimation attaches the animation without the immediate start that startAnimation
      // forces.
      dashboard.play_frm.setAnimation(playFrameAnimation);
      dashboard.top_linear.setVisibility(View.VISIBLE);
      dashboard.top_linear.setAnimation(topAnimation);
   }

   @Override
   public void onAnimationEnd(Animation animation) {

   }

   @Override
   public void onAnimationRepeat(Animation animation) {

   }
}
