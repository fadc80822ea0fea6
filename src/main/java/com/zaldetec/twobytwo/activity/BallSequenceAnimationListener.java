/*
 * Waits for every ball in a batch to finish animating, then refills the board from three groups
 * and schedules the next reveal. On the last end, the sizes of ballsA, ballsB and ballsC are
 * paired with levels 2, 4 and 8 and passed to Playing.fillBoard, all ball views are hidden, and
 * 500 ms later ScheduleNextRunnable calls revealBalls.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;
import android.view.animation.Animation;

import com.zaldetec.twobytwo.util.DebugLog;

import java.util.ArrayList;

/**
 * Shared by every ball's animation. touchY counts finished animations, and the batch is handled
 * once all balls are done.
 */
class BallSequenceAnimationListener implements Animation.AnimationListener {
    final Playing playing;
    final ArrayList ballsA;
    final ArrayList ballsB;
    final ArrayList ballsC;

    BallSequenceAnimationListener(Playing playing, ArrayList ballsA, ArrayList ballsB, ArrayList ballsC) {
        this.playing = playing;
        this.ballsA = ballsA;
        this.ballsB = ballsB;
        this.ballsC = ballsC;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.playing.touchY++;
        // The test is equality, so the batch work runs once when touchY reaches balls.length;
        // touchY is not reset here, so later ends go past it and do nothing.
        if (this.playing.touchY == Playing.balls.length) {
            int countA = this.ballsA.size();
            int countB = this.ballsB.size();
            int countC = this.ballsC.size();
            DebugLog.logMessage(">>>PLAYING count " + countA + " " + countB + " " + countC);
            ArrayList<Integer> levels = new ArrayList();
            levels.add(Integer.valueOf(2));
            levels.add(Integer.valueOf(4));
            levels.add(Integer.valueOf(8));
            // counts lines up with levels by index: e.g. 3, 1 and 0 balls give the pairs 2:3, 4:1
            // and 8:0.
            ArrayList<Integer> counts = new ArrayList();
            counts.add(Integer.valueOf(countA));
            counts.add(Integer.valueOf(countB));
            counts.add(Integer.valueOf(countC));
            Playing.fillBoard(levels, counts);
            int i = 0;
            while (i < Playing.balls.length) {
                Playing.balls[i].setVisibility(View.INVISIBLE);
                i++;
            }
            if (Playing.handler != null) {
                Playing.handler.postDelayed(new ScheduleNextRunnable(this), 500);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
