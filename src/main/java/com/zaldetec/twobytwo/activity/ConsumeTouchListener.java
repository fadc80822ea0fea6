/*
 * Returning true reports every touch as handled, so the view swallows all touch events it
 * receives.
 */
package com.zaldetec.twobytwo.activity;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    ConsumeTouchListener() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
