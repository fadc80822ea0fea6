/*
 * Runnable posted by PlayingAdCloseListener after its delay; running it finishes the Playing
 * activity held by that listener.
 */
package com.zaldetec.twobytwo.activity;

class PlayingFinishRunnable implements Runnable {
    final PlayingAdCloseListener callback;

    PlayingFinishRunnable(PlayingAdCloseListener callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.listener.playing.finish();
    }
}
