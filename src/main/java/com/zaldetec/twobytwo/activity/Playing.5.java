package com.zaldetec.twobytwo.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.twobytwo.Ball;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.billing.BillingHelper;
import display.AppUtils;
import display.FontLoader;
import com.zaldetec.twobytwo.mission.Mission;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.PreferenceManager;
import com.zaldetec.twobytwo.util.SoundManager;
import java.util.ArrayList;
import java.util.List;

public class Playing extends Activity implements View.OnClickListener {
    public static Handler handler;
	static Context context;
	static SoundManager musicPlayer;
	static Mission mission;
	static FrameLayout backLayer, boardFrame, ballBackFrame;
	static TextView scoreText;
	static TextView moves_left_txt;
	static FrameLayout gameOverLayout;
	static ImageView chipsImage, chipsIcon;
	static Dialog exitDialog2, noMoreMoveDialog;
	static long totalScore; 
	static FontLoader fonts;
	static FrameLayout[] powerFrames = new FrameLayout[4];
	static ImageView[] powerIcons = new ImageView[4];
	static LinearLayout[] chipLayouts = new LinearLayout[4];
	static ImageView[] miniCoinIcons = new ImageView[4];
	static TextView[] coinTexts2 = new TextView[4];
	static AppUtils scaler = AppUtils.getInstance();
	/**
	 * One ball view per board cell, 5 × 5 = 25, in row-major order.
	 */
	static Ball[] balls = new Ball[25];
	
	/**
	 * Price of each power. It is checked against the player's gold before a power is enabled.
	 */
	static long bet_amount = 25;
	CountDownTimer countdown;
	Dialog pauseDialog;
	Dialog continueDialog;
	TextView undo_txt;
	boolean dialogShown = false;
	/**
	 * Undo moves left. It is shown as "N left" and decremented by undoMove.
	 */
	static int moves_remaining=3;
	int touchX = 0;
	int touchY = 0;
	static boolean adShown = false;
	static boolean hammerPending = false;
	long lastClickTime = 0;
	public static boolean gameEnded = false;
	long lastMillis = 0l;
	// --- Game state ---
	static int rows = 5, cols = 5;
	/**
	 * Cell values are powers of two. Balls at 256 and above are the ones showFilledBalls brings to
	 * full alpha.
	 */
	public static int[][] board = {
	        {2, 4, 2, 8, 512},
	        {4, 256, 16, 32, 64},
	        {2, 4, 2, 4, 2},
	        {128, 2, 4, 2, 4},
	        {2, 4, 2, 4, 2}
	};
	
	public static boolean bombActive=false;
	public static boolean inMenu = false;
	public static boolean doubleActive=false;
	public static boolean hammerActive=false;
	public static int selectedBall=-1;
	static boolean actionPending = false;
	
	BillingHelper.IabConsumeListener callback=new ConsumeFinishedListener(Playing.this); 
	BillingHelper billingHelper;

	/**
	 * Builds the dialog shown when no move is left. It offers the four paid powers, undo and give
	 * up. A second call while it is showing does nothing.
	 */
	static void showNoMoreMoveDialog() {
	    if (noMoreMoveDialog != null && noMoreMoveDialog.isShowing()) return;
	    // Set before the dialog is built and stays set after this method returns.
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
	    title.setTypeface(fonts.font);

	    // === Close button ===
	    ImageView close = (ImageView) noMoreMoveDialog.findViewById(R.id.close);
	    // The close button is sized and given a listener below but stays hidden, so this dialog
	    // can only be left through a power, undo or give up.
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
	    usePower.setTypeface(fonts.font);

	    // === Lines ===
	    View line = noMoreMoveDialog.findViewById(R.id.line);
	    LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) line.getLayoutParams();
	    lineParams.width = AppUtils.scaleWidth(550);
	    lineParams.height = AppUtils.scaleHeight(3);
	    lineParams.topMargin = AppUtils.scaleHeight(10);

	    LinearLayout[] linearLayouts = new LinearLayout[2];
	    for (int i = 0; i < linearLayouts.length; i++) {
	        // Ids are looked up by name ("linear1", "linear2"). A missing resource name gives id
	        // 0, findViewById then returns null, and the cast-and-use below throws.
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

	        // Every power costs the same bet_amount, shown in compact form.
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
	        coinTexts[i].setTypeface(fonts.font);

	        // disable if insufficient gold
	        if (bet_amount > PreferenceManager.getGold()) {
	            powerFrames[i].setAlpha(0.7f);
	            powerFrames[i].setEnabled(false);
	            icons[i].setAlpha(0.7f);
	            icons[i].setEnabled(false);
	            chipsLayout[i].setAlpha(0.7f);
	            chipsLayout[i].setEnabled(false);
	        }

	        // Frame, icon and chip row each get their own listener for the same index i.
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
	    // No undo count left: the undo box is dimmed and disabled, but still gets its click
	    // listener below.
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
	    undoTxt.setTypeface(fonts.font);

	    FrameLayout.LayoutParams remainLp = (FrameLayout.LayoutParams) remain.getLayoutParams();
	    remainLp.leftMargin = AppUtils.scaleWidth(26);
	    remainLp.bottomMargin = AppUtils.scaleHeight(30);
	    remain.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(24f));
	    remain.setTypeface(fonts.font);

	    undo.setOnClickListener(new StopMusicClickListener());
	    DebugLog.logMessage(">>>PLAYING Undo-Array size nomore "+AppUtils.ballGrid.size());
	    // With one snapshot or none there is no earlier board to return to, so undo is disabled
	    // whatever the remaining count.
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
	    giveUp.setTypeface(fonts.font);
	    giveUp.setOnClickListener(new ConfirmQuitClickListener());

	    // === Close listener ===
	    close.setOnClickListener(new RestartClickListener());

	    PreferenceManager.showDialogSafely(noMoreMoveDialog);
	}
	
	/**
	 * Builds a fresh pause dialog on each call unless one is already showing.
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
	    title.setTypeface(fonts.font);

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
	    coinTxt.setTypeface(fonts.font);

	    // === Click Listeners ===
	    close.setOnClickListener(new PlayingSaButtonListener(this));
	    home.setOnClickListener(new PlayingAdClickListener(this));
	    setting.setOnClickListener(new PlayingNextClickListener(this));
	    coin.setOnClickListener(new PlayingNavClickListener(this));

	    PreferenceManager.showDialogSafely(pauseDialog);
	}

	
	/**
	 * Re-enables every power view held in the static arrays. Those arrays must already be filled,
	 * or this throws on a null entry.
	 */
	static void enableAllPowers() {
		for (int i = 0; i < powerFrames.length; i++) {
			powerFrames[i].setEnabled(true);
			powerIcons[i].setEnabled(true);
			chipLayouts[i].setEnabled(true);
		}
	}
	
	/**
	 * Makes balls at 256 or above fully opaque and touchable. Lower balls are left as they are.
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
	            // idx advances for every cell, not only matching ones, so it stays equal to r *
	            // cols + c.
	            idx++;
	        }
	    }
	} 

	
	/**
	 * Asks for the single top task and stops background music only when that task's top activity
	 * belongs to another package.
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
	 * Drops the newest board snapshot in AppUtils.ballGrid and restores the one before it, so the
	 * list must hold at least two entries. showNoMoreMoveDialog disables undo when it holds one or
	 * fewer.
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
	    moves_left_txt.setText(moves_remaining + " left");

	    // restore board + ball views
	    int k = 0;
	    for (int i = 0; i < rows; i++) {
	        for (int j = 0; j < cols; j++) {
	            // Stale animations are cleared first, so a restored ball is not left mid-flight or
	            // hidden by an earlier animation.
	            if (balls[k].getAnimation() != null) {
	                balls[k].clearAnimation();
	            }
	            balls[k].setVisibility(View.VISIBLE);
	            // Snapshots are flat and row-major, so k = i * cols + j. For example, row 1,
	            // column 2 reads entry 7, and the same k indexes balls.
	            board[i][j] = lastBoard.get(k);
	            k++;
	        }
	    }

	    // no undo left: hide the back layer and show the game-over layout
	    if (moves_remaining <= 0) {
	        backLayer.setVisibility(View.GONE);
	        gameOverLayout.setVisibility(View.VISIBLE);
	    }

	    if (mission.isCompleted()) {
	        onMissionDone();
	    }

	    // redraw board
	    refreshBoard();
	}
	
	/**
	 * Moves the chips image from its own position to the score text. If the score is at x = 600
	 * and the chips at x = 100, dx = 500.
	 */
	static void animateFlyToCoin() 
	{
	    // Compute dx and dy
	    int dx = viewX(scoreText) - viewX(chipsImage);
	    int dy = viewY(scoreText) - viewY(chipsImage);

	    TranslateAnimation fly = new TranslateAnimation(0, dx, 0, dy);
	    // Without fill-after, the image jumps back to its start once the 800 ms run ends.
	    fly.setFillAfter(false);
	    fly.setInterpolator(new LinearInterpolator());
	    fly.setDuration(800);

	    chipsImage.setVisibility(View.VISIBLE);
	    chipsImage.bringToFront();
	    chipsImage.startAnimation(fly);

	    fly.setAnimationListener(new ScoreBlinkAnimationListener());
	}

	
	@Override
	public void finish() {
		DebugLog.logMessage(">>>PLAYING on finish call "+AppUtils.isGameOver);
		AppUtils.isLoading = false;
		AppUtils.isInitialized = false;
		doubleActive=false;
		hammerActive=false;
	    inMenu=false;
	    bombActive=false;
		super.finish();
		// Must follow super.finish() directly for the custom exit transition to apply.
		overridePendingTransition(R.anim.none, R.anim.transition_out);
		handler.removeCallbacks(null);
		handler = null;
		// Saves the board only for a game still in progress. A game that is over clears the saved
		// status and the continue flag instead. Nothing is written once gameEnded is set.
		if (!gameEnded) {
		    if (!AppUtils.isGameOver)
		        saveGameState();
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
		if (continueDialog != null && continueDialog.isShowing()) {
			continueDialog.dismiss();
		}

		// The countdown is cancelled so it cannot fire after the activity is gone.
		if (countdown != null) {
			countdown.cancel();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing helper sees the result first. Only results it does not handle reach the
		// default handling.
		if (null != billingHelper) {
			if (billingHelper.handleActivityResult(requestCode, resultCode, data)) {
				DebugLog.logMessage(">>>PLAYING onActivityResult handled by IABUtil.success");
			} else {
				DebugLog.logMessage(">>>PLAYING onActivityResult handled by IABUtil.not success");
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	
	@Override
	public void onBackPressed() 
	{
		showExitDialog();
	}
}
