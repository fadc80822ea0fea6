/*
 * Resets a game from the continue dialog: bet, total score and moves go back to 25, 0 and 3 with
 * their labels, every board cell gets a random value from scoreLevels, the back layer or game-over
 * layout is chosen by moves left, the busy flags are cleared and the board is redrawn.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

import display.AppUtils;

class RestartGameClickListener implements View.OnClickListener{
    final Playing playing;

    RestartGameClickListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onClick(View v) {
        PreferenceManager.dismissDialogSafely(this.playing.continueDialog);
        Playing.musicPlayer.playButtonClick();
        // Only the coin label depends on i; the other resets repeat on each pass, and with an
        // empty coinTexts2 none of them happen.
        for (int i = 0; i < Playing.coinTexts2.length; i++) {
            Playing.bet_amount = 25;
            Playing.coinTexts2[i].setText(PreferenceManager.formatCompactNumber(Playing.bet_amount));
            Playing.totalScore = 0;
            Playing.bestScoreText.setText(PreferenceManager.formatCompactNumber(Playing.totalScore));
            Playing.moves_remaining = 3;
            Playing.moves_left_txt.setText(Playing.moves_remaining + " left");
        }
        // The grid list is emptied before every cell gets a random value from scoreLevels.
        AppUtils.ballGrid.clear();
        for (int row = 0; row < Playing.rows; row++) {
            for (int col = 0; col < Playing.cols; col++) {
                Playing.board[row][col] = Playing.scoreLevels[Playing.randomIndex()];
            }
        }
        // When the loop has run, moves_remaining is 3, so this branch shows the back layer half
        // transparent and disabled.
        if (Playing.moves_remaining > 0) {
            Playing.backLayer.setVisibility(View.VISIBLE);
            Playing.gameOverLayout.setVisibility(View.GONE);
            Playing.backLayer.setAlpha(0.5f);
            Playing.backLayer.setEnabled(false);
        } else {
            Playing.backLayer.setVisibility(View.GONE);
            Playing.gameOverLayout.setVisibility(View.VISIBLE);
        }
        Playing.animating = false;
        AppUtils.isLoading = false;
        Playing.refreshBoard();
    }
}
