/*
 * Counts down the wait before the next reward video. Each tick stores the remaining milliseconds
 * in AppUtils.lastEventTime and writes the formatted time to the countdown labels. While no undo
 * moves remain, the undo controls are disabled and show the wait. onFinish resets lastEventTime to
 * 0, re-enables the controls and restores the Watch Video and SKIP labels.
 */
package com.zaldetec.twobytwo.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.DebugLog;

import display.AppUtils;

class UndoCountDownTimer extends CountDownTimer {
  final Playing playing;

  /**
   * paramLong1 is the total length and paramLong2 the tick interval, both in milliseconds, passed
   * straight to CountDownTimer.
   */
  UndoCountDownTimer(Playing paramPlaying, long paramLong1, long paramLong2) {
    super(paramLong1, paramLong2);
    this.playing = paramPlaying;
  }

  @Override
  public void onFinish() {
    AppUtils.lastEventTime = 0L;
    Playing.gameOverLayout.setEnabled(true);
    this.playing.rewardTrans.setVisibility(View.GONE);

    if (Playing.moves_remaining == 0) {
      Playing.gameOverLayout.setEnabled(true);
      Playing.coinText.setEnabled(true);
      Playing.power_img.setEnabled(true);

      Playing.coinText.setText(this.playing.getString(R.string.undo_icon_coin));
    }

    // Only the first element is null-checked, so amountTexts itself must exist.
    if (this.playing.amountTexts[0] != null) {
      this.playing.amountTexts[0].setText("Watch Video");
    }
    if (Playing.coinText2 != null) {
      Playing.coinText2.setText("SKIP");
    }
  }

  @Override
  public void onTick(long paramLong) {
    AppUtils.lastEventTime = paramLong;
    this.playing.rewardTrans.setText("" + this.playing.formatTime(paramLong));
    DebugLog.logMessage(">>>PLAYING UNDOREMINING " + Playing.moves_remaining);
    if (Playing.moves_remaining == 0) {
      Playing.gameOverLayout.setEnabled(false);
      Playing.coinText.setEnabled(false);
      Playing.coinText.setText("Wait\n" + this.playing.formatTime(paramLong));
      Playing.power_img.setEnabled(false);
    }
    if (this.playing.amountTexts[0] != null) {
      this.playing.amountTexts[0].setText("" + this.playing.formatTime(paramLong));
    }
    // While a mission is complete, coinText2 keeps its text during ticks; the other labels are
    // already updated above.
    if (Playing.missionComplete) {
      return;
    }
    if (Playing.coinText2 != null) {
      Playing.coinText2.setText("" + this.playing.formatTime(paramLong));
    }
  }
}
