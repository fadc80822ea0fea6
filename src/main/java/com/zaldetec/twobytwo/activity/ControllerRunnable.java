package com.zaldetec.twobytwo.activity;

final class ControllerRunnable implements Runnable {
    @Override
    public void run() {
        Playing.musicPlayer.playBombBlast();
    }
}
