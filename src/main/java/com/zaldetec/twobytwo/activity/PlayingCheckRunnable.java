/*
 * Shows Playing's continue dialog when Playing.hasAdjacentMatch() finds a match, and does nothing
 * otherwise.
 */
package com.zaldetec.twobytwo.activity;

class PlayingCheckRunnable implements Runnable {
  final Playing playing;

  PlayingCheckRunnable(Playing paramPlaying) {
    this.playing = paramPlaying;
  }

  @Override
  public void run() {
    if (Playing.hasAdjacentMatch()) {
      this.playing.showContinueDialog();
    }
  }
}
