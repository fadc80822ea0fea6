/*
 * Handles the mission reward button in one of three branches. With missionCleared set, it pays the
 * current mission's reward, advances the saved mission number, loads the new mission's type and
 * targets into Playing's static fields, schedules the coin fly animation and closes the mission
 * dialog. Otherwise, with a network connection and an ad helper, it flags a mission reward and
 * loads a rewarded video behind a loading dialog; with no network it shows an alert.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.PreferenceManager;

import display.AppUtils;

final class SkipMissionClickListener implements View.OnClickListener {
    final boolean missionCleared;
    final android.widget.FrameLayout rewardFrame;

    SkipMissionClickListener(boolean missionCleared, android.widget.FrameLayout frameLayout) {
        this.missionCleared = missionCleared;
        this.rewardFrame = frameLayout;
    }

    @Override
    public void onClick(View v) {
        Playing.musicPlayer.playButtonClick();
        AppUtils.logRewardClick("Playing-Reward-SKIPMISSION");
        if (this.missionCleared) {
            Playing.missionComplete = false;
            // The reward is read from the current mission before mission is replaced below.
            PreferenceManager.setGold(PreferenceManager.getGold() + Playing.mission.getReward());
            if (Dashboard.handler != null) {
                Dashboard.handler.sendEmptyMessage(1016);
            }
            // The mission index wraps: with 10 missions, 9 becomes (9 + 1) % 10 = 0; an empty
            // cells list makes this modulo throw ArithmeticException.
            PreferenceManager.setMissionNo((PreferenceManager.getMissionNo() + 1) % AppUtils.cells.size());
            PreferenceManager.setMissionCompleteText(0);
            DebugLog.logMessage(">>>PLAYING Mission changed " + PreferenceManager.getMissionNo());
            if (Playing.handler != null) {
                Playing.handler.postDelayed(new PlayingResumeRunnable(this), 300);
            }
            Playing.mission = AppUtils.cells.get(PreferenceManager.getMissionNo());
            // Any animation still on the reward frame is stopped when the mission changes.
            if (this.rewardFrame.getAnimation() != null) {
                this.rewardFrame.clearAnimation();
            }
            // Both branches copy ballValue into missionTarget and targetCount into missionLevel;
            // they differ in ballConnectMode and the reach branch's extra reset of the complete
            // text.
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
                DebugLog.logMessage(">>>PLAYING current mission " + Playing.ballConnectMode + " " + Playing.missionTarget + " " + Playing.missionLevel);
            }
            // The power check is separate from the type above, so a ball-connect or reach mission
            // can also set powerMissionMode.
            if (Playing.mission.isPowerMission()) {
                DebugLog.logMessage(">>>PLAYING mission type is power mission");
                // This listener only ever sets powerMissionMode to true; nothing here clears it
                // for a later non-power mission.
                Playing.powerMissionMode = true;
                Playing.missionLevel = Playing.mission.getTargetCount();
            }
            DebugLog.logMessage(">>>PLAYING mission level text " + Playing.ballConnectMode + " " + Playing.missionTarget + " " + Playing.missionLevel);
            PreferenceManager.dismissDialogSafely(Playing.missionDialog);
        } else if (PreferenceManager.isNetworkConnected(Playing.context)) {
            if (Dashboard.adHelper != null) {
                // DashboardRewardCallback.onRewarded checks this flag to send 1016 to
                // Playing.handler; if adHelper is null the click does nothing, not even an alert.
                AppUtils.isMissionReward = true;
                PreferenceManager.showLoadingDialog(Playing.context, "Loading...");
                Dashboard.adHelper.loadRewardedVideo();
            }

        } else {
            Playing.showDialog("Alert!", Playing.context.getString(R.string.no_internet_msg), "OK");
        }
    }
}
