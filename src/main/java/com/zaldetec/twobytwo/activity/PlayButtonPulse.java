/*
 * Starts an endless pulse on the dashboard play button, then starts the background music.
 */
package com.zaldetec.twobytwo.activity;

import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

class PlayButtonPulse implements Runnable {
    final ShareMenuAnimationListener listener;

    PlayButtonPulse(ShareMenuAnimationListener animationListener) {
        this.listener = animationListener;
    }

    @Override
    public void run() {
        // Pivot type 1 is relative to the view itself, so 0.5f scales about its centre, from 0.9
        // to 1.0 on both axes.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(700);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setFillAfter(false);
        // A count of -1 repeats forever and mode 2 reverses, so one 700 ms pass grows the button
        // and the next shrinks it.
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(2);
        this.listener.dashboard.play_btn.startAnimation(scaleAnimation);
        this.listener.dashboard.soundManager.playBackground();
    }
}
