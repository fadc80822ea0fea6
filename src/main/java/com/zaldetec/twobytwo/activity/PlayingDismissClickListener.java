/*
 * Dismisses Playing's static exitDialog2 directly rather than through the preference manager's
 * helper.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

final class PlayingDismissClickListener implements View.OnClickListener {
    PlayingDismissClickListener() {
    }

    public void onClick(View view) {
        Playing.exitDialog2.dismiss();
    }
}
