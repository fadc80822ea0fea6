/*
 * Finishes the Playing activity held by the owning PlayingHandler whenever this runnable is run.
 */
package com.zaldetec.twobytwo.activity;

class ExitActivityRunnable implements Runnable {
    final PlayingHandler owner;

    ExitActivityRunnable(PlayingHandler playingHandler) {
        this.owner = playingHandler;
    }

    @Override
    public void run() {
        this.owner.playing.finish();
    }
}
