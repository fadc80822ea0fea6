/*
 * Clears the shared AppUtils.isLoading flag and removes Playing.bannerImage from the layout with
 * GONE.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import display.AppUtils;

final class HideNotificationRunnable implements Runnable {
    HideNotificationRunnable() {
    }

    @Override
    public void run() {
        AppUtils.isLoading = false;
        Playing.bannerImage.setVisibility(View.GONE);
    }
}
