package com.zaldetec.twobytwo.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.twobytwo.Ball;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.Tile;
import com.zaldetec.twobytwo.model.Mission;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.PreferenceManager;
import display.AppUtils;
import display.FontLoader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Board state is held in static fields shared by every instance and read by the static helpers.
 * board[row][col] holds each cell's value, ball_active marks occupied cells, and balls holds the
 * view for each cell by its cellIndex.
 */
public class Playing extends Activity implements View.OnClickListener {
	static int ballWidth = 86, ballHeight = 86;
	/**
	 * Starting 5x5 layout; every value in it is a power of two that appears in scoreLevels.
	 */
	public static int board[][] = { { 2, 4, 2, 8, 512 },
			{ 4, 256, 16, 32, 64 }, { 2, 4, 2, 4, 2 }, { 128, 2, 4, 2, 4 },
			{ 2, 4, 2, 4, 2 } };
	/**
	 * Indexed by the same level index as ballDrawables, so a level's text and its background
	 * always match.
	 */
	static int[] scoreLevels = { 2, 4, 8, 16, 32, 64, 128, 256, 512,
			1000, 2000, 4000, 8000, 16000, 32000, 64000 };
	static int missionTarget = -1;
	static int missionLevel = -1;
	static Mission mission;
	public static ArrayList<Tile> cells;

	static FrameLayout backLayer, boardFrame, ballBackFrame;
	/**
	 * All cells start occupied; a false entry marks a cell that settleBalls must refill.
	 */
	static boolean[][] ball_active = { { true, true, true, true, true },
			{ true, true, true, true, true }, { true, true, true, true, true },
			{ true, true, true, true, true }, { true, true, true, true, true } };
	/**
	 * 25 slots, one per cell of the 5x5 board.
	 */
	static Ball[] balls = new Ball[25];

	static TextView hintText, infoText, bestScoreText, statusText, messageText;
	static Animation hintAnimation, animation;
	public static boolean inMenu = false;
	static Dialog popupDialog;
	static long totalScore = 0;

	static FontLoader fonts;
	static Context context;
	public static TextView combo_txt;

	public static Handler handler;
	static boolean ballConnectMode = false;
	public static boolean isHowTo = false;
	static int howToStep = 0;
	static int howToSubStep = 0;
	public static String[] praiseWords = { "Good!", "Cool!", "Nice!",
			"Awesome!", "Amazing!", "To Good!", "Fantastic!", "Bravo!",
			"Mind Blowing!" };

	LinearLayout bottom_linear;

	/**
	 * Refills every empty cell. Rows are scanned from bottom to top so that a cell vacated by a
	 * falling ball is refilled later in the same pass.
	 */
	public static void settleBalls() {
		int tempInt;
		int i = 4;
		int count;
		// Going upward matters: a source row m is always above i, so it is reached after being
		// emptied.
		while (i >= 0) {
			count = 5;
			for (int j = 0; j < count; j++) {
				if (!ball_active[i][j]) {
					DebugLog.logMessage(">>>PLAYING Animation call when ball touch " + i + " " + j);
					if (i != 0) {
						// find bharelo ball upper row thi
						for (int m = i - 1; m >= 0; m--) {
							// The nearest occupied cell above in the same column drops into the
							// empty one.
							if (ball_active[m][j]) {
								DebugLog.logMessage(">>>PLAYING Find bharelo ball " + m + " " + j);
								// zamyu
								int top = cellIndex(m, j), bottom = cellIndex(i,
										j);
								// Copy the value before the source is marked empty.
								board[i][j] = board[m][j];
								animateFall((TextView) balls[top],
										(int) cells.get(top).getTop(),
										(int) cells.get(bottom).getTop(),
										bottom, top);
								// The source becomes empty and is refilled once the loop reaches
								// row m.
								ball_active[m][j] = false;
								// The view moves with its value so later lookups by cell index
								// find it.
								balls[bottom] = balls[top];
								DebugLog.logMessage(">>>PLAYING Tag Client " + balls[bottom].getTag());
								break;
							} else if (m == 0) {
								// add new ball
								DebugLog.logMessage(">>>PLAYING bharelo nathi ball");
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
								// The level index picks the value, its text and its background
								// together.
								tempInt = randomIndex();
								ball.setTypeface(FontLoader.typeface);
								ball.setText(AppUtils.formatCompactNumber(scoreLevels[tempInt]));
								ball.setTextColor(Color.WHITE);
								ball.setGravity(Gravity.CENTER);
								ball.setBackgroundResource(ballDrawables[tempInt]);
								int dest = cellIndex(i, j);
								// The new value goes into row 0 and is copied down. Marking row 0
								// empty below makes the pass spawn another ball there when i
								// reaches 0.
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
						// Here i is 0, so both writes hit the same cell.
						board[0][j] = scoreLevels[tempInt];
						board[i][j] = board[0][j];
						animateFirstRow(ball, (int) cells.get(idxSrc).getLeft(),
								(int) cells.get(idxSrc).getTop());

					}
				}

			}
			--i;
		}
		// Runs 300 ms later, the same length as the fall and slide animations. new Handler() needs
		// a thread with a Looper, so call this from the UI thread.
		new Handler().postDelayed(new ResetBoardRunnable(), 300);
	}

	static void showDialog(String title, String message, String buttonText) {
		// Only one popup is kept. Any open one is closed before popupDialog is replaced.
		if (popupDialog != null && popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
		popupDialog = new Dialog(context, R.style.DailogTheme);
		popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupDialog.setContentView(R.layout.alert_dialogue);
		// Not cancelable, so the dialog closes only through its button.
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
	 * x and y are only logged. The slide is relative to where the ball is laid out, starting 150
	 * scaled pixels above it.
	 */
	private static void animateFirstRow(final Ball ball, int x, int y) {
		DebugLog.logMessage(">>>PLAYING first row animation " + x + " " + y);
		int i = -AppUtils.scaleHeight(150);
		AnimationSet animation = new AnimationSet(true);
		// The fade takes 200 ms and the slide 300 ms, so the ball is fully visible before it
		// lands.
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
	 * Moves the view by translationY, an offset from its layout position. For example, tops of 100
	 * and 300 give a 200 px drop.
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
	 * list holds cell indices in the order they were connected. The last one is the cell that
	 * receives the merged value; the others are removed.
	 */
	public static void onBallsConnected(ArrayList<Integer> list) {

		DebugLog.logMessage(">>>PLAYING isHowto play " + isHowTo + " " + list.size() + " " + AppUtils.lastResetTime);

		// The tutorial accepts only a chain of the expected length for each step. Step 0 needs 3,
		// step 1 needs 3 and then 2, and step 2 needs all 25. Any other chain plays the hint
		// animation and leaves the board unchanged.
		if (isHowTo) {
			// each tutorial step only accepts a connection of the expected length
			if (howToStep == 0 && list.size() == 3) {
				DebugLog.logMessage(">>>PLAYING isHowto play :: step 1 clear");
				howToStep++;
				hintText.setText(context.getString(R.string.step2));
			} else if (howToStep == 1) {
				DebugLog.logMessage(">>>PLAYING isHowto play :: step 2 clear");
				if (howToSubStep == 0 && list.size() == 3) {
					DebugLog.logMessage(">>>PLAYING isHowto play :: step 2 clear subtopic 1");
					AppUtils.isLoading = false;
					hintText.setText(context.getString(R.string.step_sub2));

				} else if (howToSubStep == 1 && list.size() == 2) {
					DebugLog.logMessage(">>>PLAYING isHowto play :: step 2 clear subtopic 2");
					howToStep++;
					hintText.setText(context.getString(R.string.step3));
				} else {
					DebugLog.logMessage(">>>PLAYING isHowto play :: step 2 clear subtopic 3");
					AppUtils.isLoading = false;
					hintText.startAnimation(hintAnimation);
					return;
				}
				// Reached only after an accepted sub-step, so a rejected chain does not advance
				// it.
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
			// In the tutorial, balls are hidden but cells are not cleared, and settleBalls is not
			// run.
			for (int i = 0; i < list.size() - 1; i++) {
				// traverse
				balls[list.get(i)].setVisibility(View.GONE);

			}

			board[ballList.get("ROW")][ballList.get("COL")] = floorToThreshold(AppUtils.lastResetTime);

			// update ball backgrounds
			balls[list.get((list.size() - 1))]
					.setBackgroundResource(ballDrawables[levelIndex(
							board[ballList.get("ROW")][ballList.get("COL")])]);
			balls[list.get((list.size() - 1))].setText(AppUtils.formatCompactNumber(scoreLevels[levelIndex(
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

			// The next tutorial step is posted only when handler has been set.
			if (handler != null)
				handler.postDelayed(new HowToPlayRunnable(), 300);

			return;
		}

		combo_txt.setVisibility(View.GONE);
		// Chains shorter than two merge nothing; only the loading flag is cleared.
		if (list.size() >= 2) {
			if (list.size() >= 10) {
				// Praise is chosen by chain length. A length of 2 gives "Good!" and 9 gives
				// "Bravo!"; 10 or more always gets the last word.
				showPraise(praiseWords[praiseWords.length - 1]);
			} else {
				showPraise(praiseWords[list.size() - 2]);
			}

			DebugLog.logMessage(">>>PLAYING update-Boolean ball traverse position " + list.toString() + " " + list.size());
			for (int i = 0; i < list.size() - 1; i++) {
				// traverse
				balls[list.get(i)].setVisibility(View.GONE);

				clearCell(cells.get(list.get(i)).getRow(),
						cells.get(list.get(i)).getCol());
			}

			HashMap<String, Integer> ballList = AppUtils
					.parseBallPosition(balls[list.get((list.size() - 1))].getTag()
                            .toString());

			// Chains of four or more score double. For example, lastResetTime 16 with four balls
			// adds 32 and with three adds 16.
			if (list.size() >= 4)
				totalScore = totalScore + 2L * AppUtils.lastResetTime;
			else
				totalScore = totalScore + AppUtils.lastResetTime;
			bestScoreText.setText(PreferenceManager.formatScore(totalScore));

			board[ballList.get("ROW")][ballList.get("COL")] = floorToThreshold(AppUtils.lastResetTime);

			// update ball backgrounds
			balls[list.get((list.size() - 1))]
					.setBackgroundResource(ballDrawables[levelIndex(
							board[ballList.get("ROW")][ballList.get("COL")])]);
			balls[list.get((list.size() - 1))].setText(AppUtils.formatCompactNumber(scoreLevels[levelIndex(
					board[ballList.get("ROW")][ballList.get("COL")])]));

			if (!ballConnectMode) {
				DebugLog.logMessage(">>>PLAYING mission over " + board[ballList.get("ROW")][ballList.get("COL")] + " " + missionTarget + " " + mission.getRemainingCount());
				// The mission is won when the merged value hits the target with nothing remaining.
				// Otherwise it is also won when the chain's first cell holds the target and the
				// chain is at least missionLevel long.
				if (board[ballList.get("ROW")][ballList.get("COL")] != missionTarget || mission.getRemainingCount() != 0) {
					if (mission.isCompleted()) {
					} else {
						DebugLog.logMessage(">>>PLAYING Mission over in ball connect " + list.get(0) + " " + missionTarget + " " + list.size() + " " + missionLevel);
						HashMap<String, Integer> firstBall = AppUtils
								.parseBallPosition(balls[list.get(0)].getTag()
                                        .toString());
						int bNo = board[firstBall.get("ROW")][firstBall.get("COL")];
						DebugLog.logMessage(">>>PLAYING bNo " + bNo);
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
					// Each merge that reaches the target counts once. The dialog appears only when
					// the stored count equals missionLevel exactly.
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
			// Runs after scoring and mission checks, because settling overwrites board cells.
			settleBalls();

		} else {
			AppUtils.isLoading = false;
		}

	}

}
