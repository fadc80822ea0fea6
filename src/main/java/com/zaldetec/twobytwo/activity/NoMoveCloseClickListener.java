/*
 * Handles the close button of the no-more-moves dialog by changing only Playing's static state, so
 * it holds no reference to a screen.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

final class NoMoveCloseClickListener implements View.OnClickListener {
    NoMoveCloseClickListener() {
    }

    @Override
    public void onClick(View v) {
        // Clears the pending action and closes the no-more-moves dialog before powers are enabled
        // again.
        Playing.actionPending = false;
        PreferenceManager.dismissDialogSafely(Playing.noMoreMoveDialog);
        Playing.enableAllPowers();
    }
}
