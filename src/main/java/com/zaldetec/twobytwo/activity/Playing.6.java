package com.zaldetec.twobytwo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.Tile;
import com.zaldetec.twobytwo.billing.BillingHelper;
import display.AppUtils;
import display.FontLoader;
import com.zaldetec.twobytwo.model.Mission;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.MagicTextView;
import com.zaldetec.twobytwo.util.PreferenceManager;
import com.zaldetec.twobytwo.util.SoundManager;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the game screen. Most of its state is static, so it outlives this instance and is shared
 * with any code that refers to Playing directly.
 */
public class Playing extends Activity implements View.OnClickListener {
    public static Handler handler;

    static Context context;

    static SoundManager musicPlayer;

    static Mission mission;

    static ScaleAnimation pulseAnimation;

    static Animation animation;
    static Animation hintAnimation;
    static FrameLayout backLayer;
    public static ArrayList<Tile> cells;
    static FrameLayout boardFrame;
    static FrameLayout ballBackFrame;
    static TextView hintText;
    static TextView infoText;
    public static TextView combo_txt;
    static TextView coolText;
    static TextView bestScoreText;
    static TextView scoreText;
    static TextView moves_left_txt;
    static FrameLayout gameOverLayout;
    static ImageView power_img;
    static ImageView chipsImage;
    static ImageView bannerImage;
    static ImageView iconImage;
    static ImageView chipsIcon;
    public static ImageView arrowImage;
    static TextView coinText;
    static long totalScore;
    static FontLoader fonts;
    static FrameLayout[] powerFrames = new FrameLayout[4];
    static ImageView[] powerIcons = new ImageView[4];
    static LinearLayout[] chipLayouts = new LinearLayout[4];
    static ImageView[] miniCoinIcons = new ImageView[4];
    static TextView[] coinTexts2 = new TextView[4];
    static AppUtils scaler = AppUtils.getInstance();
    /**
     * The gold every power is checked against. A continued game restores it from the saved "power"
     * key.
     */
    static long bet_amount = 25L;
    static int moves_remaining = 3;
    static boolean animating = false;
    static int moveCount = 0;
    static boolean ballConnectMode = false;
    static int missionTarget = -1;
    static boolean hammerPending = false;
    static int missionLevel = -1;
    static boolean missionComplete = false;
    public static boolean howToPlay = false;
    static ArrayList<ArrayList<Integer>> howToPlayBoards = new ArrayList<>();
    static int howToStep = 0;
    static int rows = 5;
    static int cols = 5;
    /**
     * Indexed [row][col], with rows and cols both 5. A continued game overwrites it in place.
     */
    public static int[][] board = {
            {2,4,2,8,512},
            {4,256,16,32,64},
            {2,4,2,4,2},
            {128,2,4,2,4},
            {2,4,2,4,2}
    };
    public static boolean bombActive = false;
    public static boolean inMenu = false;
    public static boolean doubleActive = false;
    public static boolean hammerActive = false;
    static boolean actionPending = false;
    BillingHelper billingHelper;
    FrameLayout chips_store;
    ImageView pause;
    FrameLayout reward;
    FrameLayout row_linear2;
    LinearLayout top_linear;
    /**
     * The order matters: entry k is bought from amountTexts[k + 1].
     */
    String[] purchaseIds = {"twentydollarpack", "tendollarpack", "fivedollarpack", "threedollarpack"};
    boolean dialogShown = false;
    long lastClickTime = 0;
    private BillingHelper.BillingListener purchaseListener2 = new PurchaseFinishedListener(this);

    /**
     * Index 0 plays a rewarded video, and indices 1 to 4 buy the packs in purchaseIds.
     */
    MagicTextView[] amountTexts = new MagicTextView[5];

    @Override
    public void onClick(View view) {
        // Every accepted click restarts a one-second window in which any other click on this
        // screen is dropped, whichever button it hits. Rejected clicks do not move lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return; // too soon, ignore click
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (view == powerFrames[0] || view == powerIcons[0] ||
                view == chipLayouts[0]) {
            DebugLog.logMessage(">>>PLAYING 2x power called");
            musicPlayer.playButtonClick();
            if (doubleActive && !actionPending) {
                resetPowerSelection();
                showFilledBalls();
                doubleActive = false;
                if (hintText.getAnimation() != null)
                    hintText.clearAnimation();
                hintText.setVisibility(View.GONE);
                bannerImage.setVisibility(View.GONE);
                return;
            } else if (!doubleActive || !actionPending) {
                // Each power first needs gold of at least bet_amount. Without it, the chips store
                // opens instead of the power.
                if (bet_amount > PreferenceManager.getGold()) {
                    showChipsStore();
                    return;
                }
                setPowerSelected(true, 0);
                bannerImage.setVisibility(View.VISIBLE);
                doubleActive = true;
                hintText.setVisibility(View.VISIBLE);
                hintText.startAnimation(pulseAnimation);
                hintText.setText(R.string.twox_power);
                prepareDoublePower();
                return;
            } else
                return;
        } else if (view == powerFrames[1] || view == powerIcons[1] ||
                view == chipLayouts[1]) {
            DebugLog.logMessage(">>>PLAYING Hammer power called");
            musicPlayer.playButtonClick();
            if (hammerActive && !actionPending) {
                resetPowerSelection();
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
                setPowerSelected(true, 1);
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
            // isLoading is set just before the shuffle starts, so a second shuffle tap returns
            // here while it is still true.
            if (AppUtils.isLoading)
                return;
            if (bet_amount > PreferenceManager.getGold()) {
                showChipsStore();
                return;
            }
            AppUtils.isLoading = true;
            inMenu = true;
            bannerImage.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            hintText.startAnimation(pulseAnimation);
            hintText.setText(R.string.shuffle_power);
            setPowerSelected(true, 2);
            shufflePower();
            return;
        } else if (view == powerFrames[3] || view == powerIcons[3] ||
                view == chipLayouts[3]) {
            DebugLog.logMessage(">>>PLAYING Bomb power called");
            musicPlayer.playButtonClick();
            if (bombActive && !actionPending) {
                resetPowerSelection();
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
                setPowerSelected(true, 3);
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
            // Once the undo count reaches zero, the button is dimmed and disabled instead of
            // undoing.
            if (moves_remaining > 0) {
                AppUtils.isInitialized = true;
                undoMove();
                return;
            } else {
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
            if (PreferenceManager.isNetworkConnected(this)) {
                if (Dashboard.adHelper != null) {
                    AppUtils.isSoundOn = true;
                    PreferenceManager.showLoadingDialog(this, "Loading...");
                    // When Dashboard.adHelper is null, the tap only plays the click sound, with no
                    // dialog.
                    Dashboard.adHelper.loadRewardedVideo();
                }
                return;
            } else {
                showDialog("Alert!", getString(R.string.no_internet_msg), "OK");
                return;
            }
        } else if (view == boardFrame) {
            musicPlayer.playButtonClick();
            showMissionDialog(false, true);
            return;
        } else if (view == gameOverLayout || view == power_img || view == coinText) {
            musicPlayer.playButtonClick();
            AppUtils.logRewardClick("Playing-Reward-UNDO");
            // This differs from the reward button only in setting AppUtils.isVibrationOn instead
            // of isSoundOn before the video loads.
            if (PreferenceManager.isNetworkConnected(this)) {
                if (Dashboard.adHelper != null) {
                    AppUtils.isVibrationOn = true;
                    PreferenceManager.showLoadingDialog(this, "Loading...");
                    Dashboard.adHelper.loadRewardedVideo();
                }
                return;
            } else {
                showDialog("Alert!", getString(R.string.no_internet_msg), "OK");
                return;
            }
        } else if (view == infoText) {
            if (isAppInstalled("com.google.android.youtube")) {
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
                // amountTexts[0] is tested on every pass, so it always matches on the first pass.
                // Only indices 1 to 4 reach the branch below.
                if (view == amountTexts[0]) {
                    musicPlayer.playButtonClick();
                    AppUtils.logRewardClick("Playing-Reward-COINMINI");
                    if (PreferenceManager.isNetworkConnected(this)) {
                        if (Dashboard.adHelper != null) {
                            AppUtils.isSoundOn = true;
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
                        showDialog(getString(R.string.no_internat),
                                getString(R.string.no_internet_msg), "OK");
                    } else if (billingHelper != null) {
                        DebugLog.logMessage(">>>PLAYING Helper not null");
                        try {
                            if (billingHelper != null) {
                                billingHelper.finishPendingOperation();
                            }
                            // amountTexts[i] maps to purchaseIds[i - 1], so tapping amountTexts[2]
                            // starts "tendollarpack" with request code 1001. An exception from
                            // either billing call is only printed, and the tap ends with no
                            // purchase started.
                            billingHelper.startPurchase(this, purchaseIds[i - 1], 1001, purchaseListener2);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        AppUtils.appContext = this;
        AppUtils.isGameOver = false;
        AppUtils.ballGrid.clear();
        AppUtils.logScreenView("Playing-Screen");
        hintAnimation = AnimationUtils.loadAnimation(this, R.anim.shak_animation);
        ButterKnife.bind(this);

        context = this;
        musicPlayer = SoundManager.getInstance(context);
        // The type value 1 is Animation.RELATIVE_TO_SELF, so the pivot is the view's centre. The
        // hint grows to 110% and back every 800 ms, with no end.
        pulseAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
        pulseAnimation.setDuration(800);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        animation = AnimationUtils.loadAnimation(this, R.anim.mission_highlight);
        // These fields are static and keep their values from an earlier Playing in the same
        // process, so each new game resets them here.
        totalScore = 0;
        moves_remaining = 3;
        bet_amount = 25L;
        AppUtils.lastResetTime = 0;
        AppUtils.ballGrid.clear();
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
        coinText.setTextSize(0, AppUtils.scaleWidthDp(30.0f));
        coinText.setTypeface(fonts.typeface);

        // Views are looked up by name with a suffix of i + 1, so index 0 is "powerfrm1". onClick
        // treats indices 0 to 3 as 2x, hammer, shuffle and bomb.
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

        initPlayHandler();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            howToPlay = bundle.getBoolean("ISHOWTOPLAY");
            DebugLog.logMessage(">>>PLAYING check how to play or not " + howToPlay);

        }
        if (howToPlay) {
            howToStep = 0;
            top_linear.setVisibility(View.INVISIBLE);
            row_linear2.setVisibility(View.INVISIBLE);
            for (int k = 0; k < powerFrames.length; k++)
                powerFrames[k].setVisibility(View.GONE);
            infoText.setVisibility(View.VISIBLE);
            // This builds three 25-cell tutorial boards. Read row-major like the saved board, step
            // 0 has a row of three 2s across row 2, step 1 has 2s down column 2 with a 4 at j = 17
            // (row 3, column 2), and step 2 is all 2s.
            for (int i = 0; i < 3; i++) {
                ArrayList<Integer> grid = new ArrayList<>();
                if (i == 0) {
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
                // AppUtils.cells is filled once from the asset and reused afterwards.
                // getMissionNo() is used as a list position, not as a mission id.
                mission = AppUtils.cells.get(PreferenceManager.getMissionNo());
            } else {
                try {
                    String data = readAssetFile("mission.JSON", Playing.this);
                    DebugLog.logMessage(">>>PLAYING mission data " + data);
                    try {
                        JSONArray array = new JSONArray(data);
                        // A missing id, mission_name, chips or ball_connect throws and ends the
                        // loop. Missions already added stay in AppUtils.cells, and mission is not
                        // reassigned.
                        for (int i = 0; i < array.length(); i++) {
                            Mission model = new Mission();
                            JSONObject jsonObject = array.getJSONObject(i);
                            model.setId(jsonObject.getInt("id"));
                            model.setMissionName(jsonObject.getString("mission_name"));
                            model.setChips(jsonObject.getLong("chips"));
                            model.setBallConnect(jsonObject.getBoolean("ball_connect"));
                            // Only the presence of each power key is checked, never its value. A
                            // key set to false still turns that flag on.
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
            // Only real games are counted. The tutorial path skips this.
            PreferenceManager.setPlayedCount(PreferenceManager.getPlayedCount() + 1);
            DebugLog.logMessage(">>>PLAYING Game Play Count " + PreferenceManager.getPlayedCount());

            // When no mission could be loaded, ballConnectMode, missionTarget, missionLevel and
            // hammerPending keep whatever values they held before, because they are static.
            if(mission != null){
                if (mission.isBallConnect()) {
                    DebugLog.logMessage(">>>PLAYING mission type is ball connect");
                    ballConnectMode = true;

                    missionTarget = mission.getBallNo();
                    missionLevel = mission.getId();
                    hammerPending = mission.isPowerMission();
                } else {
                    ballConnectMode = false;
                    missionTarget = mission.getBallNo();
                    missionLevel = mission.getId();
                    // The mission-complete text is reset only for missions that are not
                    // ball-connect.
                    PreferenceManager.setMissionCompleteText(0);
                }
            }
            DebugLog.logMessage(">>>PLAYING mission level text " + ballConnectMode + " " + missionTarget + " " + missionLevel + " " + hammerPending);

            DebugLog.logMessage(">>>PLAYING check game continue " + PreferenceManager.isGameContinue());
            if (PreferenceManager.isGameContinue()) {
                JSONObject jsonObject;
                try {
                    DebugLog.logMessage(">>>PLAYING data " + PreferenceManager.getGameStatus());
                    jsonObject = new JSONObject(PreferenceManager.getGameStatus());
                    DebugLog.logMessage(">>>PLAYING Game Last status " + jsonObject.toString());
                    // Saved keys do not match the field names. "power" holds bet_amount and "undo"
                    // holds moves_remaining.
                    bet_amount = jsonObject.getLong("power");
                    moves_remaining = jsonObject.getInt("undo");
                    totalScore = jsonObject.getLong("score");
                    JSONArray jsonArrayTiles = jsonObject.getJSONArray("ball");
                    JSONArray jsonArrayUndo = jsonObject.getJSONArray("undo_Array");
                    missionComplete = jsonObject.getBoolean("missionComplete");
                    AppUtils.ballGrid.clear();
                    // When no undos are left, the undo button is hidden and the rewarded-video
                    // frame is shown in its place.
                    if (moves_remaining <= 0) {
                        backLayer.setVisibility(View.GONE);
                        gameOverLayout.setVisibility(View.VISIBLE);
                    }
                    // The loop stops one short, so the last entry of undo_Array is never loaded.
                    // With 4 saved snapshots, AppUtils.ballGrid receives 3.
                    for (int i = 0; i < jsonArrayUndo.length() - 1; i++) {
                        JSONArray array = jsonArrayUndo.getJSONArray(i);
                        ArrayList<Integer> grid = new ArrayList<>();
                        for (int j = 0; j < array.length(); j++) {
                            grid.add(array.getInt(j));
                        }
                        AppUtils.ballGrid.add(grid);
                    }

                    DebugLog.logMessage(">>>PLAYING Undo Array size " + AppUtils.ballGrid.size());
                    bestScoreText.setText(PreferenceManager.formatCompactNumber(totalScore));
                    moves_left_txt.setText(moves_remaining + " left");
                    int count = 0;
                    // The saved "ball" array is read row-major: entry 7 goes to board[1][2]. If
                    // the array has fewer than 25 entries, a JSONException stops the copy with the
                    // earlier cells already overwritten.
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
                // The check is posted 100 ms later instead of running inline, and it is skipped
                // while handler is null.
                if (handler != null)
                    handler.postDelayed(new PlayingCheckRunnable(this), 100);
            }
        }
        layoutViews();

        // A fresh game starts with undo dimmed and disabled. A continued game keeps the state set
        // while restoring.
        if (!PreferenceManager.isGameContinue()) {
            backLayer.setAlpha(0.5f);
            backLayer.setEnabled(false);
        }

        // Any exception here is caught so the screen still opens without online content.
        try {
            if (PreferenceManager.isNetworkConnected(this)) {
                initOnlineServices();
                loadOnlineContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a positive saved event time is restored.
        if (scaler.lastEventTime > 0)
            restoreEventTime(scaler.lastEventTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.logMessage(">>>PLAYING ondestroy called " + dialogShown);
        // Music stops when a dialog was shown. Otherwise it stops only when the screen is locked
        // and the background player is playing.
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

}
