/*
 * Toggles Google sign-in from the dashboard's switch, reading the current state from
 * PreferenceManager.isSignedIn rather than from isChecked. When signed out, it shows the sign-out
 * button, connects the shared googleApiClient and shows a loading dialog. When signed in, it
 * clears the flag, shows the sign-in button and disconnects. Without a network, only the message
 * dialog appears.
 */
package com.zaldetec.twobytwo.activity;

import android.widget.CompoundButton;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.PreferenceManager;

class DashboardSignInToggleListener implements CompoundButton.OnCheckedChangeListener {
    final Dashboard dashboard;

    DashboardSignInToggleListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.dashboard.soundManager.playButtonClick();
        if (PreferenceManager.isNetworkConnected(this.dashboard)) {
            if (!PreferenceManager.isSignedIn()) {
                this.dashboard.googleSignBox.setBackgroundResource(R.drawable.btn_signout);
                Dashboard.googleApiClient.connect();
                PreferenceManager.showLoadingDialog(this.dashboard, "Please Wait");
            } else {
                PreferenceManager.setSignedIn(false);
                this.dashboard.googleSignBox.setBackgroundResource(R.drawable.btn_signin);
                Dashboard.googleApiClient.disconnect();
            }
        } else {
            this.dashboard.showMessageDialog(this.dashboard.getString(R.string.network_not_available), this.dashboard.getString(R.string.no_internet_msg), "OK");
        }

    }
}
