/*
 * Posted 500 ms after a ball batch is refilled and hidden, calls revealBalls on the Playing
 * instance held by BallSequenceAnimationListener.
 */
package com.zaldetec.twobytwo.activity;

class ScheduleNextRunnable implements Runnable {
    final BallSequenceAnimationListener owner;

    ScheduleNextRunnable(BallSequenceAnimationListener ballSequenceAnimationListener) {
        this.owner = ballSequenceAnimationListener;
    }

    @Override
    public void run() {
        this.owner.playing.revealBalls();
    }
}
