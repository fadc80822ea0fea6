// Stand-in for Google Play games services (not served): an API a client is built with.
package com.google.android.gms.common.api;

public final class Api {
}
