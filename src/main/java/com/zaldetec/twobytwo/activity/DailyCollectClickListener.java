/*
 * Handles a click in the daily dialog by closing the dialog, playing a click sound and passing the
 * rest of the work to Dashboard's static handler.
 */
package com.zaldetec.twobytwo.activity;

import android.os.Message;
import android.view.View;

import com.zaldetec.twobytwo.util.PreferenceManager;

class DailyCollectClickListener implements View.OnClickListener {
   final Dashboard dashboard;

   DailyCollectClickListener(Dashboard dashboard){
      this.dashboard = dashboard;
   }

   @Override
   public void onClick(View view) {
      // Closes the daily dialog, then sends message 7777, which Dashboard.handler must handle.
      // Without a handler nothing more happens.
      PreferenceManager.dismissDialogSafely(dashboard.dailyDialog);

      dashboard.soundManager.playButtonClick();
      Message msg = new Message();
      msg.what = 7777;
      // The null check covers a click that arrives while no handler is set; the dialog has already
      // closed and the sound has already played.
      if (Dashboard.handler != null)
         Dashboard.handler.sendMessage(msg);
   }
}
