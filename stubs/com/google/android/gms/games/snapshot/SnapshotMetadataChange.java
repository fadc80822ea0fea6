// Stand-in for Google Play games services (not served): the metadata committed with a saved game.
// Nothing reads it back, so the description is not kept.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {

    public static final class Builder {

        public Builder setDescription(String description) {
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
