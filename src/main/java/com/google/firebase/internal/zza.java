/*
 * Implements Callbacks.Listener with a zzha callback that takes an integer and deliberately does
 * nothing.
 */
package com.google.firebase.internal;

import lib.common.api.Callbacks;

import com.google.android.gms.common.internal.Hide;

@Hide
public final class zza implements Callbacks.Listener {
    @Override
    public final void zzha(int i) {
        // Intentionally empty.
    }
}
