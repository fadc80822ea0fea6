package com.zaldetec.twobytwo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ServiceConnection;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.twobytwo.Ball;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.Tile;
import com.zaldetec.twobytwo.billing.BillingHelper;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.MagicTextView;
import com.zaldetec.twobytwo.util.PreferenceManager;
import display.AppUtils;
import display.FontLoader;
import java.util.ArrayList;

public class Playing extends Activity implements View.OnClickListener {

	static FrameLayout backLayer, boardFrame;
	static FrameLayout ballBackFrame;
	static ScaleAnimation pulseAnimation;
	static Animation animation;

	static ImageView arrowImage;

	static TextView scoreText;

	static ImageView chipsImage;

	static FontLoader fonts;

	public static ImageView bannerImage;

	Dialog settingsDialog, chipsStoreDialog;

	static FrameLayout[] powerFrames = new FrameLayout[4];

	static AppUtils scaler = AppUtils.getInstance();

	// Balls of the 5x5 board
	static Ball[] balls = new Ball[25];

	public static ArrayList<Tile> cells;

	static boolean animating = false;

	static int moveCount = 0;

	CountDownTimer countdown;

	static int missionLevel = -1;

	public static Handler handler;

	public static boolean isRunning = false;

	static int rows = 5, cols = 5;

	/**
	 * Indexed as board[row][col]. The starting layout has no two equal values side by side or one
	 * above the other, so hasAdjacentMatch returns false for it.
	 */
	public static int[][] board = {{2, 4, 2, 8, 512}, {4, 256, 16, 32, 64}, {2, 4, 2, 4,
			2}, {128, 2, 4, 2, 4}, {2, 4, 2, 4, 2}};
	/**
	 * Written by shufflePower as a cell-by-cell snapshot of board taken before any ball moves.
	 */
	public static int[][] boardCopy = {{0, 0, 0, 0, 0}, {0, 0, 0,
			0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}};

	public static boolean bombActive = false;

	ServiceConnection billingConnection;
	BillingHelper billingHelper;
	b.a.a.a.a_2 billingService;

	/**
	 * Fallback labels for store rows 1 to 4, in row order. They are shown when no product title
	 * has been fetched yet or there is no network.
	 */
	String[] productPrices = {"$19.99", "$9.99", "$4.99", "$2.99"};
	String[] productTitles = new String[4];

	BillingHelper.BillingListener purchaseListener = new PlayingSetupDoneListener(this);

	final void showSettingsDialog() {
		// Returns early while the dialog is already on screen, so a second tap does not stack a
		// second copy.
		if (settingsDialog != null && settingsDialog.isShowing()) {
			return;
		}

		settingsDialog = new Dialog(this, R.style.DailogTheme);
		settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		settingsDialog.setContentView(R.layout.setting_dialogue);
		// Back does not dismiss this dialog; it closes through the close image's listener.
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
		LinearLayout row[] = new LinearLayout[3];
		for (int i = 0; i < row.length; i++) {
			// Views are found by built name ("row1" to "row3"). Renaming an id in the layout makes
			// findViewById return null, and the next line then throws.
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
		ImageView item_img[] = new ImageView[4];
		for (int i = 0; i < item.length; i++) {
			item[i] = (LinearLayout) settingsDialog.findViewById(getResources().getIdentifier(
					"item_linear" + (i + 1), "id", getPackageName()));
			item_txt[i] = (TextView) settingsDialog.findViewById(getResources().getIdentifier(
					"item_name" + (i + 1), "id", getPackageName()));
			// Only the first four of the six items have an image view, named item_img1 to
			// item_img4.
			if (i < item_img.length) {
				item_img[i] = (ImageView) settingsDialog.findViewById(getResources().getIdentifier(
						"item_img" + (i + 1), "id", getPackageName()));
				LinearLayout.LayoutParams paramlay = (LinearLayout.LayoutParams) item_img[i]
						.getLayoutParams();
				paramlay.width = AppUtils.scaleWidth(162);
				paramlay.height = AppUtils.scaleHeight(167);
			}
			// The first and fourth items get no left margin, so they line up at the start of their
			// rows.
			if (i == 1 || i == 2 || i == 4 || i == 5) {
				LinearLayout.LayoutParams paramlay = (LinearLayout.LayoutParams) item[i]
						.getLayoutParams();
				paramlay.leftMargin = AppUtils.scaleWidth(30);
			}
			LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) item_txt[i]
					.getLayoutParams();
			param2.width = AppUtils.scaleWidth(162);
			if (i < 4) {
				item_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
				item_txt[i].setTypeface(FontLoader.typeface);
			} else if (i == 4 || i == 5) {
				item_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(32));
				item_txt[i].setTypeface(FontLoader.typeface);
			}
			item[i].setOnClickListener(new SettingItemClickListener(this, i));
		}
		// Hidden after its click listener is set, so the listener stays attached but cannot be
		// reached.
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

		// The state is set before the listener is attached, so loading the saved preference does
		// not fire the toggle handler. The label is set by hand for the same reason.
		sound_chkbx.setChecked(PreferenceManager.isSoundOn());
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
		iv.setOnClickListener(new PlayingPurchaseClickListener(this));

		PreferenceManager.showDialogSafely(settingsDialog);
	}

	final void shufflePower() {
		DebugLog.logMessage(">>>PLAYING shufflePower called");

		// Each list only ever holds copies of its own value, so its size is the number of cells
		// with that value. For example, the starting board gives nine 2s, seven 4s and one 8.
		ArrayList<Integer> number2 = new ArrayList<Integer>();
		ArrayList<Integer> number4 = new ArrayList<Integer>();
		ArrayList<Integer> number8 = new ArrayList<Integer>();
		// The snapshot is taken first, so boardCopy still holds the values from before any
		// animation starts.
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				boardCopy[r][c] = board[r][c];
			}
		}
		// collect the 2, 4 and 8 values of the board
		for (int i = 0; i < board.length; i++) {
			for (int j = 0; j < board[i].length; j++) {
				if (board[i][j] == 2) {
					number2.add(board[i][j]);
				} else if (board[i][j] == 4) {
					number4.add(board[i][j]);
				} else if (board[i][j] == 8) {
					number8.add(board[i][j]);
				}
			}
		}
		float x_new = getViewX(balls[12]);
		float y_new = getViewY(balls[12]);

		// Every ball, including the centre one, gets the same three lists.
		for (int i = 0; i < balls.length; i++) {
			int x_old = getViewX(balls[i]);
			int y_old = getViewY(balls[i]);
			animateBallMove(balls[i], x_old, x_new, y_old, y_new, number2,
					number4, number8);
		}
	}

	/**
	 * Makes every ball visible and animates it relative to the center ball.
	 */
	final void revealBalls() {
		float x_new = getViewX(balls[12]);
		float y_new = getViewY(balls[12]);

		for (int i = 0; i < balls.length; i++) {
			// Balls are made visible before animating so the move back can be seen.
			balls[i].setVisibility(View.VISIBLE);

			int x_old = getViewX(balls[i]);
			int y_old = getViewY(balls[i]);
			animateBallBack(balls[i], x_old, x_new, y_old, y_new);
		}

		// The reset runs 1100 ms later and is skipped entirely when no handler exists.
		if (handler != null) {
			handler.postDelayed(new PowerResetRunnable(this), 1100);
		}
	}

	/**
	 * Returns true as soon as any cell equals a horizontal or vertical neighbour, and false only
	 * after all 25 cells are checked. Only in-bounds neighbours are compared: two for corners,
	 * three for edges and four inside. The first index is named x here but is the row.
	 */
	static boolean hasAdjacentMatch() {
		for (int x = 0; x < rows; x++) {
			for (int y = 0; y < cols; y++) {
				// The corner cases must come before the x == 0, x == 4, y == 0 and y == 4
				// branches. Otherwise a corner would fall into an edge branch and read index -1 or
				// 5. The literal 4 assumes a 5x5 board whatever rows and cols hold.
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

	LinearLayout rowLayouts[] = new LinearLayout[5];
	ImageView chipImages[] = new ImageView[5];
	MagicTextView coinTexts[] = new MagicTextView[5];
	MagicTextView amountTexts[] = new MagicTextView[5];

	final void showChipsStore() {
		// To dismiss chips store open from playing screen
		if (chipsStoreDialog != null && chipsStoreDialog.isShowing()) {
			chipsStoreDialog.dismiss();
		}

		AppUtils.logScreenView("ChipsStore-Playing-Screen");

		try {
			// Prices are fetched only while no title is known yet and the device is online. Any
			// failure is only printed, so the store still opens with the fallback prices.
			if (this.productTitles[0] == null) {
				if (PreferenceManager.isNetworkConnected(this)) {
					this.connectBillingService();
					this.queryProductPrices();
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

		// These arrays are instance fields. Each opening overwrites them with the views of the
		// newest dialog.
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

			// Row 0 is laid out differently from rows 1 to 4 and gets no price text.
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

				if (PreferenceManager.isNetworkConnected(this)) {
					// Row i uses product index i - 1. For example, row 3 shows productTitles[2] if
					// it is set, otherwise "$4.99".
					if (this.productTitles[i - 1] != null) {
						amountTexts[i].setText(this.productTitles[i - 1]);
					} else {
						amountTexts[i].setText(productPrices[i - 1]);
					}
				} else {
					amountTexts[i].setText(productPrices[i - 1]);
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

			// Every amount label sends its taps to this activity's onClick.
			amountTexts[i].setOnClickListener(this);
		}

		// Only the first row can be switched off, and only while AppUtils.lastEventTime is
		// positive.
		if (AppUtils.lastEventTime > 0)
			amountTexts[0].setEnabled(false);

		iv.setOnClickListener(new ChipsStoreCloseClickListener(this));
		PreferenceManager.showDialogSafely(chipsStoreDialog);
	}

}
