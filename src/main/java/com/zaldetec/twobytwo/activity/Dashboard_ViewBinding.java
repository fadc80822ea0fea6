/*
 * Binds the dashboard's view fields to views found by id in an inflated layout, and clears them
 * again on unbind. The constructor looks up each view, checking that it exists and has the
 * expected type, and stores it on the target. unbind nulls those same fields and drops the target
 * reference, so it can run only once.
 */
package com.zaldetec.twobytwo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldetec.twobytwo.R;

public class Dashboard_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private Dashboard target;

  public Dashboard_ViewBinding(Dashboard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.top_linear = Utils.findRequiredViewAsType(source, R.id.top_linear, "field 'top_linear'", FrameLayout.class);
    target.score_board = Utils.findRequiredViewAsType(source, R.id.score_board, "field 'score_board'", FrameLayout.class);
    target.best_score = Utils.findRequiredViewAsType(source, R.id.best_score, "field 'best_score'", TextView.class);
    target.chips_store = Utils.findRequiredViewAsType(source, R.id.chips_store, "field 'chips_store'", FrameLayout.class);
    target.chips = Utils.findRequiredViewAsType(source, R.id.chips, "field 'chips'", TextView.class);
    target.logo_linear = Utils.findRequiredViewAsType(source, R.id.logo_linear, "field 'logo_linear'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    // The field play_frm is bound to the id playnow_frm, the one binding whose field and id names
    // differ.
    target.play_frm = Utils.findRequiredViewAsType(source, R.id.playnow_frm, "field 'play_frm'", FrameLayout.class);
    target.play_btn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'play_btn'", ImageView.class);
    target.more_btn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'more_btn'", ImageView.class);
    target.botton_linear = Utils.findRequiredViewAsType(source, R.id.botton_linear, "field 'botton_linear'", LinearLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", FrameLayout.class);
    target.rateus = Utils.findRequiredViewAsType(source, R.id.rateus, "field 'rateus'", FrameLayout.class);
    target.video_lin = Utils.findRequiredViewAsType(source, R.id.video_lin, "field 'video_lin'", LinearLayout.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", FrameLayout.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", FrameLayout.class);
    target.video_loaded_txt = Utils.findRequiredViewAsType(source, R.id.video_loaded_txt, "field 'video_loaded_txt'", TextView.class);
    target.best_score_txt = Utils.findRequiredViewAsType(source, R.id.best_score_txt, "field 'best_score_txt'", TextView.class);
    target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextView.class);
    target.trans = Utils.findRequiredViewAsType(source, R.id.trans, "field 'trans'", TextView.class);
  }

  @Override
  public void unbind() {
    Dashboard target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the binding keeps no reference to the dashboard
    // afterwards.
    this.target = null;

    // With every bound field nulled, the views can be collected; any later use of these fields on
    // the dashboard throws a NullPointerException.
    target.top_linear = null;
    target.score_board = null;
    target.best_score = null;
    target.chips_store = null;
    target.chips = null;
    target.logo_linear = null;
    target.line = null;
    target.play_frm = null;
    target.play_btn = null;
    target.more_btn = null;
    target.botton_linear = null;
    target.share = null;
    target.rateus = null;
    target.video_lin = null;
    target.video = null;
    target.setting = null;
    target.video_loaded_txt = null;
    target.best_score_txt = null;
    target.version_code = null;
    target.trans = null;
  }
}
