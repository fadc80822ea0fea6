// Stand-in for the Play services annotation @KeepForSdk (not served).
package com.google.android.gms.common.annotation;

public @interface KeepForSdk {
}
