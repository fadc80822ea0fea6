/*
 * Shows the hint text in red and brings the tutorial arrow to the front. On tutorial step 0 it
 * pulses the arrow and hands off to TranslateAfterScaleListener; on any other step it only clears
 * AppUtils.isLoading.
 */
package com.zaldetec.twobytwo.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import display.AppUtils;

final class HighlightRunnable implements Runnable {
    @Override
    @SuppressLint({"ResourceAsColor"})
    public void run() {
        Playing.arrowImage.bringToFront();
        Playing.hintText.setVisibility(View.VISIBLE);
        Playing.hintText.setTextColor(Color.parseColor("#ef5350"));
        if (Playing.howToStep != 0) {
            AppUtils.isLoading = false;
        } else {
            // Shrinks the arrow from 110% to 100% over one second; pivot type 1 with 0.5 centres
            // the scale on the view itself.
            ScaleAnimation animation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f,
                    1, 0.5f, 1, 0.5f);
            animation.setDuration(1000);
            animation.setInterpolator(new LinearInterpolator());
            animation.setFillAfter(false);
            Playing.arrowImage.setVisibility(View.VISIBLE);
            Playing.arrowImage.startAnimation(animation);
            // The listener is attached after startAnimation but in the same run, before any frame
            // is drawn, so onAnimationEnd still fires.
            animation.setAnimationListener(new TranslateAfterScaleListener(this));
        }
    }
}
