/*
 * Posted 650 ms after the score blink ends, hides the animated icon and opens the mission dialog
 * with both flags false.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

class HideHighlightRunnable implements Runnable {
    final ScoreBlinkAnimationListener animationListener;

    HideHighlightRunnable(ScoreBlinkAnimationListener scoreBlinkAnimationListener) {
        this.animationListener = scoreBlinkAnimationListener;
    }

    @Override
    public void run() {
        Playing.iconImage.setVisibility(View.GONE);
        Playing.showMissionDialog(false, false);
    }
}
