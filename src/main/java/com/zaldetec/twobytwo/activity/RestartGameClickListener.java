package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

import display.AppUtils;

/**
 * Starts a new game. It resets bet, score and lives, fills the board with random levels and
 * redraws it.
 */
class RestartGameClickListener implements View.OnClickListener{
    final Playing playing;

    RestartGameClickListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onClick(View v) {
        PreferenceManager.dismissDialogSafely(this.playing.continueDialog);
        Playing.soundManager.playButtonClick();
        // Each tab label shows the starting bet of 25. Score resets to 0 and lives to 3.
        for (int i = 0; i < Playing.tabLabels.length; i++) {
            Playing.bet_amount = 25;
            Playing.tabLabels[i].setText(PreferenceManager.formatCompactNumber(Playing.bet_amount));
            Playing.totalScore = 0;
            Playing.bestScoreText.setText(PreferenceManager.formatCompactNumber(Playing.totalScore));
            Playing.lives = 3;
            Playing.moves_left_txt.setText(Playing.lives + " left");
        }
        // The grid list is emptied before every cell gets a random value from levelValues.
        AppUtils.ballGrid.clear();
        for (int row = 0; row < Playing.boardRows; row++) {
            for (int col = 0; col < Playing.boardCols; col++) {
                Playing.ballValues[row][col] = Playing.levelValues[Playing.randomIndex()];
            }
        }
        // With 3 lives, the hint shows at half alpha and disabled, and the reward panel hides.
        // BallRevealRunnable later sets the alpha to 1.
        if (Playing.lives > 0) {
            Playing.hintLayout.setVisibility(View.VISIBLE);
            Playing.rewardLayout.setVisibility(View.GONE);
            Playing.hintLayout.setAlpha(0.5f);
            Playing.hintLayout.setEnabled(false);
        } else {
            Playing.hintLayout.setVisibility(View.GONE);
            Playing.rewardLayout.setVisibility(View.VISIBLE);
        }
        // Both flags are cleared before refreshBoard runs.
        Playing.animating = false;
        AppUtils.isLoading = false;
        Playing.refreshBoard();
    }
}
