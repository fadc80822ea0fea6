/*
 * Dispatches Playing's messages by their what code. 1001 exits after a delay and 1002 restarts the
 * game. 1003 to 1006 start the hammer, 2x, shuffle and bomb powers, and 1007 undoes a move. 1010
 * and 1011 pay video rewards, 1016 moves to the next mission, and 1014 relaunches Playing without
 * the tutorial. The branches write Playing's static fields and views, so messages must be handled
 * on the UI thread.
 */
package com.zaldetec.twobytwo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.PreferenceManager;

import display.AppUtils;

class PlayingHandler implements Handler.Callback {
  final Playing playing;

  PlayingHandler(Playing paramPlaying) {
    this.playing = paramPlaying;
  }

  @Override
  public boolean handleMessage(Message paramMessage) {
    DebugLog.logMessage(">>>PLAYING Playing handler " + paramMessage.what);
    if (paramMessage.what == 1001) {
      if (Playing.handler != null) {
        // Exit waits 400 ms through ExitActivityRunnable and is skipped when Playing.handler is
        // null.
        Playing.handler.postDelayed(new ExitActivityRunnable(this), 400L);
      }
    } else if (paramMessage.what == 1002) {
      Playing.adShown = true;
      Playing.animating = true;
      AppUtils.isLoading = true;
      PreferenceManager.setPlayedCount(1 + PreferenceManager.getPlayedCount());
      this.playing.resetGame();
    } else if (paramMessage.what == 1006) {
      if (this.playing.continueDialog != null && this.playing.continueDialog.isShowing()) {
        this.playing.continueDialog.dismiss();
      }
      // A power needs gold of at least bet_amount. For example, with a bet of 200 and 150 gold,
      // only the out-of-chips dialog appears and the power stays off, although the continue dialog
      // is already closed. No gold is deducted here.
      if (Playing.bet_amount > PreferenceManager.getGold()) {
        Playing.showDialog("Out Of Chips", "You Have Not Enough Chips Please Try Again Latter", "OK");
        return false;
      }
      // The second argument is the power slot as used in these branches: 3 bomb, 1 hammer, 0 2x, 2
      // shuffle.
      Playing.setPowerEnabled(true, 3);
      Playing.bombActive = true;
      Playing.bannerImage.setVisibility(View.VISIBLE);
      Playing.hintText.setVisibility(View.VISIBLE);
      Playing.hintText.startAnimation(Playing.pulseAnimation);
      Playing.hintText.setText(R.string.bomb_power);
      // noMoreMoveDialog is dismissed without a null check, so it must exist whenever a power
      // message arrives.
      Playing.noMoreMoveDialog.dismiss();
    } else if (paramMessage.what == 1003) {
      if (this.playing.continueDialog != null && this.playing.continueDialog.isShowing()) {
        this.playing.continueDialog.dismiss();
      }
      if (Playing.bet_amount > PreferenceManager.getGold()) {
        Playing.showDialog("Out Of Chips", "You Have Not Enough Chips Please Try Again Latter", "OK");
        return false;
      }
      Playing.setPowerEnabled(true, 1);
      Playing.hammerActive = true;
      Playing.bannerImage.setVisibility(View.VISIBLE);
      Playing.hintText.setVisibility(View.VISIBLE);
      Playing.hintText.startAnimation(Playing.pulseAnimation);
      Playing.hintText.setText(R.string.hammer_power);
      Playing.noMoreMoveDialog.dismiss();
    } else if (paramMessage.what == 1004) {
      if (this.playing.continueDialog != null && this.playing.continueDialog.isShowing()) {
        this.playing.continueDialog.dismiss();
      }
      if (Playing.bet_amount > PreferenceManager.getGold()) {
        Playing.showDialog("Out Of Chips", "You Have Not Enough Chips Please Try Again Latter", "OK");
        return false;
      }
      Playing.setPowerEnabled(true, 0);
      Playing.doubleActive = true;
      Playing.hintText.setVisibility(View.VISIBLE);
      Playing.bannerImage.setVisibility(View.VISIBLE);
      Playing.hintText.startAnimation(Playing.pulseAnimation);
      Playing.hintText.setText(R.string.twox_power);
      // Only the 2x power refreshes ball transparency through updateBallAlpha.
      Playing.updateBallAlpha();
      Playing.noMoreMoveDialog.dismiss();
    } else if (paramMessage.what == 1005) {
      if (this.playing.continueDialog != null && this.playing.continueDialog.isShowing()) {
        this.playing.continueDialog.dismiss();
      }
      if (Playing.bet_amount > PreferenceManager.getGold()) {
        Playing.showDialog("Out Of Chips", "You Have Not Enough Chips Please Try Again Latter", "OK");
        return false;
      }

      // Shuffle sets isLoading and runs shufflePower at once, whereas the other powers only raise
      // their active flag.
      AppUtils.isLoading = true;
      Playing.hintText.setVisibility(View.VISIBLE);

      Playing.bannerImage.setVisibility(View.VISIBLE);
      Playing.hintText.startAnimation(Playing.pulseAnimation);
      Playing.hintText.setText(R.string.shuffle_power);
      Playing.setPowerEnabled(true, 2);
      this.playing.shufflePower();
      Playing.noMoreMoveDialog.dismiss();
    } else if (paramMessage.what == 1007) {
      AppUtils.isUndoing = true;
      Playing.undoMove();
    } else if (paramMessage.what == 1010) {
      DebugLog.logMessage(">>>PLAYING init handler REWARDCOLLECT");
      // Restarts the video wait at 150000 ms, which is 2 minutes 30 seconds, as every reward
      // branch does.
      this.playing.startVideoCountdown(150000L);

      AppUtils.isNetworkReady = false;
      AppUtils.isPlayingReward = false;
      // Adds a fixed 25 gold, posts 1016 to the Dashboard handler when it exists, and refreshes
      // the score label.
      PreferenceManager.setGold(PreferenceManager.getGold() + 25L);
      if (Dashboard.handler != null) {
        Dashboard.handler.sendEmptyMessage(1016);
      }
      Playing.scoreText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
      Playing.showDialog("REWARD", "Congratulations! You Gets 25 Gold", "OK");
    } else if (paramMessage.what == 1011) {
      DebugLog.logMessage(">>>PLAYING init handler UPDATEUNDO");
      this.playing.startVideoCountdown(150000L);
      AppUtils.isUndoReward = false;
      // Grants one extra undo; backLayer is shown and the game-over layout is hidden so play can
      // continue.
      Playing.moves_remaining = 1 + Playing.moves_remaining;
      Playing.backLayer.setVisibility(View.VISIBLE);
      Playing.moves_left_txt.setText(Playing.moves_remaining + " left");
      Playing.gameOverLayout.setVisibility(View.GONE);

      Playing.showDialog("CONGRATS", "You are Gets 1 undo", "OK");

    } else if (paramMessage.what == 1016) {
      DebugLog.logMessage(">>>PLAYING mission changed called");
      this.playing.startVideoCountdown(150000L);
      if (Playing.missionDialog != null && Playing.missionDialog.isShowing()) {
        Playing.missionDialog.dismiss();
      }
      // advance to the next mission, wrapping around the mission list
      PreferenceManager.setMissionNo(
          (PreferenceManager.getMissionNo() + 1) % AppUtils.cells.size());
      // With 5 missions and mission 4 current, (4 + 1) % 5 gives 0, so the list starts again. An
      // empty AppUtils.cells makes the modulo throw ArithmeticException.
      Playing.mission = AppUtils.cells.get(PreferenceManager.getMissionNo());
      // Both mission types read the ball value and target count; only the reach type also resets
      // the mission-complete text to 0.
      if (Playing.mission.isBallConnect()) {
        DebugLog.logMessage(">>>PLAYING mission type is ball connect");
        Playing.ballConnectMode = true;
        Playing.missionTarget = Playing.mission.getBallValue();
        Playing.missionLevel = Playing.mission.getTargetCount();
      } else {
        DebugLog.logMessage(">>>PLAYING mission type is reach");
        Playing.ballConnectMode = false;
        Playing.missionTarget = Playing.mission.getBallValue();
        Playing.missionLevel = Playing.mission.getTargetCount();
        PreferenceManager.setMissionCompleteText(0);
        DebugLog.logMessage(">>>PLAYING current mission " + Playing.ballConnectMode + " "
            + Playing.missionTarget + " " + Playing.missionLevel);
      }
      // A power mission raises powerMissionMode on top of the ball-connect or reach settings
      // above; this handler never lowers it.
      if (Playing.mission.isPowerMission()) {
        DebugLog.logMessage(">>>PLAYING mission type is power mission");
        Playing.powerMissionMode = true;
        Playing.missionLevel = Playing.mission.getTargetCount();
      }
      DebugLog.logMessage(">>>PLAYING mission level text " + Playing.ballConnectMode + " "
              + Playing.missionTarget + " " + Playing.missionLevel);
      Playing.showMissionDialog(false, false);
    } else if (paramMessage.what == 1014) {
      Playing.howToStep = 0;
      Intent intent = new Intent(this.playing, Playing.class);
      intent.putExtra("ISHOWTOPLAY", false);
      this.playing.finish();
      this.playing.startActivity(intent);
      this.playing.overridePendingTransition(R.anim.transition_in, R.anim.none);
    }
    return false;
  }
}
