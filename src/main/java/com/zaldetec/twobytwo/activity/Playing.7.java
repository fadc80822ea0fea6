package com.zaldetec.twobytwo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.twobytwo.Ball;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.Tile;
import com.zaldetec.twobytwo.mission.Mission;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.PreferenceManager;
import com.zaldetec.twobytwo.util.SoundManager;

import display.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * All game state lives in static fields, so it is shared across Playing instances and outlives any
 * single one; a relaunched Playing sees the values left by the previous one.
 */
public class Playing extends Activity implements View.OnClickListener {

    static Mission mission;
    static SoundManager musicPlayer;
    static FrameLayout backLayer;
    static ImageView power_img;
    static FrameLayout ballBackFrame;
    public static TextView combo_txt;
    static FrameLayout[] powerFrames = new FrameLayout[4];
    static ImageView[] powerIcons = new ImageView[4];
    static LinearLayout[] chipLayouts = new LinearLayout[4];
    static TextView coolText;
    static ImageView[] miniCoinIcons = new ImageView[4];
    static TextView[] coinTexts2 = new TextView[4];
    static TextView coinText;
    static TextView scoreText;
    public static Handler handler;
    static FrameLayout gameOverLayout;
    static AppUtils scaler = AppUtils.getInstance();

    /**
     * Ball views are kept row-major: the ball at row r, column c is balls[r * 5 + c], matching the
     * fill order in fillBoard.
     */
    static Ball[] balls = new Ball[25];
    static int moves_remaining = 3;

    public static boolean skipUiUpdates = false;

    static ArrayList<ArrayList<Integer>> howToPlayBoards = new ArrayList<>();

    static int rows = 5;
    static int cols = 5;
    /**
     * Every value on the board must appear in scoreLevels, because findLevelIndex returns -1
     * otherwise and that -1 is then used as an array index when the board is drawn.
     */
    public static int[][] board = { { 2, 4, 2, 8, 512 }, { 4, 256, 16, 32, 64 }, { 2, 4, 2, 4, 2 }, { 128, 2, 4, 2, 4 }, { 2, 4, 2, 4, 2 } };

    //Board to identify the boolean value (used to fill the new ball)(to identify the previously filled ball edge)
    public static int[][] boardCopy = { { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 } };

    //TO identify active and deactive ball
    static boolean ball_active[][] = { { true, true, true, true, true }, { true, true, true, true, true }, { true, true, true, true, true }, { true, true, true, true, true }, { true, true, true, true, true } };

    //All possible ball values (2 - 64000)
    static int[] scoreLevels = { 2, 4, 8, 16, 32, 64, 128, 256, 512, 1000, 2000, 4000, 8000, 16000, 32000, 64000 };

    // index-ball which is selected
    public static int selectedBall = -1;
    public static int selectedCol = -1;

    public static ArrayList<Tile> cells;
    static TextView infoText;
    static FrameLayout boardFrame;

    CountDownTimer countdown;
    TextView rewardTrans;
    Bundle skuBundle = new Bundle();

    //True while the activity is paused
    boolean dialogShown = false;


    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.appContext = Playing.this;
        // dialogShown is set to true just above, so the first branch below is always taken and the
        // background player is stopped on every pause.
        dialogShown = true;

        DebugLog.logMessage(">>>PLAYING onpause call " + AppUtils.isGameOver + " " + dialogShown);

        // Game state is saved only for a running game; after game over the saved status is cleared
        // so a later launch does not continue a finished game.
        if (!skipUiUpdates) {
            if (!AppUtils.isGameOver) {
                saveGameState();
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

    @Override
    protected void onResume() {
        AppUtils.appContext = Playing.this;
        // With dialogShown cleared here, the else branch always runs, restarting background music
        // only if it is not already playing.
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
        // The back control is re-enabled only when more than one ball is in the grid and at least
        // one move remains.
        if (AppUtils.ballGrid.size() > 1 && moves_remaining >= 1) {
            backLayer.setAlpha(1);
            backLayer.setEnabled(true);
        }

        refreshMusicState();
    }

    @Override
    protected void onStart() {
        super.onStart();

        refreshMusicState();
    }

    @Override
    protected void onStop() {
        DebugLog.logMessage(">>>PLAYING onstop called " + dialogShown);
        super.onStop();
        // dialogShown is still true from onPause unless onResume ran in between.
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
     * Positions 0 to 3 map to handler messages 1004, 1003, 1005 and 1006 in that order; other
     * positions only play the click sound.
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

    private String twoDigits(long n) {
        return (n < 10) ? "0" + n : n + "";
    }

    private static int scaleWidth(int width) {
        // Scales a size from a 720-wide layout to the device width, multiplying before dividing to
        // keep precision; with baseWidth 1080, a width of 100 becomes 150.
        return width * AppUtils.baseWidth / 720;
    }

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

                // The running Playing is finished and a new one started with the ISHOWTOPLAY
                // extra; overridePendingTransition must follow startActivity to apply to this
                // switch.
                final Intent intent = new Intent(this, Playing.class);
                intent.putExtra("ISHOWTOPLAY", true);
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

    private String formatTime(long millis) {
        long seconds = (millis / 1000) % 60;
        // Minutes are not wrapped at an hour, so 3,725,000 ms gives "62:05".
        long minutes = (millis / (1000 * 60));
        String finaltime = twoDigits(minutes) + ":" + twoDigits(seconds);
        return finaltime;
    }

    //Top offset of the view relative to the root view
    private static int absoluteTop(View v) {
        // Sums getTop up the parent chain until the parent is the root; a view two levels under
        // the root at top 30 inside a parent at top 100 gives 130.
        return v.getParent() == v.getRootView() ? v.getTop() : v.getTop() + absoluteTop((View) v.getParent());
    }

    //Left offset of the view relative to the root view
    private static int absoluteLeft(View v) {
        return v.getParent() == v.getRootView() ? v.getLeft() : v.getLeft() + absoluteLeft((View) v.getParent());
    }

    private void startUndoCountdown(long duration) {

        gameOverLayout.setEnabled(false);

        rewardTrans.setVisibility(View.VISIBLE);

        // Ticks once per second; gameOverLayout stays disabled while the countdown runs.
        countdown = new UndoCountdownTimer(this, duration, 1000L).start();
    }

    private void handleOption(int position) {

        switch (position) {

            case 5:
                PreferenceManager.setRemoveAds(true);
                break;

        }
    }

    //Function to animate the filled ball
    private static void animateBallIn(final int position, final ArrayList<Integer> ballintegers) {

        ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setFillAfter(false);
        scale.setInterpolator(new LinearInterpolator());

        scale.setAnimationListener(new BallFillAnimationListener(ballintegers));
        // The ball is made visible before the 300 ms grow-from-centre animation starts, so the
        // scaling is shown.
        balls[position].setVisibility(View.VISIBLE);
        balls[position].startAnimation(scale);
    }

    public static String readAsset(String file, Context context) throws IOException {
        InputStream stream = context.getAssets().open(file);
        // The buffer is sized by available() and filled by one read call; the bytes are decoded
        // with the platform default charset.
        byte[] buffer = new byte[stream.available()];
        stream.read(buffer);
        stream.close();

        return new String(buffer);
    }

    //Marks the ball at the given row and column as inactive
    private static void updateBallActive(int row, int col) {

        DebugLog.logMessage(">>>PLAYING updateBoolean index " + row + " " + col);

        // Coordinates outside 0 to 4 match no cell and leave ball_active unchanged.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (i == row && j == col) {
                    ball_active[i][j] = false;
                    return;
                }
            }
        }
    }

    private boolean isPackageInstalled(String packageName) {

        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void showSkuDetails(final Bundle b) {

        DebugLog.logMessage(">>>PLAYING skudetaile call ");

        Playing.this.runOnUiThread(new SkuDetailsRunnable(this, b));

    }

    public static void bringBallToFront(int index) {

        DebugLog.logMessage(">>>PLAYING Ball index " + index);

        // Every other ball is raised in index order; the ball at index itself is not moved.
        for (int i = 0; i < balls.length; i++) {

            if (i != index) {

                balls[i].bringToFront();
            }
        }
    }

    //Function to return the index in the all possible digits array. 1000 is present on 9th index So it will return 9
    public static int findLevelIndex(int value) {

        DebugLog.logMessage(">>>PLAYING Back index " + value);
        for (int i = 0; i < scoreLevels.length; i++) {
            if (scoreLevels[i] == value) {
                return i;
            }
        }

        // Values not in scoreLevels, such as 1024, return -1.
        return -1;
    }

    private static void showCoolText(String msg) {
        ScaleAnimation scale1 = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale1.setDuration(500);
        scale1.setFillAfter(false);
        scale1.setInterpolator(new LinearInterpolator());

        ScaleAnimation scale2 = new ScaleAnimation(1.1f, 0, 1.1f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The text grows to 1.1 over 500 ms, holds until 800 ms, then shrinks to nothing by 1300
        // ms; the listener fires when the whole set ends.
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

        // Precondition: selectedBall must be a valid index into cells, as cells.get(selectedBall)
        // is read before any check.
        DebugLog.logMessage(">>>PLAYING  " + x + " " + y + " " + cells.get(selectedBall).getLeft() + " " + cells.get(selectedBall).getTop() + " " + cells.get(selectedBall).getRight() + " " + cells.get(selectedBall).getBottom());

        int p = x, q = y;

        DebugLog.logMessage(">>>PLAYING Current Position p " + p + " " + q);

        for (int i = 0; i < cells.size(); i++) {

            // Bounds are inclusive, so a point on a shared edge matches the lower-indexed cell
            // first; only that first hit cell decides the result.
            if (p >= cells.get(i).getLeft() && p <= cells.get(i).getRight()) {
                if (q >= cells.get(i).getTop() && q <= cells.get(i).getBottom() && i != selectedBall) {

                    DebugLog.logMessage(">>>PLAYING check verify interval point " + cells.get(i).getLeft() + " " + cells.get(i).getTop() + " " + cells.get(i).getRight() + " " + cells.get(i).getBottom());

                    //Check whether adjacent or not
                    if (checkAdjacency(cells.get(selectedBall).getRow(), cells.get(selectedBall).getCol(), cells.get(i).getRow(), cells.get(i).getCol())) {

                        // A new adjacent, equal-valued cell extends the chain and adds its board
                        // value to the running sum kept in AppUtils.lastResetTime.
                        if (!AppUtils.selectedIndices.contains(i)) {

                            selectedCol = i;
                            AppUtils.selectedIndices.add(selectedCol);
                            DebugLog.logMessage(">>>PLAYING DONE");

                            refreshBallOrder();
                            HashMap<String, Integer> map = AppUtils.parseBallPosition(balls[selectedCol].getTag().toString());
                            AppUtils.lastResetTime = AppUtils.lastResetTime + board[map.get("ROW")][map.get("COL")];

                            //If UI will be updated then set background and counter according the sum
                            if (!skipUiUpdates) {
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

                            AppUtils.isFirstLaunch = true;

                            AppUtils.selectedIndices.remove(AppUtils.selectedIndices.size() - 1);

                            DebugLog.logMessage(">>>PLAYING All ball position " + AppUtils.selectedIndices.toString());

                            HashMap<String, Integer> map = AppUtils.parseBallPosition(balls[selectedCol].getTag().toString());
                            AppUtils.lastResetTime = AppUtils.lastResetTime - board[map.get("ROW")][map.get("COL")];

                            //If UI will be updated then set background and counter according the sum
                            if (!skipUiUpdates) {
                                combo_txt.setVisibility(View.VISIBLE);

                                combo_txt.setText(AppUtils.formatCompactNumber(floorToThreshold(AppUtils.lastResetTime)));
                                combo_txt.setBackgroundResource(ballDrawables[findLevelIndex(floorToThreshold(AppUtils.lastResetTime))]);
                            }

                            DebugLog.logMessage(">>>PLAYING checkJointOrNot start sum " + AppUtils.lastResetTime);
                            musicPlayer.playBallConnect();
                            return true;

                        } else {
                            DebugLog.logMessage(">>>PLAYING have join nu kar kak");
                            return false;
                        }
                    }
                    // A hit on a cell that is not adjacent or not equal in value ends the search
                    // with false.
                    return false;
                }

            }
        }
        return false;
    }

    //Function to fill the board
    private static void fillBoard(ArrayList<Integer> ballSequence, ArrayList<Integer> ballCounter) {

        DebugLog.logMessage(">>>PLAYING fillDataInBoard " + ballSequence.toString() + " " + ballCounter.toString());

        // For each value p, the first ballCounter.get(p) cells still below 9 in boardCopy receive
        // ballSequence.get(p) and are marked 9, so later values skip them. With sequence [2, 4]
        // and counts [3, 2] on an empty copy, the first three cells get 2 and the next two get 4.
        for (int p = 0; p < ballSequence.size(); p++) {

            int count = 0;
            fill:
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    if (boardCopy[i][j] < 9) {
                        board[i][j] = ballSequence.get(p);
                        boardCopy[i][j] = 9;
                        DebugLog.logMessage(">>>PLAYING Original index " + i + " " + j + " " + board[i][j]);
                        count++;
                        // A count of 0 never matches after the increment, so that value fills
                        // every remaining unmarked cell; if too few cells remain, the value fills
                        // what is left.
                        if (ballCounter.get(p) == count) {
                            break fill;
                        }
                    }
                }
            }
        }

        int index = 0;

        // Every ball is redrawn from board, not only the cells filled above.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                balls[index].setBackgroundResource(ballDrawables[findLevelIndex(board[i][j])]);
                balls[index].setText(AppUtils.formatCompactNumber(scoreLevels[findLevelIndex(board[i][j])]));
                index++;
            }
        }
    }

    /**
     * The chosen power follows b and the other three get the opposite state and are dimmed to half
     * alpha; the chosen one's alpha is left unchanged. Any index outside 0 to 3 sets all four to
     * !b and dims them.
     */
    private static void setPowerEnabled(boolean b, int power_index) {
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

    private static boolean checkAdjacency(int r1, int c1, int r2, int c2) {

        DebugLog.logMessage(">>>PLAYING checkProperty " + r1 + " " + c1 + " " + r2 + " " + c2);

        int rcdif = Math.abs(r2 - r1);
        int colDif = Math.abs(c2 - c1);

        DebugLog.logMessage(">>>PLAYING ROW-COL-DIF " + rcdif + " " + colDif);

        // Cells connect only when they are orthogonal neighbours holding equal values: (2,3) and
        // (2,4) both holding 4 connect, while diagonal (2,3) and (3,4) never do.
        if ((r2 - r1 == 0 || c2 - c1 == 0) && (colDif == 1 || rcdif == 1)) {

            if (board[r1][c1] == board[r2][c2]) {
                return true;
            }
        }

        return false;
    }
}
