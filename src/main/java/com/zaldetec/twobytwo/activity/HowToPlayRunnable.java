/*
 * When Playing.howToStep is 3 it sends message 1014 to Playing.handler; otherwise it refreshes the
 * board unless howToSubStep is 1, where it does nothing.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.util.DebugLog;

final class HowToPlayRunnable implements Runnable {
    HowToPlayRunnable() {
    }

    @Override
    public void run() {
        if (Playing.howToStep == 3) {
            DebugLog.logMessage(">>>PLAYING how to play complete message send ");
            Playing.handler.sendEmptyMessage(1014);
        } else if (Playing.howToSubStep != 1) {
            Playing.refreshBoard();
        }
    }
}
