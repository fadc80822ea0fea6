/*
 * Handles a button in the Dashboard's message dialog. It always plays the click sound and closes
 * that dialog. Only the label "Google Sign-In", compared ignoring case, starts a connection
 * through the shared Google API client, and without network a no-internet dialog appears instead.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.PreferenceManager;

class SignInClickListener implements View.OnClickListener {
  final Dashboard dashboard;
  final String label;

  SignInClickListener(Dashboard dashboard, String label) {
    this.dashboard = dashboard;
    this.label = label;
  }

  @Override
  public void onClick(View paramView) {
    dashboard.soundManager.playButtonClick();
    PreferenceManager.dismissDialogSafely(Dashboard.messageDialog);
    if (label.equalsIgnoreCase("Google Sign-In")) {
      if (dashboard.isNetworkAvailable()) {
        // The loading dialog is shown before connect() so it covers the wait for the connection
        // result.
        PreferenceManager.showLoadingDialog(dashboard, "Please Wait...");
        Dashboard.googleApiClient.connect();
      } else {
        dashboard.showMessageDialog(dashboard.getString(R.string.no_internat),
            dashboard.getString(R.string.no_internet_msg), "OK");
      }
    }
  }
}
