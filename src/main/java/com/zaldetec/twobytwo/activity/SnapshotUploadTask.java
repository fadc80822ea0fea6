/*
 * Writes a byte array into a named saved-game snapshot on a background thread and commits it. It
 * opens the snapshot, creating it if absent, and lets the dashboard resolve any conflict. It then
 * writes the data, sets the metadata description and commits. The blocking await calls are allowed
 * because doInBackground runs off the main thread. The result is false only when the commit fails
 * or an exception reaches the outer handler; a missing or disconnected client yields true.
 */
package com.zaldetec.twobytwo.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.zaldetec.twobytwo.util.PreferenceManager;

final class SnapshotUploadTask extends AsyncTask<Void, Void, Boolean> {

   final String fileName;
   final String description;
   final byte[] data;

   SnapshotUploadTask (String fileName, String description, byte[] data){
      this.fileName = fileName;
      this.description = description;
      this.data = data;
   }

   @Override
   protected void onPreExecute() {

   }

   @Override
   protected Boolean doInBackground(Void... params) {

      try {
         if (Dashboard.googleApiClient != null && Dashboard.googleApiClient.isConnected()) {

            // The third argument asks for the snapshot to be created when none exists under this
            // name.
            Snapshots.OpenSnapshotResult snapshotResult = Games.Snapshots.open(Dashboard.googleApiClient, fileName, true).await();

            Log.d(">>>>DASHBOARD", "DATA UPLOAD >>> " + description);
            Log.d(">>>>DASHBOARD", "SNAP SHOT RESULT  >>> " + snapshotResult.getStatus().getStatusMessage() + " : " + snapshotResult.getStatus().getStatusCode());
            Snapshot snapshot = null;

            try {
               // snapshot conflict
               if (snapshotResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
                  // On a conflict, the dashboard's resolver supplies the snapshot to write.
                  snapshot = Dashboard.resolveSnapshot(snapshotResult, 0);

               } else
                  snapshot = snapshotResult.getSnapshot();

               // If the resolver returns null, falls back to the snapshot carried by the open
               // result.
               if (snapshot == null)
                  snapshot = snapshotResult.getSnapshot();

               if (snapshot != null) {
                  // A failed write is only logged; the commit below still runs with whatever the
                  // contents hold.
                  try {
                     snapshot.getSnapshotContents().writeBytes(data);
                  } catch (Exception e) {
                     e.printStackTrace();
                     Log.d(">>>>DASHBOARD", "KKKKKKKKKKKK EXCEPTION >>>>>>>>>>");
                  }

                  // The metadata description is the stored device id, not the description passed
                  // in, which is only logged.
                  SnapshotMetadataChange snapshotMetadataChange = new SnapshotMetadataChange.Builder()
                     .setDescription(PreferenceManager.getStoredDeviceId())
                     .build();

                  Snapshots.CommitSnapshotResult commitSnapshotResult = Games.Snapshots.commitAndClose(Dashboard.googleApiClient, snapshot, snapshotMetadataChange).await();

                  if (!commitSnapshotResult.getStatus().isSuccess()) {
                     Log.d(">>>>DASHBOARD", "KKKKKKKK>>> Failed to commit Snapshot.");
                     return false;
                  } else {
                     Log.d(">>>>DASHBOARD", "KKKKKKKK>>> Success commit Snapshot.");
                  }
               }
            } catch (Exception e) {
               // Exceptions from conflict handling, writing or commit are logged and fall through
               // to return true.
               e.printStackTrace();
            }

            return true;

         } else {
            if (Dashboard.googleApiClient == null)
               Log.d(">>>>DASHBOARD", " GoogleClient Null...");
            return true;
         }

      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   @Override
   protected void onPostExecute(Boolean aBoolean) {
   }
}
