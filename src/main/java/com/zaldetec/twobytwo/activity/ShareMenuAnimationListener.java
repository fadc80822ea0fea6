/*
 * When a dashboard animation ends, reveals share and rateus with shareAnimation and video_lin and
 * setting with lineAnimation, then posts PlayButtonPulse one second later to pulse the play button
 * and start the music.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;
import android.view.animation.Animation;

class ShareMenuAnimationListener implements Animation.AnimationListener {
    final Dashboard dashboard;
    final Animation shareAnimation;
    final Animation lineAnimation;

    ShareMenuAnimationListener(Dashboard dashboard, Animation shareAnimation, Animation lineAnimation) {
        this.dashboard = dashboard;
        this.shareAnimation = shareAnimation;
        this.lineAnimation = lineAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.dashboard.share.setVisibility(View.VISIBLE);
        // setAnimation only attaches the animation rather than starting it, and each Animation
        // object here is shared by two views.
        this.dashboard.share.setAnimation(this.shareAnimation);
        this.dashboard.rateus.setVisibility(View.VISIBLE);
        this.dashboard.rateus.setAnimation(this.shareAnimation);
        this.dashboard.video_lin.setVisibility(View.VISIBLE);
        this.dashboard.video_lin.setAnimation(this.lineAnimation);
        this.dashboard.setting.setVisibility(View.VISIBLE);
        this.dashboard.setting.setAnimation(this.lineAnimation);
        // Without Dashboard.handler the pulse and the music never start from here.
        if (Dashboard.handler != null) {
            Dashboard.handler.postDelayed(new PlayButtonPulse(this), 1000);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
