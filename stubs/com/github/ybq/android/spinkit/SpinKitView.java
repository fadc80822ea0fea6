// Stand-in for Android-SpinKit's SpinKitView (not served): a plain view where the spinner shows.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SpinKitView extends View {

    /**
     * Only the XML constructor; the real view has others.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
