// Stand-in for Google Play games services' sign-in helper (not served). The stand-in has no
// sign-in screen to open, so no failure is resolved.
package games.support.helper.util.signin;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ConnectionResolver {
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        return false;
    }
}
