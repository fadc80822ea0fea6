/*
 * Each click passes the level stored at construction to Playing.notifyPlayAction; the clicked view
 * is not used.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

final class LevelTwoClickListener implements View.OnClickListener {
   final int level;

   LevelTwoClickListener(int level){
      this.level = level;
   }

   @Override
   public void onClick(View view) {
      Playing.notifyPlayAction(level);
   }
}
