/*
 * Runs one session of a number-merging game on a 5x5 board of balls, plus a guided tutorial mode.
 * The static int grid board is the source of truth, and balls[] holds its views in row-major
 * order. refreshBoard rebuilds every view from board, records a snapshot in AppUtils.ballGrid for
 * undo and checks whether any move is left. A drag grows a chain through tryConnectBall,
 * onBallsConnected merges the chain into its last ball, and settleBalls drops balls into the gaps
 * and spawns new ones. Most state is static so helper listeners and runnables can reach it, and
 * saveGame and onCreate move that state to and from preferences as JSON.
 */
package com.zaldetec.twobytwo.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.twobytwo.Ball;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.Tile;
import com.android.vending.billing.IInAppBillingService;
import com.zaldetec.twobytwo.billing.BillingHelper;
import com.zaldetec.twobytwo.model.Mission;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.MagicTextView;
import com.zaldetec.twobytwo.util.PreferenceManager;
import com.zaldetec.twobytwo.util.SoundManager;
import display.AppUtils;
import display.FontLoader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import java.util.Collections;
import android.view.Window;
import android.widget.CheckBox;
import android.os.Message;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import java.util.Random;
import android.app.ActivityManager;
import android.view.animation.TranslateAnimation;
import java.util.List;
import android.net.Uri;
import android.os.SystemClock;
import android.view.animation.AnimationUtils;
import butterknife.ButterKnife;
import java.io.IOException;
import android.content.pm.PackageManager;
import android.view.animation.AnimationSet;
import java.io.InputStream;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AlphaAnimation;
import android.graphics.drawable.AnimationDrawable;
import android.widget.SeekBar;

/**
 * The activity is its own click listener for the views wired in layoutViews, onCreate and the
 * chips store, and onClick tells them apart by object identity.
 */
public class Playing extends Activity implements View.OnClickListener {
    /**
     * Built in initPlayHandler with a PlayingHandler callback and set to null in finish. Static
     * code checks it for null before posting, so delayed work is skipped once the activity has
     * finished.
     */
    public static Handler handler;
    /**
     * Set to the activity in onCreate. Static methods use it to build dialogs and new Ball views,
     * so those methods must not run before onCreate.
     */
    static Context context;
    /**
     * Picked from AppUtils.cells by the stored mission number in onCreate. Being static, it keeps
     * the previous activity's mission if loading fails, and onBallsConnected and showMissionDialog
     * read it without a null check.
     */
    static Mission mission;
    /**
     * Starts empty in onCreate. It is indexed like balls[], and each entry's left, top, right and
     * bottom give the hit box tryConnectBall tests and the positions used by refreshBoard,
     * settleBalls and applyBombPower.
     */
    public static ArrayList<Tile> cells;
    /**
     * Shows the running chain sum while dragging. Outside the tutorial, tryConnectBall sets its
     * text and ball image, and onBallsConnected hides it.
     */
    public static TextView combo_txt;
    /**
     * Bound to R.id.video_frm. It replaces the undo button once no undos are left, and a tap on it
     * asks for a rewarded video with AppUtils.isUndoReward set.
     */
    static FrameLayout gameOverLayout;
    /**
     * Score of the current game. onBallsConnected adds to it, saveGame stores it under "score",
     * and showWinnerDialog turns it into gold at one coin per 100 points.
     */
    static long totalScore;
    /**
     * One ball for each cell of the 5x5 board.
     */
	// Balls of the 5x5 board
    static Ball[] balls = new Ball[25];
    /**
     * Gold price of the next power. It starts at 25, and each of applyTwoXPower, applyHammerPower
     * and applyBombPower charges the current price and then doubles it, so the prices run 25, 50,
     * 100 and so on.
     */
    static long bet_amount = 25L;
    /**
     * Undo uses left in this game. It starts at 3, undoMove lowers it by one, and it is saved
     * under "undo".
     */
    static int moves_remaining = 3;
    /**
     * When true, the next refreshBoard outside the tutorial deals a random value into every cell
     * instead of keeping board, then clears the flag so only that one rebuild deals.
     */
    static boolean adShown = false;
    /**
     * Zeroed by refreshBoard just before the one-by-one reveal starts.
     */
    static int moveCount = 0;
    /**
     * Set when showMissionDialog runs in completed mode and saved with the game, so a continued
     * game keeps the completed state.
     */
    static boolean missionComplete = false;
    /**
     * Taken from the "ISHOWTOPLAY" intent extra. While it is set, boards come from
     * howToPlayBoards, scores and missions are skipped, and neither onPause nor finish saves the
     * game.
     */
    public static boolean howToPlay = false;
    /**
     * One 25-entry row-major list per tutorial step, built in onCreate and indexed by howToStep;
     * an entry of 0 stands for an empty cell.
     */
    static ArrayList<ArrayList<Integer>> howToPlayBoards = new ArrayList<>();
    /**
     * Board size used by most loops. Several methods also hard-code 5 or 4, so the grid cannot
     * grow by changing these alone.
     */
    static int rows = 5;
    static int cols = 5;

    /**
     * Parallel to scoreLevels: index i holds the image for the value scoreLevels[i], and
     * findLevelIndex turns a value into that index. Both arrays have 16 entries.
     */
    public static int[] ballDrawables = {R.drawable.two, R.drawable.four, R.drawable.eight, R.drawable.sixteen, R.drawable.threetwo, R.drawable.sixfour, R.drawable.onetwoeight, R.drawable.twofivesix, R.drawable.fiveonetwo, R.drawable.onek, R.drawable.twok, R.drawable.fourk, R.drawable.eightk, R.drawable.sixteenk, R.drawable.threetwok, R.drawable.sixfourk};
    /**
     * Starting values. layoutBalls replaces them with a random deal for a new game, the restore
     * path in onCreate loads saved values, and the tutorial copies its step board in.
     */
    public static int[][] board = {{2, 4, 2, 8, 512}, {4, 256, 16, 32, 64}, {2, 4, 2, 4, 2}, {128, 2, 4, 2, 4}, {2, 4, 2, 4, 2}};
	/**
	 * Written by shufflePower as a cell-by-cell snapshot of board taken before any ball moves.
	 */
    //Board to identify the boolean value (used to fill the new ball)(to identify the previously filled ball edge)
    public static int[][] boardCopy = {
            {0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0}};
    /**
     * The following flags record which power is armed. onClick sets them, the apply methods and
     * finish clear them, and addPowerMissionProgress reads them to credit power missions.
     */
    public static boolean undoActive = false;
    public static boolean bombActive = false;
    public static boolean shuffleActive = false;
    public static boolean doubleActive = false;
    public static boolean hammerActive = false;

    /**
     * A 5x5 grid of flags, all of them true at class load.
     */
    //TO identify active and deactive ball
    static boolean[][] ball_active = new boolean[][]{{true, true, true, true, true}, {true, true, true, true, true}, {true, true, true, true, true}, {true, true, true, true, true}, {true, true, true, true, true}};
    // index-ball which is selected
    public static int selectedBall = -1;
    /**
     * Index in cells of the last cell that tryConnectBall accepted or stepped back to.
     */
    public static int selectedCol = -1;

    /**
     * Created by initServiceConnection, bound in initBilling and unbound by releaseBillingService.
     */
    ServiceConnection serviceConnection;
    /**
     * Built with the R.string.base_id key in initBilling. It prices and buys the chip packs and
     * handles purchase results in onActivityResult.
     */
    BillingHelper billingHelper;
    /**
     * Each dialog field lets its show method detect one already on screen and either skip or
     * replace it.
     */
    Dialog exitDialog;
    Dialog pauseDialog;
    Dialog continueDialog;
    LinearLayout bottom_linear;
    FrameLayout chips_store;
    ImageView highlight;
    FrameLayout mission_frm;
    TextView mission_txt;
    ImageView pause;
    LinearLayout power_linear;
    FrameLayout reward;
    TextView rewardTrans;
    TextView reward_txt;
    FrameLayout row_linear2;
    FrameLayout score_board;
    LinearLayout top_linear;
    TextView undo_txt;
    ArrayList<HashMap<String, String>> productList = new ArrayList<>();
    /**
     * purchaseIds, chipPrices, localPrices and rewardAmounts are parallel arrays, so index 0
     * describes one pack in all four.
     */
    String[] purchaseIds = {"twentydollarpack", "tendollarpack", "fivedollarpack", "threedollarpack"};
    /**
     * Fallback price labels, shown offline or while the matching localPrices slot is still null.
     */
    String[] chipPrices = {"$19.99", "$9.99", "$4.99", "$2.99"};
    /**
     * Store prices in the device's local format, parallel to purchaseIds. While slot 0 is null,
     * showChipsStore sets up billing again when online.
     */
    String[] localPrices = new String[4];
    /**
     * layoutBalls uses it as the running index 0 to 24 of the ball view being set up, and resets
     * it to 0 when done.
     */
    int touchX = 0;
    int touchY = 0;
    /**
     * Time of the last accepted click, on the elapsedRealtime clock, used to drop taps that come
     * less than a second apart.
     */
    long lastClickTime = 0L;

    /**
     * Writes the game in progress to preferences for onCreate to resume. It stores board row-major
     * under "ball", each undo snapshot as a nested array under "undo_Array", and the undo count,
     * power price, score and mission flag.
     */
    private void saveGame() {
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        JSONArray jSONArray2 = new JSONArray();
        // Row-major order, the same order the restore loop in onCreate reads back.
        for (int i2 = 0; i2 < rows; i2++) {
            for (int i3 = 0; i3 < cols; i3++) {
                jSONArray.put(board[i2][i3]);
            }
        }
        int i = 0;
        // Only the puts can throw here. On a JSONException neither preference is written, so any
        // earlier save stays in place.
        try {
            while (i < AppUtils.ballGrid.size()) {
                ArrayList<Integer> arrayList = AppUtils.ballGrid.get(i);
                JSONArray jSONArray3 = new JSONArray();
                for (int i4 = 0; i4 < arrayList.size(); i4++) {
                    jSONArray3.put(arrayList.get(i4));
                }
                jSONArray2.put(jSONArray3);
                i++;
            }
            jSONObject.put("ball", jSONArray);
            jSONObject.put("undo", moves_remaining);
            jSONObject.put("power", bet_amount);
            jSONObject.put("score", totalScore);
            jSONObject.put("undo_Array", jSONArray2);
            jSONObject.put("missionComplete", missionComplete);
            DebugLog.logMessage(">>>PLAYING data save last game " + jSONObject.toString() + " " + jSONArray2.toString());
            DebugLog.logMessage(">>>PLAYING Undo Array length " + jSONArray2.length());
            // The status string is written before the continue flag is set, so onCreate does not
            // find the flag set without data to go with it.
            PreferenceManager.setGameStatus(jSONObject.toString());
            PreferenceManager.setGameContinue(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void vibrateDevice() {
        // A 20 ms pulse, given only when the vibrate setting is on; tryConnectBall calls it for
        // each ball added to a chain.
        if (PreferenceManager.isVibrateOn()) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20L);
        }
    }

    /**
     * Binds the 25 ball views from the layout, sizes and places them, hides them, and deals the
     * board for a new game. BallGridRunnable is posted 200 ms later to take over from the hidden
     * start.
     */
    private void layoutBalls() {
        AppUtils.isLoading = true;
        // set once a row is finished, so the next row moves down
        boolean z = false;
        int i = 0;
        int pixelHeight = 0;
        for (int i2 = 0; i2 < rows; i2++) {
            for (int i3 = 0; i3 < cols; i3++) {
                // Views are found by resource name, from "ball1" to "ball25", so the layout must
                // define all 25.
                balls[this.touchX] = (Ball) findViewById(getResources().getIdentifier("ball" + (this.touchX + 1), "id", getPackageName()));
                // The tag is the row digit followed by the column digit, for example "34" for row
                // 3, column 4, and AppUtils.parseBallPosition reads it back. This needs rows and
                // cols to stay below 10.
                balls[this.touchX].setTag("" + i2 + i3);
                TextView view = balls[this.touchX];
                view.setTypeface(FontLoader.typeface);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) balls[this.touchX].getLayoutParams();
                // Square side of 86 design units scaled to the screen; for example, with a
                // baseWidth of 1080 the side is 86 * 1080 / 720 = 129 px.
                layoutParams.width = layoutParams.height = scaleWidth(ballHeight);
                // The top margin is 20 scaled units on row 0 and grows by 140 for each later row,
                // so rows sit at 20, 160, 300, 440 and 580 before scaling.
                if (i2 == 0) {
                    pixelHeight = AppUtils.scaleHeight(20);
                } else if (z) {
                    pixelHeight += AppUtils.scaleHeight(140);
                    z = false;
                }
                layoutParams.topMargin = pixelHeight;
                // Left margins start at 28/720 of the screen width and step by 142/720; on a 720
                // px screen the columns sit at 28, 170, 312, 454 and 596.
                if (i3 == 0) {
                    i = AppUtils.screenWidth * 28 / 720;
                    layoutParams.leftMargin = i;
                } else {
                    i += AppUtils.screenWidth * 142 / 720;
                    layoutParams.leftMargin = i;
                }
                balls[this.touchX].setPadding(0, 0, 0, AppUtils.scaleHeight(10));
                balls[this.touchX].bringToFront();
                // Balls start invisible and are shown later by BallGridRunnable.
                balls[this.touchX].setVisibility(View.INVISIBLE);
                // touchX advances once per cell, so it ends at 25 after the last row.
                this.touchX++;
                // without a saved game a new random board is dealt
                if (!PreferenceManager.isGameContinue() && !howToPlay) {
                    // randomIndex yields 0, 1 or 2, so a new board holds only 2, 4 and 8.
                    board[i2][i3] = scoreLevels[randomIndex()];
                }
            }
            z = true;
        }
        // The tutorial board overwrites whatever was dealt or loaded. Its list needs at least rows
        // * cols entries, read row by row.
        if (howToPlay) {
            // Reached only in the tutorial, where howToStep was set to 0 in onCreate.
            DebugLog.logMessage(">>>PLAYING Genrate ball in ");
            ArrayList<Integer> arrayList = howToPlayBoards.get(howToStep);
            int i4 = 0;
            for (int i5 = 0; i5 < rows; i5++) {
                for (int i6 = 0; i6 < cols; i6++) {
                    board[i5][i6] = arrayList.get(i4).intValue();
                    i4++;
                }
            }
        }
        // Reset so that a later call to layoutBalls starts again from ball1.
        this.touchX = 0;
        // The delay gives the layout changes made above a chance to apply before BallGridRunnable
        // runs.
        new Handler().postDelayed(new BallGridRunnable(this), 200L);
    }

    /**
     * Largest value on the board, or 0 when no cell is positive. showWinnerDialog shows it as the
     * game's best ball and keeps the all-time record.
     */
    private static int maxBallValue() {
        int i = 0;
        for (int i2 = 0; i2 < rows; i2++) {
            for (int i3 = 0; i3 < cols; i3++) {
                if (board[i2][i3] > i) {
                    i = board[i2][i3];
                }
            }
        }
        return i;
    }

    /**
     * Called when the 2x power is armed. Every ball whose value is 256 or more is dimmed to half
     * alpha and gets touchEnabled false, and showFilledBalls undoes both.
     */
    static void updateBallAlpha() {
        DebugLog.logMessage(">>>PLAYING Handle alpha called");
        // The flat index i follows the same row-major order as balls[] in layoutBalls, so
        // board[r][c] maps to balls[r * cols + c].
        int i = 0;
        // The test uses board rather than the views, so it needs balls[] to match board cell by
        // cell.
        for (int i2 = 0; i2 < rows; i2++) {
            for (int i3 = 0; i3 < cols; i3++) {
                if (board[i2][i3] >= 256) {
                    balls[i].setAlpha(0.5f);
                    balls[i].touchEnabled = false;
                }
                i++;
            }
        }
    }

    /**
     * Counts one unit of power-mission progress when the active mission asks for a power that is
     * in use, flashes the mission button, and opens the completed-mission dialog once the target
     * is reached. Callers must run it while the power's flag is still set; applyTwoXPower and
     * applyHammerPower clear their flag only afterwards.
     */
    static void addPowerMissionProgress() {
        DebugLog.logMessage(">>>PLAYING increasesPower method ");
        if (powerMissionMode) {
            DebugLog.logMessage(">>>PLAYING power mission " + mission.hasAnyPower() + " " + mission.hasUndo() + " " + mission.hasBomb() + " " + mission.hasShuffle() + " " + mission.hasDouble() + " " + mission.hasHammer());
            DebugLog.logMessage(">>>PLAYING mission veriable " + bombActive + " " + shuffleActive + " " + doubleActive + " " + hammerActive + " " + AppUtils.isUndoing);
            // The branches form an else-if chain, so one call adds at most one unit. An any-power
            // mission is credited for bomb, shuffle, 2x or hammer and is checked before the
            // specific powers, while undo is credited only through AppUtils.isUndoing.
            if (mission.hasAnyPower() && (bombActive || shuffleActive || doubleActive || hammerActive)) {
                DebugLog.logMessage(">>>PLAYING Any powermission called");
                boardFrame.startAnimation(animation);
                PreferenceManager.setMissionCompleteText(PreferenceManager.getMissionCompleteText() + 1);
            } else if (mission.hasUndo() && AppUtils.isUndoing) {
                DebugLog.logMessage(">>>PLAYING undo power called");
                boardFrame.startAnimation(animation);
                PreferenceManager.setMissionCompleteText(PreferenceManager.getMissionCompleteText() + 1);
            } else if (mission.hasBomb() && bombActive) {
                DebugLog.logMessage(">>>PLAYING bomb power called");
                boardFrame.startAnimation(animation);
                PreferenceManager.setMissionCompleteText(PreferenceManager.getMissionCompleteText() + 1);
            } else if (mission.hasShuffle() && shuffleActive) {
                DebugLog.logMessage(">>>PLAYING shuffle power called");
                boardFrame.startAnimation(animation);
                PreferenceManager.setMissionCompleteText(PreferenceManager.getMissionCompleteText() + 1);
            } else if (mission.hasDouble() && doubleActive) {
                DebugLog.logMessage(">>>PLAYING double power called");
                boardFrame.startAnimation(animation);
                PreferenceManager.setMissionCompleteText(PreferenceManager.getMissionCompleteText() + 1);
            } else if (mission.hasHammer() && hammerActive) {
                DebugLog.logMessage(">>>PLAYING hammer power called");
                boardFrame.startAnimation(animation);
                PreferenceManager.setMissionCompleteText(PreferenceManager.getMissionCompleteText() + 1);
            }
        }
        DebugLog.logMessage(">>>PLAYING misssion complete " + PreferenceManager.getMissionCompleteText() + " " + missionLevel);
        // This check runs even when no mission is active. It fires only when progress equals
        // missionLevel exactly, and a missionLevel of 0 never completes.
        if (missionLevel == PreferenceManager.getMissionCompleteText() && missionLevel != 0) {
            // Completed view, with the collect button enabled.
            showMissionDialog(true, true);
        }
    }

    /**
     * Binds to the store's billing service through serviceConnection, which initServiceConnection
     * must create first, then builds a BillingHelper with debug logging and starts its setup with
     * a PlayingBillingSetupListener.
     */
    private void initBilling() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE starts the service if needed and keeps it alive while the binding
        // lasts.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        billingHelper = new BillingHelper(this, getResources().getString(R.string.base_id));
        billingHelper.setDebugLogging(true);
        billingHelper.startSetup(new PlayingBillingSetupListener(this));
    }

    /**
     * Must run before initBilling, which binds whatever connection this leaves in
     * serviceConnection.
     */
    private void initServiceConnection() {
        // A store opened again before prices came unbinds the connections it replaces.
        releaseBillingService();
        // The new connection's callbacks get this activity.
        this.serviceConnection = new PlayingServiceConnection(this);
    }

    /**
     * Unbinds the billing connection and disposes the helper. Nothing happens when no connection
     * was ever made, and the helper is disposed only inside that check. Called from
     * initServiceConnection and onDestroy.
     */
    private void releaseBillingService() {
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            if (billingHelper != null)
                billingHelper.dispose();
        }
    }

    /**
     * Restarts scoring on the current screen. It restores 3 undos and a price of 25, clears the
     * chain sum, score and undo history, dims the undo button and shows it again, then lets
     * refreshBoard rebuild the views from board and record that board as the first history entry.
     */
    final void resetGame() {
        moves_remaining = 3;
        bet_amount = 25L;
        AppUtils.lastResetTime = 0L;
        totalScore = 0L;
        gameOverLayout.setVisibility(View.GONE);
        // Undo comes back in place of the rewarded-undo layout because the undo count was
        // refilled.
        backLayer.setVisibility(View.VISIBLE);
        backLayer.setAlpha(0.5f);
        backLayer.setEnabled(false);
        // Clearing the history before refreshBoard means the rebuilt board is the only entry, so
        // undo stays disabled until the next move.
        AppUtils.ballGrid.clear();
        moves_left_txt.setText(moves_remaining + " left");
        for (int i = 0; i < coinTexts2.length; i++) {
            coinTexts2[i].setText(PreferenceManager.formatCompactNumber(bet_amount));
        }
        // Rebuilds from board as it stands, or from fresh random values if adShown is set.
        refreshBoard();
    }

    private void releaseBilling() {
        // Despite the name, this starts an async inventory query with inventoryListener. It does
        // so only when setup has finished and no other async billing operation is running;
        // otherwise the call is skipped. onStart and onResume call it.
        if (billingHelper != null && billingHelper.isSetupComplete() && !billingHelper.isAsyncInProgress()) {
            billingHelper.queryInventoryAsync(inventoryListener);
        }
    }

    /**
     * Undoes setPowerEnabled by enabling all four slots at full alpha. It also clears
     * AppUtils.isGameOver, so finish and onPause go back to saving the board.
     */
    static void restorePowers() {
        // powerFrames, powerIcons and chipLayouts all have length 4, so powerFrames.length bounds
        // every array.
        for (int i = 0; i < powerFrames.length; i++) {
            // Alpha is reset on the frames only; icons and chip rows are just enabled.
            powerFrames[i].setEnabled(true);
            powerFrames[i].setAlpha(1.0f);
            powerIcons[i].setEnabled(true);
            chipLayouts[i].setEnabled(true);
        }
        if (AppUtils.isGameOver) {
            AppUtils.isGameOver = false;
        }
    }

    /**
     * Static views are bound in onCreate and shared with the static game methods. Each is valid
     * only for the current activity instance.
     */
    static FontLoader fonts;
    /**
     * backLayer is the undo button (R.id.undo), boardFrame the mission button (R.id.mission) that
     * flashes on progress, and ballBackFrame the container that holds the ball views.
     */
    static FrameLayout backLayer, boardFrame, ballBackFrame;
    /**
     * The four power slots. onClick maps index 0 to 2x, 1 to hammer, 2 to shuffle and 3 to bomb,
     * and these arrays must keep that order.
     */
    static LinearLayout[] chipLayouts = new LinearLayout[4];
    /**
     * chipsImage and chipsIcon are bound to the same R.id.chips_img view.
     */
    static ImageView chipsImage, bannerImage, iconImage, chipsIcon;
    /**
     * bestScoreText shows this game's totalScore, scoreText shows the player's gold, and
     * moves_left_txt shows the undo count.
     */
    static TextView bestScoreText, scoreText, moves_left_txt;
    /**
     * hintText carries power and tutorial instructions, and coolText flashes a praise word after a
     * merge.
     */
    static TextView hintText, coolText;
    static ImageView power_img;
    static ImageView[] miniCoinIcons = new ImageView[4];
    /**
     * Price labels of the four power slots. Every place that changes bet_amount rewrites them.
     */
    static TextView[] coinTexts2 = new TextView[4];
    /**
     * infoText is the tutorial's video button; coinText is part of the rewarded-undo layout.
     */
    static TextView infoText, coinText;
    static FrameLayout[] powerFrames = new FrameLayout[4];
    static ImageView[] powerIcons = new ImageView[4];
    public static ImageView arrowImage;
    /**
     * When true, refreshBoard builds the balls hidden and reveals them one at a time, and it also
     * skips the game-over check while that runs.
     */
    static boolean animating = false;
    /**
     * Ball value the current mission asks for, taken from mission.getBallValue() in onCreate.
     */
    static int missionTarget = -1;
    /**
     * Copied from mission.isPowerMission(). It turns on crediting in addPowerMissionProgress.
     */
    static boolean powerMissionMode = false;
    /**
     * Tutorial step from 0 to 3. onBallsConnected advances it, and refreshBoard and layoutBalls
     * pick the step's board with it.
     */
    static int howToStep = 0;

    /**
     * The steps double only up to 512 and then continue as round thousands, so index 9 is 1000,
     * not 1024.
     */
    //All possible ball values (2 - 64000)
    static int[] scoreLevels = {2, 4, 8, 16, 32, 64, 128, 256, 512, 1000, 2000, 4000, 8000, 16000, 32000, 64000};

    /**
     * Sizes and places the fixed screen views from design units in a 720-wide frame, applies the
     * font, disables the four power slots, lays out the balls, and then attaches click listeners.
     * It needs the static views to be bound first, which onCreate does.
     */
    private void layoutViews() {
        int LayoutWidth = AppUtils.screenWidth;
        int layoutHeight = AppUtils.scaledHeight;

        LinearLayout.LayoutParams input = (LinearLayout.LayoutParams) infoText.getLayoutParams();
        input.width = AppUtils.scaleWidth(272);
        input.height = AppUtils.scaleHeight(137);

        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(28.0F));
        infoText.setTypeface(fonts.typeface);
        infoText.setOnClickListener(this);
        infoText.setPadding(AppUtils.scaleWidth(18), 0, AppUtils.scaleWidth(18), 0);

        FrameLayout.LayoutParams popup = (FrameLayout.LayoutParams) chipsIcon.getLayoutParams();
        popup.width = AppUtils.scaleWidth(80);
        popup.height = AppUtils.scaleHeight(80);
        FrameLayout.LayoutParams arrow = (FrameLayout.LayoutParams) arrowImage.getLayoutParams();
        arrow.width = AppUtils.scaleWidth(250);
        arrow.height = AppUtils.scaleHeight(250);
        arrow.leftMargin = AppUtils.scaleWidth(-130);
        arrow.topMargin = AppUtils.scaleHeight(70);
        FrameLayout.LayoutParams chips = (FrameLayout.LayoutParams) chipsImage.getLayoutParams();
        chips.width = AppUtils.scaleWidth(80);
        chips.height = AppUtils.scaleHeight(80);
        FrameLayout.LayoutParams logoParams = (FrameLayout.LayoutParams) iconImage.getLayoutParams();
        logoParams.width = AppUtils.scaleWidth(149);
        logoParams.height = AppUtils.scaleHeight(149);
        logoParams.topMargin = AppUtils.scaleHeight(-16);
        logoParams.leftMargin = AppUtils.scaleWidth(92);
        LinearLayout.LayoutParams linearPar = (LinearLayout.LayoutParams) top_linear.getLayoutParams();
        linearPar.rightMargin = AppUtils.scaleWidth(20);
        linearPar.topMargin = AppUtils.scaleHeight(20);
        FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) bannerImage.getLayoutParams();
        bannerParams.width = AppUtils.scaleWidth(720);
        bannerParams.height = AppUtils.scaleHeight(372);
        bannerParams.topMargin = AppUtils.scaleHeight(-66);
//Pause button
        LinearLayout.LayoutParams pausePar = (LinearLayout.LayoutParams) pause.getLayoutParams();
        pausePar.width = AppUtils.scaleWidth(94);
        pausePar.height = AppUtils.scaleHeight(84);
//Score Frame
        LinearLayout.LayoutParams score_boardPar = (LinearLayout.LayoutParams) score_board.getLayoutParams();
        score_boardPar.width = AppUtils.scaleWidth(264);
        score_boardPar.height = AppUtils.scaleHeight(84);
        score_boardPar.leftMargin = AppUtils.scaleWidth(40);
        FrameLayout.LayoutParams bestScorePar = (FrameLayout.LayoutParams) bestScoreText.getLayoutParams();
        bestScorePar.leftMargin = AppUtils.scaleWidth(20);
        bestScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(44.0F));
        bestScoreText.setTypeface(fonts.typeface);

        LinearLayout.LayoutParams chips_linearPar = (LinearLayout.LayoutParams) chips_store.getLayoutParams();
        chips_linearPar.leftMargin = AppUtils.scaleWidth(40);
        chips_linearPar.width = AppUtils.scaleWidth(264);
        chips_linearPar.height = AppUtils.scaleHeight(84);
        FrameLayout.LayoutParams scoreParams = (FrameLayout.LayoutParams) scoreText.getLayoutParams();
        scoreParams.leftMargin = AppUtils.scaleWidth(24);
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(44.0F));
        scoreText.setTypeface(fonts.typeface);
        // Shows gold, not score; showWinnerDialog and the power methods update it as gold changes.
        scoreText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));

        FrameLayout.LayoutParams hintPar = (FrameLayout.LayoutParams) hintText.getLayoutParams();
        hintPar.topMargin = AppUtils.scaleWidth(110);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36.0F));
        hintText.setTypeface(fonts.typeface);
        // A pulse left over from an earlier session is cleared before the hint is hidden.
        if (hintText.getAnimation() != null) {
            hintText.clearAnimation();
        }
        hintText.setVisibility(View.GONE);

        FrameLayout.LayoutParams comboPar = (FrameLayout.LayoutParams) combo_txt.getLayoutParams();
        comboPar.width = AppUtils.scaleWidth(70);
        comboPar.height = AppUtils.scaleHeight(70);
        comboPar.topMargin = AppUtils.scaleHeight(110);
        combo_txt.setPadding(0, 0, 0, AppUtils.scaleHeight(10));
        combo_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(30.0F));
        combo_txt.setTypeface(fonts.typeface);
        combo_txt.setVisibility(View.GONE);

        LinearLayout.LayoutParams row2 = (LinearLayout.LayoutParams) row_linear2.getLayoutParams();
        row2.topMargin = AppUtils.scaleHeight(30);

        FrameLayout.LayoutParams backPar = (FrameLayout.LayoutParams) backLayer.getLayoutParams();
        backPar.width = AppUtils.scaleWidth(271);
        backPar.height = AppUtils.scaleHeight(137);

        FrameLayout.LayoutParams undoParams = (FrameLayout.LayoutParams) undo_txt.getLayoutParams();
        undoParams.leftMargin = AppUtils.scaleWidth(30);
        undoParams.topMargin = AppUtils.scaleHeight(30);
        undo_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36.0F));
        undo_txt.setTypeface(fonts.typeface);

        FrameLayout.LayoutParams move_txt = (FrameLayout.LayoutParams) moves_left_txt.getLayoutParams();
        move_txt.leftMargin = AppUtils.scaleWidth(26);
        move_txt.bottomMargin = AppUtils.scaleHeight(30);
        moves_left_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(24.0F));
        moves_left_txt.setTypeface(fonts.typeface);
        // Shows the undo count, which the restore path may already have changed before this runs.
        moves_left_txt.setText(moves_remaining + " left");

        coolText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36.0F));
        coolText.setTypeface(fonts.typeface);
        coolText.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams rewardPar = (LinearLayout.LayoutParams) reward.getLayoutParams();
        rewardPar.width = AppUtils.scaleWidth(142);
        rewardPar.height = AppUtils.scaleHeight(137);

        FrameLayout.LayoutParams coinCount = (FrameLayout.LayoutParams) findViewById(R.id.coin_lin).getLayoutParams();
        coinCount.bottomMargin = AppUtils.scaleHeight(20);

        LinearLayout.LayoutParams coinImage = (LinearLayout.LayoutParams) findViewById(R.id.coin_img).getLayoutParams();
        coinImage.width = coinImage.height = AppUtils.scaleHeight(25);

        LinearLayout.LayoutParams rewardParams = (LinearLayout.LayoutParams) reward_txt.getLayoutParams();
        rewardParams.leftMargin = AppUtils.scaleWidth(5);

        reward_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(24.0F));
        reward_txt.setTypeface(fonts.typeface);
        reward_txt.setPadding(0, 0, 0, AppUtils.scaleHeight(4));
        FrameLayout.LayoutParams rewardTransParams = (FrameLayout.LayoutParams) rewardTrans.getLayoutParams();
        rewardTransParams.width = AppUtils.scaleWidth(105);
        rewardTransParams.height = AppUtils.scaleHeight(105);

        rewardTrans.setVisibility(View.GONE);
        rewardTrans.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(30.0F));
        rewardTrans.setTypeface(fonts.typeface);

// Mission button
        LinearLayout.LayoutParams destroyPar = (LinearLayout.LayoutParams) mission_frm.getLayoutParams();
        destroyPar.width = AppUtils.scaleWidth(156);
        destroyPar.height = AppUtils.scaleHeight(147);
        FrameLayout.LayoutParams missionHighlightParams = (FrameLayout.LayoutParams) highlight.getLayoutParams();
        missionHighlightParams.width = AppUtils.scaleWidth(156);
        missionHighlightParams.height = AppUtils.scaleHeight(147);

        FrameLayout.LayoutParams destimg = (FrameLayout.LayoutParams) boardFrame.getLayoutParams();
        destimg.width = AppUtils.scaleWidth(139);
        destimg.height = AppUtils.scaleHeight(137);
        FrameLayout.LayoutParams missionTextParams = (FrameLayout.LayoutParams) mission_txt.getLayoutParams();
        missionTextParams.bottomMargin = AppUtils.scaleHeight(28);
        mission_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(24.0F));
        mission_txt.setTypeface(fonts.typeface);

        LinearLayout.LayoutParams ballFrame = (LinearLayout.LayoutParams) ballBackFrame.getLayoutParams();
        ballFrame.width = AppUtils.scaleWidth(710);
        ballFrame.height = AppUtils.scaleHeight(694);
        ballFrame.topMargin = AppUtils.scaleHeight(30);
// Power
        LinearLayout.LayoutParams powerParams = (LinearLayout.LayoutParams) power_linear.getLayoutParams();
        powerParams.topMargin = AppUtils.scaleHeight(20);
        // Price labels start as the plain number here; other code later rewrites them in compact
        // form.
        for (int i = 0; i < powerFrames.length; i++) {
            coinTexts2[i].setText(bet_amount + "");
            LinearLayout.LayoutParams powerParams1 = (LinearLayout.LayoutParams) powerFrames[i].getLayoutParams();
            powerParams1.width = AppUtils.scaleWidth(162);
            powerParams1.height = AppUtils.scaleHeight(167);
            FrameLayout.LayoutParams chipsParams =(FrameLayout.LayoutParams) chipLayouts[i].getLayoutParams();
            chipsParams.bottomMargin = AppUtils.scaleHeight(34);
            LinearLayout.LayoutParams coinParams =(LinearLayout.LayoutParams) miniCoinIcons[i].getLayoutParams();
            coinParams.width = AppUtils.scaleWidth(28);
            coinParams.height = AppUtils.scaleHeight(28);

            LinearLayout.LayoutParams coinTextParams =(LinearLayout.LayoutParams) coinTexts2[i].getLayoutParams();
            coinTextParams.leftMargin = AppUtils.scaleWidth(6);
            coinTexts2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(24.0F));
            coinTexts2[i].setTypeface(fonts.typeface);
            powerFrames[i].setOnClickListener(this);
            powerIcons[i].setOnClickListener(this);
            chipLayouts[i].setOnClickListener(this);
            // Slots start disabled, and restorePowers or enableAllPowers turn them on again.
            powerFrames[i].setEnabled(false);
            powerIcons[i].setEnabled(false);
            chipLayouts[i].setEnabled(false);
        }
        FrameLayout.LayoutParams powerParam1 = (FrameLayout.LayoutParams) powerIcons[0].getLayoutParams();
        powerParam1.width = AppUtils.scaleWidth(73);
        powerParam1.topMargin = AppUtils.scaleHeight(40);
        powerParam1.height = AppUtils.scaleHeight(52);
        FrameLayout.LayoutParams powerParam2 = (FrameLayout.LayoutParams) powerIcons[1].getLayoutParams();
        powerParam2.width = AppUtils.scaleWidth(54);
        powerParam2.topMargin = AppUtils.scaleHeight(40);
        powerParam2.height = AppUtils.scaleHeight(53);
        FrameLayout.LayoutParams powerParam3 = (FrameLayout.LayoutParams) powerIcons[2].getLayoutParams();
        powerParam3.width = AppUtils.scaleWidth(59);
        powerParam3.topMargin = AppUtils.scaleHeight(40);
        powerParam3.height = AppUtils.scaleHeight(52);
        FrameLayout.LayoutParams powerParam4 = (FrameLayout.LayoutParams) powerIcons[3].getLayoutParams();
        powerParam4.width = AppUtils.scaleWidth(49);
        powerParam4.topMargin = AppUtils.scaleHeight(40);
        powerParam4.height = AppUtils.scaleHeight(60);

//GAME OVER LAYOUT

        FrameLayout.LayoutParams gameOverParam = (FrameLayout.LayoutParams) gameOverLayout.getLayoutParams();
        gameOverParam.width = AppUtils.scaleWidth(271);
        gameOverParam.height = AppUtils.scaleHeight(137);

        FrameLayout.LayoutParams powerParam = (FrameLayout.LayoutParams) power_img.getLayoutParams();
        powerParam.height = AppUtils.scaleHeight(92);
        powerParam.width = AppUtils.scaleWidth(86);
        powerParam.leftMargin = AppUtils.scaleWidth(28);

        FrameLayout.LayoutParams coins = (FrameLayout.LayoutParams) coinText.getLayoutParams();

        coins.leftMargin = AppUtils.scaleWidth(56);

        coins.rightMargin = AppUtils.scaleHeight(10);

        // layoutBalls runs after the power slots have been sized and disabled above.
        layoutBalls();

        // Listeners are attached only after the views are laid out.
        gameOverLayout.setOnClickListener(this);
        power_img.setOnClickListener(this);
        coinText.setOnClickListener(this);
        reward.setOnClickListener(this);
        boardFrame.setOnClickListener(this);
        chips_store.setOnClickListener(this);
        backLayer.setOnClickListener(this);
        pause.setOnClickListener(this);
    }

    /**
     * Throws away every ball view and builds 25 new ones from board, from the tutorial step, or
     * from a random deal when adShown is set. It then positions them from cells, records a history
     * snapshot unless an undo is running, updates the undo button and checks for a lost game.
     * Because it is static, context, ballBackFrame, cells and fonts must already be set.
     */
    static void refreshBoard() {
        ballBackFrame.removeAllViews();

        ArrayList<Integer> scoreData = new ArrayList<Integer>();
        ArrayList<Integer> howToData = null;

        if (howToPlay) {
            howToData = howToPlayBoards.get(howToStep);
            DebugLog.logMessage(">>>PLAYING data size " + howToData.size());
            // In the tutorial all four power slots are disabled and faded, since -1 takes the
            // default branch.
            setPowerEnabled(true, -1);
        }

        boolean lbrk_done = false;
        int topMargin = 0;
        int index = 0;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                // Each cell gets a fresh view, so every cell counts as holding a live ball again.
                ball_active[i][j] = true;
                balls[index] = new Ball(context);
                ballBackFrame.addView(balls[index]);

                if (!animating)
                    balls[index].setVisibility(View.VISIBLE);
                else {
                    if (balls[index].getAnimation() != null) {
                        balls[index].clearAnimation();
                    }
                    balls[index].setVisibility(View.INVISIBLE);
                }

                int level = -1;

                if (!howToPlay) {
                    if (!adShown) {
                        // findLevelIndex gives -1 for a value missing from scoreLevels, such as 0,
                        // and such a ball then gets no image or text below.
                        level = findLevelIndex(board[i][j]);
                    } else {
                        // Random levels 0 to 2 are written back into board so that the board and
                        // the views agree.
                        level = randomIndex();
                        board[i][j] = scoreLevels[level];
                    }
                } else {
                    board[i][j] = howToData.get(index);
                    // 0 marks an empty cell in the tutorial boards
                    if (board[i][j] != 0) {
                        // Only non-empty tutorial cells are shown; empty ones stay as set above.
                        level = findLevelIndex(board[i][j]);
                        balls[index].setVisibility(View.VISIBLE);
                    }
                }
                // Snapshot in row-major order, the same order undoMove and saveGame use.
                scoreData.add(board[i][j]);
                DebugLog.logMessage(">>>PLAYING index " + index + " " + level + " " + board[i][j]);
                balls[index].setTypeface(fonts.typeface);
                balls[index].setTextColor(Color.WHITE);
                // The same row-and-column tag that layoutBalls sets.
                balls[index].setTag("" + i + j);

                if (level != -1) {
                    balls[index].setBackgroundResource(ballDrawables[level]);
                    balls[index].setText(AppUtils.formatCompactNumber(scoreLevels[level]));
                }
                balls[index].setGravity(Gravity.CENTER);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) balls[index].getLayoutParams();
                // The side of each ball is 86 design units scaled the same way as in layoutBalls.
                params.width = params.height = scaleWidth(ballHeight);

                // The top margin follows the same 20-then-plus-140 rule as layoutBalls.
                if (i == 0) {
                    topMargin = AppUtils.scaleHeight(20);
                } else if (lbrk_done) {
                    topMargin += AppUtils.scaleHeight(140);
                    lbrk_done = false;
                }
                params.topMargin = topMargin;
                // Horizontal position comes from the matching cell, so cells must hold 25 entries
                // by now.
                params.leftMargin = (int) cells.get(index).getLeft();
                balls[index].setPadding(0, 0, 0, AppUtils.scaleHeight(10));
                // Longer numbers get smaller text: 128 and up use 32, 16 to 64 use 36, and 2 to 8
                // use 40 scaled units. For example, 64 gets 36.
                if (board[i][j] >= 128) {
                    balls[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(32.0F));
                } else if (board[i][j] >= 16) {
                    balls[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(36.0F));
                } else {
                    balls[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(40.0F));
                }
                index++;
            }
            lbrk_done = true;

        }
        if (!howToPlay) {
            // The index list is shuffled so that animateBallIn reveals the balls in a random
            // order; BallAnimationListener gets the list to carry on with the rest.
            if (animating) {
                ArrayList<Integer> indices = new ArrayList<Integer>();
                for (int i = 0; i < balls.length; i++)
                    indices.add(i);
                Collections.shuffle(indices);
                DebugLog.logMessage(">>>PLAYING Single ball Animation " + moveCount);
                moveCount = 0;
                animateBallIn(indices.get(0), indices);
            }
            if (adShown) {
                adShown = false;
            }

            // A snapshot of this board goes into the undo history only while
            // AppUtils.isUndoing is false.
            if (!AppUtils.isUndoing) {
                // undoMove depends on this; the board it restores is already the last entry, so
                // adding it again would duplicate it.
                AppUtils.ballGrid.add(scoreData);
            }
            DebugLog.logMessage(">>>PLAYING Undo Array size " + AppUtils.ballGrid.size());

            // Undo needs at least one earlier board besides the current one
            if (AppUtils.ballGrid.size() >= 2) {
                backLayer.setAlpha(1.0f);
                backLayer.setEnabled(true);
            } else {
                backLayer.setAlpha(0.5f);
                backLayer.setEnabled(false);
            }
            // With no undos left, the button is dimmed even when there is history.
            if (moves_remaining <= 0) {
                backLayer.setAlpha(0.5f);
                backLayer.setEnabled(false);
            }

            // The game-over check waits while balls are still being revealed, and the dialog opens
            // only when no two neighbouring cells are equal.
            if (!hasAdjacentMatch() && !animating) {

                DebugLog.logMessage(">>>PLAYING Game Is Over");
                showNoMoreMoveDialog();
            }
        } else {
            DebugLog.logMessage(">>>PLAYING setTag how to play");
            // Tutorial boards get their highlight one second later through the handler.
            if (handler != null) {
                handler.postDelayed(new HighlightRunnable(), 1000);
            }
        }
    }

	/**
	 * Built in onCreate: it scales between 1.0 and 1.1 about the view's center for 800 ms,
	 * reversing forever, and pulses the hint while a power is armed.
	 */
	static ScaleAnimation pulseAnimation;
	/**
	 * Loaded from R.anim.mission_highlight and started on boardFrame whenever mission progress
	 * grows.
	 */
	static Animation animation;

	Dialog settingsDialog, chipsStoreDialog;

	/**
	 * Shared AppUtils instance, read here for lastEventTime.
	 */
	static AppUtils scaler = AppUtils.getInstance();

	/**
	 * Countdown for the undo reward video, cancelled in finish.
	 */
	CountDownTimer countdown;

	/**
	 * How many times the mission must be done, from mission.getTargetCount(). At 0
	 * addPowerMissionProgress cannot complete it, and it stays -1 until a mission is loaded.
	 */
	static int missionLevel = -1;

	ServiceConnection billingConnection;
	IInAppBillingService billingService;

	/**
	 * Receives the inventory that releaseBilling queries.
	 */
	BillingHelper.InventoryListener inventoryListener = new PlayingInventoryListener(this);

	/**
	 * Builds the settings dialog from setting_dialogue, unless it is already showing. It scales
	 * three rows and six items found by resource name, syncs the sound and vibrate checkboxes with
	 * preferences, and hands each item click to a SettingItemClickListener that carries the item's
	 * index.
	 */
	final void showSettingsDialog() {
		if (settingsDialog != null && settingsDialog.isShowing()) {
			return;
		}

		settingsDialog = new Dialog(this, R.style.DailogTheme);
		settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		settingsDialog.setContentView(R.layout.setting_dialogue);
		settingsDialog.setCancelable(false);
		android.view.WindowManager.LayoutParams wmlp = settingsDialog.getWindow().getAttributes();
		wmlp.windowAnimations = R.style.PauseDialogAnimation;
		FrameLayout.LayoutParams main_param = (FrameLayout.LayoutParams) settingsDialog
				.findViewById(R.id.setting_frm).getLayoutParams();
		main_param.width = AppUtils.scaleWidth(701);
		main_param.height = AppUtils.scaleHeight(946);

		TextView text_setting = (TextView) settingsDialog.findViewById(R.id.title);
		FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) text_setting.getLayoutParams();
		param.topMargin = AppUtils.scaleHeight(16);
		param.leftMargin = AppUtils.scaleWidth(10);
		text_setting.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
		text_setting.setTypeface(FontLoader.typeface);
		FrameLayout.LayoutParams params;
		ImageView iv = (ImageView) settingsDialog.findViewById(R.id.close);
		params = (FrameLayout.LayoutParams) iv.getLayoutParams();
		params.width = AppUtils.scaleWidth(110);
		params.height = AppUtils.scaleHeight(110);
		FrameLayout.LayoutParams linear_param = (FrameLayout.LayoutParams) settingsDialog
				.findViewById(R.id.data_linear).getLayoutParams();
		linear_param.topMargin = AppUtils.scaleHeight(180);
		// Rows are found as "row1" to "row3", and only the second and third get a top margin.
		LinearLayout row[] = new LinearLayout[3];
		for (int i = 0; i < row.length; i++) {
			row[i] = (LinearLayout) settingsDialog.findViewById(getResources().getIdentifier(
					"row" + (i + 1), "id", getPackageName()));
			if (i == 1) {
				LinearLayout.LayoutParams paramlay = (LinearLayout.LayoutParams) row[i]
						.getLayoutParams();
				paramlay.topMargin = AppUtils.scaleHeight(20);
			} else if (i == 2) {
				LinearLayout.LayoutParams paramlay = (LinearLayout.LayoutParams) row[i]
						.getLayoutParams();
				paramlay.topMargin = AppUtils.scaleHeight(36);
			}
		}

		LinearLayout item[] = new LinearLayout[6];
		TextView item_txt[] = new TextView[6];
		// Only the first four items have an image, looked up as "item_img1" to "item_img4".
		ImageView item_img[] = new ImageView[4];
		for (int i = 0; i < item.length; i++) {
			item[i] = (LinearLayout) settingsDialog.findViewById(getResources().getIdentifier(
					"item_linear" + (i + 1), "id", getPackageName()));
			item_txt[i] = (TextView) settingsDialog.findViewById(getResources().getIdentifier(
					"item_name" + (i + 1), "id", getPackageName()));
			if (i < item_img.length) {
				item_img[i] = (ImageView) settingsDialog.findViewById(getResources().getIdentifier(
						"item_img" + (i + 1), "id", getPackageName()));
				LinearLayout.LayoutParams paramlay = (LinearLayout.LayoutParams) item_img[i]
						.getLayoutParams();
				paramlay.width = AppUtils.scaleWidth(162);
				paramlay.height = AppUtils.scaleHeight(167);
			}
			// Items 1, 2, 4 and 5 get a left margin, while items 0 and 3 do not.
			if (i == 1 || i == 2 || i == 4 || i == 5) {
				LinearLayout.LayoutParams paramlay = (LinearLayout.LayoutParams) item[i]
						.getLayoutParams();
				paramlay.leftMargin = AppUtils.scaleWidth(30);
			}
			LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) item_txt[i]
					.getLayoutParams();
			param2.width = AppUtils.scaleWidth(162);
			// Items 0 to 3 use text size 40 and items 4 and 5 use 32.
			if (i < 4) {
				item_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
				item_txt[i].setTypeface(FontLoader.typeface);
			} else if (i == 4 || i == 5) {
				item_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(32));
				item_txt[i].setTypeface(FontLoader.typeface);
			}
			item[i].setOnClickListener(new SettingItemClickListener(this, i));
		}
		// The fourth item, index 3, is hidden even though it was sized and wired above.
		item[3].setVisibility(View.GONE);

		CheckBox sound_chkbx = (CheckBox) settingsDialog.findViewById(R.id.sound);
		LinearLayout.LayoutParams paramlay = (LinearLayout.LayoutParams) sound_chkbx
				.getLayoutParams();
		paramlay.width = AppUtils.scaleWidth(162);
		paramlay.height = AppUtils.scaleHeight(167);

		CheckBox vibrate_chkbx = (CheckBox) settingsDialog.findViewById(R.id.vibrate);
		paramlay = (LinearLayout.LayoutParams) vibrate_chkbx.getLayoutParams();
		paramlay.width = AppUtils.scaleWidth(162);
		paramlay.height = AppUtils.scaleHeight(167);

		TextView more_game_txt = (TextView) settingsDialog.findViewById(R.id.moregame_btn);
		more_game_txt.setVisibility(View.VISIBLE);

		paramlay = (LinearLayout.LayoutParams) more_game_txt.getLayoutParams();
		paramlay.width = AppUtils.scaleWidth(342);
		paramlay.height = AppUtils.scaleHeight(92);

		sound_chkbx.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
		sound_chkbx.setTypeface(FontLoader.typeface);

		more_game_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
		more_game_txt.setTypeface(FontLoader.typeface);
		more_game_txt.setPadding(AppUtils.scaleWidth(80), 0, 0, 0);
        more_game_txt.setOnClickListener(new PlayingGamesClickListener(this));

		sound_chkbx.setChecked(PreferenceManager.isSoundOn());
		// The label shows the stored setting as the dialog opens; SoundToggleListener gets the
		// label array to update it later.
		if (PreferenceManager.isSoundOn() == true) {
			item_txt[0].setText(getString(R.string.sound_on_txt));
		} else {
			item_txt[0].setText(getString(R.string.sound_off_txt));
		}
		sound_chkbx.setOnCheckedChangeListener(new SoundToggleListener(this, item_txt));
		vibrate_chkbx.setChecked(PreferenceManager.isVibrateOn());

		if (PreferenceManager.isVibrateOn() == true) {
			item_txt[1].setText(getString(R.string.vibrate_on_txt));
		} else {
			item_txt[1].setText(getString(R.string.vibrate_off_txt));
		}
		vibrate_chkbx.setOnCheckedChangeListener(new VibrateToggleListener(this, item_txt));
		iv.setOnClickListener(new SettingsCloseClickListener(this));

		// Shown through PreferenceManager's wrapper rather than show() directly.
		PreferenceManager.showDialogSafely(settingsDialog);
	}

	/**
	 * Copies board into boardCopy, collects every 2, 4 and 8 on the board into three lists, and
	 * animates every ball toward the center ball. BallSequenceAnimationListener receives the three
	 * lists when each move ends. onClick sets AppUtils.isLoading before calling it.
	 */
	final void shufflePower() {
		DebugLog.logMessage(">>>PLAYING shufflePower called");

		ArrayList<Integer> number2 = new ArrayList<Integer>();
		ArrayList<Integer> number4 = new ArrayList<Integer>();
		ArrayList<Integer> number8 = new ArrayList<Integer>();
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				// This snapshot lets fillBoard tell which cells held small values before the
				// shuffle.
				boardCopy[r][c] = board[r][c];
			}
		}
		// collect the 2, 4 and 8 values of the board
		for (int i = 0; i < board.length; i++) {
			for (int j = 0; j < board[i].length; j++) {
				if (board[i][j] == 2) {
					// The lists store the values themselves, so each list's size is how many balls
					// of that value exist; for example, seven 2s give a list of seven 2s.
					number2.add(board[i][j]);
				} else if (board[i][j] == 4) {
					number4.add(board[i][j]);
				} else if (board[i][j] == 8) {
					number8.add(board[i][j]);
				}
			}
		}
		// balls[12] is row 2, column 2, the middle of the board.
		float x_new = absoluteLeft(balls[12]);
		float y_new = absoluteTop(balls[12]);

		for (int i = 0; i < balls.length; i++) {
			int x_old = absoluteLeft(balls[i]);
			int y_old = absoluteTop(balls[i]);
			// Each ball moves by the distance from its own place to the center, over 1000 ms.
			animateBallMove(balls[i], x_old, x_new, y_old, y_new, number2,
					number4, number8);
		}
	}

	/**
	 * Makes every ball visible and animates it relative to the center ball.
	 */
	final void revealBalls() {
		// The reverse of shufflePower's move: each ball starts shifted onto the center and slides
		// back to its own place.
		float x_new = absoluteLeft(balls[12]);
		float y_new = absoluteTop(balls[12]);

		for (int i = 0; i < balls.length; i++) {
			balls[i].setVisibility(View.VISIBLE);

			int x_old = absoluteLeft(balls[i]);
			int y_old = absoluteTop(balls[i]);
			animateBallBack(balls[i], x_old, x_new, y_old, y_new);
		}

		if (handler != null) {
			// Posted at 1100 ms, just after the 1000 ms slides end.
			handler.postDelayed(new PowerResetRunnable(this), 1100);
		}
	}

	/**
	 * Returns true as soon as any cell equals a horizontal or vertical neighbour, and false when
	 * none do. Each branch compares only neighbours that exist, using 0 and 4 as the edges, so it
	 * fits the 5x5 board only. For example, a 2 at row 1, column 3 next to a 2 at column 4 returns
	 * true from the last branch.
	 */
	static boolean hasAdjacentMatch() {
		for (int x = 0; x < rows; x++) {
			for (int y = 0; y < cols; y++) {
				if (x == 0 && y == 0) {
					DebugLog.logMessage(">>>PLAYING niche and right");

					if ((Playing.board[x][y] == Playing.board[x + 1][y])
							|| (Playing.board[x][y] == Playing.board[x][y + 1])) {
						return true;
					}
				} else if (x == 0 && y == 4) {

					DebugLog.logMessage(">>>PLAYING niche and left");
					if ((Playing.board[x][y] == Playing.board[x + 1][y])
							|| (Playing.board[x][y] == Playing.board[x][y - 1])) {
						return true;
					}

				} else if (x == 4 && y == 0) {

					DebugLog.logMessage(">>>PLAYING upper and right");

					if ((Playing.board[x][y] == Playing.board[x - 1][y])
							|| (Playing.board[x][y] == Playing.board[x][y + 1])) {
						return true;
					}

				} else if (x == 4 && y == 4) {

					DebugLog.logMessage(">>>PLAYING upper and left");

					if ((Playing.board[x][y] == Playing.board[x - 1][y])
							|| (Playing.board[x][y] == Playing.board[x][y - 1])) {
						return true;
					}

				} else if (x == 0) {
					DebugLog.logMessage(">>>PLAYING niche left right");

					if ((Playing.board[x][y] == Playing.board[x + 1][y])
							|| (Playing.board[x][y] == Playing.board[x][y - 1])
							|| (Playing.board[x][y] == Playing.board[x][y + 1])) {
						return true;
					}

				} else if (x == 4) {

					DebugLog.logMessage(">>>PLAYING uper left right");

					if ((Playing.board[x][y] == Playing.board[x - 1][y])
							|| (Playing.board[x][y] == Playing.board[x][y - 1])
							|| (Playing.board[x][y] == Playing.board[x][y + 1])) {
						return true;
					}

				} else if (y == 0) {

					DebugLog.logMessage(">>>PLAYING niche upper right");

					if ((Playing.board[x][y] == Playing.board[x + 1][y])
							|| (Playing.board[x][y] == Playing.board[x - 1][y])
							|| (Playing.board[x][y] == Playing.board[x][y + 1])) {
						return true;
					}

				} else if (y == 4) {

					DebugLog.logMessage(">>>PLAYING niche upper left");

					if ((Playing.board[x][y] == Playing.board[x + 1][y])
							|| (Playing.board[x][y] == Playing.board[x - 1][y])
							|| (Playing.board[x][y] == Playing.board[x][y - 1])) {
						return true;
					}
				} else {
					DebugLog.logMessage(">>>PLAYING upper niche left right");

					if ((Playing.board[x][y] == Playing.board[x - 1][y])
							|| (Playing.board[x][y] == Playing.board[x + 1][y])
							|| (Playing.board[x][y] == Playing.board[x][y - 1])
							|| (Playing.board[x][y] == Playing.board[x][y + 1])) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Five chips-store rows. Row 0 is the rewarded-video row, and rows 1 to 4 sell purchaseIds[0]
	 * to purchaseIds[3].
	 */
	LinearLayout rowLayouts[] = new LinearLayout[5];
	ImageView chipImages[] = new ImageView[5];
	MagicTextView coinTexts[] = new MagicTextView[5];
	MagicTextView amountTexts[] = new MagicTextView[5];

	/**
	 * Opens the chips store, replacing any copy already open. While local prices are still unknown
	 * and the device is online, it first sets up billing again. Each row is sized and priced, and
	 * each price button is routed through onClick.
	 */
	final void showChipsStore() {
		// To dismiss chips store open from playing screen
		if (chipsStoreDialog != null && chipsStoreDialog.isShowing()) {
			// The old dialog is closed before its field is replaced, so no store is left on screen
			// without a reference.
			chipsStoreDialog.dismiss();
		}

		AppUtils.logScreenView("ChipsStore-Playing-Screen");

		try {
			// A null first slot means prices never arrived, so the connection and helper are
			// rebuilt; initServiceConnection unbinds any earlier connection first.
			if (this.localPrices[0] == null) {
				if (PreferenceManager.isNetworkConnected(this)) {
					this.initServiceConnection();
					this.initBilling();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		chipsStoreDialog = new Dialog(this, R.style.DailogTheme);
		chipsStoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		chipsStoreDialog.setContentView(R.layout.coin_store_mini);
		chipsStoreDialog.setCancelable(false);
		android.view.WindowManager.LayoutParams wmlp = chipsStoreDialog.getWindow()
				.getAttributes();
		wmlp.windowAnimations = R.style.PauseDialogAnimation;
		FrameLayout.LayoutParams main_param = (FrameLayout.LayoutParams) chipsStoreDialog
				.findViewById(R.id.chips_store_background).getLayoutParams();
		main_param.width = AppUtils.scaleWidth(688);
		main_param.height = AppUtils.scaleHeight(1173);
		TextView text_setting = (TextView) chipsStoreDialog.findViewById(R.id.title);
		FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) text_setting.getLayoutParams();
		param.topMargin = AppUtils.scaleHeight(16);
		text_setting.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(60));
		text_setting.setTypeface(FontLoader.typeface);
		FrameLayout.LayoutParams params;
		ImageView iv = (ImageView) chipsStoreDialog.findViewById(R.id.cloe_btn);
		params = (FrameLayout.LayoutParams) iv.getLayoutParams();
		params.width = AppUtils.scaleWidth(110);
		params.height = AppUtils.scaleHeight(110);
		params.rightMargin = AppUtils.scaleWidth(-20);

		FrameLayout.LayoutParams pack_param = (FrameLayout.LayoutParams) chipsStoreDialog
				.findViewById(R.id.pack_linear).getLayoutParams();
		pack_param.topMargin = AppUtils.scaleHeight(180);

		// Views are looked up by the names "linear", "chips_img", "coin" and "amt" with the
		// numbers 1 to 5.
		for (int i = 0; i < rowLayouts.length; i++) {
			rowLayouts[i] = (LinearLayout) chipsStoreDialog.findViewById(getResources()
					.getIdentifier("linear" + (i + 1), "id", getPackageName()));
			chipImages[i] = (ImageView) chipsStoreDialog.findViewById(getResources()
					.getIdentifier("chips_img" + (i + 1), "id", getPackageName()));
			coinTexts[i] = (MagicTextView) chipsStoreDialog.findViewById(getResources()
					.getIdentifier("coin" + (i + 1), "id", getPackageName()));
			amountTexts[i] = (MagicTextView) chipsStoreDialog.findViewById(getResources()
					.getIdentifier("amt" + (i + 1), "id", getPackageName()));
			LinearLayout.LayoutParams lay_param = (LinearLayout.LayoutParams) rowLayouts[i].getLayoutParams();
			lay_param.width = AppUtils.scaleWidth(586);
			lay_param.height = AppUtils.scaleHeight(156);

			// Rows after the first are spaced 30 units apart and use a larger chip image.
			if (i >= 1) {
				lay_param.topMargin = AppUtils.scaleHeight(30);
			}
			if (i >= 1) {
				LinearLayout.LayoutParams imgparam = (LinearLayout.LayoutParams) chipImages[i].getLayoutParams();
				imgparam.width = AppUtils.scaleWidth(183);
				imgparam.height = AppUtils.scaleHeight(155);
				imgparam.leftMargin = AppUtils.scaleWidth(-20);
			} else {
				LinearLayout.LayoutParams imgparam = (LinearLayout.LayoutParams) chipImages[i].getLayoutParams();
				imgparam.width = AppUtils.scaleWidth(141);
				imgparam.height = AppUtils.scaleHeight(134);

			}

			LinearLayout.LayoutParams coinTxt_param = (LinearLayout.LayoutParams) coinTexts[i].getLayoutParams();
			coinTxt_param.leftMargin = AppUtils.scaleWidth(10);
			coinTxt_param.width = AppUtils.scaleWidth(120);
			coinTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
			coinTexts[i].setTypeface(FontLoader.typeface);

			if (i >= 1) {
				LinearLayout.LayoutParams amt_param = (LinearLayout.LayoutParams) amountTexts[i].getLayoutParams();
				amt_param.width = AppUtils.scaleWidth(204);
				amt_param.height = AppUtils.scaleHeight(74);
				amt_param.leftMargin = AppUtils.scaleWidth(20);

				// Local prices are shown only while online; offline rows show the fixed chipPrices
				// text.
				if (PreferenceManager.isNetworkConnected(this)) {
					// Row i uses product index i - 1. For example, row 3 shows localPrices[2] if
					// it is set, otherwise "$4.99".
					if (this.localPrices[i - 1] != null) {
						amountTexts[i].setText(this.localPrices[i - 1]);
					} else {
						amountTexts[i].setText(chipPrices[i - 1]);
					}
				} else {
					amountTexts[i].setText(chipPrices[i - 1]);
				}
			} else {
				LinearLayout.LayoutParams amt_param = (LinearLayout.LayoutParams) amountTexts[i].getLayoutParams();
				amt_param.width = AppUtils.scaleWidth(204);
				amt_param.height = AppUtils.scaleHeight(74);
				amt_param.leftMargin = AppUtils.scaleWidth(52);
			}

			amountTexts[i].setTypeface(FontLoader.typeface);
			if (i == 0) {
				amountTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(30));
			} else {
				amountTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(38));
			}

			// onClick matches these views by identity to pick between the video row and a
			// purchase.
			amountTexts[i].setOnClickListener(this);
		}

		// While AppUtils.lastEventTime is positive, the value onCreate passes to
		// startVideoCountdown, the free video row is disabled.
		if (AppUtils.lastEventTime > 0)
			amountTexts[0].setEnabled(false);

		iv.setOnClickListener(new PlayingStoreDialogCloseListener(this));
		PreferenceManager.showDialogSafely(chipsStoreDialog);
	}

    /**
     * Chip amounts per pack in purchaseIds order; for example, index 3, "threedollarpack", is
     * worth 325.
     */
    long[] rewardAmounts = new long[]{5000, 2100, 1000, 325};

    /**
     * Builds the continue popup, or returns if one is showing. home quits, play retries the
     * mission and replay restarts the game, each through its own listener class.
     */
    final void showContinueDialog() {
        DebugLog.logMessage(">>>PLAYING continue call entry");
        if (continueDialog != null && continueDialog.isShowing()) return;
        DebugLog.logMessage(">>>PLAYING continue call exit");
        continueDialog = new Dialog(context, R.style.DailogTheme);
        continueDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        continueDialog.setContentView(R.layout.countinue_popup);
        continueDialog.setCancelable(false);
        WindowManager.LayoutParams wmlp = continueDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.PauseDialogAnimation;
        View popup = continueDialog.findViewById(R.id.popup);
        FrameLayout.LayoutParams paramsfpop = (FrameLayout.LayoutParams) popup.getLayoutParams();
        paramsfpop.width = AppUtils.scaleWidth(701);
        paramsfpop.height = AppUtils.scaleHeight(570);

        TextView your_txt = (TextView) continueDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams paramsfpop_txt = (FrameLayout.LayoutParams) your_txt.getLayoutParams();
        paramsfpop_txt.topMargin = AppUtils.scaleHeight(16);
        your_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        your_txt.setTypeface(fonts.typeface);
        FrameLayout.LayoutParams data_linear = (FrameLayout.LayoutParams) continueDialog.findViewById(R.id.data_linear).getLayoutParams();
        data_linear.topMargin = AppUtils.scaleHeight(40);

        TextView title_text = (TextView) continueDialog.findViewById(R.id.continue_msg);
        title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        title_text.setTypeface(fonts.typeface);
        LinearLayout.LayoutParams btn_linear = (LinearLayout.LayoutParams) continueDialog.findViewById(R.id.btn_linear).getLayoutParams();
        btn_linear.topMargin = AppUtils.scaleHeight(20);

        ImageView home = (ImageView) continueDialog.findViewById(R.id.home);
        ImageView replay = (ImageView) continueDialog.findViewById(R.id.replay);
        ImageView play = (ImageView) continueDialog.findViewById(R.id.play);

        LinearLayout.LayoutParams paramshome = (LinearLayout.LayoutParams) home.getLayoutParams();
        paramshome.width = AppUtils.scaleWidth(183);
        paramshome.height = AppUtils.scaleHeight(188);
        LinearLayout.LayoutParams paramsreplay = (LinearLayout.LayoutParams) replay.getLayoutParams();
        paramsreplay.width = AppUtils.scaleWidth(183);
        paramsreplay.height = AppUtils.scaleHeight(188);
        LinearLayout.LayoutParams paramsplay = (LinearLayout.LayoutParams) play.getLayoutParams();
        paramsplay.width = AppUtils.scaleWidth(183);
        paramsplay.height = AppUtils.scaleHeight(188);

        home.setOnClickListener(new QuitClickListener(this));
        play.setOnClickListener(new MissionRetryClickListener(this));
        replay.setOnClickListener(new RestartGameClickListener(this));

        PreferenceManager.showDialogSafely(continueDialog);
    }

    /**
     * Builds the exit confirmation, replacing any earlier one. Yes goes to
     * ExitConfirmClickListener and no to PlayingExitDialogCloseListener.
     */
    private void showExitDialog() {

        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        // custom dialog
        exitDialog = new Dialog(this, R.style.DailogTheme);
        // The same alert_dialogue layout as showDialog, but here the no button is shown as well.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.alert_dialogue);
        exitDialog.setCancelable(false);
        WindowManager.LayoutParams wmlp = exitDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.PauseDialogAnimation;
        View back = exitDialog.findViewById(R.id.back_popup);
        FrameLayout.LayoutParams paramsfback = (FrameLayout.LayoutParams) back.getLayoutParams();
        paramsfback.width = AppUtils.scaleWidth(701);
        paramsfback.height = AppUtils.scaleHeight(570);
        TextView title = (TextView) exitDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams paramsftitle = (FrameLayout.LayoutParams) title.getLayoutParams();
        paramsftitle.topMargin = AppUtils.scaleHeight(16);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        title.setTypeface(fonts.typeface);
        title.setText(getString(R.string.exit));
        ImageView close = (ImageView) exitDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams paramsfclose = (FrameLayout.LayoutParams) close.getLayoutParams();
        paramsfclose.width = AppUtils.scaleWidth(110);
        paramsfclose.height = AppUtils.scaleHeight(110);
        TextView msg = (TextView) exitDialog.findViewById(R.id.msg);

        // leaving the how-to-play tutorial gets its own message
        if (howToPlay) {
            msg.setText("Are You Want Leave how To Play");

        }
        msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
        msg.setTypeface(fonts.typeface);
        FrameLayout.LayoutParams bottom_linear = (FrameLayout.LayoutParams) exitDialog.findViewById(R.id.bottom_linear).getLayoutParams();
        bottom_linear.bottomMargin = AppUtils.scaleHeight(80);
        Button yes = (Button) exitDialog.findViewById(R.id.btn_yes);
        Button no = (Button) exitDialog.findViewById(R.id.btn_no);
        yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(38));
        no.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(38));
        yes.setTypeface(fonts.typeface);
        no.setTypeface(fonts.typeface);
        no.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams paramsyes = (LinearLayout.LayoutParams) yes.getLayoutParams();
        paramsyes.width = AppUtils.scaleWidth(212);
        paramsyes.height = AppUtils.scaleHeight(82);
        LinearLayout.LayoutParams paramsno = (LinearLayout.LayoutParams) no.getLayoutParams();
        paramsno.width = AppUtils.scaleWidth(212);
        paramsno.height = AppUtils.scaleHeight(82);
        paramsno.leftMargin = AppUtils.scaleWidth(20);
        yes.setOnClickListener(new ExitConfirmClickListener(this));
        no.setOnClickListener(new PlayingExitDialogCloseListener(this));

        PreferenceManager.showDialogSafely(exitDialog);
    }

    /**
     * Ends the game. It pays gold for the score, updates the best score and best-ball records,
     * tells Dashboard through its handler, and shows the results dialog. It returns at once if
     * that dialog is already showing, so no rewards are paid twice.
     */
    static void showWinnerDialog() {
        if (exitDialog2 != null && exitDialog2.isShowing()) {
            return;
        }

        AppUtils.logLoss(totalScore);

        // one gold coin for every 100 points
        long Gold = (int) (totalScore / 100);
        DebugLog.logMessage(">>>PLAYING User Gold " + Gold + " total " + totalScore + " " + PreferenceManager.getBestScore());
        // For example, a score of 2599 pays 25 gold and drops the remaining 99.
        PreferenceManager.setGold(PreferenceManager.getGold() + Gold);
        if (Dashboard.handler != null)

            Dashboard.handler.sendEmptyMessage(1016);
        scoreText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));


        // The best score is replaced only when this game beats it strictly.
        if (PreferenceManager.getBestScore() < totalScore) {
            DebugLog.logMessage(">>>PLAYING Conditon call");
            PreferenceManager.setBestScore(totalScore);
        }
        if (Dashboard.handler != null) {
            Dashboard.handler.sendEmptyMessage(1016);
        }
        // k is the highest ball left on the board at the end, shown as this game's best ball.
        int k = maxBallValue();
        DebugLog.logMessage(">>>PLAYING best no " + k);
        // The all-time best ball record only grows.
        if (PreferenceManager.getLastBallNo() < k) {
            PreferenceManager.setLastBallNo(k);
        }

        exitDialog2 = new Dialog(context, R.style.DailogTheme);
        exitDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);

        exitDialog2.setContentView(R.layout.winner);

        exitDialog2.setCancelable(false);
        WindowManager.LayoutParams wmlp = exitDialog2.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.PauseDialogAnimation;


        View front_frame = exitDialog2.findViewById(R.id.popup_back);
        FrameLayout.LayoutParams paramsfpop_back = (FrameLayout.LayoutParams) front_frame.getLayoutParams();
        paramsfpop_back.width = AppUtils.scaleWidth(701);
        paramsfpop_back.height = AppUtils.scaleHeight(946);

        //Setting Title text
        TextView your_txt = (TextView) exitDialog2.findViewById(R.id.title);
        FrameLayout.LayoutParams paramsfpop_txt = (FrameLayout.LayoutParams) your_txt.getLayoutParams();
        paramsfpop_txt.topMargin = AppUtils.scaleHeight(16);
        your_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        your_txt.setTypeface(fonts.typeface);

        //setting close image
        ImageView close = (ImageView) exitDialog2.findViewById(R.id.close);
        // No close button; the player must use one of the bottom actions.
        close.setVisibility(View.GONE);
        FrameLayout.LayoutParams paramsfclose = (FrameLayout.LayoutParams) close.getLayoutParams();
        paramsfclose.width = AppUtils.scaleWidth(110);
        paramsfclose.height = AppUtils.scaleHeight(110);

        //setting main linear image
        View main_linear = exitDialog2.findViewById(R.id.main_linear);
        FrameLayout.LayoutParams lparam = (FrameLayout.LayoutParams) main_linear.getLayoutParams();
        lparam.topMargin = AppUtils.scaleHeight(60);

        //setting glow
        View glow = exitDialog2.findViewById(R.id.glow);
        LinearLayout.LayoutParams paramsglow = (LinearLayout.LayoutParams) glow.getLayoutParams();
        paramsglow.width = AppUtils.scaleWidth(720);
        paramsglow.height = AppUtils.scaleHeight(558);


        //STAR
        ImageView star = (ImageView) exitDialog2.findViewById(R.id.star);
        // The star grows from nothing to full size about its center over one second.
        ScaleAnimation translate1 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        translate1.setDuration(1000);
        translate1.setFillAfter(false);
        translate1.setInterpolator(new LinearInterpolator());
        star.setAnimation(translate1);
        FrameLayout.LayoutParams paramsstar = (FrameLayout.LayoutParams) star.getLayoutParams();
        paramsstar.width = AppUtils.scaleWidth(525);
        paramsstar.height = AppUtils.scaleHeight(331);
        paramsstar.topMargin = AppUtils.scaleHeight(90);

        // your score
        TextView your_txt1 = (TextView) exitDialog2.findViewById(R.id.your_txt);
        FrameLayout.LayoutParams paramsyour_txt1 = (FrameLayout.LayoutParams) your_txt1.getLayoutParams();
        paramsyour_txt1.topMargin = AppUtils.scaleHeight(46);
        paramsyour_txt1.width = AppUtils.scaleWidth(304);
        paramsyour_txt1.height = AppUtils.scaleHeight(54);

        your_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36));
        your_txt1.setTypeface(fonts.typeface);
        FrameLayout.LayoutParams gold_score_linear = (FrameLayout.LayoutParams) exitDialog2.findViewById(R.id.gold_score_linear).getLayoutParams();
        gold_score_linear.topMargin = AppUtils.scaleHeight(116);
        LinearLayout.LayoutParams paramsscore_frm = (LinearLayout.LayoutParams) exitDialog2.findViewById(R.id.score_frm).getLayoutParams();
        paramsscore_frm.width = AppUtils.scaleWidth(404);
        paramsscore_frm.height = AppUtils.scaleHeight(79);

        ImageView cup = (ImageView) exitDialog2.findViewById(R.id.cup);
        FrameLayout.LayoutParams paramscup = (FrameLayout.LayoutParams) cup.getLayoutParams();
        paramscup.width = AppUtils.scaleWidth(66);
        paramscup.height = AppUtils.scaleHeight(69);
        paramscup.leftMargin = AppUtils.scaleHeight(8);


        TextView score_txt = (TextView) exitDialog2.findViewById(R.id.score_txt);
        score_txt.setText(PreferenceManager.formatNumberString("" + totalScore));
        FrameLayout.LayoutParams paramsscore = (FrameLayout.LayoutParams) score_txt.getLayoutParams();
        paramsscore.width = AppUtils.scaleWidth(323);
        paramsscore.leftMargin = AppUtils.scaleWidth(80);
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
        score_txt.setTypeface(fonts.typeface);

        FrameLayout.LayoutParams bottom_linear = (FrameLayout.LayoutParams) exitDialog2.findViewById(R.id.bottom_linear).getLayoutParams();
        bottom_linear.width = AppUtils.scaleWidth(701);
        bottom_linear.bottomMargin = AppUtils.scaleHeight(30);
        LinearLayout.LayoutParams linear_bottom1 = (LinearLayout.LayoutParams) exitDialog2.findViewById(R.id.linear_bottom1).getLayoutParams();
        linear_bottom1.leftMargin = AppUtils.scaleWidth(60);
        LinearLayout.LayoutParams linear_bottom2 = (LinearLayout.LayoutParams) exitDialog2.findViewById(R.id.linear_bottom2).getLayoutParams();
        linear_bottom2.leftMargin = AppUtils.scaleWidth(140);

        TextView workLast2Txt = (TextView) exitDialog2.findViewById(R.id.last_ball_txt);
        TextView workBestTxt = (TextView) exitDialog2.findViewById(R.id.best_ball_txt);

        LinearLayout.LayoutParams paramslast_ball = (LinearLayout.LayoutParams) workLast2Txt.getLayoutParams();
        paramslast_ball.width = AppUtils.scaleWidth(86);
        paramslast_ball.height = AppUtils.scaleHeight(86);

        workLast2Txt.setTypeface(fonts.typeface);
        workBestTxt.setTypeface(fonts.typeface);
        // smaller text for numbers with more digits
        if (k >= 128) {
            workLast2Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(32));
        } else if (k >= 16) {
            workLast2Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(36));
        } else {
            workLast2Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(40));
        }
        // The record ball uses the same text size steps as the game's ball.
        if (PreferenceManager.getLastBallNo() >= 128) {
            workBestTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(32));
        } else if (PreferenceManager.getLastBallNo() >= 16) {
            workBestTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(36));
        } else {
            workBestTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(40));
        }
        workLast2Txt.setText(AppUtils.formatCompactNumber(k));
        workBestTxt.setText(AppUtils.formatCompactNumber(PreferenceManager.getLastBallNo()));

        TextView last_txt = (TextView) exitDialog2.findViewById(R.id.last_txt);
        last_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        last_txt.setTypeface(fonts.typeface);
        TextView best_txt = (TextView) exitDialog2.findViewById(R.id.best_txt);
        best_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        best_txt.setTypeface(fonts.typeface);

        LinearLayout.LayoutParams video_frm = (LinearLayout.LayoutParams) ((FrameLayout) exitDialog2.findViewById(R.id.video_frm)).getLayoutParams();
        video_frm.width = AppUtils.scaleWidth(282);
        video_frm.height = AppUtils.scaleHeight(147);
        video_frm.topMargin = AppUtils.scaleHeight(-10);

        ImageView reward_icon = (ImageView) exitDialog2.findViewById(R.id.reward_icon);
        FrameLayout.LayoutParams paramsreward_icon = (FrameLayout.LayoutParams) reward_icon.getLayoutParams();
        paramsreward_icon.width = AppUtils.scaleWidth(65);
        paramsreward_icon.height = AppUtils.scaleHeight(65);
        paramsreward_icon.leftMargin = AppUtils.scaleWidth(36);

        TextView coin_txt = (TextView) exitDialog2.findViewById(R.id.coin_txt);
        // The payout shown is the Gold computed above, not the new total.
        coin_txt.setText(PreferenceManager.formatCompactNumber(Gold));
        FrameLayout.LayoutParams paramscoin_txt = (FrameLayout.LayoutParams) coin_txt.getLayoutParams();
        paramscoin_txt.leftMargin = AppUtils.scaleWidth(44);
        paramscoin_txt.rightMargin = AppUtils.scaleWidth(10);

        coin_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36));
        coin_txt.setTypeface(fonts.typeface);

        LinearLayout.LayoutParams bottom_linear_winner = (LinearLayout.LayoutParams) exitDialog2.findViewById(R.id.bottom_linear_winner).getLayoutParams();
        bottom_linear_winner.bottomMargin = AppUtils.scaleHeight(36);

        ImageView rateus = (ImageView) exitDialog2.findViewById(R.id.rateus);
        LinearLayout.LayoutParams paramsrateus = (LinearLayout.LayoutParams) rateus.getLayoutParams();
        paramsrateus.width = AppUtils.scaleWidth(162);
        paramsrateus.height = AppUtils.scaleHeight(167);

        ImageView next = (ImageView) exitDialog2.findViewById(R.id.play);
        LinearLayout.LayoutParams paramsnext = (LinearLayout.LayoutParams) next.getLayoutParams();
        paramsnext.width = AppUtils.scaleWidth(162);
        paramsnext.height = AppUtils.scaleHeight(167);
        paramsnext.leftMargin = AppUtils.scaleWidth(10);
        ImageView home = (ImageView) exitDialog2.findViewById(R.id.home);
        LinearLayout.LayoutParams paramshome = (LinearLayout.LayoutParams) home.getLayoutParams();
        paramshome.width = AppUtils.scaleWidth(162);
        paramshome.height = AppUtils.scaleHeight(167);
        paramshome.leftMargin = AppUtils.scaleWidth(10);
        close.setOnClickListener(new PlayingDismissClickListener());
        rateus.setOnClickListener(new PlayingRateClickListener());
        next.setOnClickListener(new WinnerPlayClickListener());
        home.setOnClickListener(new WinnerHomeClickListener());

        if (Dashboard.handler != null) {
            // Message 1012 carries totalScore in obj.
            Message msg = new Message();
            msg.what = 1012;
            msg.obj = totalScore;
            Dashboard.handler.sendMessage(msg);

        }
        PreferenceManager.showDialogSafely(exitDialog2);
    }

    /**
     * Returns 0, 1 or 2 with equal odds, since nextInt's upper bound is excluded; through
     * scoreLevels that means a new ball is 2, 4 or 8.
     */
    static int randomIndex() {
        Random r = new Random();
        int highest = 3;
        int lowest = 0;
        int result = r.nextInt(highest - lowest) + lowest;

        return result;
    }

    /**
     * Messages go to a PlayingHandler bound to this activity; notifyPlayAction sends codes 1003 to
     * 1006 to it.
     */
    private void initPlayHandler() {
        handler = new Handler(new PlayingHandler(this));
    }

	/**
	 * Sound player shared through SoundManager.getInstance. The dialogs below are static so static
	 * code can test whether they are showing.
	 */
	static SoundManager musicPlayer;
	static Dialog exitDialog2, noMoreMoveDialog;
	
    //True while the activity is paused
	boolean dialogShown = false;
	long lastMillis = 0l;
	
	/**
	 * Set when the no-more-moves dialog opens and cleared when 2x or hammer is applied. While a
	 * power is armed and this is true, onClick ignores taps on that power.
	 */
	static boolean actionPending = false;
	
	/**
	 * Consume callback handed to the billing helper.
	 */
	BillingHelper.IabConsumeListener callback=new ConsumeFinishedListener(Playing.this); 

	/**
	 * Tells the player the board is stuck and offers the four powers, undo, or giving up. It
	 * returns if already showing, and marks an action as pending. The powerFrames and coinTexts
	 * arrays declared inside shadow the static ones, so this method touches only the dialog's own
	 * views.
	 */
	static void showNoMoreMoveDialog() {
	    if (noMoreMoveDialog != null && noMoreMoveDialog.isShowing()) return;
	    actionPending = true;

	    noMoreMoveDialog = new Dialog(context, R.style.DailogTheme);
	    noMoreMoveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    noMoreMoveDialog.setContentView(R.layout.no_more_move);
	    noMoreMoveDialog.setCancelable(false);
	    noMoreMoveDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

	    // === Root popup ===
	    View popup = noMoreMoveDialog.findViewById(R.id.popup);
	    FrameLayout.LayoutParams popupParams = (FrameLayout.LayoutParams) popup.getLayoutParams();
	    popupParams.width = AppUtils.scaleWidth(701);
	    popupParams.height = AppUtils.scaleHeight(650);

	    // === Title ===
	    TextView title = (TextView) noMoreMoveDialog.findViewById(R.id.title);
	    FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) title.getLayoutParams();
	    titleParams.topMargin = AppUtils.scaleHeight(16);
	    titleParams.leftMargin = AppUtils.scaleWidth(10);
	    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50f));
	    title.setTypeface(fonts.typeface);

	    // === Close button ===
	    ImageView close = (ImageView) noMoreMoveDialog.findViewById(R.id.close);
	    close.setVisibility(View.GONE);
	    FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) close.getLayoutParams();
	    closeParams.width = AppUtils.scaleWidth(110);
	    closeParams.height = AppUtils.scaleHeight(110);

	    // === Data linear layout ===
	    View dataLinear = noMoreMoveDialog.findViewById(R.id.data_linear);
	    FrameLayout.LayoutParams dataParams = (FrameLayout.LayoutParams) dataLinear.getLayoutParams();
	    dataParams.topMargin = AppUtils.scaleHeight(140);

	    // === Use Power text ===
	    TextView usePower = (TextView) noMoreMoveDialog.findViewById(R.id.use_power_txt);
	    usePower.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50f));
	    usePower.setTypeface(fonts.typeface);

	    // === Lines ===
	    View line = noMoreMoveDialog.findViewById(R.id.line);
	    LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) line.getLayoutParams();
	    lineParams.width = AppUtils.scaleWidth(550);
	    lineParams.height = AppUtils.scaleHeight(3);
	    lineParams.topMargin = AppUtils.scaleHeight(10);

	    LinearLayout[] linearLayouts = new LinearLayout[2];
	    for (int i = 0; i < linearLayouts.length; i++) {
	        // The two rows are "linear1" and "linear2".
	        linearLayouts[i] = (LinearLayout) noMoreMoveDialog.findViewById(
	                context.getResources().getIdentifier("linear" + (i + 1), "id", context.getPackageName()));
	        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayouts[i].getLayoutParams();
	        lp.topMargin = AppUtils.scaleHeight(40);
	    }

	    // === Power boxes ===
	    FrameLayout[] powerFrames = new FrameLayout[4];
	    ImageView[] icons = new ImageView[4];
	    LinearLayout[] chipsLayout = new LinearLayout[4];
	    ImageView[] coinIcons = new ImageView[4];
	    TextView[] coinTexts = new TextView[4];

	    for (int i = 0; i < powerFrames.length; i++) {
	        powerFrames[i] = (FrameLayout) noMoreMoveDialog.findViewById(
	                context.getResources().getIdentifier("powerfrm" + (i + 1), "id", context.getPackageName()));
	        icons[i] = (ImageView) noMoreMoveDialog.findViewById(
	                context.getResources().getIdentifier("power_icon" + (i + 1), "id", context.getPackageName()));
	        chipsLayout[i] = (LinearLayout) noMoreMoveDialog.findViewById(
	                context.getResources().getIdentifier("chip_linear" + (i + 1), "id", context.getPackageName()));
	        coinIcons[i] = (ImageView) noMoreMoveDialog.findViewById(
	                context.getResources().getIdentifier("mini_coin" + (i + 1), "id", context.getPackageName()));
	        coinTexts[i] = (TextView) noMoreMoveDialog.findViewById(
	                context.getResources().getIdentifier("coin" + (i + 1), "id", context.getPackageName()));

	        // Prices show the current bet_amount in compact form.
	        coinTexts[i].setText(PreferenceManager.formatCompactNumber(bet_amount));

	        // power frame layout params
	        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) powerFrames[i].getLayoutParams();
	        lp.width = AppUtils.scaleWidth(162);
	        lp.height = AppUtils.scaleHeight(167);

	        // chip linear
	        FrameLayout.LayoutParams chipLp = (FrameLayout.LayoutParams) chipsLayout[i].getLayoutParams();
	        chipLp.bottomMargin = AppUtils.scaleHeight(34);

	        // mini coin
	        LinearLayout.LayoutParams miniCoinLp = (LinearLayout.LayoutParams) coinIcons[i].getLayoutParams();
	        miniCoinLp.width = AppUtils.scaleWidth(28);
	        miniCoinLp.height = AppUtils.scaleHeight(28);

	        // coin text
	        LinearLayout.LayoutParams coinTextLp = (LinearLayout.LayoutParams) coinTexts[i].getLayoutParams();
	        coinTextLp.leftMargin = AppUtils.scaleWidth(6);
	        coinTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(24f));
	        coinTexts[i].setTypeface(fonts.typeface);

	        // disable if insufficient gold
	        if (bet_amount > PreferenceManager.getGold()) {
	            // Unaffordable powers are faded to 0.7 and disabled. The price is the same for all
	            // four, so either all are disabled or none are.
	            powerFrames[i].setAlpha(0.7f);
	            powerFrames[i].setEnabled(false);
	            icons[i].setAlpha(0.7f);
	            icons[i].setEnabled(false);
	            chipsLayout[i].setAlpha(0.7f);
	            chipsLayout[i].setEnabled(false);
	        }

	        // Each of the frame, icon and chip row gets its own listener class carrying the power
	        // index.
	        powerFrames[i].setOnClickListener(new LevelOneClickListener(i));
	        icons[i].setOnClickListener(new LevelTwoClickListener(i));
	        chipsLayout[i].setOnClickListener(new LevelThreeClickListener(i));
	    }

	    // special icon sizing for index 0-3
	    FrameLayout.LayoutParams icon0Lp = (FrameLayout.LayoutParams) icons[0].getLayoutParams();
	    icon0Lp.width = AppUtils.scaleWidth(73);
	    icon0Lp.topMargin = AppUtils.scaleHeight(40);
	    icon0Lp.height = AppUtils.scaleHeight(52);

	    FrameLayout.LayoutParams icon1Lp = (FrameLayout.LayoutParams) icons[1].getLayoutParams();
	    icon1Lp.width = AppUtils.scaleWidth(54);
	    icon1Lp.topMargin = AppUtils.scaleHeight(40);
	    icon1Lp.height = AppUtils.scaleHeight(53);

	    FrameLayout.LayoutParams icon2Lp = (FrameLayout.LayoutParams) icons[2].getLayoutParams();
	    icon2Lp.width = AppUtils.scaleWidth(59);
	    icon2Lp.topMargin = AppUtils.scaleHeight(40);
	    icon2Lp.height = AppUtils.scaleHeight(52);

	    FrameLayout.LayoutParams icon3Lp = (FrameLayout.LayoutParams) icons[3].getLayoutParams();
	    icon3Lp.width = AppUtils.scaleWidth(49);
	    icon3Lp.topMargin = AppUtils.scaleHeight(40);
	    icon3Lp.height = AppUtils.scaleHeight(60);

	    // === Undo layout ===
	    FrameLayout undo = (FrameLayout) noMoreMoveDialog.findViewById(R.id.undo);
	    TextView undoTxt = (TextView) noMoreMoveDialog.findViewById(R.id.undo_txt);
	    TextView remain = (TextView) noMoreMoveDialog.findViewById(R.id.remaing_undo_txt);
	    remain.setText(moves_remaining + " left");
	    // With no undos left, the dialog's undo is dimmed and disabled.
	    if (moves_remaining <= 0) {
	        DebugLog.logMessage(">>>PLAYING condition 1 a call");
	    	undo.setAlpha(0.5f);
	        undo.setEnabled(false);
	    }

	    FrameLayout.LayoutParams undoParams = (FrameLayout.LayoutParams) undo.getLayoutParams();
	    undoParams.width = AppUtils.scaleWidth(271);
	    undoParams.height = AppUtils.scaleHeight(137);

	    FrameLayout.LayoutParams undoTxtParams = (FrameLayout.LayoutParams) undoTxt.getLayoutParams();
	    undoTxtParams.leftMargin = AppUtils.scaleWidth(30);
	    undoTxtParams.topMargin = AppUtils.scaleHeight(30);
	    undoTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36f));
	    undoTxt.setTypeface(fonts.typeface);

	    FrameLayout.LayoutParams remainLp = (FrameLayout.LayoutParams) remain.getLayoutParams();
	    remainLp.leftMargin = AppUtils.scaleWidth(26);
	    remainLp.bottomMargin = AppUtils.scaleHeight(30);
	    remain.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(24f));
	    remain.setTypeface(fonts.typeface);

	    undo.setOnClickListener(new NoMoveUndoClickListener());
	    DebugLog.logMessage(">>>PLAYING Undo-Array size nomore "+AppUtils.ballGrid.size());
	    // Undo also needs a previous board in history besides the current one.
	    if (AppUtils.ballGrid.size() <= 1)
	    {
	        undo.setEnabled(false);
	        undo.setAlpha(0.5f);
	    }

	    // === Give up ===
	    TextView giveUp = (TextView) noMoreMoveDialog.findViewById(R.id.giveup_txt);
	    LinearLayout.LayoutParams giveUpParams = (LinearLayout.LayoutParams) giveUp.getLayoutParams();
	    giveUpParams.width = AppUtils.scaleWidth(272);
	    giveUpParams.height = AppUtils.scaleHeight(137);
	    giveUpParams.leftMargin = AppUtils.scaleWidth(20);
	    giveUp.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40f));
	    giveUp.setTypeface(fonts.typeface);
	    // Giving up goes through ConfirmQuitClickListener.
	    giveUp.setOnClickListener(new ConfirmQuitClickListener());

	    // === Close listener ===
	    close.setOnClickListener(new NoMoveCloseClickListener());

	    PreferenceManager.showDialogSafely(noMoreMoveDialog);
	}
	
	/**
	 * Builds the pause popup, or returns if one is showing. close, home, setting and coin are
	 * wired to their listener classes.
	 */
	private void showPauseDialog()
	{
		DebugLog.logMessage(">>>PLAYING paused dailog call entry");
		if (pauseDialog != null && pauseDialog.isShowing()) {
		    DebugLog.logMessage(">>>PLAYING paused dailog call");
		    return;
		}
		DebugLog.logMessage(">>>PLAYING paused dailog call exit");
	   
	    pauseDialog = new Dialog(this, R.style.DailogTheme);
	    pauseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    pauseDialog.setContentView(R.layout.pause_layout);
	    pauseDialog.setCancelable(false);
	    pauseDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
	    
	    // === Root popup ===
	    View popup = pauseDialog.findViewById(R.id.popup);
	    FrameLayout.LayoutParams popupParams = (FrameLayout.LayoutParams) popup.getLayoutParams();
	    popupParams.width = AppUtils.scaleWidth(701);
	    popupParams.height = AppUtils.scaleHeight(570);

	    // === Title ===
	    TextView title = (TextView) pauseDialog.findViewById(R.id.title);
	    FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) title.getLayoutParams();
	    titleParams.topMargin = AppUtils.scaleHeight(10);
	    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50f));
	    title.setTypeface(fonts.typeface);

	    // === Close ===
	    ImageView close = (ImageView) pauseDialog.findViewById(R.id.close);
	    FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) close.getLayoutParams();
	    closeParams.width = AppUtils.scaleWidth(110);
	    closeParams.height = AppUtils.scaleHeight(110);

	    // === Main linear layout ===
	    View mainLinear = pauseDialog.findViewById(R.id.main_linear);
	    FrameLayout.LayoutParams mainLinearParams = (FrameLayout.LayoutParams) mainLinear.getLayoutParams();
	    mainLinearParams.topMargin = AppUtils.scaleHeight(20);

	    // === Home ===
	    ImageView home = (ImageView) pauseDialog.findViewById(R.id.home);
	    LinearLayout.LayoutParams homeParams = (LinearLayout.LayoutParams) home.getLayoutParams();
	    homeParams.width = AppUtils.scaleWidth(183);
	    homeParams.height = AppUtils.scaleHeight(188);

	    // === Setting ===
	    ImageView setting = (ImageView) pauseDialog.findViewById(R.id.setting);
	    LinearLayout.LayoutParams settingParams = (LinearLayout.LayoutParams) setting.getLayoutParams();
	    settingParams.width = AppUtils.scaleWidth(183);
	    settingParams.height = AppUtils.scaleHeight(188);
	    settingParams.leftMargin = AppUtils.scaleWidth(14);

	    // === Coin ===
	    ImageView coin = (ImageView) pauseDialog.findViewById(R.id.coin);
	    LinearLayout.LayoutParams coinParams = (LinearLayout.LayoutParams) coin.getLayoutParams();
	    coinParams.width = AppUtils.scaleWidth(183);
	    coinParams.height = AppUtils.scaleHeight(188);
	    coinParams.leftMargin = AppUtils.scaleWidth(14);

	    // === Video linear ===
	    View videoLinear = pauseDialog.findViewById(R.id.video_linear);
	    LinearLayout.LayoutParams videoLinearParams = (LinearLayout.LayoutParams) videoLinear.getLayoutParams();
	    videoLinearParams.topMargin = AppUtils.scaleHeight(10);

	    // === Video frame ===
	    FrameLayout videoFrm = (FrameLayout) pauseDialog.findViewById(R.id.video_frm);
	    LinearLayout.LayoutParams videoFrmParams = (LinearLayout.LayoutParams) videoFrm.getLayoutParams();
	    videoFrmParams.width = AppUtils.scaleWidth(282);
	    videoFrmParams.height = AppUtils.scaleHeight(147);

	    // === Reward icon ===
	    View rewardIcon = pauseDialog.findViewById(R.id.reward_icon);
	    FrameLayout.LayoutParams rewardParams = (FrameLayout.LayoutParams) rewardIcon.getLayoutParams();
	    rewardParams.width = AppUtils.scaleWidth(86);
	    rewardParams.height = AppUtils.scaleHeight(92);
	    rewardParams.leftMargin = AppUtils.scaleWidth(36);

	    // === Coin text ===
	    TextView coinTxt = (TextView) pauseDialog.findViewById(R.id.coin_txt);
	    FrameLayout.LayoutParams coinTxtParams = (FrameLayout.LayoutParams) coinTxt.getLayoutParams();
	    coinTxtParams.leftMargin = AppUtils.scaleWidth(56);
	    coinTxtParams.rightMargin = AppUtils.scaleHeight(10);
	    coinTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36f));
	    coinTxt.setTypeface(fonts.typeface);

	    // === Click Listeners ===
	    close.setOnClickListener(new PlayingPauseDialogCloseListener(this));
	    home.setOnClickListener(new PlayingAdClickListener(this));
	    setting.setOnClickListener(new PlayingNextClickListener(this));
	    coin.setOnClickListener(new PlayingNavClickListener(this));

	    PreferenceManager.showDialogSafely(pauseDialog);
	}

	
	/**
	 * Re-enables the four slots like restorePowers, but leaves alpha and AppUtils.isGameOver as
	 * they are.
	 */
	static void enableAllPowers() {
		for (int i = 0; i < powerFrames.length; i++) {
			powerFrames[i].setEnabled(true);
			powerIcons[i].setEnabled(true);
			chipLayouts[i].setEnabled(true);
		}
	}
	
	/**
	 * Reverses updateBallAlpha: balls of 256 or more are made opaque and touchable again.
	 */
	private static void showFilledBalls()
	{
	    int idx = 0;
	    DebugLog.logMessage(">>>PLAYING SetFullAlpha called");

	    for (int r = 0; r < rows; r++) {
	        for (int c = 0; c < cols; c++) {
	            if (board[r][c] >= 256) 
	            {
	                balls[idx].setAlpha(1f);
	                balls[idx].touchEnabled = true;
	            }
	            idx++;
	        }
	    }
	} 

	
	/**
	 * Stops background music when the top task's top activity belongs to another package, meaning
	 * the player has left the app.
	 */
	private void stopMusicInBackground() {
	    ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	    if (!tasks.isEmpty()) {
	        if (!tasks.get(0).topActivity.getPackageName().equals(getPackageName())) {
	            if (musicPlayer.backgroundPlayer != null) {
	                musicPlayer.backgroundPlayer.stop();
	            }
	        }
	    }
	}
	
	
	/**
	 * Steps the board back one move. It drops the newest history entry, which is the board on
	 * screen, and loads the entry before it into board. With history [A, B, C], C is removed and B
	 * restored, leaving [A, B]. The caller sets AppUtils.isUndoing first so that refreshBoard does
	 * not record B again, and needs at least two entries.
	 */
	static void undoMove() {
	   DebugLog.logMessage(">>>PLAYING data "+AppUtils.ballGrid.size());
	   DebugLog.logMessage(">>>PLAYING Undo Size Before "+AppUtils.ballGrid.size());
	   AppUtils.ballGrid.remove(AppUtils.ballGrid.size()-1);
	   DebugLog.logMessage(">>>PLAYING Undo Size After"+AppUtils.ballGrid.size());
	    // Get last saved board state
	    ArrayList<Integer> lastBoard = AppUtils.ballGrid.get(AppUtils.ballGrid.size() - 1);

	    // reduce moves and update UI
	    moves_remaining--;
	    // The label is updated right away, before the redraw.
	    moves_left_txt.setText(moves_remaining + " left");

	    // restore board + ball views
	    int k = 0;
	    // Leftover animations are cleared and every view made visible, because some balls may be
	    // hidden or moving from the last merge.
	    for (int i = 0; i < rows; i++) {
	        for (int j = 0; j < cols; j++) {
	            if (balls[k].getAnimation() != null) {
	                balls[k].clearAnimation();
	            }
	            balls[k].setVisibility(View.VISIBLE);
	            board[i][j] = lastBoard.get(k);
	            k++;
	        }
	    }

	    // no undo left: hide the back layer and show the game-over layout
	    if (moves_remaining <= 0) {
	        // On the last undo the button gives way to the rewarded-undo layout.
	        backLayer.setVisibility(View.GONE);
	        gameOverLayout.setVisibility(View.VISIBLE);
	    }

	    if (mission.isCompleted()) {
	        // Only reached once the mission reports completed.
	        addPowerMissionProgress();
	    }

	    // redraw board
	    refreshBoard();
	}
	
	static void animateFlyToCoin() 
	{
	    // Compute dx and dy
	    int dx = absoluteLeft(scoreText) - absoluteLeft(chipsImage);
	    // The offset from the chip icon to the gold counter, both measured from the root view.
	    int dy = absoluteTop(scoreText) - absoluteTop(chipsImage);

	    TranslateAnimation fly = new TranslateAnimation(0, dx, 0, dy);
	    fly.setFillAfter(false);
	    fly.setInterpolator(new LinearInterpolator());
	    // An 800 ms straight-line flight, after which the icon snaps back because fillAfter is
	    // false.
	    fly.setDuration(800);

	    chipsImage.setVisibility(View.VISIBLE);
	    chipsImage.bringToFront();
	    chipsImage.startAnimation(fly);

	    fly.setAnimationListener(new ScoreBlinkAnimationListener());
	}

	
	/**
	 * On leaving the screen, it clears the shared loading, undo and power flags, drops all pending
	 * handler work and nulls the handler, then saves the game or clears the saved one. Flags are
	 * reset because they are static and would carry into the next activity.
	 */
	@Override
	public void finish() {
		DebugLog.logMessage(">>>PLAYING on finish call "+AppUtils.isGameOver);
		AppUtils.isLoading = false;
		AppUtils.isUndoing = false;
		doubleActive=false;
		hammerActive=false;
	    shuffleActive=false;
	    bombActive=false;
		super.finish();
		overridePendingTransition(R.anim.none, R.anim.transition_out);
		// After this, static code that checks handler for null skips its posts.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		// Saves the board only for a game still in progress. A game that is over clears the saved
		// status and the continue flag instead. Nothing is written while howToPlay is set.
		if (!howToPlay) {
		    // Saves only a game still in progress; AppUtils.isGameOver clears the saved status and
		    // the continue flag instead.
		    if (!AppUtils.isGameOver)
		        saveGame();
		    else {
		        PreferenceManager.setGameStatus("");
		        PreferenceManager.setGameContinue(false);
		    }
		}
		for (int i = 0; i < rows; i++) {
		     for (int j = 0; j < cols; j++) {
		         board[i][j] = board[i][j];
		     }
		 }
		// An open continue popup is dismissed as the activity finishes.
		if (continueDialog != null && continueDialog.isShowing()) {
			continueDialog.dismiss();
		}

		if (countdown != null) {
			countdown.cancel();
		}
	}
	
	/**
	 * Purchase results go to billingHelper first; only a result it does not handle reaches the
	 * default handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (null != billingHelper) {
			if (billingHelper.handleActivityResult(requestCode, resultCode, data)) {
				DebugLog.logMessage(">>>PLAYING onActivityResult handled by IABUtil.success");
			} else {
				DebugLog.logMessage(">>>PLAYING onActivityResult handled by IABUtil.not success");
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	
	/**
	 * Back shows the exit confirmation instead of closing the screen at once.
	 */
	@Override
	public void onBackPressed() 
	{
		showExitDialog();
	}

    /**
     * Shake animation played on the hint when a tutorial move is wrong.
     */
    static Animation hintAnimation;
    /**
     * True when the mission counts merges that reach missionTarget; false for the other kinds.
     */
    static boolean ballConnectMode = false;
    /**
     * Purchase callback passed to launchPurchaseFlow.
     */
    private BillingHelper.BillingListener purchaseFinishedListener = new PurchaseFinishedListener(this);

    /**
     * Handles every tap. Taps within 1000 ms of the last accepted one are dropped; for example,
     * taps at 5000 ms and 5600 ms keep only the first. A power slot arms its power if there is
     * gold, disarms it on a second tap, and opens the store when the price is above the balance.
     * Gold is charged only when the power is applied.
     */
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return; // too soon, ignore click
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (view == powerFrames[0] || view == powerIcons[0] ||
                view == chipLayouts[0]) {
            DebugLog.logMessage(">>>PLAYING 2x power called");
            musicPlayer.playButtonClick();
            // A second tap disarms the power, unless a no-more-moves action is pending.
            if (doubleActive && !actionPending) {
                restorePowers();
                showFilledBalls();
                doubleActive = false;
                if (hintText.getAnimation() != null)
                    hintText.clearAnimation();
                hintText.setVisibility(View.GONE);
                bannerImage.setVisibility(View.GONE);
                return;
            } else if (!doubleActive || !actionPending) {
                if (bet_amount > PreferenceManager.getGold()) {
                    showChipsStore();
                    return;
                }
                // Only the 2x slot stays enabled, and the other three are disabled and faded.
                setPowerEnabled(true, 0);
                bannerImage.setVisibility(View.VISIBLE);
                doubleActive = true;
                hintText.setVisibility(View.VISIBLE);
                hintText.startAnimation(pulseAnimation);
                hintText.setText(R.string.twox_power);
                // Balls of 256 or more are locked out while 2x is armed.
                updateBallAlpha();
                return;
            } else
                return;
        } else if (view == powerFrames[1] || view == powerIcons[1] ||
                view == chipLayouts[1]) {
            DebugLog.logMessage(">>>PLAYING Hammer power called");
            musicPlayer.playButtonClick();
            if (hammerActive && !actionPending) {
                restorePowers();
                hammerActive = false;
                if (hintText.getAnimation() != null) hintText.clearAnimation();
                hintText.setVisibility(View.GONE);
                bannerImage.setVisibility(View.GONE);
                return;
            } else if (!hammerActive || !actionPending) {
                if (bet_amount > PreferenceManager.getGold()) {
                    showChipsStore();
                    return;
                }
                setPowerEnabled(true, 1);
                bannerImage.setVisibility(View.VISIBLE);
                hammerActive = true;
                hintText.setVisibility(View.VISIBLE);
                hintText.startAnimation(pulseAnimation);
                hintText.setText(R.string.hammer_power);
                return;
            } else
                return;
        } else if (view == powerFrames[2] || view == powerIcons[2] ||
                view == chipLayouts[2]) {
            DebugLog.logMessage(">>>PLAYING shuffle power called");
            musicPlayer.playButtonClick();
            // AppUtils.isLoading blocks a second shuffle while one is running. Shuffle has no
            // disarm, since it runs as soon as it is tapped.
            if (AppUtils.isLoading)
                return;
            if (bet_amount > PreferenceManager.getGold()) {
                showChipsStore();
                return;
            }
            AppUtils.isLoading = true;
            shuffleActive = true;
            bannerImage.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            hintText.startAnimation(pulseAnimation);
            hintText.setText(R.string.shuffle_power);
            setPowerEnabled(true, 2);
            // shufflePower starts the move animation at once.
            shufflePower();
            return;
        } else if (view == powerFrames[3] || view == powerIcons[3] ||
                view == chipLayouts[3]) {
            DebugLog.logMessage(">>>PLAYING Bomb power called");
            musicPlayer.playButtonClick();
            if (bombActive && !actionPending) {
                restorePowers();
                bombActive = false;
                if (hintText.getAnimation() != null)
                    hintText.clearAnimation();
                hintText.setVisibility(View.GONE);
                bannerImage.setVisibility(View.GONE);
                return;
            } else if (!bombActive || !actionPending) {
                if (bet_amount > PreferenceManager.getGold()) {
                    showChipsStore();
                    return;
                }
                setPowerEnabled(true, 3);
                bannerImage.setVisibility(View.VISIBLE);
                bombActive = true;
                hintText.setVisibility(View.VISIBLE);
                hintText.startAnimation(pulseAnimation);
                hintText.setText(R.string.bomb_power);
                return;
            } else
                return;
        } else if (view == chips_store) {
            musicPlayer.playButtonClick();
            showChipsStore();
            return;
        } else if (view == bannerImage) {
            musicPlayer.playButtonClick();
            return;
        } else if (view == backLayer) {
            DebugLog.logMessage(">>>PLAYING undo Remaining " + moves_remaining);
            musicPlayer.playButtonClick();
            // AppUtils.isUndoing is set before undoMove so that refreshBoard does not record the
            // restored board as a new entry.
            if (moves_remaining > 0) {
                AppUtils.isUndoing = true;
                undoMove();
                return;
            } else {
                // With no undos left, the tap only dims the button.
                backLayer.setAlpha(0.5f);
                backLayer.setEnabled(false);
                return;
            }
        } else if (view == pause) {
            musicPlayer.playButtonClick();
            showPauseDialog();
            return;
        } else if (view == reward) {
            musicPlayer.playButtonClick();
            AppUtils.logRewardClick("Playing-Reward-Click");
            // Needs the network and Dashboard's ad helper. The flag tells the ad result which
            // reward is owed.
            if (PreferenceManager.isNetworkConnected(this)) {
                if (Dashboard.adHelper != null) {
                    AppUtils.isPlayingReward = true;
                    PreferenceManager.showLoadingDialog(this, "Loading...");
                    Dashboard.adHelper.loadRewardedVideo();
                }
                return;
            } else {
                showDialog("Alert!", getString(R.string.no_internet_msg), "OK");
                return;
            }
        } else if (view == boardFrame) {
            musicPlayer.playButtonClick();
            // Mission info view, with mission_now false and auto true.
            showMissionDialog(false, true);
            return;
        } else if (view == gameOverLayout || view == power_img || view == coinText) {
            musicPlayer.playButtonClick();
            AppUtils.logRewardClick("Playing-Reward-UNDO");
            // This differs from the reward button only in setting AppUtils.isUndoReward instead
            // of isPlayingReward before the video loads.
            if (PreferenceManager.isNetworkConnected(this)) {
                if (Dashboard.adHelper != null) {
                    AppUtils.isUndoReward = true;
                    PreferenceManager.showLoadingDialog(this, "Loading...");
                    Dashboard.adHelper.loadRewardedVideo();
                }
                return;
            } else {
                showDialog("Alert!", getString(R.string.no_internet_msg), "OK");
                return;
            }
        } else if (view == infoText) {
            // Both branches send the same VIEW intent; the first only passes the link in the
            // constructor.
            if (isPackageInstalled("com.google.android.youtube")) {
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://www.youtube.com/watch?v=Uxeu-jpAHG0")));
            } else {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.youtube.com/watch?v=Uxeu-jpAHG0"));
                startActivity(intent);
            }
            return;
        } else {
            // the first amount text opens a rewarded video, the others buy a chip pack
            for (int i = 0; i < amountTexts.length; i++) {
                // Checked on every pass, so the first pass already handles the video row.
                if (view == amountTexts[0]) {
                    musicPlayer.playButtonClick();
                    AppUtils.logRewardClick("Playing-Reward-COINMINI");
                    if (PreferenceManager.isNetworkConnected(this)) {
                        if (Dashboard.adHelper != null) {
                            AppUtils.isPlayingReward = true;
                            PreferenceManager.showLoadingDialog(this, "Loading...");
                            Dashboard.adHelper.loadRewardedVideo();
                        }
                        return;
                    } else {
                        showDialog("Alert!", getString(R.string.no_internet_msg), "OK");
                        return;
                    }
                } else if (view == amountTexts[i]) {
                    musicPlayer.playButtonClick();
                    DebugLog.logMessage(">>>PLAYING position " + i);
                    if (!PreferenceManager.isNetworkConnected(this)) {
                        // Offline purchases show the no-internet dialog.
                        showDialog(getString(R.string.no_internat),
                                getString(R.string.no_internet_msg), "OK");
                    } else if (billingHelper != null) {
                        DebugLog.logMessage(">>>PLAYING Helper not null");
                        try {
                            if (billingHelper != null) {
                                billingHelper.finishPendingOperation();
                            }
                            // Row i buys product i - 1; for example, row 2 launches
                            // "tendollarpack". Request code 1001 is what onActivityResult gets
                            // back.
                            billingHelper.launchPurchaseFlow(this, purchaseIds[i - 1], 1001, purchaseFinishedListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        DebugLog.logMessage(">>>PLAYING Helper null");
                    return;
                }
            }
        }
    }

    /**
     * Builds the screen in a fixed order: reset shared state, bind views, create the handler,
     * choose tutorial or mission, restore any saved game, then layoutViews. The restore must come
     * before layoutViews, because layoutBalls deals a random board only when no saved game is
     * flagged. Billing and the video countdown start last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        AppUtils.appContext = this;
        AppUtils.isGameOver = false;
        // History is cleared so that undo cannot reach boards from an earlier activity.
        AppUtils.ballGrid.clear();
        AppUtils.logScreenView("Playing-Screen");
        hintAnimation = AnimationUtils.loadAnimation(this, R.anim.shak_animation);
        ButterKnife.bind(this);

        context = this;
        musicPlayer = SoundManager.getInstance(context);
        // The arguments 1, 0.5f, 1, 0.5f mean a pivot at the center of the view itself.
        pulseAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
        pulseAnimation.setDuration(800);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        animation = AnimationUtils.loadAnimation(this, R.anim.mission_highlight);
        // Score, undo count, price and chain sum go back to their starting values; a saved game
        // may overwrite them below.
        totalScore = 0;
        moves_remaining = 3;
        bet_amount = 25L;
        AppUtils.lastResetTime = 0;
        AppUtils.ballGrid.clear();
        // A fresh, empty cells list for this activity.
        cells = new ArrayList<>();
        fonts = new FontLoader(this);

        ballBackFrame = findViewById(R.id.ball_back);
        hintText = findViewById(R.id.power_txt);
        combo_txt = findViewById(R.id.sum_ball);
        coolText = findViewById(R.id.cool_txt);
        backLayer = findViewById(R.id.undo);
        bestScoreText = findViewById(R.id.best_score);
        scoreText = findViewById(R.id.chips);
        moves_left_txt = findViewById(R.id.remaing_undo_txt);
        gameOverLayout=findViewById(R.id.video_frm);
        power_img = findViewById(R.id.reward_icon);
        coinText = findViewById(R.id.coin_txt);
        chipsImage = findViewById(R.id.chips_img);
        bannerImage = findViewById(R.id.transparent);
        iconImage = findViewById(R.id.imag_ring);
        boardFrame = findViewById(R.id.mission);
        arrowImage = findViewById(R.id.hand);
        chipsIcon = findViewById(R.id.chips_img);
        infoText = findViewById(R.id.watch_video);
        bannerImage.setOnClickListener(this);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX.
        coinText.setTextSize(0, AppUtils.scaleWidthDp(30.0f));
        coinText.setTypeface(fonts.typeface);

        // Views are found by the names "powerfrm", "power_icon", "chip_linear", "mini_coin" and
        // "coin" with the numbers 1 to 4.
        for (int i = 0; i < powerFrames.length; i++) {
            powerFrames[i] = findViewById(getResources().getIdentifier("powerfrm" + (i + 1),
                    "id", getPackageName()));
            powerIcons[i] = findViewById(getResources().getIdentifier("power_icon" + (i + 1),
                    "id", getPackageName()));
            chipLayouts[i] = findViewById(getResources().getIdentifier("chip_linear" + (i + 1),
                    "id", getPackageName()));
            miniCoinIcons[i] = findViewById(getResources().getIdentifier("mini_coin" + (i + 1),
                    "id", getPackageName()));
            coinTexts2[i] = findViewById(getResources().getIdentifier("coin" + (i + 1),
                    "id", getPackageName()));
        }

        // The handler exists before the restore path posts PlayingCheckRunnable to it.
        initPlayHandler();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // A missing key reads as false, which means a normal game.
            howToPlay = bundle.getBoolean("ISHOWTOPLAY");
            DebugLog.logMessage(">>>PLAYING check how to play or not " + howToPlay);

        }
        // The tutorial hides the top bar, the score row and the power slots, and shows the video
        // button.
        if (howToPlay) {
            howToStep = 0;
            top_linear.setVisibility(View.INVISIBLE);
            row_linear2.setVisibility(View.INVISIBLE);
            for (int k = 0; k < powerFrames.length; k++)
                powerFrames[k].setVisibility(View.GONE);
            infoText.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                ArrayList<Integer> grid = new ArrayList<>();
                if (i == 0) {
                    // Step 0: three 2s at cells 11, 12 and 13, the middle of row 2.
                    for (int j = 0; j < 25; j++)
                        if (j == 11 || j == 12 || j == 13) {
                            grid.add(2);
                        } else {
                            grid.add(0);
                        }
                    howToPlayBoards.add(grid);
                } else if (i == 1) {
                    for (int j = 0; j < 25; j++)
                        if (j == 2 || j == 7 || j == 12) {
                            grid.add(2);
                        } else if (j == 17) {
                            grid.add(4);
                        } else {
                            grid.add(0);
                        }
                    howToPlayBoards.add(grid);
                } else {
                    // Step 2: all 25 cells are 2, and onBallsConnected wants one chain through all
                    // of them.
                    for (int j = 0; j < 25; j++) {
                        grid.add(2);
                    }
                    howToPlayBoards.add(grid);
                }
            }
            hintText.setText(R.string.step1);
            DebugLog.logMessage(">>>PLAYING how to play size " + howToPlayBoards.size());
        } else {
            DebugLog.logMessage(">>>PLAYING Current Mission " + PreferenceManager.getMissionNo());
            // Initialize single mission
            if (AppUtils.cells.size() != 0) {
                // Missions are cached in AppUtils.cells after the first load and picked by the
                // stored mission number.
                mission = AppUtils.cells.get(PreferenceManager.getMissionNo());
            } else {
                try {
                    // The first load parses the bundled mission.JSON asset into Mission objects.
                    String data = readAsset("mission.JSON", Playing.this);
                    DebugLog.logMessage(">>>PLAYING mission data " + data);
                    try {
                        JSONArray array = new JSONArray(data);
                        for (int i = 0; i < array.length(); i++) {
                            Mission model = new Mission();
                            JSONObject jsonObject = array.getJSONObject(i);
                            model.setId(jsonObject.getInt("id"));
                            model.setName(jsonObject.getString("mission_name"));
                            model.setChips(jsonObject.getLong("chips"));
                            model.setBallConnect(jsonObject.getBoolean("ball_connect"));
                            // The power keys count by their presence only; their values are never
                            // read.
                            if (jsonObject.has("power_mission")) {
                                model.setPowerMission(true);
                                if (jsonObject.has("any_power"))
                                    model.setAnyPower(true);
                                if (jsonObject.has("undo_power"))
                                    model.setUndoPower(true);
                                if (jsonObject.has("hammer_power"))
                                    model.setHammerPower(true);
                                if (jsonObject.has("double_power"))
                                    model.setDoublePower(true);
                                if (jsonObject.has("shuffle_power"))
                                    model.setShufflePower(true);
                                if (jsonObject.has("bomb_power"))
                                    model.setBombPower(true);
                            }
                            // ball_no and connect_no are optional and set only when present.
                            if (jsonObject.has("ball_no"))
                                model.setBallNo(jsonObject.getInt("ball_no"));
                            if (jsonObject.has("connect_no"))
                                model.setConnectNo(jsonObject.getInt("connect_no"));
                            AppUtils.cells.add(model);
                        }
                        DebugLog.logMessage(">>>PLAYING Mission Model size " + AppUtils.cells.size());
                        // Set current mission from loaded data
                        mission = AppUtils.cells.get(PreferenceManager.getMissionNo());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            PreferenceManager.setPlayedCount(PreferenceManager.getPlayedCount() + 1);
            DebugLog.logMessage(">>>PLAYING Game Play Count " + PreferenceManager.getPlayedCount());

            // When no mission could be loaded, ballConnectMode, missionTarget, missionLevel and
            // powerMissionMode keep whatever values they held before, because they are static.
            if(mission != null){
                // Only the non-connect branch resets the stored progress to 0; a ball-connect
                // mission keeps its stored count.
                if (mission.isBallConnect()) {
                    DebugLog.logMessage(">>>PLAYING mission type is ball connect");
                    ballConnectMode = true;

                    missionTarget = mission.getBallValue();
                    missionLevel = mission.getTargetCount();
                } else {
                    ballConnectMode = false;
                    missionTarget = mission.getBallValue();
                    missionLevel = mission.getTargetCount();
                    PreferenceManager.setMissionCompleteText(0);
                }
                // Turns power-mission crediting in addPowerMissionProgress on or off.
                powerMissionMode = mission.isPowerMission();
            }
            DebugLog.logMessage(">>>PLAYING mission level text " + ballConnectMode + " " + missionTarget + " " + missionLevel + " " + powerMissionMode);

            DebugLog.logMessage(">>>PLAYING check game continue " + PreferenceManager.isGameContinue());
            // Reads the keys saveGame writes. A parse error leaves the values read so far plus the
            // defaults set above.
            if (PreferenceManager.isGameContinue()) {
                JSONObject jsonObject;
                try {
                    DebugLog.logMessage(">>>PLAYING data " + PreferenceManager.getGameStatus());
                    jsonObject = new JSONObject(PreferenceManager.getGameStatus());
                    DebugLog.logMessage(">>>PLAYING Game Last status " + jsonObject.toString());
                    bet_amount = jsonObject.getLong("power");
                    moves_remaining = jsonObject.getInt("undo");
                    totalScore = jsonObject.getLong("score");
                    JSONArray jsonArrayTiles = jsonObject.getJSONArray("ball");
                    JSONArray jsonArrayUndo = jsonObject.getJSONArray("undo_Array");
                    missionComplete = jsonObject.getBoolean("missionComplete");
                    AppUtils.ballGrid.clear();
                    // A save made with no undos left comes back with the rewarded-undo layout in
                    // place of the undo button.
                    if (moves_remaining <= 0) {
                        backLayer.setVisibility(View.GONE);
                        gameOverLayout.setVisibility(View.VISIBLE);
                    }
                    // The loop stops one short, so the last saved snapshot, which was the board on
                    // screen at save time, is not loaded. For example, a saved history of 4 boards
                    // restores 3. A later refreshBoard with isUndoing false adds the current board
                    // again.
                    for (int i = 0; i < jsonArrayUndo.length() - 1; i++) {
                        JSONArray array = jsonArrayUndo.getJSONArray(i);
                        ArrayList<Integer> grid = new ArrayList<>();
                        for (int j = 0; j < array.length(); j++) {
                            grid.add(array.getInt(j));
                        }
                        AppUtils.ballGrid.add(grid);
                    }

                    DebugLog.logMessage(">>>PLAYING Undo Array size " + AppUtils.ballGrid.size());
                    // This label shows the game's score.
                    bestScoreText.setText(PreferenceManager.formatCompactNumber(totalScore));
                    moves_left_txt.setText(moves_remaining + " left");
                    int count = 0;
                    // Row-major again, matching saveGame.
                    for (int row = 0; row < rows; row++) {
                        for (int col = 0; col < cols; col++) {
                            int value = jsonArrayTiles.getInt(count);
                            board[row][col] = value;
                            count++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // PlayingCheckRunnable runs 100 ms later, after layoutViews below has run.
                if (handler != null)
                    handler.postDelayed(new PlayingCheckRunnable(this), 100);
            }
        }
        // layoutViews, through layoutBalls, deals a new board only when no saved game was flagged.
        layoutViews();

        // A new game has no history, so undo starts disabled.
        if (!PreferenceManager.isGameContinue()) {
            backLayer.setAlpha(0.5f);
            backLayer.setEnabled(false);
        }

        try {
            if (PreferenceManager.isNetworkConnected(this)) {
                initServiceConnection();
                initBilling();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A countdown running in AppUtils resumes here with its remaining time.
        if (scaler.lastEventTime > 0)
            startVideoCountdown(scaler.lastEventTime);
    }

    /**
     * Billing is released before super.onDestroy. Background music is stopped when the activity
     * was paused and another app is on top, or when the screen is locked.
     */
    @Override
    protected void onDestroy() {
        releaseBillingService();
        super.onDestroy();
        DebugLog.logMessage(">>>PLAYING ondestroy called " + dialogShown);
        if (dialogShown) {
            DebugLog.logMessage(">>>PLAYING ondestroy:::: Sound stop call");
            stopMusicInBackground();
        } else if (PreferenceManager.isScreenLocked(this)) {
            DebugLog.logMessage(">>>PLAYING ondestroy:::: Sound stop call condition 2");
            if (musicPlayer.backgroundPlayer != null
                    && musicPlayer.backgroundPlayer.isPlaying()) {
                musicPlayer.backgroundPlayer.stop();
            }
        }
    }

    Bundle skuBundle = new Bundle();

    /**
     * Saves the game on every pause outside the tutorial, or clears the save when the game is
     * over, so that a killed process can resume. dialogShown is set to true first, so the music
     * stop below runs.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.appContext = Playing.this;
        dialogShown = true;

        DebugLog.logMessage(">>>PLAYING onpause call " + AppUtils.isGameOver + " " + dialogShown);

        if (!howToPlay) {
            if (!AppUtils.isGameOver) {
                saveGame();
            } else {
                PreferenceManager.setGameStatus("");
                PreferenceManager.setGameContinue(false);
            }
        }
        if (dialogShown) {
            DebugLog.logMessage(">>>PLAYING onPause:::: Sound stop call");

            if (musicPlayer.backgroundPlayer != null) {
                if (musicPlayer.backgroundPlayer.isPlaying()) {
                    musicPlayer.backgroundPlayer.stop();
                }
            }
        } else {
            if (PreferenceManager.isScreenLocked(Playing.this)) {
                DebugLog.logMessage(">>>PLAYING onPause:::: Sound stop call condition 2");

                if (musicPlayer.backgroundPlayer != null) {
                    if (musicPlayer.backgroundPlayer.isPlaying()) {
                        musicPlayer.backgroundPlayer.stop();
                    }
                }
            }
        }
    }

    /**
     * dialogShown is set to false first, so background music restarts when it is not playing. Gold
     * is refreshed, and undo is enabled again when there is a previous board and undos are left.
     */
    @Override
    protected void onResume() {
        AppUtils.appContext = Playing.this;
        dialogShown = false;

        DebugLog.logMessage(">>>PLAYING onresume call " + dialogShown);

        if (dialogShown) {
            DebugLog.logMessage(">>>PLAYING onResume::: Sound stop call");
            stopMusicInBackground();
        } else {
            if (musicPlayer.backgroundPlayer != null) {
                if (!musicPlayer.backgroundPlayer.isPlaying()) {
                    musicPlayer.playBackground();
                }
            }
        }
        super.onResume();
        scoreText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
        // The same rule as refreshBoard: at least two history entries and at least one undo left.
        if (AppUtils.ballGrid.size() > 1 && moves_remaining >= 1) {
            backLayer.setAlpha(1);
            backLayer.setEnabled(true);
        }

        releaseBilling();
    }

    /**
     * The inventory is queried on start as well as on resume.
     */
    @Override
    protected void onStart() {
        super.onStart();

        releaseBilling();
    }

    /**
     * Stops music if the app went to the background or the screen is locked.
     */
    @Override
    protected void onStop() {
        DebugLog.logMessage(">>>PLAYING onstop called " + dialogShown);
        super.onStop();
        if (dialogShown) {
            DebugLog.logMessage(">>>PLAYING onPause:::: Sound stop call");
            stopMusicInBackground();
        } else {
            if (PreferenceManager.isScreenLocked(Playing.this)) {
                DebugLog.logMessage(">>>PLAYING onPause:::: Sound stop call condition 2");

                if (musicPlayer.backgroundPlayer != null) {
                    if (musicPlayer.backgroundPlayer.isPlaying()) {
                        musicPlayer.backgroundPlayer.stop();
                    }
                }
            }
        }
    }

    /**
     * Plays the click sound, then sends a code to handler: 0 sends 1004, 1 sends 1003, 2 sends
     * 1005 and 3 sends 1006. Other positions send nothing, and nothing is sent once finish has
     * nulled the handler.
     */
    static void notifyPlayAction(int position) {
        musicPlayer.playButtonClick();
        switch (position) {
            case 0: {
                if (handler != null) {
                    handler.sendEmptyMessage(1004);
                }
            }

            break;

            case 1: {
                if (handler != null) {
                    handler.sendEmptyMessage(1003);
                }
            }
            break;

            case 2: {
                if (handler != null) {
                    handler.sendEmptyMessage(1005);
                }
            }
            break;

            case 3: {
                if (handler != null) {
                    handler.sendEmptyMessage(1006);
                }
            }
            break;
        }
    }

    /**
     * Pads values below 10 with a zero; for example, 7 gives "07" and 42 gives "42".
     */
    private String twoDigits(long n) {
        return (n < 10) ? "0" + n : n + "";
    }

    /**
     * Scales a width from the 720 design frame by baseWidth, truncating; for example, 86 with a
     * baseWidth of 1080 gives 129.
     */
    private static int scaleWidth(int width) {
        return width * AppUtils.baseWidth / 720;
    }

    /**
     * Handles settings menu positions 2 to 5; other values do nothing. 2 opens Dashboard's 1013
     * action when signed in, 3 relaunches this screen as the tutorial, and 4 and 5 open the terms
     * and privacy links when online.
     */
    final void handleMenuOption(int pos) {
        switch (pos) {
            case 2:
                if (PreferenceManager.isSignedIn()) {
                    if (Dashboard.handler != null) {
                        Dashboard.handler.sendEmptyMessage(1013);
                    }
                } else {
                    showDialog("Google Sign-In", "Please Sing In To Google Play Games First From Setting Of DashBoard Screen.", "OK");
                }
                break;

            case 3:

                DebugLog.logMessage(">>>PLAYING How to play click ");

                final Intent intent = new Intent(this, Playing.class);
                intent.putExtra("ISHOWTOPLAY", true);
                // finish runs first, while howToPlay still holds the current mode, so a normal
                // game is saved before the tutorial activity starts.
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.transition_in, R.anim.none);
                break;

            case 4:
                if (PreferenceManager.isNetworkConnected(this)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(getString(R.string.term_condition_link))));
                } else {
                    showDialog("No Internet", "Please check your Internet Connection.", "OK");
                }

                break;

            case 5:
                if (PreferenceManager.isNetworkConnected(this)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(getString(R.string.privacy_policy_link))));
                } else {
                    showDialog("No Internet", "Please check your Internet Connection.", "OK");
                }

                break;
        }
    }

    /**
     * Formats milliseconds as minutes and seconds; for example, 125000 gives "02:05". Minutes are
     * not capped, so 6000000 gives "100:00".
     */
    String formatTime(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / (1000 * 60));
        String finaltime = twoDigits(minutes) + ":" + twoDigits(seconds);
        return finaltime;
    }

    //Top offset of the view relative to the root view
    static int absoluteTop(View v) {
        // Adds getTop up the parent chain until the parent is the root view; a view at top 10
        // inside a frame at top 200 that sits in the root gives 210.
        return v.getParent() == v.getRootView() ? v.getTop() : v.getTop() + absoluteTop((View) v.getParent());
    }

    //Left offset of the view relative to the root view
    static int absoluteLeft(View v) {
        // Works like absoluteTop, but sums getLeft.
        return v.getParent() == v.getRootView() ? v.getLeft() : v.getLeft() + absoluteLeft((View) v.getParent());
    }

    /**
     * Disables the rewarded-undo layout and shows the countdown text while an UndoCountDownTimer
     * ticks every second for the given number of milliseconds.
     */
    void startVideoCountdown(long duration) {

        gameOverLayout.setEnabled(false);

        rewardTrans.setVisibility(View.VISIBLE);

        countdown = new UndoCountDownTimer(this, duration, 1000L).start();
    }

    /**
     * Only option 5 does anything: it turns ads off in preferences.
     */
    void handleOption(int position) {

        switch (position) {

            case 5:
                PreferenceManager.setRemoveAds(true);
                break;

        }
    }

    //Function to animate the filled ball
    static void animateBallIn(final int position, final ArrayList<Integer> indices) {

        // Grows the ball from nothing to full size about its center in 300 ms.
        // BallAnimationListener gets the shuffled index list so it can carry on with the rest.
        ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setFillAfter(false);
        scale.setInterpolator(new LinearInterpolator());

        scale.setAnimationListener(new BallAnimationListener(indices));
        balls[position].setVisibility(View.VISIBLE);
        balls[position].startAnimation(scale);
    }

    public static String readAsset(String file, Context context) throws IOException {
        // The whole asset is read into one buffer and decoded with the platform's default charset.
        InputStream stream = context.getAssets().open(file);
        byte[] buffer = new byte[stream.available()];
        stream.read(buffer);
        stream.close();

        return new String(buffer);
    }

    //Marks the ball at the given row and column as inactive
    private static void updateBallActive(int row, int col) {

        // A row or column outside 0 to 4 matches nothing, and the grid is left unchanged.
        DebugLog.logMessage(">>>PLAYING updateBoolean index " + row + " " + col);

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (i == row && j == col) {
                    ball_active[i][j] = false;
                    return;
                }
            }
        }
    }

    /**
     * Asks the package manager for the package, and a NameNotFoundException means it is not
     * installed.
     */
    private boolean isPackageInstalled(String packageName) {

        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands the product bundle to a BillingSkuRunnable run on the UI thread, where views may be
     * changed.
     */
    void showSkuDetails(final Bundle b) {

        DebugLog.logMessage(">>>PLAYING skudetaile call ");

        Playing.this.runOnUiThread(new BillingSkuRunnable(this, b));

    }

    /**
     * Brings every other ball to the front one by one, which leaves the ball at the given index
     * behind all of them. An index outside 0 to 24 brings all 25 forward.
     */
    public static void bringBallToFront(int index) {

        DebugLog.logMessage(">>>PLAYING Ball index " + index);

        for (int i = 0; i < balls.length; i++) {

            if (i != index) {

                balls[i].bringToFront();
            }
        }
    }

    //Function to return the index in the all possible digits array. 1000 is present on 9th index So it will return 9
    public static int findLevelIndex(int value) {

        // A linear search; a value not in the table, such as 0 or 3, gives -1, and callers that
        // use the result to index ballDrawables must pass a listed value.
        DebugLog.logMessage(">>>PLAYING Back index " + value);
        for (int i = 0; i < scoreLevels.length; i++) {
            if (scoreLevels[i] == value) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Shows a praise word that grows to 1.1 scale in 500 ms and shrinks back from 800 ms to 1300
     * ms; HideGameViewAnimationListener handles the end.
     */
    private static void showCoolText(String msg) {
        ScaleAnimation scale1 = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale1.setDuration(500);
        scale1.setFillAfter(false);
        scale1.setInterpolator(new LinearInterpolator());

        ScaleAnimation scale2 = new ScaleAnimation(1.1f, 0, 1.1f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale2.setStartOffset(800);
        scale2.setDuration(500);
        scale2.setFillAfter(false);
        scale2.setInterpolator(new LinearInterpolator());

        AnimationSet scale = new AnimationSet(true);
        scale.addAnimation(scale1);
        scale.addAnimation(scale2);

        scale.setAnimationListener(new HideGameViewAnimationListener());

        coolText.setVisibility(View.VISIBLE);
        coolText.setText(msg);
        coolText.startAnimation(scale);
    }

    //Function to connect the ball dynamically on finger move
    public static boolean tryConnectBall(int x, int y) {

        // Takes a touch point in the same coordinates as cells and needs selectedBall to be a
        // valid index. It finds the cell under the point other than selectedBall, and if that cell
        // is an equal neighbour it either adds it to AppUtils.selectedIndices or, when it is the
        // second-to-last entry, steps back. It returns true only when the chain changed.
        DebugLog.logMessage(">>>PLAYING  " + x + " " + y + " " + cells.get(selectedBall).getLeft() + " " + cells.get(selectedBall).getTop() + " " + cells.get(selectedBall).getRight() + " " + cells.get(selectedBall).getBottom());

        int p = x, q = y;

        DebugLog.logMessage(">>>PLAYING Current Position p " + p + " " + q);

        for (int i = 0; i < cells.size(); i++) {

            // Edges are inclusive, so a point on a shared edge matches the cell that comes first
            // in cells.
            if (p >= cells.get(i).getLeft() && p <= cells.get(i).getRight()) {
                if (q >= cells.get(i).getTop() && q <= cells.get(i).getBottom() && i != selectedBall) {

                    DebugLog.logMessage(">>>PLAYING check verify interval point " + cells.get(i).getLeft() + " " + cells.get(i).getTop() + " " + cells.get(i).getRight() + " " + cells.get(i).getBottom());

                    //Check whether adjacent or not
                    if (checkAdjacency(cells.get(selectedBall).getRow(), cells.get(selectedBall).getCol(), cells.get(i).getRow(), cells.get(i).getCol())) {

                        // A cell already in the chain is not added twice.
                        if (!AppUtils.selectedIndices.contains(i)) {

                            selectedCol = i;
                            AppUtils.selectedIndices.add(selectedCol);
                            DebugLog.logMessage(">>>PLAYING DONE");

                            vibrateDevice();
                            HashMap<String, Integer> map = AppUtils.parseBallPosition(balls[selectedCol].getTag().toString());
                            // The running sum grows by the new cell's value; for example, a third
                            // 8 added to 16 makes 24, shown as floorToThreshold(24) = 16 with the
                            // 16 image.
                            AppUtils.lastResetTime = AppUtils.lastResetTime + board[map.get("ROW")][map.get("COL")];

                            //If UI will be updated then set background and counter according the sum
                            if (!howToPlay) {
                                combo_txt.setVisibility(View.VISIBLE);

                                combo_txt.setText(AppUtils.formatCompactNumber(floorToThreshold(AppUtils.lastResetTime)));
                                combo_txt.setBackgroundResource(ballDrawables[findLevelIndex(floorToThreshold(AppUtils.lastResetTime))]);
                            }

                            DebugLog.logMessage(">>>PLAYING checkJointOrNot start sum " + AppUtils.lastResetTime);
                            musicPlayer.playBallConnect();
                            return true;

                        } else if (AppUtils.selectedIndices.contains(i) && AppUtils.selectedIndices.size() >= 2 && AppUtils.selectedIndices.get(AppUtils.selectedIndices.size() - 2) == i) {

                            DebugLog.logMessage(">>>PLAYING Reverse fingure slide " + AppUtils.balls.size());

                            selectedCol = i;

                            AppUtils.isReverseSlide = true;

                            AppUtils.selectedIndices.remove(AppUtils.selectedIndices.size() - 1);

                            DebugLog.logMessage(">>>PLAYING All ball position " + AppUtils.selectedIndices.toString());

                            HashMap<String, Integer> map = AppUtils.parseBallPosition(balls[selectedCol].getTag().toString());
                            AppUtils.lastResetTime = AppUtils.lastResetTime - board[map.get("ROW")][map.get("COL")];

                            //If UI will be updated then set background and counter according the sum
                            if (!howToPlay) {
                                combo_txt.setVisibility(View.VISIBLE);

                                combo_txt.setText(AppUtils.formatCompactNumber(floorToThreshold(AppUtils.lastResetTime)));
                                combo_txt.setBackgroundResource(ballDrawables[findLevelIndex(floorToThreshold(AppUtils.lastResetTime))]);
                            }

                            DebugLog.logMessage(">>>PLAYING checkJointOrNot start sum " + AppUtils.lastResetTime);
                            musicPlayer.playBallConnect();
                            return true;

                        } else {
                            // A cell deeper in the chain is refused.
                            DebugLog.logMessage(">>>PLAYING have join nu kar kak");
                            return false;
                        }
                    }
                    // The point lies in a cell that is not an equal neighbour, so the search ends
                    // with false without checking other cells.
                    return false;
                }

            }
        }
        return false;
    }

    //Function to fill the board
    static void fillBoard(ArrayList<Integer> ballSequence, ArrayList<Integer> ballCounter) {

        // Writes the given values into board as described, then redraws all 25 balls from board.
        // Every value in board must be in scoreLevels for that redraw.
        DebugLog.logMessage(">>>PLAYING fillDataInBoard " + ballSequence.toString() + " " + ballCounter.toString());

        // For each value p, the first ballCounter.get(p) cells still below 9 in boardCopy receive
        // ballSequence.get(p) and are marked 9, so later values skip them. With sequence [2, 4]
        // and counts [3, 2] on an empty copy, the first three cells get 2 and the next two get 4.
        // A value with a count of 0 fills no cell.
        for (int p = 0; p < ballSequence.size(); p++) {

            int count = 0;
            if (ballCounter.get(p) == 0) continue;
            fill:
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    // When boardCopy holds shufflePower's snapshot, this test picks the cells that
                    // held 2, 4 or 8 then, plus any 0; larger values stay where they were.
                    if (boardCopy[i][j] < 9) {
                        board[i][j] = ballSequence.get(p);
                        boardCopy[i][j] = 9;
                        DebugLog.logMessage(">>>PLAYING Original index " + i + " " + j + " " + board[i][j]);
                        count++;
                        // If too few cells remain, the value fills what is left.
                        if (ballCounter.get(p) == count) {
                            break fill;
                        }
                    }
                }
            }
        }

        int index = 0;

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                // Redraws every ball, changed or not.
                balls[index].setBackgroundResource(ballDrawables[findLevelIndex(board[i][j])]);
                balls[index].setText(AppUtils.formatCompactNumber(scoreLevels[findLevelIndex(board[i][j])]));
                index++;
            }
        }
    }

    /**
     * With b true, the chosen slot stays enabled and the other three are disabled and faded to
     * 0.5. Any index other than 0 to 3, such as -1, disables all four. The chosen slot's alpha is
     * left alone, and the others are set to 0.5 whatever b is.
     */
    static void setPowerEnabled(boolean b, int power_index) {
        switch (power_index) {
        case 0:
            powerFrames[0].setEnabled(b);
            powerIcons[0].setEnabled(b);
            chipLayouts[0].setEnabled(b);

            powerFrames[1].setEnabled(!b);
            powerFrames[1].setAlpha(0.5f);
            powerIcons[1].setEnabled(!b);
            chipLayouts[1].setEnabled(!b);

            powerFrames[2].setEnabled(!b);
            powerFrames[2].setAlpha(0.5f);
            powerIcons[2].setEnabled(!b);
            chipLayouts[2].setEnabled(!b);

            powerFrames[3].setEnabled(!b);
            powerFrames[3].setAlpha(0.5f);
            powerIcons[3].setEnabled(!b);
            chipLayouts[3].setEnabled(!b);
            break;

        case 1:
            powerFrames[1].setEnabled(b);
            powerIcons[1].setEnabled(b);
            chipLayouts[1].setEnabled(b);

            powerFrames[0].setEnabled(!b);
            powerFrames[0].setAlpha(0.5f);
            powerIcons[0].setEnabled(!b);
            chipLayouts[0].setEnabled(!b);

            powerFrames[2].setEnabled(!b);
            powerFrames[2].setAlpha(0.5f);
            powerIcons[2].setEnabled(!b);
            chipLayouts[2].setEnabled(!b);

            powerFrames[3].setEnabled(!b);
            powerFrames[3].setAlpha(0.5f);
            powerIcons[3].setEnabled(!b);
            chipLayouts[3].setEnabled(!b);
            break;

        case 2:
            powerFrames[2].setEnabled(b);
            powerIcons[2].setEnabled(b);
            chipLayouts[2].setEnabled(b);

            powerFrames[1].setEnabled(!b);
            powerFrames[1].setAlpha(0.5f);
            powerIcons[1].setEnabled(!b);
            chipLayouts[1].setEnabled(!b);

            powerFrames[0].setEnabled(!b);
            powerFrames[0].setAlpha(0.5f);
            powerIcons[0].setEnabled(!b);
            chipLayouts[0].setEnabled(!b);

            powerFrames[3].setEnabled(!b);
            powerFrames[3].setAlpha(0.5f);
            powerIcons[3].setEnabled(!b);
            chipLayouts[3].setEnabled(!b);
            break;

        case 3:

            powerFrames[2].setEnabled(!b);
            powerFrames[2].setAlpha(0.5f);
            powerIcons[2].setEnabled(!b);
            chipLayouts[2].setEnabled(!b);

            powerFrames[1].setEnabled(!b);
            powerFrames[1].setAlpha(0.5f);
            powerIcons[1].setEnabled(!b);
            chipLayouts[1].setEnabled(!b);

            powerFrames[0].setEnabled(!b);
            powerFrames[0].setAlpha(0.5f);
            powerIcons[0].setEnabled(!b);
            chipLayouts[0].setEnabled(!b);

            powerFrames[3].setEnabled(b);
            powerIcons[3].setEnabled(b);
            chipLayouts[3].setEnabled(b);
            break;

        default:
            powerFrames[2].setEnabled(!b);
            powerFrames[2].setAlpha(0.5f);
            powerIcons[2].setEnabled(!b);
            chipLayouts[2].setEnabled(!b);

            powerFrames[1].setEnabled(!b);
            powerFrames[1].setAlpha(0.5f);
            powerIcons[1].setEnabled(!b);
            chipLayouts[1].setEnabled(!b);

            powerFrames[0].setEnabled(!b);
            powerFrames[0].setAlpha(0.5f);
            powerIcons[0].setEnabled(!b);
            chipLayouts[0].setEnabled(!b);

            powerFrames[3].setEnabled(!b);
            powerFrames[3].setAlpha(0.5f);
            powerIcons[3].setEnabled(!b);
            chipLayouts[3].setEnabled(!b);
            break;
        }
    }

    /**
     * True only for cells side by side in a row or column, one step apart, that hold equal values.
     * For example, (1,1) and (1,2) can pass; (1,1) and (2,2) fail because neither difference is
     * zero; a cell paired with itself fails because neither difference is 1.
     */
    private static boolean checkAdjacency(int r1, int c1, int r2, int c2) {

        DebugLog.logMessage(">>>PLAYING checkProperty " + r1 + " " + c1 + " " + r2 + " " + c2);

        int rcdif = Math.abs(r2 - r1);
        int colDif = Math.abs(c2 - c1);

        DebugLog.logMessage(">>>PLAYING ROW-COL-DIF " + rcdif + " " + colDif);

        if ((r2 - r1 == 0 || c2 - c1 == 0) && (colDif == 1 || rcdif == 1)) {

            if (board[r1][c1] == board[r2][c2]) {
                return true;
            }
        }

        return false;
    }

	/**
	 * Ball size in design units, scaled by the callers.
	 */
	static int ballWidth = 86, ballHeight = 86;

	/**
	 * The one generic alert that showDialog builds.
	 */
	static Dialog popupDialog;

	/**
	 * Sub-step within tutorial step 1; onBallsConnected moves it from 0 to 1 to 2 and resets it at
	 * step 2.
	 */
	static int howToSubStep = 0;
	/**
	 * A chain of n balls, for n from 2 to 9, shows praiseWords[n - 2], and 10 or more shows the
	 * last word; for example, 2 gives "Good!" and 5 gives "Awesome!".
	 */
	public static String[] praiseWords = { "Good!", "Cool!", "Nice!",
			"Awesome!", "Amazing!", "To Good!", "Fantastic!", "Bravo!",
			"Mind Blowing!" };

	/**
	 * Fills every inactive cell from the bottom row up. An empty cell takes the nearest active
	 * ball above it in its column, or a new random ball when none is left. Working bottom-up means
	 * a cell emptied by a fall is filled when the loop reaches its row. For example, clearing only
	 * row 4 of a column moves each ball down one row and adds a new ball at row 0.
	 */
	public static void settleBalls() {
		int tempInt;
		int i = 4;
		int count;
		while (i >= 0) {
			count = 5;
			// All five columns are scanned in each row.
			for (int j = 0; j < count; j++) {
				if (!ball_active[i][j]) {
					DebugLog.logMessage(">>>PLAYING Animation call when ball touch " + i + " " + j);
					if (i != 0) {
						// find bharelo ball upper row thi
						for (int m = i - 1; m >= 0; m--) {
							// The first active cell found going up is the one closest above.
							if (ball_active[m][j]) {
								DebugLog.logMessage(">>>PLAYING Find bharelo ball " + m + " " + j);
								// zamyu
								int top = cellIndex(m, j), bottom = cellIndex(i,
										j);
								// The value moves in board at once, while the view slides to
								// match.
								board[i][j] = board[m][j];
								animateFall((TextView) balls[top],
										(int) cells.get(top).getTop(),
										(int) cells.get(bottom).getTop(),
										bottom, top);
								// The source cell becomes empty, and the loop fills it when it
								// reaches that row.
								ball_active[m][j] = false;
								// The view reference follows the ball so that balls[] stays
								// indexed by cell.
								balls[bottom] = balls[top];
								DebugLog.logMessage(">>>PLAYING Tag Client " + balls[bottom].getTag());
								break;
							} else if (m == 0) {
								// add new ball
								DebugLog.logMessage(">>>PLAYING bharelo nathi ball");
								// No active ball is left above, so a new ball is made at the top
								// of the column and drops into the empty cell.
								int idxSrc = cellIndex(0, j);
								float x = cells.get(idxSrc).getLeft();
								cells.get(idxSrc).getBottom();
								Ball ball = new Ball(context);
								ballBackFrame.addView(ball);
								FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ball
										.getLayoutParams();
								params.width = AppUtils
										.scaleWidth(ballWidth);
								params.height = AppUtils
										.scaleHeight(ballHeight);
								params.topMargin = AppUtils.scaleHeight(20);
								params.leftMargin = (int) x;
								ball.setPadding(0, 0, 0, AppUtils.scaleHeight(10));
								tempInt = randomIndex();
								ball.setTypeface(FontLoader.typeface);
								ball.setText(AppUtils.formatCompactNumber(scoreLevels[tempInt]));
								ball.setTextColor(Color.WHITE);
								ball.setGravity(Gravity.CENTER);
								ball.setBackgroundResource(ballDrawables[tempInt]);
								int dest = cellIndex(i, j);
								// board[0][j] takes the new value for now; the source cell is
								// marked inactive, so row 0 is filled again when the loop gets
								// there.
								board[0][j] = scoreLevels[tempInt];
								ball.setTextSize(TypedValue.COMPLEX_UNIT_PX,
										AppUtils.scaleWidthFloat(40));
								board[i][j] = board[0][j];
								animateFall(ball,
										(int) cells.get(idxSrc).getTop(),
										(int) cells.get(dest).getTop(), dest,
										idxSrc);
								ball_active[m][j] = false;
								break;
							}
						}
					} else {
						// first row bharelo
						DebugLog.logMessage(">>>PLAYING bharelo nathi ball first row ma");
						// An empty cell in row 0 gets a new ball in place, which drops in from
						// above.
						int idxSrc = cellIndex(0, j);
						float x = cells.get(idxSrc).getLeft();
						cells.get(idxSrc).getBottom();
						Ball ball = new Ball(context);
						ballBackFrame.addView(ball);
						FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ball
								.getLayoutParams();
						params.width = AppUtils.scaleWidth(ballWidth);
						params.height = AppUtils.scaleHeight(ballHeight);
						params.leftMargin = (int) x;
						params.topMargin = AppUtils.scaleHeight(20);
						ball.setPadding(0, 0, 0, AppUtils.scaleHeight(10));
						tempInt = randomIndex();
						ball.setTypeface(FontLoader.typeface);
						ball.setText(AppUtils.formatCompactNumber(scoreLevels[tempInt]));
						ball.setTextColor(Color.WHITE);
						ball.setGravity(Gravity.CENTER);
						ball.setBackgroundResource(ballDrawables[tempInt]);
						ball.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								AppUtils.scaleWidthFloat(40));
						cellIndex(i, j);
						board[0][j] = scoreLevels[tempInt];
						board[i][j] = board[0][j];
						animateFirstRow(ball, (int) cells.get(idxSrc).getLeft(),
								(int) cells.get(idxSrc).getTop());

					}
				}

			}
			--i;
		}
		// ResetBoardRunnable runs 300 ms later, as long as the 300 ms falls take.
		new Handler().postDelayed(new ResetBoardRunnable(), 300);
	}

	/**
	 * Shows a one-button alert with the given title, message and button text, replacing any alert
	 * already open. It is static so code without an activity reference can call it.
	 */
	static void showDialog(String title, String message, String buttonText) {
		if (popupDialog != null && popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
		popupDialog = new Dialog(context, R.style.DailogTheme);
		popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupDialog.setContentView(R.layout.alert_dialogue);
		popupDialog.setCancelable(false);
		popupDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		View backLayerPopup = popupDialog
				.findViewById(R.id.back_popup);
		FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) backLayerPopup.getLayoutParams();
		backParams.width = AppUtils.scaleWidth(701);
		backParams.height = AppUtils.scaleHeight(570);
		TextView infoTitle = (TextView) popupDialog.findViewById(R.id.title);
		FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) infoTitle
				.getLayoutParams();
		titleParams.topMargin = AppUtils.scaleHeight(16);

		infoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppUtils.scaleWidthDp(50f));
		infoTitle.setTypeface(FontLoader.typeface);
		TextView msgPopup = (TextView) popupDialog.findViewById(R.id.msg);
		FrameLayout.LayoutParams msgParams = (FrameLayout.LayoutParams)msgPopup.getLayoutParams();
		msgParams.width = AppUtils.scaleWidth(620);
		msgPopup.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppUtils.scaleWidthDp(40f));
		msgPopup.setTypeface(FontLoader.typeface);
		View bottomLinear = popupDialog.findViewById(R.id.bottom_linear);
		FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) bottomLinear
				.getLayoutParams();
		linearParams.bottomMargin = AppUtils.scaleHeight(80);

		Button btnOk = (Button) popupDialog.findViewById(R.id.btn_yes);
		btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppUtils.scaleWidthDp(38f));
		btnOk.setTypeface(FontLoader.typeface);

		LinearLayout.LayoutParams okParams = (LinearLayout.LayoutParams) btnOk
				.getLayoutParams();
		okParams.width = AppUtils.scaleWidth(212);
		okParams.height = AppUtils.scaleHeight(82);
		infoTitle.setText(title);
		btnOk.setText(buttonText);
		msgPopup.setText(message);

		btnOk.setOnClickListener(new PlayingInfoClickListener());


		PreferenceManager.showDialogSafely(popupDialog);

	}

	/**
	 * Fades the ball in over 200 ms while it drops from 150 scaled units above into its place over
	 * 300 ms. x and y are only logged.
	 */
	private static void animateFirstRow(final Ball ball, int x, int y) {
		DebugLog.logMessage(">>>PLAYING first row animation " + x + " " + y);
		int i = -AppUtils.scaleHeight(150);
		AnimationSet animation = new AnimationSet(true);
		Animation fadeIn = new AlphaAnimation(0, 1.1f);
		fadeIn.setDuration(200);
		fadeIn.setInterpolator(new LinearInterpolator());
		fadeIn.setFillAfter(false);
		TranslateAnimation translate = new TranslateAnimation(0, 0, i, 0);
		translate.setDuration(300);
		translate.setInterpolator(new LinearInterpolator());
		translate.setFillAfter(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(translate);
		ball.startAnimation(animation);
	}

	/**
	 * Moves the view down by y2 - y through translationY in 300 ms. That changes the view's real
	 * position, unlike a view Animation; dest and src are only logged.
	 */
	private static void animateFall(TextView ball, int y, int y2, int dest,
			int src) {
		DebugLog.logMessage(">>>PLAYING Animation parameter " + y + " " + y2 + " " + dest + " " + src);
		ObjectAnimator moveDown = ObjectAnimator.ofFloat(ball,
				"translationY", y2 - y);
		moveDown.setDuration(300);
		AnimatorSet moveHeroes = new AnimatorSet();
		moveHeroes.play(moveDown);
		moveHeroes.start();
		moveHeroes.addListener(new AnimationEndListener());
	}

	/**
	 * Handles a finished drag. list holds the chain's ball indices in drag order, and the last one
	 * receives the merged value. In the tutorial it checks the step's expected chain length;
	 * otherwise it scores the chain, updates mission progress and refills the board through
	 * settleBalls.
	 */
	public static void onBallsConnected(ArrayList<Integer> list) {

		DebugLog.logMessage(">>>PLAYING isHowto play " + howToPlay + " " + list.size() + " " + AppUtils.lastResetTime);

		if (howToPlay) {
			// each tutorial step only accepts a connection of the expected length
			if (howToStep == 0 && list.size() == 3) {
				// Step 0 wants the three 2s joined.
				DebugLog.logMessage(">>>PLAYING isHowto play :: step 1 clear");
				howToStep++;
				hintText.setText(context.getString(R.string.step2));
			} else if (howToStep == 1) {
				// Step 1 wants the three 2s first, then a two-ball chain.
				DebugLog.logMessage(">>>PLAYING isHowto play :: step 2 clear");
				if (howToSubStep == 0 && list.size() == 3) {
					DebugLog.logMessage(">>>PLAYING isHowto play :: step 2 clear subtopic 1");
					AppUtils.isLoading = false;
					hintText.setText(context.getString(R.string.step_sub2));

				} else if (howToSubStep == 1 && list.size() == 2) {
					// Two balls at sub-step 1 finish the step.
					DebugLog.logMessage(">>>PLAYING isHowto play :: step 2 clear subtopic 2");
					howToStep++;
					hintText.setText(context.getString(R.string.step3));
				} else {
					DebugLog.logMessage(">>>PLAYING isHowto play :: step 2 clear subtopic 3");
					AppUtils.isLoading = false;
					hintText.startAnimation(hintAnimation);
					return;
				}
				++howToSubStep;
			} else if (howToStep == 2 && list.size() == 25) {
				howToSubStep = 0;
				DebugLog.logMessage(">>>PLAYING isHowto play :: step 3 clear");
				howToStep++;
			} else {
				DebugLog.logMessage(">>>PLAYING isHowto play :: outof animation");
				AppUtils.isLoading = false;
				hintText.startAnimation(hintAnimation);
				return;
			}

			HashMap<String, Integer> ballList = AppUtils
					.parseBallPosition(balls[list.get((list.size() - 1))].getTag()
                            .toString());
			// Every ball but the last is hidden; the tutorial does not mark cells inactive or
			// refill them.
			for (int i = 0; i < list.size() - 1; i++) {
				// traverse
				balls[list.get(i)].setVisibility(View.GONE);

			}

			board[ballList.get("ROW")][ballList.get("COL")] = floorToThreshold(AppUtils.lastResetTime);

			// update ball backgrounds
			balls[list.get((list.size() - 1))]
					.setBackgroundResource(ballDrawables[findLevelIndex(
							board[ballList.get("ROW")][ballList.get("COL")])]);
			// Shows the floored value from the level table, the same as board.
			balls[list.get((list.size() - 1))].setText(AppUtils.formatCompactNumber(scoreLevels[findLevelIndex(
					board[ballList.get("ROW")][ballList.get("COL")])]));

			// font size
			if (board[ballList.get("ROW")][ballList.get("COL")] >= 128)
				balls[list.get((list.size() - 1))].setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						AppUtils.scaleWidthFloat(32));
			else if (board[ballList.get("ROW")][ballList.get("COL")] >= 16)
				balls[list.get((list.size() - 1))].setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						AppUtils.scaleWidthFloat(36));
			else
				balls[list.get((list.size() - 1))].setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						AppUtils.scaleWidthFloat(40));

			// HowToPlayRunnable runs 300 ms later.
			if (handler != null)
				handler.postDelayed(new HowToPlayRunnable(), 300);

			return;
		}

		combo_txt.setVisibility(View.GONE);
		if (list.size() >= 2) {
			// Long chains use the last and strongest word.
			if (list.size() >= 10) {
				showCoolText(praiseWords[praiseWords.length - 1]);
			} else {
				showCoolText(praiseWords[list.size() - 2]);
			}

			DebugLog.logMessage(">>>PLAYING update-Boolean ball traverse position " + list.toString() + " " + list.size());
			for (int i = 0; i < list.size() - 1; i++) {
				// traverse
				balls[list.get(i)].setVisibility(View.GONE);

				// Cells are marked empty so settleBalls refills them.
				updateBallActive(cells.get(list.get(i)).getRow(),
						cells.get(list.get(i)).getCol());
			}

			HashMap<String, Integer> ballList = AppUtils
					.parseBallPosition(balls[list.get((list.size() - 1))].getTag()
                            .toString());

			// Chains of four or more score twice the raw sum. For example, four 8s add 64 and
			// three 8s add 24, the raw sum rather than the floored 16.
			if (list.size() >= 4)
				totalScore = totalScore + 2L * AppUtils.lastResetTime;
			else
				totalScore = totalScore + AppUtils.lastResetTime;
			bestScoreText.setText(PreferenceManager.formatCompactNumber(totalScore));

			// The merged value is the raw sum floored to a level; for example, three 8s make 24,
			// which becomes 16.
			board[ballList.get("ROW")][ballList.get("COL")] = floorToThreshold(AppUtils.lastResetTime);

			// update ball backgrounds
			balls[list.get((list.size() - 1))]
					.setBackgroundResource(ballDrawables[findLevelIndex(
							board[ballList.get("ROW")][ballList.get("COL")])]);
			balls[list.get((list.size() - 1))].setText(AppUtils.formatCompactNumber(scoreLevels[findLevelIndex(
					board[ballList.get("ROW")][ballList.get("COL")])]));

			if (!ballConnectMode) {
				DebugLog.logMessage(">>>PLAYING mission over " + board[ballList.get("ROW")][ballList.get("COL")] + " " + missionTarget + " " + mission.getRemainingCount());
				// Reaching missionTarget with no count left completes the mission; any other
				// result falls to the connect-length check.
				if (board[ballList.get("ROW")][ballList.get("COL")] != missionTarget || mission.getRemainingCount() != 0) {
					if (mission.isCompleted()) {
					} else {
						DebugLog.logMessage(">>>PLAYING Mission over in ball connect " + list.get(0) + " " + missionTarget + " " + list.size() + " " + missionLevel);
						HashMap<String, Integer> firstBall = AppUtils
								.parseBallPosition(balls[list.get(0)].getTag()
                                        .toString());
						int bNo = board[firstBall.get("ROW")][firstBall.get("COL")];
						DebugLog.logMessage(">>>PLAYING bNo " + bNo);
						// A chain that starts on the target value and is at least missionLevel
						// balls long completes a connect-in-one-move mission.
						if (bNo == missionTarget && missionLevel <= list.size()) {
							// mission completed
							DebugLog.logMessage(">>>PLAYING mission complete condition 2");
							showMissionDialog(true, true);
						}
					}
				} else {
					// win
					DebugLog.logMessage(">>>PLAYING mission complete condition 1");
					showMissionDialog(true, true);
				}
			}

			if (ballConnectMode) {
				if (!mission.isCompleted()) {
					DebugLog.logMessage(">>>PLAYING mission reach " + board[ballList.get("ROW")][ballList.get("COL")] + " " + missionTarget + " " + PreferenceManager.getMissionCompleteText() + " " + missionLevel);
					// In connect mode each merge that produces missionTarget adds one unit, and
					// reaching missionLevel opens the completed dialog.
					if (board[ballList.get("ROW")][ballList.get("COL")] != missionTarget) {
					} else {
						DebugLog.logMessage(">>>PLAYING mission reach condition 1");
						boardFrame.startAnimation(animation);
						PreferenceManager.setMissionCompleteText(PreferenceManager.getMissionCompleteText() + 1);
						if (PreferenceManager.getMissionCompleteText() == missionLevel) {
							showMissionDialog(true, true);
						}
					}
				}
			}
			// Runs after all the bookkeeping, to refill the cells marked empty.
			settleBalls();

		} else {
			AppUtils.isLoading = false;
		}

	}

    /**
     * Static so the static game methods can open it and test whether it is showing.
     */
    static Dialog missionDialog;
    static TextView coinText2;

    /**
     * Shows the current mission. mission_now true shows the completed view with the reward and a
     * pulsing collect button; false shows the mission's details. auto decides whether the collect
     * or skip button starts enabled. It returns if a mission dialog is already open.
     */
    static void showMissionDialog(boolean mission_now,boolean auto) {

        if (missionDialog != null && missionDialog.isShowing())
            return;


        // Marks the mission done for saveGame before anything is drawn.
        if (mission_now)
            missionComplete = true;

        missionDialog = new Dialog(context, R.style.DailogTheme);
        missionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        missionDialog.setContentView(R.layout.mission_dialog);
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
        // ConsumeTouchListener takes the touches, so the bar only displays progress.
        seekBar.setOnTouchListener(new ConsumeTouchListener());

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


        close.setOnClickListener(new HintClickListener());
        video_frm.setOnClickListener(new SkipMissionClickListener(mission_now,video_frm));

        if (mission.hasProgress()) {
            seekBar.setVisibility(View.VISIBLE);
            complet_txt.setVisibility(View.VISIBLE);
            DebugLog.logMessage(">>>PLAYING Mission Dialogue " + PreferenceManager.getMissionCompleteText() + " " + missionLevel);
            // Stored progress is capped at missionLevel; for example, 7 against a level of 5 is
            // saved as 5 and shown as "5 / " followed by the target count.
            if (PreferenceManager.getMissionCompleteText() > missionLevel) {
                PreferenceManager.setMissionCompleteText(missionLevel);
            }
            PreferenceManager.setMissionOutOfText(mission.getTargetCount());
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

        // "Reach to" is tested before "Reach" because any name containing "Reach to" also contains
        // "Reach".
        if (mission.getName().contains("Reach to")){
            start_txt.setVisibility(View.VISIBLE);
            start_txt.setText("Reach");
            ball.setVisibility(View.VISIBLE);
            ball.setBackgroundResource(ballDrawables[findLevelIndex(mission.getBallValue())]);
            ball.setText(AppUtils.formatCompactNumber(mission.getBallValue()));
            mission_name.setText("Ball No");
        } else if (mission.getName().contains("Reach")) {
            start_txt.setVisibility(View.VISIBLE);
            start_txt.setText("Reach");
            ball.setVisibility(View.VISIBLE);
            ball.setBackgroundResource(ballDrawables[findLevelIndex(mission.getBallValue())]);
            ball.setText(AppUtils.formatCompactNumber(mission.getBallValue()));
            mission_name.setText(mission.getTargetCount() + " Time in One Game");
        } else if (mission.getName().contains("Connect")) {
            start_txt.setVisibility(View.VISIBLE);
            start_txt.setText("Connect");
            ball.setVisibility(View.VISIBLE);
            ball.setBackgroundResource(ballDrawables[findLevelIndex(mission.getBallValue())]);
            ball.setText(AppUtils.formatCompactNumber(mission.getBallValue()));
            mission_name.setText(mission.getTargetCount() + " Time in One Move");
        } else {
            mission_name.setText(mission.getName());
        }

        mission_no.setVisibility(View.GONE);

        collect_txt.setText("Collect " + mission.getReward() + " Gold");

        // auto false shows the button faded and disabled.
        if (auto) {
            video_frm.setEnabled(true);
            video_frm.setAlpha(1);
        } else {
            video_frm.setEnabled(false);
            video_frm.setAlpha(0.5f);
        }
        // A new-mission view keeps its button disabled while the video countdown is running.
        if (!mission_now && auto) {
            if (scaler.lastEventTime > 0) {
                video_frm.setEnabled(false);
            }
        }
        PreferenceManager.showDialogSafely(missionDialog);
    }


    /**
     * Returns the largest entry of scoreLevels that is at most the sum; the last one that passes
     * wins, so scoreLevels must stay ascending. For example, 300 gives 256 and 1500 gives 1000. A
     * sum below 2 gives 0, and any sum of 64000 or more gives the last level, 64000.
     */
    public static int floorToThreshold(long sum_of_all_balls) {
        // The loop does not stop early, so the last level at or below the sum wins.
        int sum1 = 0;
        DebugLog.logMessage(">>>PLAYING total sum in return " + sum_of_all_balls);
        for (int i = 0; i < scoreLevels.length; i++) {
            if (scoreLevels[i] <= sum_of_all_balls)
                sum1 = scoreLevels[i];
        }
        DebugLog.logMessage(">>>PLAYING total sum in return number " + sum1);
        return sum1;
    }

    /**
     * Applies an armed 2x to the ball tagged location. Mission progress is counted first, while
     * doubleActive is still true. The current price is then charged, the cell's value doubled and
     * the price doubled, before the slots are restored and the board redrawn. For example, a 64 at
     * "23" becomes 128, and a price of 25 is charged and becomes 50.
     */
    public static void applyTwoXPower(Ball twoXBall, String location) {
        DebugLog.logMessage(">>>PLAYING twoXPower called " + location);

        addPowerMissionProgress();
        actionPending = false;
        doubleActive = false;

        musicPlayer.playTwoXPower();

        if (hintText.getAnimation() != null)
            hintText.clearAnimation();
        hintText.setVisibility(View.GONE);
        bannerImage.setVisibility(View.GONE);
        // Gold is not checked here; onClick checked the balance when the power was armed.
        PreferenceManager.setGold(PreferenceManager.getGold() - bet_amount);
        Handler dashboardHandler = Dashboard.handler;
        if (null != dashboardHandler)
            dashboardHandler.sendEmptyMessage(1016);
        scoreText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));

        HashMap map = AppUtils.parseBallPosition(location);
        DebugLog.logMessage(">>>PLAYING value " + map.toString());

        // The value doubles in board only; refreshBoard below redraws it.
        board[(Integer) map.get("ROW")][(Integer) map.get("COL")] = board[(Integer) map.get("ROW")][(Integer) map.get("COL")] * 2;

        bet_amount = bet_amount * 2;


        coinTexts2[0].setText(PreferenceManager.formatCompactNumber(bet_amount));
        coinTexts2[1].setText(PreferenceManager.formatCompactNumber(bet_amount));
        coinTexts2[2].setText(PreferenceManager.formatCompactNumber(bet_amount));
        coinTexts2[3].setText(PreferenceManager.formatCompactNumber(bet_amount));

        restorePowers();
        // refreshBoard records the new board in history and checks again for a remaining move.
        refreshBoard();
    }

    /**
     * Applies an armed hammer to the ball tagged location. It charges the current price, marks
     * that single cell empty, doubles the price and lets settleBalls refill the column. Progress
     * counting, clearing hammerActive and the 700 ms HideNotificationRunnable happen only while
     * the handler exists.
     */
    public static void applyHammerPower(String location) {
        DebugLog.logMessage(">>>PLAYING hammerPower called");
        musicPlayer.playHammer();
        if (null != handler) {
            addPowerMissionProgress();
            hammerActive = false;
            AppUtils.isLoading = true;
            handler.postDelayed(new HideNotificationRunnable(), 700);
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

        // Only the one cell is cleared; the view's removal is left to settleBalls and what follows
        // it.
        updateBallActive((Integer) map.get("ROW"), (Integer) map.get("COL"));
        bet_amount = bet_amount * 2;

        coinTexts2[0].setText(PreferenceManager.formatCompactNumber(bet_amount));
        coinTexts2[1].setText(PreferenceManager.formatCompactNumber(bet_amount));
        coinTexts2[2].setText(PreferenceManager.formatCompactNumber(bet_amount));
        coinTexts2[3].setText(PreferenceManager.formatCompactNumber(bet_amount));


        restorePowers();

        actionPending = false;

        // The column above drops into the cleared cell.
        settleBalls();
    }

    /**
     * Slides the ball by the given offset over 1000 ms and snaps it back afterwards, since
     * fillAfter is false. X, Y and S are handed on unchanged to BallSequenceAnimationListener.
     */
    private void animateBallMove(Ball ball, float startX, float endX, float startY, float endY, final ArrayList<Integer> X, final ArrayList<Integer> Y, final ArrayList<Integer> S) {
        TranslateAnimation animation = new TranslateAnimation(0, endX - startX, 0, endY - startY);
        animation.setFillAfter(false);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        ball.startAnimation(animation);
        animation.setAnimationListener(new BallSequenceAnimationListener(this, X, Y, S));
    }

    /**
     * Starts shifted by the offset and returns to the view's own place over 1000 ms.
     */
    private void animateBallBack(Ball ballView, float startX, float endX, float startY, float endY) {
        TranslateAnimation animation = new TranslateAnimation(endX - startX, 0, endY - startY, 0);
        animation.setFillAfter(false);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        ballView.startAnimation(animation);
    }

    /**
     * Applies an armed bomb to the ball tagged location. It marks that cell and each existing side
     * neighbour empty, plays the bomb frame animation on a new image over the ball, charges the
     * current price and doubles it. ResultUpdateRunnable gets the neighbour indices and the image
     * 800 ms later.
     */
    public static void applyBombPower(String location, Ball bombBall) {
        DebugLog.logMessage(">>>PLAYING bombPower called");
        DebugLog.logMessage(">>>PLAYING startX " + cells.get(scaler.findBallIndex(location)).getLeft() + " " + cells.get(scaler.findBallIndex(location)).getTop());
        AppUtils.isLoading = true;
        HashMap<String, Integer> rowcol = AppUtils.parseBallPosition(location);
        int row = rowcol.get("ROW");
        int col = rowcol.get("COL");

        ball_active[row][col] = false;

        cellIndex(row, col);
        ImageView bombImage = new ImageView(context);
        ballBackFrame.addView(bombImage);
        bombImage.bringToFront();
        FrameLayout.LayoutParams param2 = (FrameLayout.LayoutParams) bombBall.getLayoutParams();

        // The blast image is 231 by 222 design units, larger than the 86-unit ball so that it
        // covers the neighbours.
        param2.height = AppUtils.scaleHeight(215 + 7);
        param2.width = AppUtils.scaleWidth(224 + 7);

        param2.leftMargin = param2.leftMargin + AppUtils.scaleWidth(-71 + -2);
        param2.topMargin = param2.topMargin + AppUtils.scaleHeight(-51 + -1);
        DebugLog.logMessage(">>>PLAYING margin " + param2.leftMargin + " " + param2.topMargin);

        bombImage.setLayoutParams(param2);
        bombImage.setBackgroundResource(R.drawable.bomb_animation);
        AnimationDrawable frameAnimation = (AnimationDrawable) bombImage.getBackground();
        frameAnimation.start();

        // neighbouring cells hit by the bomb; -1 where there is no such neighbour
        int index2, index3, index4, index5;
        // Each branch lists only the neighbours that exist, up to four, and fills the unused index
        // slots with -1.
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
        // The blast sounds at 600 ms, and ResultUpdateRunnable updates the board at 800 ms.
        if (null != handler)
            handler.postDelayed(new BombBlastRunnable(), 600);
        // Gold is charged at the current price, and only then is the price doubled for the next
        // power.
        PreferenceManager.setGold(PreferenceManager.getGold() - bet_amount);
        Handler dashboardHandler = Dashboard.handler;
        if (null != dashboardHandler)
            dashboardHandler.sendEmptyMessage(1016);
        bet_amount = bet_amount * 2;
        // A plain Handler is used here, so this step still runs after finish has nulled the shared
        // handler.
        new Handler().postDelayed(new ResultUpdateRunnable(index2, index3, index4, index5, bombImage), 800);
    }

    // row-major index of a cell in the 5x5 board
    private static int cellIndex(int row, int col) {
        // For cells inside the board this is row * 5 + col; for example, (2, 3) gives 13. A row or
        // column outside 0 to 4 falls through and gives 25.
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
