// Stand-in for Google Play games services (not served): an OAuth scope a client asks for. The
// stand-in's sign-in always succeeds, so the scope is not kept.
package com.google.android.gms.common.api;

public final class Scope {

    public Scope(String uri) {
    }
}
