/*
 * When the score blink ends, hides chipsImage, shows iconImage and starts its frame animation,
 * plays the gift-collect sound and writes current gold into scoreText; 650 ms later
 * HideHighlightRunnable hides the icon and opens the mission dialog.
 */
package com.zaldetec.twobytwo.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import com.zaldetec.twobytwo.util.PreferenceManager;

final class ScoreBlinkAnimationListener implements Animation.AnimationListener {
    ScoreBlinkAnimationListener() {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Playing.chipsImage.setVisibility(View.GONE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setRepeatMode(2);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        // iconImage's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) Playing.iconImage.getBackground();
        Playing.iconImage.setVisibility(View.VISIBLE);
        animationDrawable.start();
        if (Playing.handler != null) {
            // Without Playing.handler the icon stays visible and the mission dialog does not open.
            Playing.handler.postDelayed(new HideHighlightRunnable(this), 650);
        }
        Playing.musicPlayer.playGiftCollect();
        Playing.scoreText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
