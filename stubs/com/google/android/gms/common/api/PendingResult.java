// Stand-in for Google Play games services (not served): the stand-in's calls finish at once, so
// await() returns their result straight away.
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
