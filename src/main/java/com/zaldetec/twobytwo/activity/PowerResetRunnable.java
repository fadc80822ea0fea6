/*
 * Settles a used power. It charges bet_amount from gold, doubles the price of the next power,
 * zeroes boardCopy and redraws the board. It then counts power-mission progress and clears the
 * banner, hint, loading, shuffle and pending-action state before restorePowers runs.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

import display.AppUtils;

class PowerResetRunnable implements Runnable {
  final Playing playing;

  PowerResetRunnable(Playing paramPlaying) {
    this.playing = paramPlaying;
  }

  @Override
  public void run() {
    this.playing.touchY = 0;
    // The balance is not checked here; PlayingHandler checks it when a power is chosen.
    PreferenceManager.setGold(PreferenceManager.getGold() - Playing.bet_amount);
    if (Dashboard.handler != null) {
      Dashboard.handler.sendEmptyMessage(1016);
    }
    Playing.scoreText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
    // Doubling makes each use cost more. With a bet of 100 and 500 gold, gold becomes 400 and all
    // four price labels then show 200.
    Playing.bet_amount = 2L * Playing.bet_amount;
    Playing.coinTexts2[0].setText(PreferenceManager.formatCompactNumber(Playing.bet_amount));
    Playing.coinTexts2[1].setText(PreferenceManager.formatCompactNumber(Playing.bet_amount));
    Playing.coinTexts2[2].setText(PreferenceManager.formatCompactNumber(Playing.bet_amount));
    Playing.coinTexts2[3].setText(PreferenceManager.formatCompactNumber(Playing.bet_amount));
    if (Playing.hintText.getAnimation() != null) {
      Playing.hintText.clearAnimation();
    }
    Playing.hintText.setVisibility(View.GONE);

    for(int row =0; row< Playing.rows; row++) {
      for(int col=0;col<Playing.cols;col++) {
        Playing.boardCopy[row][col] = 0;
      }
    }

    Playing.refreshBoard();
    Playing.addPowerMissionProgress();
    Playing.bannerImage.setVisibility(View.GONE);
    AppUtils.isLoading = false;
    Playing.shuffleActive = false;
    Playing.actionPending = false;
    Playing.restorePowers();
  }
}
