/*
 * Reacts to rewarded-video events for the dashboard. Start stops the background music and
 * dismisses the loading dialog; close clears every reward-source flag in AppUtils and restarts the
 * music if a player exists and is idle. A reward restarts the video cooldown and then takes the
 * branch of the first flag set, in the order daily-collect, playing, undo, mission: the playing,
 * undo and mission branches only send 1010, 1011 or 1016 to Playing.handler, while with no flag
 * set 50 gold is added and a dialog is shown.
 */
package com.zaldetec.twobytwo.activity;

import android.os.Message;
import android.util.Log;

import com.zaldetec.twobytwo.ads.RewardCallback;
import com.zaldetec.twobytwo.util.PreferenceManager;
import com.zaldetec.twobytwo.util.SoundManager;

import display.AppUtils;

class DashboardRewardCallback implements RewardCallback {
    final Dashboard dashboard;

    DashboardRewardCallback(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onStart() {
        if (SoundManager.backgroundPlayer != null) {
            // Both expressions name the same static backgroundPlayer; reaching it through the
            // dashboard's soundManager changes nothing.
            this.dashboard.soundManager.backgroundPlayer.stop();
        }
        PreferenceManager.dismissLoadingDialog();
    }

    @Override
    public void onVideoLoaded() {
    }

    @Override
    public void onVideoClosed() {
        // Every source flag is cleared on close, so a reward reported after this call would fall
        // through to the 50-gold default branch.
        AppUtils.isDailyCollectReward = false;
        AppUtils.isPlayingReward = false;
        AppUtils.isUndoReward = false;
        AppUtils.isRewardShown = false;
        AppUtils.isNetworkReady = false;
        AppUtils.isMissionReward = false;
        if (SoundManager.backgroundPlayer != null && !SoundManager.backgroundPlayer.isPlaying()) {
            this.dashboard.soundManager.playBackground();
        } else if (SoundManager.backgroundPlayer != null && !SoundManager.backgroundPlayer.isPlaying()) {
            this.dashboard.soundManager.playBackground();
        }
    }

    @Override
    public void onRewarded() {
        // The cooldown restarts for every reward source, before any branch is chosen.
        this.dashboard.startVideoCountdown(this.dashboard.cooldownMillis);
        // isDailyCollectReward: the daily-collect reward closes the daily dialog, sends 7777 to the
        // dashboard and pays 60 gold.
        if (AppUtils.isDailyCollectReward) {
            Log.d(">>>>DASHBOARD", "init handler DAILYCOLLECT");
            AppUtils.isDailyCollectReward = false;
            if (!(this.dashboard.dailyDialog == null || !this.dashboard.dailyDialog.isShowing())) {
                this.dashboard.dailyDialog.dismiss();
            }
            Message message = new Message();
            message.what = 7777;
            if (Dashboard.handler != null) {
                Dashboard.handler.sendMessage(message);
            }
            // Gold is saved before chips is updated, so the label shows the total with the 60
            // added.
            PreferenceManager.setGold(PreferenceManager.getGold() + 60);
            if (Dashboard.handler != null) {
                Dashboard.handler.sendEmptyMessage(1016);
            }
            this.dashboard.chips.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
            this.dashboard.showMessageDialog("REWARD", "Congratulations! You Gets 60 Gold", "OK");
        } else if (AppUtils.isPlayingReward) {
            Log.d(">>>>DASHBOARD", "Dashboard reward : FROMPLAYINGREWARD");
            if (Playing.handler != null) {
                Playing.handler.sendEmptyMessage(1010);
            }
        } else if (AppUtils.isUndoReward) {
            Log.d(">>>>DASHBOARD", "Dashboard reward : FROMUNDO");
            if (Playing.handler != null) {
                Playing.handler.sendEmptyMessage(1011);
            }
        } else if (AppUtils.isMissionReward) {
            Log.d(">>>>DASHBOARD", "Dashboard reward : FROMMISSION");
            if (Playing.handler != null) {
                Playing.handler.sendEmptyMessage(1016);
            }
        } else {
            Log.d(">>>>DASHBOARD", "Dashboard reward : OUTOFCONDITION");
            PreferenceManager.setGold(PreferenceManager.getGold() + 50);
            if (Dashboard.handler != null) {
                Dashboard.handler.sendEmptyMessage(1016);
            }
            this.dashboard.chips.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
            this.dashboard.showMessageDialog("REWARD", "50 Gold Added In Your Account!", "OK");
        }
    }
}
