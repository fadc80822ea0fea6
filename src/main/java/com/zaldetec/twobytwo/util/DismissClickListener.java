package com.zaldetec.twobytwo.util;

import android.view.View;

/**
 * Closes whatever dialog alertDialog holds at click time. It needs onCreate to have set
 * soundManager.
 */
final class DismissClickListener implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        PreferenceManager.soundManager.playButtonClick();
        PreferenceManager.alertDialog.dismiss();

    }

}
