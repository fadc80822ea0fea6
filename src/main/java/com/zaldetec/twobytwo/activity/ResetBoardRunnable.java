/*
 * Redraws the board via Playing.refreshBoard, then clears the shared AppUtils.isLoading flag.
 */
package com.zaldetec.twobytwo.activity;

import display.AppUtils;

final class ResetBoardRunnable implements Runnable {
    ResetBoardRunnable() {
    }

    @Override
    public void run() {
        Playing.refreshBoard();
        AppUtils.isLoading = false;
    }
}
