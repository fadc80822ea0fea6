package com.zaldetec.twobytwo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldetec.twobytwo.Ball;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.Tile;
import com.zaldetec.twobytwo.model.Mission;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.MagicTextView;
import com.zaldetec.twobytwo.util.PreferenceManager;
import com.zaldetec.twobytwo.util.SoundManager;
import display.AppUtils;
import display.FontLoader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Game screen for the 5x5 board. Most state is static, so the static power methods can reach the
 * views and board from outside an instance.
 */
public class Playing extends Activity implements View.OnClickListener {

    public static Handler handler;
    static Context context;
    static SoundManager musicPlayer;
    static Mission mission;
    static FrameLayout backLayer;
    public static ArrayList<Tile> cells;
    static FrameLayout boardFrame;
    static FrameLayout bombLayout;
    static TextView hintText;
    public static TextView coinText;
    static TextView scoreText;
    static ImageView bannerImage;
    static Dialog missionDialog;
    static TextView coinText2;
    static FontLoader fonts;
    static TextView[] coinTexts2 = new TextView[4];
    static AppUtils scaler = AppUtils.getInstance();
    /**
     * Starting cost of a power use. Each two-x, hammer or bomb use charges this amount and then
     * doubles it.
     */
    static long bet_amount = 25;
    static boolean adShown = false;
    static boolean ballConnectMode = false;
    static boolean hammerPending = false;
    static int missionLevel = -1;
    static boolean missionComplete = false;
    public static boolean returnResult = false;
    static int gridSize = 5;
    static int ballSize = 86;
    public static String[] praiseWords = {"Good!", "Cool!", "Nice!", "Awesome!",
            "Amazing!", "To Good!", "Fantastic!", "Bravo!", "Mind Blowing!"};
    /**
     * Ball values in row-major order, indexed as board[row][col] with both in 0..4.
     */
    public static int[][] board = {{2, 4, 2, 8, 512},
            {4, 256, 16, 32, 64},
            {2, 4, 2, 4, 2},
            {128, 2, 4, 2, 4},
            {2, 4, 2, 4, 2}};
    public static boolean doubleActive = false;
    public static boolean hammerActive = false;
    /**
     * Parallel to board. A false entry marks a cell taken out by a bomb.
     */
    static boolean[][] ball_active = {{true, true, true, true, true},
            {true, true, true, true, true},
            {true, true, true, true, true},
            {true, true, true, true, true},
            {true, true, true, true, true}};
    /**
     * Must stay ascending, since floorToThreshold compares neighbouring entries. Past 512 the
     * steps are not powers of two.
     */
    static int[] scoreLevels = new int[]{2, 4, 8, 16, 32, 64, 128, 256, 512, 1000, 2000, 4000, 8000, 16000, 32000, 64000};
    static boolean actionPending = false;
    Dialog activeDialog;
    LinearLayout[] rowLayouts = new LinearLayout[5];
    MagicTextView[] rowLabels = new MagicTextView[5];

    private static void showMissionDialog(boolean mission_now,boolean auto) {

        // Returns early while a mission dialog is already showing, so two dialogs never stack.
        if (missionDialog != null && missionDialog.isShowing())
            return;


        // Only a completion call sets missionComplete. A plain new-mission dialog leaves it
        // unchanged.
        if (mission_now)
            missionComplete = true;

        missionDialog = new Dialog(context, R.style.DailogTheme);
        missionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        missionDialog.setContentView(R.layout.mission_dialog);
        // The dialog cannot be cancelled with Back. In the completed case the close icon is hidden
        // as well, which leaves video_frm as the only control given a click listener.
        missionDialog.setCancelable(false);
        WindowManager.LayoutParams wmlp = missionDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.PauseDialogAnimation;


        View popup = missionDialog.findViewById(R.id.popup);
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) popup.getLayoutParams();
        params1.width = AppUtils.scaleWidth(701);
        params1.height = AppUtils.scaleHeight(570);

        TextView title = ((TextView) missionDialog.findViewById(R.id.title));
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) title.getLayoutParams();
        layoutParams1.topMargin = AppUtils.scaleHeight(16);
        layoutParams1.leftMargin = AppUtils.scaleWidth(10);

        ImageView close = (ImageView) missionDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) close.getLayoutParams();
        layoutParams2.width = AppUtils.scaleWidth(110);
        layoutParams2.height = AppUtils.scaleHeight(110);

        View data_linear = missionDialog.findViewById(R.id.data_linear);
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) data_linear.getLayoutParams();
        layoutParams3.topMargin = AppUtils.scaleHeight(30);

        TextView mission_no = (TextView) missionDialog.findViewById(R.id.mission_no);
        mission_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        mission_no.setTypeface(fonts.typeface);

        View seekbar_frm = missionDialog.findViewById(R.id.seekbar_frm);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) seekbar_frm.getLayoutParams();
        layoutParams4.topMargin = AppUtils.scaleHeight(20);

        SeekBar seekBar = (SeekBar) missionDialog.findViewById(R.id.seekBar);
        FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) seekBar.getLayoutParams();
        layoutParams5.width = AppUtils.scaleWidth(625);
        layoutParams5.height = AppUtils.scaleHeight(50);
        seekBar.setOnTouchListener(new SeekBarTouchListener());

        TextView complet_txt = (TextView) missionDialog.findViewById(R.id.complet_txt);
        complet_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36));
        complet_txt.setTypeface(fonts.typeface);


        final LinearLayout ball_connect_linear = (LinearLayout) missionDialog.findViewById(R.id.ball_connect_linear);
        TextView start_txt = (TextView) missionDialog.findViewById(R.id.start_txt);
        TextView ball = (TextView) missionDialog.findViewById(R.id.ball);
        TextView mission_name = (TextView) missionDialog.findViewById(R.id.mission_name);
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ball.getLayoutParams();
        layoutParams6.width = AppUtils.scaleWidth(86);
        layoutParams6.height = AppUtils.scaleHeight(86);
        layoutParams6.leftMargin = AppUtils.scaleWidth(4);
        layoutParams6.rightMargin = AppUtils.scaleWidth(4);

        start_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(39));
        start_txt.setTypeface(fonts.typeface);
        ball.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36));
        ball.setTypeface(fonts.typeface);
        mission_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(39));
        mission_name.setTypeface(fonts.typeface);

        TextView collect_txt = (TextView) missionDialog.findViewById(R.id.collect_txt);
        collect_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(30));
        collect_txt.setTypeface(fonts.typeface);

        final FrameLayout video_frm = (FrameLayout) missionDialog.findViewById(R.id.video_frm);
        final LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) video_frm.getLayoutParams();
        layoutParams7.width = AppUtils.scaleWidth(282);
        layoutParams7.height = AppUtils.scaleHeight(147);
        layoutParams7.topMargin = AppUtils.scaleHeight(40);

        ImageView reward_icon = (ImageView) missionDialog.findViewById(R.id.reward_icon);
        FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) reward_icon.getLayoutParams();
        layoutParams8.width = AppUtils.scaleWidth(86);
        layoutParams8.height = AppUtils.scaleHeight(92);
        layoutParams8.leftMargin = AppUtils.scaleWidth(36);

        coinText2 = (TextView) missionDialog.findViewById(R.id.coin_txt);
        FrameLayout.LayoutParams layoutParams9 = (FrameLayout.LayoutParams) coinText2.getLayoutParams();
        layoutParams9.leftMargin = AppUtils.scaleWidth(56);
        layoutParams9.rightMargin = AppUtils.scaleHeight(10);
        coinText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(44));
        coinText2.setTypeface(fonts.typeface);


        close.setOnClickListener(new CloseClickListener());
        video_frm.setOnClickListener(new CoinClickListener(mission_now,video_frm));

        if (mission.hasProgress()) {
            seekBar.setVisibility(View.VISIBLE);
            complet_txt.setVisibility(View.VISIBLE);
            DebugLog.logMessage(">>>PLAYING Mission Dialogue " + PreferenceManager.getMissionCompleteText() + " " + missionLevel);
            // Lowers the stored completed count to missionLevel when it is larger, so the bar
            // never shows more than missionLevel. For example, a stored 5 with missionLevel 3
            // becomes 3. With missionLevel at its initial -1, any stored value of 0 or more is
            // lowered to -1.
            if (PreferenceManager.getMissionCompleteText() > missionLevel) {
                PreferenceManager.setMissionCompleteText(missionLevel);
            }
            PreferenceManager.setMissionOutOfText(mission.getTarget());
            complet_txt.setText(PreferenceManager.getMissionCompleteText() + " / " + PreferenceManager.getMissionOutOfText());
            seekBar.setMax(PreferenceManager.getMissionOutOfText());
            seekBar.setProgress(PreferenceManager.getMissionCompleteText());
        } else {
            seekBar.setVisibility(View.GONE);
            complet_txt.setVisibility(View.GONE);
        }

        if (mission_now) {
            reward_icon.setBackgroundResource(R.drawable.coin_mission);
            coinText2.setText(PreferenceManager.formatCompactNumber(mission.getReward()));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) reward_icon.getLayoutParams();
            layoutParams.width = AppUtils.scaleWidth(76);
            layoutParams.height = AppUtils.scaleHeight(77);

            // Pulses video_frm between 100% and 110% about its centre. Each half takes 500 ms, and
            // repeating in REVERSE makes a 1-second grow-and-shrink cycle that never ends.
            ScaleAnimation fade = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
            fade.setInterpolator(new LinearInterpolator()); // interpolation method
            fade.setFillAfter(false);
            fade.setDuration(500);
            fade.setRepeatCount(Animation.INFINITE);
            fade.setRepeatMode(Animation.REVERSE);
            video_frm.startAnimation(fade);

            close.setVisibility(View.GONE);
            title.setText("Mission Completed");
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
            title.setTypeface(fonts.typeface);
        } else {
            title.setText("New Mission");
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
            title.setTypeface(fonts.typeface);
        }

        // "Reach to" has to be tested before "Reach", because every name containing "Reach to"
        // also contains "Reach" and would otherwise take the "Time in One Game" branch.
        if (mission.getName().contains("Reach to")){
            start_txt.setVisibility(View.VISIBLE);
            start_txt.setText("Reach");
            ball.setVisibility(View.VISIBLE);
            ball.setBackgroundResource(ballDrawables[ballDrawableIndex(mission.getBallValue())]);
            ball.setText(AppUtils.formatCompactNumber(mission.getBallValue()));
            mission_name.setText("Ball No");
        } else if (mission.getName().contains("Reach")) {
            start_txt.setVisibility(View.VISIBLE);
            start_txt.setText("Reach");
            ball.setVisibility(View.VISIBLE);
            ball.setBackgroundResource(ballDrawables[ballDrawableIndex(mission.getBallValue())]);
            ball.setText(AppUtils.formatCompactNumber(mission.getBallValue()));
            mission_name.setText(mission.getTarget() + " Time in One Game");
        } else if (mission.getName().contains("Connect")) {
            start_txt.setVisibility(View.VISIBLE);
            start_txt.setText("Connect");
            ball.setVisibility(View.VISIBLE);
            ball.setBackgroundResource(ballDrawables[ballDrawableIndex(mission.getBallValue())]);
            ball.setText(AppUtils.formatCompactNumber(mission.getBallValue()));
            mission_name.setText(mission.getTarget() + " Time in One Move");
        } else {
            mission_name.setText(mission.getName());
        }

        mission_no.setVisibility(View.GONE);

        collect_txt.setText("Collect " + mission.getReward() + " Gold");

        // video_frm is clickable only when auto is true. Otherwise it is shown at half opacity.
        if (auto) {
            video_frm.setEnabled(true);
            video_frm.setAlpha(1);
        } else {
            video_frm.setEnabled(false);
            video_frm.setAlpha(0.5f);
        }
        // For a new mission shown with auto, any earlier lastEventTime disables the button again,
        // overriding the line above.
        if (!mission_now && auto) {
            if (scaler.lastEventTime > 0) {
                video_frm.setEnabled(false);
            }
        }
        PreferenceManager.showDialogSafely(missionDialog);
    }


    /**
     * Returns the largest entry of scoreLevels that is at most the sum, and only when the next
     * entry is greater, so scoreLevels must stay ascending. For example, 300 gives 256 and 1500
     * gives 1000. A sum below 2 gives 0. Because the loop stops one short of the end, any sum of
     * 64000 or more also gives 0.
     */
    public static int floorToThreshold(long sum_of_all_balls) {
        int sum1 = 0;
        DebugLog.logMessage(">>>PLAYING total sum in return " + sum_of_all_balls);
        for (int i = 0; i < scoreLevels.length - 1; i++) {
            if (scoreLevels[i] <= sum_of_all_balls && scoreLevels[i + 1] > sum_of_all_balls)
                sum1 = scoreLevels[i];
        }
        DebugLog.logMessage(">>>PLAYING total sum in return number " + sum1);
        return sum1;
    }

    public static void applyTwoXPower(Ball twoXBall, String location) {
        DebugLog.logMessage(">>>PLAYING twoXPower called " + location);

        resetPowerState();
        actionPending = false;
        doubleActive = false;

        musicPlayer.playTwoXPower();

        if (hintText.getAnimation() != null)
            hintText.clearAnimation();
        hintText.setVisibility(View.GONE);
        bannerImage.setVisibility(View.GONE);
        // Gold is deducted at the old bet_amount, and scoreText shows the balance only after that
        // deduction.
        PreferenceManager.setGold(PreferenceManager.getGold() - bet_amount);
        Handler dashboardHandler = Dashboard.handler;
        if (null != dashboardHandler)
            dashboardHandler.sendEmptyMessage(1016);
        scoreText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));

        HashMap map = AppUtils.parseBallPosition(location);
        DebugLog.logMessage(">>>PLAYING value " + map.toString());

        // Doubles the tapped cell in place, for example 16 becomes 32. The ROW and COL entries
        // must both be present in the parsed map, or unboxing throws.
        board[(Integer) map.get("ROW")][(Integer) map.get("COL")] = board[(Integer) map.get("ROW")][(Integer) map.get("COL")] * 2;

        // Each power use doubles the bet: 25, 50, 100, 200 and so on. The four coinTexts2 entries
        // must all be assigned before this runs.
        bet_amount = bet_amount * 2;


        coinTexts2[0].setText(PreferenceManager.formatCompactNumber(bet_amount));
        coinTexts2[1].setText(PreferenceManager.formatCompactNumber(bet_amount));
        coinTexts2[2].setText(PreferenceManager.formatCompactNumber(bet_amount));
        coinTexts2[3].setText(PreferenceManager.formatCompactNumber(bet_amount));

        updateBetViews();
        // refreshBoard runs after the board write so the redraw shows the doubled value.
        refreshBoard();
    }

    public static void applyHammerPower(String location) {
        DebugLog.logMessage(">>>PLAYING hammerPower called");
        musicPlayer.playHammer();
        // The power state is reset and the 700 ms reset task is scheduled only while handler
        // exists. Without a handler, hammerActive and isLoading are left as they were.
        if (null != handler) {
            resetPowerState();
            hammerActive = false;
            AppUtils.isLoading = true;
            handler.postDelayed(new HammerResetTask(), 700);
        }

        if (hintText.getAnimation() != null)
            hintText.clearAnimation();
        hintText.setVisibility(View.GONE);
        PreferenceManager.setGold(PreferenceManager.getGold() - bet_amount);
        Handler dashboardHandler = Dashboard.handler;
        if (null != dashboardHandler)
            dashboardHandler.sendEmptyMessage(1016);
        scoreText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));

        HashMap map = AppUtils.parseBallPosition(location);
        DebugLog.logMessage(">>>PLAYING value " + map.toString());

        removeBall((Integer) map.get("ROW"), (Integer) map.get("COL"));
        bet_amount = bet_amount * 2;

        coinTexts2[0].setText(PreferenceManager.formatCompactNumber(bet_amount));
        coinTexts2[1].setText(PreferenceManager.formatCompactNumber(bet_amount));
        coinTexts2[2].setText(PreferenceManager.formatCompactNumber(bet_amount));
        coinTexts2[3].setText(PreferenceManager.formatCompactNumber(bet_amount));


        updateBetViews();

        // actionPending is cleared before settleBalls, after the ball is removed and the bet
        // updated.
        actionPending = false;

        settleBalls();
    }

    private void animateBallMove(Ball ball, float startX, float endX, float startY, float endY, final ArrayList<Integer> X, final ArrayList<Integer> Y, final ArrayList<Integer> S) {
        // The offsets are relative to the view's current position. With fillAfter false the ball
        // snaps back to its layout spot when the 1-second move ends.
        TranslateAnimation animation = new TranslateAnimation(0, endX - startX, 0, endY - startY);
        animation.setFillAfter(false);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        ball.startAnimation(animation);
        animation.setAnimationListener(new BallMoveListener(this, X, Y, S));
    }

    private void animateBallBack(Ball ballView, float startX, float endX, float startY, float endY) {
        // The reverse of animateBallMove: the ball starts at the end offset and slides back to its
        // own position.
        TranslateAnimation animation = new TranslateAnimation(endX - startX, 0, endY - startY, 0);
        animation.setFillAfter(false);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        ballView.startAnimation(animation);
    }

    public static void applyBombPower(String location, Ball bombBall) {
        DebugLog.logMessage(">>>PLAYING bombPower called");
        DebugLog.logMessage(">>>PLAYING startX " + cells.get(scaler.findBallIndex(location)).getLeft() + " " + cells.get(scaler.findBallIndex(location)).getTop());
        AppUtils.isLoading = true;
        HashMap<String, Integer> rowcol = AppUtils.parseBallPosition(location);
        int row = rowcol.get("ROW");
        int col = rowcol.get("COL");

        // The bombed cell is marked inactive before its neighbours, and before any delayed task
        // can read ball_active.
        ball_active[row][col] = false;

        // The returned index is discarded here.
        cellIndex(row, col);
        ImageView bombImage = new ImageView(context);
        bombLayout.addView(bombImage);
        bombImage.bringToFront();
        // This is bombBall's own params object. The size and margin changes below therefore apply
        // to bombBall as well, and the same object is then set on bombImage.
        FrameLayout.LayoutParams param2 = (FrameLayout.LayoutParams) bombBall.getLayoutParams();

        // The bomb overlay is 222 x 231 scaled units and is shifted left by 73 and up by 52 from
        // the ball's margins, so the blast is centred over the ball and its neighbours.
        param2.height = AppUtils.scaleHeight(215 + 7);
        param2.width = AppUtils.scaleWidth(224 + 7);

        param2.leftMargin = param2.leftMargin + AppUtils.scaleWidth(-71 + -2);
        param2.topMargin = param2.topMargin + AppUtils.scaleHeight(-51 + -1);
        DebugLog.logMessage(">>>PLAYING margin " + param2.leftMargin + " " + param2.topMargin);

        bombImage.setLayoutParams(param2);
        bombImage.setBackgroundResource(R.drawable.bomb_animation);
        // The cast only holds while bomb_animation is an animation-list drawable. Any other
        // drawable type throws ClassCastException here.
        AnimationDrawable frameAnimation = (AnimationDrawable) bombImage.getBackground();
        frameAnimation.start();

        // neighbouring cells hit by the bomb; -1 where there is no such neighbour
        int index2, index3, index4, index5;
        // Corners have two neighbours, edges three and inner cells four. Unused slots get -1. This
        // relies on row and col being in 0..4, the 5x5 board.
        if (row == 0 && col == 0) {
            DebugLog.logMessage(">>>PLAYING niche and right");
            ball_active[row + 1][col] = false;
            ball_active[row][col + 1] = false;

            index2 = cellIndex(row + 1, col);
            index3 = cellIndex(row, col + 1);
            index4 = -1;
            index5 = -1;
        } else if (row == 0 && col == 4) {
            DebugLog.logMessage(">>>PLAYING niche and left");
            ball_active[row + 1][col] = false;
            ball_active[row][col - 1] = false;

            index2 = cellIndex(row + 1, col);
            index3 = cellIndex(row, col - 1);
            index4 = -1;
            index5 = -1;
        } else if (row == 4 && col == 0) {
            DebugLog.logMessage(">>>PLAYING upper and right");
            ball_active[row - 1][col] = false;
            ball_active[row][col + 1] = false;

            index2 = cellIndex(row - 1, col);
            index3 = cellIndex(row, col + 1);
            index4 = -1;
            index5 = -1;
        } else if (row == 4 && col == 4) {
            DebugLog.logMessage(">>>PLAYING upper and left");
            ball_active[row - 1][col] = false;
            ball_active[row][col - 1] = false;

            index2 = cellIndex(row - 1, col);
            index3 = cellIndex(row, col - 1);
            index4 = -1;
            index5 = -1;
        } else if (row == 0) {
            DebugLog.logMessage(">>>PLAYING niche left right");
            ball_active[row + 1][col] = false;
            ball_active[row][col - 1] = false;
            ball_active[row][col + 1] = false;

            index2 = cellIndex(row + 1, col);
            index3 = cellIndex(row, col + 1);
            index4 = cellIndex(row, col - 1);
            index5 = -1;
        } else if (row == 4) {
            DebugLog.logMessage(">>>PLAYING uper left right");
            ball_active[row - 1][col] = false;
            ball_active[row][col - 1] = false;
            ball_active[row][col + 1] = false;

            index2 = cellIndex(row - 1, col);
            index3 = cellIndex(row, col + 1);
            index4 = cellIndex(row, col - 1);
            index5 = -1;
        } else if (col == 0) {
            DebugLog.logMessage(">>>PLAYING niche upper right");
            ball_active[row + 1][col] = false;
            ball_active[row - 1][col] = false;
            ball_active[row][col + 1] = false;

            index2 = cellIndex(row + 1, col);
            index3 = cellIndex(row - 1, col);
            index4 = cellIndex(row, col + 1);
            index5 = -1;
        } else if (col == 4) {
            DebugLog.logMessage(">>>PLAYING niche upper left");
            ball_active[row + 1][col] = false;
            ball_active[row - 1][col] = false;
            ball_active[row][col - 1] = false;

            index2 = cellIndex(row + 1, col);
            index3 = cellIndex(row - 1, col);
            index4 = cellIndex(row, col - 1);
            index5 = -1;
        } else {
            DebugLog.logMessage(">>>PLAYING upper niche left right");
            ball_active[row - 1][col] = false;
            ball_active[row + 1][col] = false;
            ball_active[row][col - 1] = false;
            ball_active[row][col + 1] = false;

            index2 = cellIndex(row - 1, col);
            index3 = cellIndex(row + 1, col);
            index4 = cellIndex(row, col - 1);
            index5 = cellIndex(row, col + 1);
        }
        // BombDelayTask runs at 600 ms and BombResultTask at 800 ms, so the result task always
        // sees the board after the delay task has run.
        if (null != handler)
            handler.postDelayed(new BombDelayTask(), 600);
        // Gold is charged at the current bet before it doubles. For example, a bet of 25 costs 25
        // and the next power use costs 50.
        PreferenceManager.setGold(PreferenceManager.getGold() - bet_amount);
        Handler dashboardHandler = Dashboard.handler;
        if (null != dashboardHandler)
            dashboardHandler.sendEmptyMessage(1016);
        bet_amount = bet_amount * 2;
        new Handler().postDelayed(new BombResultTask(index2, index3, index4, index5, bombImage), 800);
    }

    // row-major index of a cell in the 5x5 board
    private static int cellIndex(int row, int col) {
        int k = 0;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (i == row && j == col)
                    return k;
                k++;
            }
        }
        return k;
    }

}
