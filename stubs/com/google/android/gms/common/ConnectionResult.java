// Stand-in for Google Play games services (not served): the reason a connection failed.
package com.google.android.gms.common;

public class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** A plain code carries no message. */
    public String getErrorMessage() {
        return null;
    }
}
