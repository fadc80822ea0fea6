/*
 * Loads the player's cloud save off the main thread and routes its text, together with the flag
 * given at construction, to SnapshotLoadedRunnable.
 */
package com.zaldetec.twobytwo.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;

/**
 * Reads the saved-game snapshot in doInBackground, because each Games call blocks on await(), and
 * hands its text to SnapshotLoadedRunnable on the main thread. No snapshot gives "".
 */
final class LoadSnapshotTask extends AsyncTask<Void, Void, String> {
   final Dashboard dashboard;
   /**
    * When this is true and text is found, SnapshotLoadedRunnable applies the data to the dashboard
    * and schedules a refresh. When false, the text only goes to logPlayerData.
    */
   final boolean openedFromAction;

   LoadSnapshotTask(Dashboard dashboard, boolean openedFromAction) {
      this.dashboard = dashboard;
      this.openedFromAction = openedFromAction;
   }

   @Override
   protected String doInBackground(Void... params) {
      String text = "";
      try {
         // The third argument lets open create the snapshot when none exists under that name.
         Snapshots.OpenSnapshotResult snapshotResult = Games.Snapshots.open(Dashboard.googleApiClient, Dashboard.getSnapshotName(), true).await();
         // A null from resolveSnapshot leaves text empty.
         Snapshot snapshot = Dashboard.resolveSnapshot(snapshotResult, 0);
         if (snapshot != null)
            text = new String(snapshot.getSnapshotContents().readFully());
         Log.d(">>>>DASHBOARD", "DATA LOAD >>> " + text);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return text;
   }

   @Override
   protected void onPostExecute(String text) {
      // Runs directly on the main thread. No bitmap is loaded here, so null is passed.
      new SnapshotLoadedRunnable(this, text, null).run();
   }
}
