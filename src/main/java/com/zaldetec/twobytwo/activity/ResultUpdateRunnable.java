/*
 * Completes a bomb action after its effect is shown. It hides up to four ball views, refreshes the
 * four power-price labels and the gold label, restores powers and settles the balls. It then
 * removes the hint, the given image and the banner, counts power-mission progress, and clears the
 * loading, bomb and pending-action flags.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;
import android.widget.ImageView;

import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.PreferenceManager;

import display.AppUtils;

final class ResultUpdateRunnable implements Runnable{
    /**
     * Each index points into Playing.balls, and -1 marks an unused slot. An effect covering two
     * balls passes two indexes and two -1 values.
     */
    final int index1;
    final int index2;
    final int index3;
    final int index4;
    /**
     * The caller's image, hidden together with the banner once the result has been applied.
     */
    final ImageView view;

    ResultUpdateRunnable(int index1, int index2, int index3,
                         int index4, ImageView positionView) {
        this.index1 = index1;
        this.index2 = index2;
        this.index3 = index3;
        this.index4 = index4;
        this.view = positionView;
    }

    @Override
    public void run() {
        if (this.index1 != -1) {
            Playing.balls[this.index1]
                    .setVisibility(View.GONE);
        }
        if (index2 != -1) {
            Playing.balls[index2]
                    .setVisibility(View.GONE);
        }
        if (index3 != -1) {
            Playing.balls[index3]
                    .setVisibility(View.GONE);
        }
        if (index4 != -1) {
            Playing.balls[index4]
                    .setVisibility(View.GONE);
        }
        DebugLog.logMessage(">>>PLAYING  powerValue " + Playing.bet_amount + " "
                + PreferenceManager.formatCompactNumber(Playing.bet_amount));
        // The labels only show bet_amount again; unlike PowerResetRunnable, no gold is deducted
        // and the price is not doubled here.
        Playing.coinTexts2[0].setText(PreferenceManager
                .formatCompactNumber(Playing.bet_amount));
        Playing.coinTexts2[1].setText(PreferenceManager
                .formatCompactNumber(Playing.bet_amount));
        Playing.coinTexts2[2].setText(PreferenceManager
                .formatCompactNumber(Playing.bet_amount));
        Playing.coinTexts2[3].setText(PreferenceManager
                .formatCompactNumber(Playing.bet_amount));
        Playing.scoreText.setText(PreferenceManager
                .formatCompactNumber(PreferenceManager.getGold()));
        Playing.restorePowers();
        Playing.settleBalls();
        if (Playing.hintText
                .getAnimation() != null) {
            Playing.hintText.clearAnimation();
        }
        Playing.hintText.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        Playing.bannerImage.setVisibility(View.GONE);
        AppUtils.isLoading = false;
        Playing.addPowerMissionProgress();
        Playing.bombActive = false;
        Playing.actionPending = false;
    }
}
