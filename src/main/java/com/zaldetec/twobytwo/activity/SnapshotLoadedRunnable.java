/*
 * Decides, on the main thread, what to do with loaded cloud-save text. Empty text refreshes the
 * saved-games list. Text with openedFromAction set is applied to the dashboard and refreshed. Any
 * other text is only logged together with the bitmap.
 */
package com.zaldetec.twobytwo.activity;

import android.graphics.Bitmap;

class SnapshotLoadedRunnable implements Runnable {
    final LoadSnapshotTask holder;
    final String text;
    final Bitmap bitmap;

    SnapshotLoadedRunnable(LoadSnapshotTask holder, String text, Bitmap bitmap) {
        this.holder = holder;
        this.text = text;
        this.bitmap = bitmap;
    }

    public void run() {
        // text must not be null. LoadSnapshotTask always passes at least an empty string.
        if (this.text.length() <= 0) {
            Dashboard.updateSavedGames();
            this.holder.dashboard.scheduleRefresh();
        } else if (this.holder.openedFromAction) {
            this.holder.dashboard.applyCloudData(this.text);
            this.holder.dashboard.scheduleRefresh();
        } else {
            this.holder.dashboard.logPlayerData(this.text, null, this.bitmap);
        }

    }
}
