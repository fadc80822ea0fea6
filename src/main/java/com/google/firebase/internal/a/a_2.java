/*
 * Subclass of MessageBase that only passes its single string argument to the superclass
 * constructor.
 */
package com.google.firebase.internal.a;

import lib.common.api.MessageBase;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Hide;

@KeepForSdk
@Hide
public class a_2 extends MessageBase {
    public a_2(String str) {
        super(str);
    }
}
