/*
 * Wraps PreferenceManager.dismissLoadingDialog in a Runnable, so that closing the dialog can be
 * posted or run later.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.util.PreferenceManager;

/**
 * Runnable that only closes the shared loading dialog when it runs.
 */
class DismissLoadingRunnable implements Runnable {

   final Dashboard dashboard;

   DismissLoadingRunnable(Dashboard dashboard) {
      this.dashboard = dashboard;
   }

   @Override
   public void run() {
      PreferenceManager.dismissLoadingDialog();
   }
}
