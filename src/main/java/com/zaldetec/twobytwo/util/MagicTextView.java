/*
 * Draws outlined text by painting the view's text twice in each onDraw: first with the shared
 * TextPaint switched to a round-joined stroke in the outline color, then filled in the view's own
 * colors. setStroke stores the width and color and asks for a redraw. While onDraw swaps colors,
 * invalidate and requestLayout are muted so the swap cannot start another draw.
 */
package com.zaldetec.twobytwo.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text is outlined: the outline set by setStroke is drawn first, then the text is
 * filled over it in its own color.
 */
public class MagicTextView extends TextView {
    /**
     * Passed to Paint.setStrokeWidth; zero or less means no outline pass.
     */
    private float strokeWidth;
    private int strokeColor;
    /**
     * Set while onDraw swaps the text color, so the swap does not ask for another draw.
     */
    private boolean frozen;

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no width set, only the plain draw at the end runs.
        if (strokeWidth > 0) {
            frozen = true;
            // The current color list is kept so the fill pass gets back every state color, not
            // just one.
            ColorStateList textColors = getTextColors();
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            // The paint is shared with the view, so it must go back to FILL before the normal
            // draw.
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColors);
            frozen = false;
        }
        // Runs on every frame: alone when there is no outline, otherwise as the fill pass over the
        // stroke.
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!frozen) super.invalidate();
    }

    @Override
    public void requestLayout() {
        if (!frozen) super.requestLayout();
    }
}
