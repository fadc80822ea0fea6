// Stand-in for Google Play games services (not served): an opened saved game.
package com.google.android.gms.games.snapshot;

public final class Snapshot {
    final String name;
    /** How many commits the saved game had when this copy was opened. */
    final int version;
    private final SnapshotContents contents;

    Snapshot(String name, int version, SnapshotContents contents) {
        this.name = name;
        this.version = version;
        this.contents = contents;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
