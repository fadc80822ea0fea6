/*
 * After the interstitial started by QuitClickListener closes, finishes that listener's Playing
 * activity at once, with no delay.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.ads.OnCloseCallback;

class ExitCloseCallback implements OnCloseCallback {
    final QuitClickListener owner;

    ExitCloseCallback(QuitClickListener quitClickListener) {
        this.owner = quitClickListener;
    }

    @Override
    public void onClose() {
        this.owner.playing.finish();
    }
}
