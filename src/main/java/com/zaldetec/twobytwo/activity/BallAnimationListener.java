/*
 * Counts each started animation in the shared Playing.moveCount and, when Playing.handler exists,
 * posts a BallRevealRunnable 15 ms later that reads ballViews through this listener.
 */
package com.zaldetec.twobytwo.activity;

import android.view.animation.Animation;

import java.util.ArrayList;

final class BallAnimationListener implements Animation.AnimationListener {
    final ArrayList ballViews;

    BallAnimationListener(ArrayList ballViews) {
        this.ballViews = ballViews;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Incremented before the post, so the runnable indexes ballViews with the new count.
        Playing.moveCount++;
        if (Playing.handler != null) {
            Playing.handler.postDelayed(new BallRevealRunnable(this), 15);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
