// Stand-in for Google Play games services (not served). Saved games are kept in memory by name
// for the whole process, so what the app commits it can open again. There is one device, so
// there are never conflicts.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Snapshots {
    private static final Map<String, byte[]> saved = new ConcurrentHashMap<>();

    /** The stand-in creates a missing snapshot whatever createIfNotFound says. */
    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound) {
        byte[] bytes = saved.getOrDefault(fileName, new byte[0]);
        return new PendingResult<>(new OpenSnapshotResult(new Snapshot(fileName, new SnapshotContents(bytes.clone()))));
    }

    public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        saved.put(snapshot.name, snapshot.getSnapshotContents().bytes.clone());
        return new PendingResult<>(new CommitSnapshotResult());
    }

    public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
        return new PendingResult<>(new OpenSnapshotResult(snapshot));
    }

    public static final class OpenSnapshotResult {
        private final Snapshot snapshot;

        OpenSnapshotResult(Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public Status getStatus() {
            return new Status(GamesStatusCodes.STATUS_OK);
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return null;
        }

        public String getConflictId() {
            return null;
        }
    }

    public static final class CommitSnapshotResult {
        public Status getStatus() {
            return new Status(GamesStatusCodes.STATUS_OK);
        }
    }
}
