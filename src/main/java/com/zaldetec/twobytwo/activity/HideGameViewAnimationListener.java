package com.zaldetec.twobytwo.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides coolText once its animation ends, so it stays hidden afterwards.
 */
final class HideGameViewAnimationListener implements Animation.AnimationListener {
    HideGameViewAnimationListener() {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Playing.coolText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
