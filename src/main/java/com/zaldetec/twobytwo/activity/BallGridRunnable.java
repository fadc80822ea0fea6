/*
 * Builds one Tile per board cell from the on-screen bounds of the ball views and adds it to
 * Playing.cells, then sets animating and redraws the board. The Playing instance's touchX is a
 * running index into Playing.balls, so balls are paired with cells in row-major order.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.Tile;
import com.zaldetec.twobytwo.util.DebugLog;

import display.AppUtils;

class BallGridRunnable implements Runnable {
  final Playing playing;

  BallGridRunnable(Playing paramPlaying) {
    this.playing = paramPlaying;
  }

  @Override
  public void run() {
    // Each of the rows × cols passes uses the next ball. With 4 rows and 4 cols, touchX moves
    // forward by 16, so balls must hold at least touchX + 16 entries; touchX is never reset here.
    for (int row = 0; row < Playing.rows; row++) {
      for (int col = 0; col < Playing.cols; col++) {
        // The tile's right and bottom edges are the ball's absolute left and top plus the scaled
        // ball width and height.
        Tile ball = new Tile(Playing.absoluteLeft(Playing.balls[this.playing.touchX]),
                Playing.absoluteTop(Playing.balls[this.playing.touchX]),
                Playing.absoluteLeft(Playing.balls[this.playing.touchX])
                        + AppUtils.scaleWidth(Playing.ballWidth),
                Playing.absoluteTop(Playing.balls[this.playing.touchX])
                        + AppUtils.scaleHeight(Playing.ballHeight), row, col);
        DebugLog.logMessage(">>>PLAYING ball position "
                + Playing.absoluteLeft(Playing.balls[this.playing.touchX]) + " "
                + Playing.absoluteTop(Playing.balls[this.playing.touchX]) + " "
                + (Playing.absoluteLeft(Playing.balls[this.playing.touchX])
                + AppUtils.scaleWidth(Playing.ballWidth)) + " "
                + (Playing.absoluteTop(Playing.balls[this.playing.touchX])
                + AppUtils.scaleHeight(Playing.ballHeight)));
        Playing.cells.add(ball);
        this.playing.touchX += 1;
      }
    }
    Playing.animating = true;
    Playing.refreshBoard();
  }
}
