/*
 * Loads the PoetsenOne font from the app's assets into a static Typeface the first time one is
 * built, and later constructions reuse it.
 */
package display;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontLoader {

    public static Typeface typeface;
    public FontLoader(Context context)
    {
        Context con = context.getApplicationContext();
        AssetManager am = con.getAssets();

        if(typeface == null)
            typeface = Typeface.createFromAsset(am,"PoetsenOne-Regular.ttf");
    }
}
