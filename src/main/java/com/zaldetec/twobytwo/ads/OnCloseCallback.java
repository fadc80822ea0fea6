/*
 * The single callback run when an interstitial closes or is skipped.
 */
package com.zaldetec.twobytwo.ads;

public interface OnCloseCallback {

   void onClose();

}
