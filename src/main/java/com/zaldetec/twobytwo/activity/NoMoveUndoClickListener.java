/*
 * Handles the undo button of the no-more-moves dialog by asking Playing's static handler for
 * message 1007 and then closing the dialog. It holds no state of its own.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

final class NoMoveUndoClickListener implements View.OnClickListener {
   @Override
   public void onClick(View view) {
      if(Playing.handler != null){
         // actionPending is cleared before message 1007 is sent. The dialog closes even without a
         // handler.
         Playing.actionPending = false;
         Playing.handler.sendEmptyMessage(1007);
      }
      PreferenceManager.dismissDialogSafely(Playing.noMoreMoveDialog);
   }
}
