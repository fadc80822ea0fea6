// Stand-in for Google Play games services (not served): the reason a connection failed. The
// stand-in's client never fails, so nothing here makes one.
package com.google.android.gms.common;

public abstract class ConnectionResult {

    public abstract int getErrorCode();

    public abstract String getErrorMessage();
}
