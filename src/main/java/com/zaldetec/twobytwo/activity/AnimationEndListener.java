/*
 * Supplies an empty animator listener: every callback keeps AnimatorListenerAdapter's do-nothing
 * default.
 */
package com.zaldetec.twobytwo.activity;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to a ball's fall. Nothing is done when it ends: ResetBoardRunnable redraws the board
 * once the falls are over.
 */
final class AnimationEndListener extends AnimatorListenerAdapter {
    AnimationEndListener() {
    }
}
