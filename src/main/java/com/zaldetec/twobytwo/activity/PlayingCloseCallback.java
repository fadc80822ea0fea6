/*
 * On close, first dismisses Playing's static no-more-moves dialog, then shows the winner dialog in
 * its place.
 */
package com.zaldetec.twobytwo.activity;

import com.zaldetec.twobytwo.ads.OnCloseCallback;
import com.zaldetec.twobytwo.util.PreferenceManager;

class PlayingCloseCallback implements OnCloseCallback {
   final ConfirmQuitClickListener owner;

   PlayingCloseCallback(ConfirmQuitClickListener owner){
      this.owner = owner;
   }

   @Override
   public void onClose() {
      PreferenceManager.dismissDialogSafely(Playing.noMoreMoveDialog);
      Playing.showWinnerDialog();
   }
}
