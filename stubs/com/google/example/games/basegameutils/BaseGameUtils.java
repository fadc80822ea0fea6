// Stand-in for the games samples' BaseGameUtils sign-in helper (not served). The stand-in has no
// sign-in screen to open, so no failure is resolved.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class BaseGameUtils {
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        return false;
    }
}
