/*
 * Plays the bomb-blast sound through Playing's shared musicPlayer each time it runs.
 */
package com.zaldetec.twobytwo.activity;

final class BombBlastRunnable implements Runnable {
    @Override
    public void run() {
        Playing.musicPlayer.playBombBlast();
    }
}
