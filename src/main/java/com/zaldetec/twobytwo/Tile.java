/*
 * Holder for one board cell's pixel bounds and its grid row and column, read through getters. The
 * constructor takes bounds in left, top, right, bottom order, then row and col, which differs from
 * the field declaration order.
 */
package com.zaldetec.twobytwo;

public class Tile {
    int row, col;
    float right, top, left, bottom;

    public Tile(float left, float top, float right, float bottom, int row, int col) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.row = row;
        this.col = col;
    }

    public int getCol() {
        return col;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public int getRow() {
        return row;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }
}
