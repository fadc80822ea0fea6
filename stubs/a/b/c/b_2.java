// Stand-in for the support library's Application base class that PreferenceManager extends.
package a.b.c;

import android.app.Application;

public class b_2 extends Application {
}
