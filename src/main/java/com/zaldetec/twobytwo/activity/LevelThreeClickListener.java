/*
 * Forwards its fixed level to Playing.notifyPlayAction on each click, as the other level listeners
 * do.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

final class LevelThreeClickListener implements View.OnClickListener {
   final int level;

   LevelThreeClickListener(int level){
      this.level = level;
   }

   @Override
   public void onClick(View view) {
      Playing.notifyPlayAction(level);
   }
}
