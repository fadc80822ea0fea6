/*
 * After the arrow's pulse ends, starts an endless sideways back-and-forth move of the arrow and
 * clears AppUtils.isLoading.
 */
package com.zaldetec.twobytwo.activity;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import display.AppUtils;

class TranslateAfterScaleListener implements Animation.AnimationListener {
  final HighlightRunnable highlight;

  TranslateAfterScaleListener(HighlightRunnable paramHighlightRunnable) {
    this.highlight = paramHighlightRunnable;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation) {
    // dX is the arrow's absolute left plus the scaled 180. dY subtracts the same top from itself,
    // so it is always 0 and the arrow moves only horizontally.
    int dX = Playing.absoluteLeft(Playing.arrowImage) + AppUtils.scaleWidth(180);
    int dY = Playing.absoluteTop(Playing.arrowImage) - Playing.absoluteTop(Playing.arrowImage);
    TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, dX, 0.0F, dY);
    localTranslateAnimation.setDuration(1000L);
    localTranslateAnimation.setStartOffset(500L);
    // Repeat mode 2 reverses each pass and repeat count -1 repeats without end, so the arrow
    // swings until another animation replaces it; the 500 ms offset delays the first pass.
    localTranslateAnimation.setRepeatMode(2);
    localTranslateAnimation.setRepeatCount(-1);
    localTranslateAnimation.setInterpolator(new LinearInterpolator());
    localTranslateAnimation.setFillAfter(false);
    Playing.arrowImage.startAnimation(localTranslateAnimation);
    AppUtils.isLoading = false;
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation) {
  }

  @Override
  public void onAnimationStart(Animation paramAnimation) {
  }
}
