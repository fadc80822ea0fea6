// Stand-in for Google Play games services (not served): an opened saved game.
package com.google.android.gms.games.snapshot;

public final class Snapshot {
    final String name;
    private final SnapshotContents contents;

    Snapshot(String name, SnapshotContents contents) {
        this.name = name;
        this.contents = contents;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
