package com.zaldetec.twobytwo.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.twobytwo.Ball;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.Tile;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.PreferenceManager;
import display.AppUtils;
import display.FontLoader;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Game screen. Board and view state live in static fields so that static helpers such as
 * refreshBoard can reach them without an instance.
 */
public class Playing extends Activity implements View.OnClickListener {

    static FontLoader fonts;
    static Context context;
    static int ballHeight = 86;
    static FrameLayout backLayer, boardFrame, ballBackFrame;
    static FrameLayout gameOverLayout;
    static LinearLayout[] chipLayouts = new LinearLayout[4];
    static ImageView chipsImage, bannerImage, iconImage, chipsIcon;
    static TextView bestScoreText, scoreText, moves_left_txt;
    public static TextView combo_txt;
    static TextView hintText, coolText;
    static ImageView power_img;
    static ImageView[] miniCoinIcons = new ImageView[4];
    static TextView[] coinTexts2 = new TextView[4];
    static TextView infoText, coinText;
    static long bet_amount = 25;
    static long totalScore;
    static int moves_remaining = 3;
    static boolean adShown = false;
    public static ArrayList<Tile> cells;
    static FrameLayout[] powerFrames = new FrameLayout[4];
    static ImageView[] powerIcons = new ImageView[4];
    /**
     * One ball for each cell of the 5x5 board.
     */
    static Ball[] balls = new Ball[25];
    public static ImageView arrowImage;
    static boolean animating = false;
    static int moveCount = 0;
    static int missionTarget = -1;
    static boolean hammerPending = false;
    public static boolean howToPlayMode = false;
    static ArrayList<ArrayList<Integer>> howToPlayBoards = new ArrayList<>();
    static int howToStep = 0;

    public static Handler handler;

    /**
     * Ball values by level index, where the same index also picks the drawable from ballDrawables.
     * Values double up to 512 and then go 1000, 2000 and on to 64000, giving 16 levels in all.
     */
    static int[] scoreLevels = {2, 4, 8, 16, 32, 64, 128, 256, 512, 1000, 2000, 4000, 8000, 16000, 32000, 64000};

    /**
     * The starting board as values in rows of five, where row i, column j matches balls[i*5+j].
     */
    static public int[][] board = {
            {2, 4, 2, 8, 512},
            {4, 256, 16, 32, 64},
            {2, 4, 2, 4, 2},
            {128, 2, 4, 2, 4},
            {2, 4, 2, 4, 2}};


    static boolean[][] ball_active = {
            {true, true, true, true, true},
            {true, true, true, true, true},
            {true, true, true, true, true},
            {true, true, true, true, true},
            {true, true, true, true, true}};


    TextView undo_txt, reward_txt, rewardTrans;
    FrameLayout row_linear2, reward, score_board, chips_store;
    ImageView highlight;
    LinearLayout top_linear, power_linear;
    ImageView pause;
    TextView mission_txt;
    FrameLayout mission_frm;



    /**
     * Sizes, margins and fonts are given in design units and converted with AppUtils.scaleWidth
     * and scaleHeight, so proportions hold across screens. Each getLayoutParams cast assumes the
     * parent type used in the layout, and every field used here must already be bound.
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
        scoreText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));

        FrameLayout.LayoutParams hintPar = (FrameLayout.LayoutParams) hintText.getLayoutParams();
        hintPar.topMargin = AppUtils.scaleWidth(110);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36.0F));
        hintText.setTypeface(fonts.typeface);
        // The animation is cleared first so a running one does not keep the hint drawn after it is
        // hidden.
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
        // The loop is bounded by powerFrames but also indexes coinTexts2, chipLayouts,
        // miniCoinIcons and powerIcons, so all five arrays must keep the same length of 4. Each
        // power slot starts disabled, with its price text set to bet_amount.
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

        // initPowers runs after the power slots have been sized and disabled above.
        initPowers();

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
     * Every call throws away the old ball views and builds 25 new Ball objects into balls[], so
     * anything set on earlier instances is lost. Row i, column j maps to index i*5+j, and cells
     * must hold at least 25 tiles whose X positions are already set.
     */
    static void refreshBoard() {
        ballBackFrame.removeAllViews();

        ArrayList<Integer> scoreData = new ArrayList<Integer>();
        ArrayList<Integer> howToData = null;

        if (howToPlayMode) {
            // howToStep must be a valid index into howToPlayBoards.
            howToData = howToPlayBoards.get(howToStep);
            DebugLog.logMessage(">>>PLAYING data size " + howToData.size());
            updateMoveState(true, -1);
        }

        boolean lbrk_done = false;
        int topMargin = 0;
        int index = 0;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                // Every cell is marked active again on each rebuild.
                ball_active[i][j] = true;
                balls[index] = new Ball(context);
                ballBackFrame.addView(balls[index]);

                // While animating, every ball starts hidden with any old animation cleared, and
                // the shuffled animation below brings them in. Tutorial balls with a value are
                // made visible again further down.
                if (!animating)
                    balls[index].setVisibility(View.VISIBLE);
                else {
                    if (balls[index].getAnimation() != null) {
                        balls[index].clearAnimation();
                    }
                    balls[index].setVisibility(View.INVISIBLE);
                }

                int level = -1;

                // Outside the tutorial every board value must appear in scoreLevels, because the
                // level found indexes both ballDrawables and scoreLevels. After an ad the board is
                // rerolled and written back, so board and the balls stay in step.
                if (!howToPlayMode) {
                    if (!adShown) {
                        level = indexForValue(board[i][j]);
                    } else {
                        level = randomIndex();
                        board[i][j] = scoreLevels[level];
                    }
                } else {
                    // Tutorial boards are read by ball index, so each entry of howToPlayBoards
                    // must hold 25 values, row by row.
                    board[i][j] = howToData.get(index);
                    // 0 marks an empty cell in the tutorial boards
                    if (board[i][j] != 0) {
                        level = indexForValue(board[i][j]);
                        balls[index].setVisibility(View.VISIBLE);
                    }
                }
                scoreData.add(board[i][j]);
                DebugLog.logMessage(">>>PLAYING index " + index + " " + level + " " + board[i][j]);
                balls[index].setTypeface(fonts.typeface);
                balls[index].setTextColor(Color.WHITE);
                // The tag is the row digit followed by the column digit, so row 2, column 3 gives
                // "23".
                balls[index].setTag("" + i + j);

                // Level -1, a tutorial empty cell, leaves the ball with no background and no text.
                if (level != -1) {
                    balls[index].setBackgroundResource(ballDrawables[level]);
                    balls[index].setText(AppUtils.formatCompactNumber(scoreLevels[level]));
                }
                balls[index].setGravity(Gravity.CENTER);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) balls[index].getLayoutParams();
                params.width = params.height = scaleBallSize(ballHeight);

                // Row 0 sits at scaled 20. lbrk_done is set after each row so that only the first
                // cell of the next row adds scaled 140. Row 3 therefore sits at 20 plus three
                // steps of 140, which is 440 design units, with each step scaled and rounded on
                // its own.
                if (i == 0) {
                    topMargin = AppUtils.scaleHeight(20);
                } else if (lbrk_done) {
                    topMargin += AppUtils.scaleHeight(140);
                    lbrk_done = false;
                }
                params.topMargin = topMargin;
                params.leftMargin = (int) cells.get(index).getX();
                balls[index].setPadding(0, 0, 0, AppUtils.scaleHeight(10));
                // Longer numbers get smaller text: 128 and up use 32, 16 to 127 use 36 and the
                // rest use 40, all in design units scaled to width. Tutorial blanks (0) fall into
                // the 40 case.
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
        if (!howToPlayMode) {
            if (animating) {
                // All 25 indices are shuffled so the balls appear in random order starting from
                // the first one. moveCount is reset just before the animation starts.
                ArrayList<Integer> indices = new ArrayList<Integer>();
                for (int i = 0; i < balls.length; i++)
                    indices.add(i);
                Collections.shuffle(indices);
                DebugLog.logMessage(">>>PLAYING Single ball Animation " + moveCount);
                moveCount = 0;
                animateBallFrom(indices.get(0), indices);
            }
            // The flag is cleared only after the loop, so just this one rebuild draws a random
            // board. The next call reads board again.
            if (adShown) {
                adShown = false;
            }

            // A snapshot of this board goes into the undo history only while
            // AppUtils.isInitialized is false.
            if (!AppUtils.isInitialized) {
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
            // This must come after the history check, because running out of moves overrides an
            // undo that history alone would allow.
            if (moves_remaining <= 0) {
                backLayer.setAlpha(0.5f);
                backLayer.setEnabled(false);
            }

            // The no-more-moves dialog is held back while the balls are still appearing, and is
            // shown only when no adjacent match remains.
            if (!hasAdjacentMatch() && !animating) {

                DebugLog.logMessage(">>>PLAYING Game Is Over");
                showNoMoreMoveDialog();
            }
        } else {
            DebugLog.logMessage(">>>PLAYING setTag how to play");
            // Tutorial highlighting starts one second after the rebuild, and only if a handler
            // exists.
            if (handler != null) {
                handler.postDelayed(new HighlightRunnable(), 1000);
            }
        }
    }
}
