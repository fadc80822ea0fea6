package com.zaldetec.twobytwo.util;

import android.view.View;

/**
 * Closes whatever dialog alertDialog holds at click time. It needs onCreate to have set
 * dataManager.
 */
final class DismissClickListener implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        PreferenceManager.dataManager.playButtonClick();
        PreferenceManager.alertDialog.dismiss();

    }

}
