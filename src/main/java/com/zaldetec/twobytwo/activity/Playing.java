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
import com.zaldetec.twobytwo.billing.BillingHelper;
import com.zaldetec.twobytwo.mission.Mission;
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

public class Playing extends Activity implements View.OnClickListener {
    public static Handler handler;
    static Context context;
    static SoundManager soundManager;
    static Mission mission;
    static ScaleAnimation scaleAnimation;
    static Animation progressAnimation;
    static Animation secondaryAnimation;
    static FrameLayout backLayer;
    public static ArrayList<Tile> cells;
    static FrameLayout rl_board;
    static FrameLayout contentFrame;
    static TextView headerText;
    static TextView subHeaderText;
    public static TextView combo_txt;
    static TextView labelText;
    static TextView valueText;
    static TextView infoText;
    static TextView undoCountText;
    static FrameLayout gameOverLayout;
    static ImageView topIcon;
    static ImageView bottomIcon;
    static ImageView sideIcon;
    static ImageView centerIcon;
    static Dialog messageDialog;
    static ImageView cornerIcon;
    static Dialog confirmDialog;
    public static ImageView selectionIcon;
    static Dialog optionDialog;
    static TextView detailText;
    static long totalScore;
    static Dialog noticeDialog;
    static TextView footerText;
    static FontLoader fontLoader;
    static FrameLayout[] tab = new FrameLayout[4];
    static ImageView[] powerImgs = new ImageView[4];
    static LinearLayout[] tabLayouts = new LinearLayout[4];
    static ImageView[] tabIcons = new ImageView[4];
    static TextView[] tabLabels = new TextView[4];
    static AppUtils utils = AppUtils.getInstance();
    /**
     * One Ball per cell, so the length must equal rows * columns (5 * 5).
     */
    static Ball[] balls = new Ball[25];
    static long bet_amount = 25L;
    static int moves_remaining = 3;
    static boolean adShown = false;
    static boolean boardLocked = false;
    static int moveCount = 0;
    static boolean powerInUse = false;
    static int missionType = -1;
    static boolean missionActive = false;
    static int missionValue = -1;
    static boolean missionComplete = false;
    public static boolean howToPlay = false;
    static ArrayList<ArrayList<Integer>> howToPlayBoards = new ArrayList<>();
    static int howToPlayIndex = 0;
    static int comboCount = 0;
    static int rows = 5;
    static int columns = 5;
    static int tileSize = 86;
    static int ballSize = 86;

    public static int[] ballDrawables = {R.drawable.two, R.drawable.four, R.drawable.eight, R.drawable.sixteen, R.drawable.threetwo, R.drawable.sixfour, R.drawable.onetwoeight, R.drawable.twofivesix, R.drawable.fiveonetwo, R.drawable.onek, R.drawable.twok, R.drawable.fourk, R.drawable.eightk, R.drawable.sixteenk, R.drawable.threetwok, R.drawable.sixfourk};
    public static String[] hintTextArray = {"Good!", "Cool!", "Nice!", "Awesome!", "Amazing!", "To Good!", "Fantastic!", "Bravo!", "Mind Blowing!"};
    /**
     * The shape must match rows and columns. Every loop indexes it by those counts.
     */
    public static int[][] board = {{2, 4, 2, 8, 512}, {4, 256, 16, 32, 64}, {2, 4, 2, 4, 2}, {128, 2, 4, 2, 4}, {2, 4, 2, 4, 2}};
    public static int[][] boardCopy = {
            {0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0}};
    public static boolean undoActive = false;
    public static boolean bombActive = false;
    public static boolean inMenu = false;
    public static boolean doubleActive = false;
    public static boolean hammerActive = false;

    static boolean[][] ball_active = new boolean[][]{{true, true, true, true, true}, {true, true, true, true, true}, {true, true, true, true, true}, {true, true, true, true, true}, {true, true, true, true, true}};
    /**
     * Each score index lines up with ballDrawables, 16 entries in both arrays.
     */
    static int[] scoreArray = new int[]{2, 4, 8, 16, 32, 64, 128, 256, 512, 1000, 2000, 4000, 8000, 16000, 32000, 64000};
    public static int selectedBall = -1;
    public static int selectedCol = -1;
    static boolean dialogShowing = false;

    ServiceConnection serviceConnection;
    BillingHelper billingHelper;
    CountDownTimer adTimer;
    Dialog chipsDialog;
    Dialog exitDialog;
    Dialog pauseDialog;
    Dialog settingsDialog;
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
    b.a.a.a.a_2 serviceHelper;
    ArrayList<HashMap<String, String>> productList = new ArrayList<>();
    /**
     * purchaseIds, chipPrices, localPrices and chipRewards are parallel arrays, so index 0
     * describes one pack in all four.
     */
    String[] purchaseIds = {"twentydollarpack", "tendollarpack", "fivedollarpack", "threedollarpack"};
    String[] chipPrices = {"$19.99", "$9.99", "$4.99", "$2.99"};
    String[] localPrices = new String[4];
    long[] chipRewards = {5000L, 2100L, 1000L, 325L};
    Bundle bundle = new Bundle();
    BillingHelper.PurchaseListener purchaseListener = new PlayingPurchaseListener(this);
    boolean dialogOpen = false;
    int touchX = 0;
    int touchY = 0;
    long lastClickTime = 0L;
    private BillingHelper.OrderListener orderListener = new PlayingOrderListener(this);
    long lastActionTime = 0L;
    BillingHelper.UpdateListener updateListener = new PlayingUpdateListener(this);
    LinearLayout[] missionRows = new LinearLayout[5];
    ImageView[] missionIcons = new ImageView[5];
    MagicTextView[] missionTitles = new MagicTextView[5];
    MagicTextView[] missionValues = new MagicTextView[5];

    /**
     * The board is written flat and row-major under "ball", and the undo history is nested under
     * "undo_Array". "undo" holds moves_remaining and "power" holds bet_amount. If a JSONException
     * occurs, nothing is stored and the saved flag is left unchanged.
     */
    private void saveGame() {
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        JSONArray jSONArray2 = new JSONArray();
        for (int i2 = 0; i2 < rows; i2++) {
            for (int i3 = 0; i3 < columns; i3++) {
                jSONArray.put(board[i2][i3]);
            }
        }
        int i = 0;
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
            PreferenceManager.saveLastGame(jSONObject.toString());
            PreferenceManager.setGameSaved(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Vibrates for 20 ms. The static context must already be set.
     */
    private static void vibrateDevice() {
        if (PreferenceManager.isVibrationEnabled()) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20L);
        }
    }

    private void layoutBalls() {
        AppUtils.isLoading = true;
        // set once a row is finished, so the next row moves down
        boolean z = false;
        int i = 0;
        int pixelHeight = 0;
        for (int i2 = 0; i2 < rows; i2++) {
            for (int i3 = 0; i3 < columns; i3++) {
                // touchX doubles as the running ball index here, 0 to 24 in row-major order, and
                // is set back to 0 once the loop ends.
                balls[this.touchX] = (Ball) findViewById(getResources().getIdentifier("ball" + (this.touchX + 1), "id", getPackageName()));
                // The tag joins row and column digits, so row 2, column 3 becomes "23".
                balls[this.touchX].setTag("" + i2 + i3);
                TextView view = balls[this.touchX];
                view.setTypeface(FontLoader.typeface);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) balls[this.touchX].getLayoutParams();
                layoutParams.width = layoutParams.height = scaleSize(ballSize);
                if (i2 == 0) {
                    // Row 0 starts 20 units down. Each later row adds 140 once, at its first
                    // column, while z is still set from the previous row.
                    pixelHeight = AppUtils.pixelHeight(20);
                } else if (z) {
                    pixelHeight += AppUtils.pixelHeight(140);
                    z = false;
                }
                layoutParams.topMargin = pixelHeight;
                if (i3 == 0) {
                    // Multiplying before dividing keeps integer precision. On a 720 px wide screen
                    // the columns land at 28, 170, 312, 454 and 596.
                    i = AppUtils.screenWidth * 28 / 720;
                    layoutParams.leftMargin = i;
                } else {
                    i += AppUtils.screenWidth * 142 / 720;
                    layoutParams.leftMargin = i;
                }
                balls[this.touchX].setPadding(0, 0, 0, AppUtils.pixelHeight(10));
                balls[this.touchX].bringToFront();
                // Balls start invisible (4 is INVISIBLE) and are shown later by BallGridRunnable.
                balls[this.touchX].setVisibility(4);
                this.touchX++;
                // without a saved game a new random board is dealt
                if (!PreferenceManager.isGameSaved() && !howToPlay) {
                    board[i2][i3] = scoreArray[randomIndex()];
                }
            }
            z = true;
        }
        // The tutorial board overwrites whatever was dealt or loaded. Its list needs at least rows
        // * columns entries, read row by row.
        if (howToPlay) {
            DebugLog.logMessage(">>>PLAYING Genrate ball in ");
            ArrayList<Integer> arrayList = howToPlayBoards.get(howToPlayIndex);
            int i4 = 0;
            for (int i5 = 0; i5 < rows; i5++) {
                for (int i6 = 0; i6 < columns; i6++) {
                    board[i5][i6] = arrayList.get(i4).intValue();
                    i4++;
                }
            }
        }
        this.touchX = 0;
        // Layout and the board values are set first. The grid step runs 200 ms later on a new
        // Handler.
        new Handler().postDelayed(new BallGridRunnable(this), 200L);
    }

    /**
     * Returns 0 if no cell is positive.
     */
    private static int maxBallValue() {
        int i = 0;
        for (int i2 = 0; i2 < rows; i2++) {
            for (int i3 = 0; i3 < columns; i3++) {
                if (board[i2][i3] > i) {
                    i = board[i2][i3];
                }
            }
        }
        return i;
    }

    static void updateBallAlpha() {
        DebugLog.logMessage(">>>PLAYING Handle alpha called");
        // The flat index i follows the same row-major order as balls[] in layoutBalls, so
        // board[r][c] maps to balls[r * columns + c].
        int i = 0;
        for (int i2 = 0; i2 < rows; i2++) {
            for (int i3 = 0; i3 < columns; i3++) {
                // Balls of 256 or more are dimmed and made untouchable. Nothing here turns them
                // back on.
                if (board[i2][i3] >= 256) {
                    balls[i].setAlpha(0.5f);
                    balls[i].touchEnabled = false;
                }
                i++;
            }
        }
    }

    static void increasePower() {
        DebugLog.logMessage(">>>PLAYING increasesPower method ");
        if (missionActive) {
            DebugLog.logMessage(">>>PLAYING power mission " + mission.hasAnyPower() + " " + mission.hasUndo() + " " + mission.hasBomb() + " " + mission.hasShuffle() + " " + mission.hasDouble() + " " + mission.hasHammer());
            DebugLog.logMessage(">>>PLAYING mission veriable " + bombActive + " " + inMenu + " " + doubleActive + " " + hammerActive + " " + AppUtils.isInitialized);
            // This is an if/else chain, so one call adds at most one point of mission progress,
            // taken from the first power rule that matches.
            if (mission.hasAnyPower() && (bombActive || inMenu || doubleActive || hammerActive)) {
                DebugLog.logMessage(">>>PLAYING Any powermission called");
                rl_board.startAnimation(progressAnimation);
                PreferenceManager.setMissionProgress(PreferenceManager.getMissionProgress() + 1);
            } else if (mission.hasUndo() && AppUtils.isInitialized) {
                DebugLog.logMessage(">>>PLAYING undo power called");
                rl_board.startAnimation(progressAnimation);
                PreferenceManager.setMissionProgress(PreferenceManager.getMissionProgress() + 1);
            } else if (mission.hasBomb() && bombActive) {
                DebugLog.logMessage(">>>PLAYING bomb power called");
                rl_board.startAnimation(progressAnimation);
                PreferenceManager.setMissionProgress(PreferenceManager.getMissionProgress() + 1);
            } else if (mission.hasShuffle() && inMenu) {
                DebugLog.logMessage(">>>PLAYING shuffle power called");
                rl_board.startAnimation(progressAnimation);
                PreferenceManager.setMissionProgress(PreferenceManager.getMissionProgress() + 1);
            } else if (mission.hasDouble() && doubleActive) {
                DebugLog.logMessage(">>>PLAYING double power called");
                rl_board.startAnimation(progressAnimation);
                PreferenceManager.setMissionProgress(PreferenceManager.getMissionProgress() + 1);
            } else if (mission.hasHammer() && hammerActive) {
                DebugLog.logMessage(">>>PLAYING hammer power called");
                rl_board.startAnimation(progressAnimation);
                PreferenceManager.setMissionProgress(PreferenceManager.getMissionProgress() + 1);
            }
        }
        DebugLog.logMessage(">>>PLAYING misssion complete " + PreferenceManager.getMissionProgress() + " " + missionValue);
        // This check runs even when no mission is active. It fires only when progress equals
        // missionValue exactly, and a missionValue of 0 never completes.
        if (missionValue == PreferenceManager.getMissionProgress() && missionValue != 0) {
            showMissionDialog(true, true);
        }
    }

    /**
     * initServiceConnection must run first, or bindService gets a null connection.
     */
    private void initBilling() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package limits the bind to the Play Store app, because implicit service
        // intents are refused on newer Android versions.
        intent.setPackage("com.android.vending");
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        billingHelper = new BillingHelper(this, getResources().getString(R.string.base_id));
        billingHelper.setDebugLogging(true);
        billingHelper.setSetupListener(new PlayingStateCallback(this));
    }

    private void initServiceConnection() {
        this.serviceConnection = new PlayingServiceConnection(this);
    }

    /**
     * This restores the same defaults as the field initializers (3 undos, bet 25).
     */
    final void resetGame() {
        moves_remaining = 3;
        bet_amount = 25L;
        AppUtils.lastResetTime = 0L;
        totalScore = 0L;
        gameOverLayout.setVisibility(8);
        backLayer.setVisibility(0);
        backLayer.setAlpha(0.5f);
        backLayer.setEnabled(false);
        // Clearing the undo history keeps an undo from reaching back into the previous game.
        AppUtils.ballGrid.clear();
        undoCountText.setText(moves_remaining + " left");
        for (int i = 0; i < tabLabels.length; i++) {
            tabLabels[i].setText(PreferenceManager.formatCount(bet_amount));
        }
        // Runs last, after score, bet and undo state are reset.
        refreshBoard();
    }

    private void releaseBilling() {
        // The purchase listener is attached only when setup has finished and no operation is in
        // progress. Otherwise this call does nothing.
        if (billingHelper != null && billingHelper.isSetupDone() && !billingHelper.isBusy()) {
            billingHelper.setPurchaseListener(purchaseListener);
        }
    }

    static void enableTabs() {
        // tab, powerImgs and tabLayouts all have length 4, so tab.length bounds every array.
        for (int i = 0; i < tab.length; i++) {
            tab[i].setEnabled(true);
            tab[i].setAlpha(1.0f);
            powerImgs[i].setEnabled(true);
            tabLayouts[i].setEnabled(true);
        }
        if (AppUtils.isGameOver) {
            AppUtils.isGameOver = false;
        }
    }
}
