/*
 * Binds fourteen views of a Playing layout to that activity's fields with Butter Knife and
 * releases them on unbind. The constructor looks each view up by id with
 * Utils.findRequiredViewAsType, which throws if the view is missing or of another type, and the
 * quoted field name goes into that error message. unbind may run once: it drops the target and
 * nulls the same fourteen fields, and a second call throws IllegalStateException.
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

public class Playing_ViewBinding implements Unbinder {
    private Playing target;

    public Playing_ViewBinding(Playing target, View view) {
        this.target = target;
        // Each cast matches the class passed as the last argument, which the lookup has already
        // checked.
        target.top_linear = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.top_linear, "field 'top_linear'", LinearLayout.class);
        target.score_board = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.score_board, "field 'score_board'", FrameLayout.class);
        target.chips_store = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.chips_store, "field 'chips_store'", FrameLayout.class);
        target.row_linear2 = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.row_linear2, "field 'row_linear2'", FrameLayout.class);
        target.undo_txt = (TextView) Utils.findRequiredViewAsType(view, R.id.undo_txt, "field 'undo_txt'", TextView.class);
        target.reward = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.reward, "field 'reward'", FrameLayout.class);
        target.reward_txt = (TextView) Utils.findRequiredViewAsType(view, R.id.reward_txt, "field 'reward_txt'", TextView.class);
        target.mission_txt = (TextView) Utils.findRequiredViewAsType(view, R.id.mission_txt, "field 'mission_txt'", TextView.class);
        target.pause = (ImageView) Utils.findRequiredViewAsType(view, R.id.pause, "field 'pause'", ImageView.class);
        target.bottom_linear = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.bottom_linear, "field 'bottom_linear'", LinearLayout.class);
        target.mission_frm = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.mission_frm, "field 'mission_frm'", FrameLayout.class);
        target.highlight = (ImageView) Utils.findRequiredViewAsType(view, R.id.highlight, "field 'highlight'", ImageView.class);
        target.power_linear = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.power_linear, "field 'power_linear'", LinearLayout.class);
        // rewardTrans is the one field bound from an id spelled differently, reward_trans.
        target.rewardTrans = (TextView) Utils.findRequiredViewAsType(view, R.id.reward_trans, "field 'rewardTrans'", TextView.class);
    }

    @Override
    public void unbind() {
        Playing target = this.target;
        if (target == null) {
            // target is null only after a previous unbind, so a double unbind fails loudly.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Each field set in the constructor is nulled here, so Playing keeps no views after
        // unbind; a field added above needs a matching line below.
        target.top_linear = null;
        target.score_board = null;
        target.chips_store = null;
        target.row_linear2 = null;
        target.undo_txt = null;
        target.reward = null;
        target.reward_txt = null;
        target.mission_txt = null;
        target.pause = null;
        target.bottom_linear = null;
        target.mission_frm = null;
        target.highlight = null;
        target.power_linear = null;
        target.rewardTrans = null;
    }
}
