// Stand-in for Google Play games services (not served). Saved games are kept in memory by name
// for the whole process, so what the app commits it can open again. As on the real service, a
// commit from a copy opened before another commit of the same name does not overwrite it: it is
// kept as the conflicting copy, and opens report the conflict until resolveConflict picks a copy.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Snapshots {
    private static final Map<String, Snapshot> saved = new ConcurrentHashMap<>();
    private static final Map<String, Snapshot> conflicts = new ConcurrentHashMap<>();

    /** The stand-in creates a missing snapshot whatever createIfNotFound says. */
    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound) {
        Snapshot conflict = conflicts.get(fileName);
        return new PendingResult<>(new OpenSnapshotResult(copy(fileName, saved.get(fileName), version(fileName)),
                conflict == null ? null : copy(fileName, conflict, conflict.version)));
    }

    public synchronized PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        if (snapshot.version == version(snapshot.name)) {
            saved.put(snapshot.name, copy(snapshot.name, snapshot, snapshot.version + 1));
        } else {
            conflicts.put(snapshot.name, copy(snapshot.name, snapshot, snapshot.version));
        }
        return new PendingResult<>(new CommitSnapshotResult());
    }

    public synchronized PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
        saved.put(conflictId, copy(conflictId, snapshot, version(conflictId) + 1));
        conflicts.remove(conflictId);
        return open(client, conflictId, true);
    }

    private static int version(String name) {
        Snapshot current = saved.get(name);
        return current == null ? 0 : current.version;
    }

    /** A copy of snapshot's bytes (none: empty) under the given version. */
    private static Snapshot copy(String name, Snapshot snapshot, int version) {
        byte[] bytes = snapshot == null ? new byte[0] : snapshot.getSnapshotContents().bytes.clone();
        return new Snapshot(name, version, new SnapshotContents(bytes));
    }

    public static final class OpenSnapshotResult {
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;

        OpenSnapshotResult(Snapshot snapshot, Snapshot conflictingSnapshot) {
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
        }

        public Status getStatus() {
            return new Status(conflictingSnapshot == null ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT);
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }

        public String getConflictId() {
            return conflictingSnapshot == null ? null : snapshot.name;
        }
    }

    public static final class CommitSnapshotResult {
        public Status getStatus() {
            return new Status(GamesStatusCodes.STATUS_OK);
        }
    }
}
