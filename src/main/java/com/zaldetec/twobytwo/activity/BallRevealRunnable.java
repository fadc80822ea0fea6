/*
 * Runs one step of a reveal loop driven by Playing.moveCount: below 25 it animates in the
 * ballViews entry at that index, and at 25 it ends the sequence by resetting shared state and
 * checking whether a move is left.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.DebugLog;

import display.AppUtils;

class BallRevealRunnable implements Runnable {
    final BallAnimationListener listener;

    BallRevealRunnable(BallAnimationListener ballAnimationListener) {
        this.listener = ballAnimationListener;
    }

    @Override
    public void run() {
        if (Playing.moveCount < 25) {
            Playing.animateBallIn((Integer) this.listener.ballViews.get(Playing.moveCount), this.listener.ballViews);
            return;
        }
        Playing.animating = false;
        AppUtils.isLoading = false;
        // Reset so that the next sequence counts from 0 again.
        Playing.moveCount = 0;
        if (Playing.moves_remaining > 0) {
            Playing.backLayer.setAlpha(1.0f);
            Playing.backLayer.setVisibility(View.VISIBLE);
        }
        // With no adjacent match the no-more-move dialog is shown and enableAllPowers is skipped.
        if (!Playing.hasAdjacentMatch()) {
            DebugLog.logMessage(">>>PLAYING Game Is Over");
            Playing.showNoMoreMoveDialog();
            return;
        }
        Playing.enableAllPowers();
    }
}
