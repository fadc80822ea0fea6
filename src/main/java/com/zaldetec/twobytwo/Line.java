/*
 * Mutable segment from an integer start point to a float end point, logging each point it
 * receives. An end of (-1, -1) marks it as still open.
 */
package com.zaldetec.twobytwo;

import android.util.Log;

public class Line {

    public int startX;
    public int startY;
    public float endX;
    public float endY;

    private final String tag = "LINE";

    public Line(int startX, int startY) {
        this.startX = startX;
        this.startY = startY;
        endX = -1;
        endY = -1;
Log.d(tag, this.startX+" "+this.startY);
    }

    public void setEnd(float endX, float endY) {
        this.endX = endX;
        this.endY = endY;
        Log.d(tag, this.endX+" "+this.endY);
    }
}
