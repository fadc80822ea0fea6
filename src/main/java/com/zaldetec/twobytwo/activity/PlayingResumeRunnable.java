/*
 * Posted 300 ms after SkipMissionClickListener pays a cleared mission's reward, it starts
 * Playing.animateFlyToCoin.
 */
package com.zaldetec.twobytwo.activity;

class PlayingResumeRunnable implements Runnable {
    final SkipMissionClickListener clickListener;

    PlayingResumeRunnable(SkipMissionClickListener skipMissionClickListener) {
        this.clickListener = skipMissionClickListener;
    }

    @Override
    public void run() {
        Playing.animateFlyToCoin();
    }
}
