/*
 * Handler callback that turns numeric message codes sent to the dashboard's handler into dashboard
 * actions: submitting a score, opening the leaderboard, finishing the activity, updating saved
 * games, or crediting gold. Codes other than the ones tested are ignored.
 */
package com.zaldetec.twobytwo.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zaldetec.twobytwo.util.PreferenceManager;

class DashboardMessageHandler implements Handler.Callback {
    final Dashboard dashboard;

    DashboardMessageHandler(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public boolean handleMessage(Message message) {
        if (message.what == 1012) {
            // Code 1012 needs message.obj to be a Long; any other object makes the cast and
            // unboxing throw.
            long score = (Long)message.obj;
            this.dashboard.submitLeaderboardScore(score);
        } else if (message.what == 1013) {
            // The leaderboard opens only when signed in and the network is available; otherwise a
            // dialog names which check failed.
            if (!PreferenceManager.isSignedIn()) {
                this.dashboard.showMessageDialog("Google Sign-In", "Please Sing In To Google Play Games First...", "Sign-In");
            } else if (this.dashboard.isNetworkAvailable()) {
                this.dashboard.showLeaderboard();
            } else {
                this.dashboard.showMessageDialog("No Internet", "Please check your Internet Connection.", "OK");
            }
        } else if (message.what == 1001) {
            this.dashboard.finish();
        } else if (message.what == 1016) {
            Dashboard.updateSavedGames();
        } else if (message.what == 7777) {
            (this.dashboard.new SaveDataTask()).execute(new String[0]);
            Log.d(">>>>DASHBOARD", "messag recieved 7777");
            PreferenceManager.setGold(PreferenceManager.getGold() + 30L);
            if (Dashboard.handler != null) {
                Dashboard.handler.sendEmptyMessage(1016);
            }

            this.dashboard.chips.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
        }

        // Returning false lets the Handler also pass the message on to its own handleMessage.
        return false;
    }
}
