/*
 * A TextView for one board ball that turns a drag into a chain of connecting lines. Touch-down
 * reads the ball's board value, shows it in the combo text, colours the paint and opens a Line at
 * the view centre. Each move that Playing.tryConnectBall accepts snaps that line to the
 * neighbouring cell and opens the next one. Touch-up passes the selected indices to
 * Playing.onBallsConnected and clears the shared lists. Lines and selection live in static
 * AppUtils and Playing fields, and an active power-up takes the touch before any of this.
 */
package com.zaldetec.twobytwo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.twobytwo.activity.Playing;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.PreferenceManager;
import display.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Ball extends TextView {
    Line currentLine;
    Context context;
    AppUtils gameState = AppUtils.getInstance();
    /**
     * Static, so every Ball shares one touch point and each instance's onDraw draws open lines to
     * it; values are in the touched view's local pixels.
     */
    public static int touchX = 0, touchY = 0;
    public boolean touchEnabled = true;
    /**
     * Start of the current open segment in this view's coordinates; it moves forward each time a
     * segment snaps to a neighbour.
     */
    int startX = 0, startY = 0;
    /**
     * Indexed by findLevelIndex of a board value, so that result must stay within 0 to 15.
     * Indices 0 and 13, 2 and 12, and 3 and 14 share a colour.
     */
    int colors[] = {
            Color.parseColor("#ca8d2c"), // Warm amber
            Color.parseColor("#3299cc"), // Sky blue
            Color.parseColor("#5e686e"), // Deep slate
            Color.parseColor("#2dbb01"), // Vivid green
            Color.parseColor("#18aaba"), // Vivid teal
            Color.parseColor("#8d39e4"), // Rich violet
            Color.parseColor("#069438"), // Deep green
            Color.parseColor("#d32553"), // Rich rose
            Color.parseColor("#d12626"), // Vivid red
            Color.parseColor("#c4a519"), // Vivid gold
            Color.parseColor("#619c06"), // Vivid green
            Color.parseColor("#a538e1"), // Rich purple
            Color.parseColor("#5e686e"), // Deep grey
            Color.parseColor("#ca8d2c"), // Warm amber
            Color.parseColor("#2dbb01"), // Vivid green
            Color.parseColor("#2327cc")  // Indigo blue
    };


    /**
     * Stroke paint for the connecting lines; init sets its width and updateColor sets its colour
     * on each touch-down.
     */
    Paint paint = new Paint();


    public Ball(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        paint.setStrokeWidth(AppUtils.scaleWidth(15));
        this.context = context;
    }

    private void onTouchUp() {
        DebugLog.logMessage("BALLtouch up called");
        // Set first so onTouchEvent rejects touches on every Ball while it stays true.
        AppUtils.isLoading = true;

        touchX = 0;
        touchY = 0;
        startY = 0;
        startX = 0;
        // Runs before the clears below so it is handed the selected indices of the finished
        // gesture.
        Playing.onBallsConnected(AppUtils.selectedIndices);
        Playing.selectedCol = -1;
        Playing.selectedBall = -1;
        AppUtils.lastResetTime = 0;

        // Emptying the shared lists leaves onDraw nothing to draw and starts the next gesture
        // empty.
        AppUtils.balls.clear();
        AppUtils.selectedIndices.clear();

        DebugLog.logMessage("BALLonTouch Up call " + startX + " " + startY + " " + touchX + " " + touchY+" "+AppUtils.balls.size()+" "+AppUtils.selectedIndices.size()+" "+
                Playing.selectedCol+" "+Playing.selectedBall);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws every recorded segment, including those closed during earlier moves of the same
        // drag.
        for (Line path : AppUtils.balls) {
            DebugLog.logMessage("BALLondraw " + startX + " " + startY + " " + touchX + " " + touchY + " " + AppUtils.balls.size());
            // Both end fields at -1 mark a segment not yet snapped, as the Line constructor leaves
            // it.
            if (path.endX == -1 && path.endY == -1) {
                // Open line: follow the current touch point
                DebugLog.logMessage("BALLondraw canditoin 2 " + path.startX + " " + path.startY + " " + path.endX + " " + path.endY + " " + AppUtils.balls.size() + " " + touchX + " " + touchY);
                canvas.drawLine(path.startX, path.startY, touchX, touchY, paint);
            } else {
                DebugLog.logMessage("BALLondraw canditoin 1 " + path.startX + " " + path.startY + " " + path.endX + " " + path.endY + " " + AppUtils.balls.size());
                canvas.drawLine(path.startX, path.startY, path.endX, path.endY, paint);
            }
        }
    }

    /**
     * Guards run in order: a disabled view or loading state ignores input, then an active power-up
     * consumes the tap. Returning false there declines the rest of the gesture, so no move or up
     * events follow; ordinary touches return true to keep receiving them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            DebugLog.logMessage("BALLontouch isTouchEnable");
            return false;
        }
        if (AppUtils.isLoading) {
            DebugLog.logMessage("BALLontouch notTouch");
            return false;
        }

        if (Playing.doubleActive) {
            DebugLog.logMessage("BALLxpower exceute");
            Playing.applyTwoXPower(this, getTag().toString());
            return false;
        }

        if (Playing.bombActive) {
            // Hidden before the bomb is applied, and isLoading then blocks further touches.
            setVisibility(GONE);
            Playing.applyBombPower(getTag().toString(), this);
            AppUtils.isLoading = true;
            return false;
        }

        if (Playing.hammerActive) {
            DebugLog.logMessage("BALLHammer Execute");
            setVisibility(GONE);
            Playing.applyHammerPower(getTag().toString());
            return false;
        }

        // Local coordinates position the drawn line; the raw screen coordinates are what
        // tryConnectBall receives.
        float x = event.getX();
        float y = event.getY();

        float rawX = event.getRawX();
        float rawY = event.getRawY();

        DebugLog.logMessage("BALL " + getHeight() + " " + getWidth() + " " + x + " " + y + " " + rawX + " " + rawY);
        if (Playing.howToPlay) {
            if (Playing.arrowImage.getAnimation() != null)
                Playing.arrowImage.clearAnimation();
            Playing.arrowImage.setVisibility(GONE);
        }

        if (getTag().toString() != null)
            Playing.bringBallToFront(gameState.findBallIndex(getTag().toString()));

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DebugLog.logMessage("BALLmove down call");
                onTouchDown();
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                onTouchMove(rawX, rawY, x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                onTouchUp();
                invalidate();
                break;
        }

        return true;
    }


    private void onTouchDown() {
        DebugLog.logMessage("BALLTAG OF IMAGE " + getTag());

        // An untagged view cannot be mapped to a board cell, so nothing is recorded for this
        // gesture.
        if (getTag() == null)
            return;

        AppUtils.isUndoing = false;

        HashMap<String, Integer> ballPosition = AppUtils.parseBallPosition(getTag().toString());
        // Board value of the touched cell, read through the ROW and COL entries parsed from the
        // tag.
        AppUtils.lastResetTime = Playing.board[ballPosition.get("ROW")][ballPosition.get("COL")];

        // The combo text shows the floored value, and its background is chosen by the level index
        // of that same floored value.
        if (!Playing.howToPlay) {
            Playing.combo_txt.setVisibility(View.VISIBLE);
            Playing.combo_txt.setText(PreferenceManager.formatCompactNumber((long) Playing.floorToThreshold(AppUtils.lastResetTime)));
            Playing.combo_txt.setBackgroundResource(Playing.ballDrawables[Playing.findLevelIndex(Playing.floorToThreshold(AppUtils.lastResetTime))]);
        }
        updateColor(ballPosition.get("ROW"), ballPosition.get("COL"));

        // ball selection
        Playing.selectedBall = gameState.findBallIndex(getTag().toString());
        // First entry of the selection that onTouchUp later hands to onBallsConnected.
        AppUtils.selectedIndices.add(Playing.selectedBall);


        DebugLog.logMessage("BALLcurrentball " + Playing.selectedBall + " " + AppUtils.selectedIndices.size() + " " + AppUtils.selectedIndices.toString());

        // The line starts at the view centre, e.g. (100, 100) for a 200 by 200 view; the touch
        // point is set to the same spot so the open line has zero length until the first move.
        startX = getWidth() / 2;
        startY = getHeight() / 2;
        touchX = startX;
        touchY = startY;

        currentLine = new Line(startX, startY);
        AppUtils.balls.add(currentLine);
        DebugLog.logMessage("BALLOnStart Tounch : " + startX + " " + startY + " " + touchX + " " + touchY + " " + currentLine.startX + " " + currentLine.startY + " " + currentLine.endX + " " + currentLine.endY + " " + getX() + " " + getY());
    }


    private void onTouchMove(float rawX, float rawY, float x, float y) {
        // Until a connection snaps it, the open segment follows the finger.
        touchX = (int) x;
        touchY = (int) y;

        DebugLog.logMessage("BALLTOUCH_MOVE " + touchX + " " + touchY + " " + rawX + " " + rawY);
        if (Playing.tryConnectBall((int) rawX, (int) rawY)) {
            DebugLog.logMessage("BALLColision just " + startX + " " + startY + " " + touchX + " " + touchY + " " + AppUtils.balls.size() + " " + Playing.selectedBall + " " + Playing.selectedCol);

            // Expects selectedCol to be a valid cells index whenever tryConnectBall returns true.
            int diffRow = Playing.cells.get(Playing.selectedCol).getRow() - Playing.cells.get(Playing.selectedBall).getRow();
            // Direction from the current ball to the newly connected one: current cell row 2 col 3
            // and new cell row 2 col 2 give diffRow 0 and diffCol -1, so the end lands
            // scaleWidth(140) left of startX.
            int diffCol = Playing.cells.get(Playing.selectedCol).getCol() - Playing.cells.get(Playing.selectedBall).getCol();
            DebugLog.logMessage("BALLDifference Row And Col " + diffRow + " " + diffCol);
            // Snap the line end to the neighbouring cell
            if (diffRow == 0) {

                // Horizontal neighbour; a zero diffCol leaves touchX at the finger position while
                // touchY still snaps to startY.
                if (diffCol < 0) {
                    DebugLog.logMessage("BALLCONDITION ROW 1");
                    touchX = AppUtils.scaleWidth(-140) + startX;
                } else if (diffCol > 0) {
                    DebugLog.logMessage("BALLCONDITION ROW twoi");
                    touchX = AppUtils.scaleWidth(140) + startX;
                }
                touchY = startY;
                DebugLog.logMessage("BALLROW " + touchX + " " + touchY);
            } else if (diffCol == 0) {
                // Vertical neighbour, mirrored with scaleHeight.
                if (diffRow < 0) {
                    DebugLog.logMessage("BALLCONDITION COLOM 1");
                    touchY = AppUtils.scaleHeight(-140) + startY;
                } else if (diffRow > 0) {
                    DebugLog.logMessage("BALLCONDITION COLOM twoi");
                    touchY = AppUtils.scaleHeight(140) + startY;
                }
                touchX = startX;
                DebugLog.logMessage("BALLCOLOM " + touchX + " " + touchY);
            }
            // When row and column both differ, neither branch above ran, so the segment closes at
            // the finger point.
            currentLine.setEnd(touchX, touchY);
            // The snapped end becomes the next start, keeping the chain continuous across
            // connections.
            startX = touchX;
            startY = touchY;
            DebugLog.logMessage("BALLColision after " + startX + " " + startY + " " + touchX + " " + touchY + " " + AppUtils.balls.size());
            // The connected ball becomes current, and selectedCol returns to -1 until the next
            // connection.
            Playing.selectedBall = Playing.selectedCol;
            Playing.selectedCol = -1;
            DebugLog.logMessage("BALLColision after SD " + Playing.selectedBall + " " + Playing.selectedCol + " " + AppUtils.selectedIndices.toString());
            currentLine = new Line(touchX, touchY);
            // Normally the new open segment is appended. In a reverse slide both local names refer
            // to AppUtils.balls, and the second-to-last then the last segment are removed before
            // adding, so three lines become two.
            if (!AppUtils.isReverseSlide) {
                AppUtils.balls.add(currentLine);
            } else {
                AppUtils.isReverseSlide = false;
                ArrayList<Line> lines = AppUtils.balls;
                lines.remove(lines.size() - 2);
                ArrayList<Line> remaining = AppUtils.balls;
                remaining.remove(remaining.size() - 1);
                AppUtils.balls.add(currentLine);
                DebugLog.logMessage("BALLLine size " + AppUtils.balls.size());
            }
        }
    }

    private void updateColor(int r, int c) {
        // Colour comes from the level index of the raw board value, while the combo text uses the
        // floored value.
        DebugLog.logMessage("BALLchoose color " + colors[Playing.findLevelIndex(Playing.board[r][c])] + " " + r + " " + c + " " + Playing.floorToThreshold(Playing.board[r][c]));
        paint.setColor(colors[Playing.findLevelIndex(Playing.board[r][c])]);
    }

    /**
     * Layout-inflation constructors; each runs init like the single-argument one.
     */
    public Ball(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Ball(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
