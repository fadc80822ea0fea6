// Stand-in for Google Play games services (not served): the status of a finished call.
package com.google.android.gms.common.api;

public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** A plain code carries no message. */
    public String getStatusMessage() {
        return null;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
