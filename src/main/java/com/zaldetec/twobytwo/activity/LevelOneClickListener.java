/*
 * On any click, passes the level given at construction to Playing's play-action handler.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

final class LevelOneClickListener implements View.OnClickListener {
   final int level;

   LevelOneClickListener(int level){
      this.level = level;
   }

   @Override
   public void onClick(View view) {
      Playing.notifyPlayAction(level);
   }
}
