/*
 * Chains two logo animations on the dashboard: when the watched animation ends, the third logo
 * image is made visible and starts the second animation held by this listener.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;
import android.view.animation.Animation;

class DashboardAnimationListener implements Animation.AnimationListener {
    final Dashboard dashboard;
    final Animation animation;

    DashboardAnimationListener(Dashboard dashboard, Animation animation) {
        this.dashboard = dashboard;
        this.animation = animation;
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * Only the end event acts, and visibility is set first so the third logo shows while it
     * animates.
     */
    public void onAnimationEnd(Animation animation) {
        this.dashboard.logoImages[2].setVisibility(View.VISIBLE);
        this.dashboard.logoImages[2].startAnimation(this.animation);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
