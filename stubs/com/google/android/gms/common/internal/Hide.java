// Stand-in for the Play services annotation @Hide (not served).
package com.google.android.gms.common.internal;

public @interface Hide {
}
