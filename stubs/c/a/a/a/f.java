// Stand-in for the Fabric kit starter (not served): accepts the kits and starts nothing.
package c.a.a.a;

import android.content.Context;

public class f {

    public static void a(Context context, Object... kits) {
    }
}
