/*
 * Robolectric tests that drive the game screen as a player would, each starting Playing from the
 * very intent Dashboard sends. play() builds Dashboard, then Playing, and settle() runs the paused
 * main looper until scheduled work and animations finish. deal() writes a known board into the
 * static Playing.board and redraws it, and drag() sends touch events at cell centres through the
 * window. Playing keeps its game in static fields, so setUp clears what a previous test left and
 * leave() finishes the activity. The order is fixed: startHost first, then play(), then any deal()
 * or drag().
 */
package com.zaldetec.twobytwo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.Tile;
import com.zaldetec.twobytwo.util.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

import display.AppUtils;

/** The game screen's other jobs, each through Playing as Dashboard starts it. */
@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

    /** A board with one row of four 2s (cells 10 to 13) and no other equal neighbours. */
    private static final int[] FOUR_TWOS = {8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 2, 2, 2, 2, 4, 4, 8, 4, 8, 2, 8, 4, 8, 4, 8};

    /**
     * Kept only so leave() can finish the screen; it stays null if a test fails before calling
     * play().
     */
    private ActivityController<Playing> controller;

    @Before
    public void setUp() throws Exception {
        // Has to run before any activity is built, so the billing bind and the media players that
        // Dashboard's setup starts already have answers.
        StartApp.startHost();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the menu's cloud restore ends before Play
        // What an earlier test's game left in static fields, which a new process starts without.
        Playing.missionDialog = Playing.noMoreMoveDialog = Playing.exitDialog2 = null;
        AppUtils.lastEventTime = 0;
    }

    /** Each game ends as the player leaves it; Playing's state is static and would carry into the next test. */
    @After
    public void leave() {
        // Skips a test that never reached play(), and one that already finished the screen itself,
        // as the leaving and tutorial tests do.
        if (controller != null && !controller.get().isFinishing()) controller.get().finish();
    }

    /** Starts the app, then Playing with the intent Dashboard sends (its first start opens the tutorial), and lets the balls appear. */
    private Playing play(boolean tutorial) {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        settle();
        // Takes whatever Dashboard started during its own setup off the queue. The next call then
        // returns only the intent from the Play button.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        if (!tutorial) {
            dashboard.play_btn.performClick();
            intent = shadowOf(dashboard).getNextStartedActivity();
        }
        // setup() runs create, start and resume with Dashboard's intent, so Playing reads the same
        // extras, ISHOWTOPLAY among them, as it does in the app.
        controller = Robolectric.buildActivity(Playing.class, intent).setup();
        settle();
        return controller.get();
    }

    /** Runs what the screen has scheduled, animations included. */
    private static void settle() {
        // Moves the paused main looper's clock five seconds ahead and runs every message and
        // animation frame due in that span.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    /** Deals a known board row by row and redraws it as the game does after a move. */
    private static void deal(int... values) {
        // i / 5 is the row and i % 5 the column, so cell 13 is board[2][3]. values must hold at
        // least 25 entries.
        for (int i = 0; i < 25; i++) Playing.board[i / 5][i % 5] = values[i];
        // The tests read both the array and the ball texts, so the views are redrawn after the
        // array changes.
        Playing.refreshBoard();
        settle();
    }

    private static int[] board() {
        int[] values = new int[25];
        for (int i = 0; i < 25; i++) values[i] = Playing.board[i / 5][i % 5];
        return values;
    }

    /** A finger put on the ball of the first cell, moved over the others' centres and lifted. */
    private static void drag(int... cells) {
        touch(MotionEvent.ACTION_DOWN, cells[0]);
        for (int i = 1; i < cells.length; i++) touch(MotionEvent.ACTION_MOVE, cells[i]);
        // ACTION_UP goes to the last cell, so a one-cell drag is a DOWN and an UP on the same
        // ball, which the connect test uses.
        touch(MotionEvent.ACTION_UP, cells[cells.length - 1]);
    }

    /** A touch at the screen position of a cell's centre (Ball reads getRawX/Y), sent through the window as a finger's is. */
    private static void touch(int action, int cell) {
        Tile tile = Playing.cells.get(cell);
        // The integer halves of the tile's bounds give its centre, and obtain sets the raw
        // position to the same x and y.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                (tile.getLeft() + tile.getRight()) / 2, (tile.getTop() + tile.getBottom()) / 2, 0);
        // Dispatching from the root lets each ViewGroup shift getX/getY into its child's frame,
        // while getRawX/Y keep the coordinates given here.
        Playing.ballBackFrame.getRootView().dispatchTouchEvent(event);
        // Dispatch has returned by this point, so the event can go back to MotionEvent's pool.
        event.recycle();
    }

    private static String text(Dialog dialog, int id) {
        // The id must name a TextView inside the dialog. A missing id throws NullPointerException
        // and another view type throws ClassCastException.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newGameDealsStartingBallsAndCountsThePlay() {
        play(false);
        int[] values = board();
        for (int i = 0; i < 25; i++) {
            assertTrue(values[i] == 2 || values[i] == 4 || values[i] == 8);
            assertEquals(String.valueOf(values[i]), Playing.balls[i].getText().toString());
            assertEquals(View.VISIBLE, Playing.balls[i].getVisibility());
        }
        assertEquals("0", Playing.bestScoreText.getText().toString());
        // A new game starts with three undos, which the undo test then counts down as 2, 1 and 0.
        assertEquals("3 left", Playing.moves_left_txt.getText().toString());
        assertEquals("25", Playing.coinTexts2[0].getText().toString());
        // Robolectric starts each test with fresh app data, so this Play is the first one counted.
        assertEquals(1, PreferenceManager.getPlayedCount());
        Playing.boardFrame.performClick();
        assertEquals("New Mission", text(Playing.missionDialog, R.id.title));
        assertEquals("128", text(Playing.missionDialog, R.id.ball));
    }

    @Test
    public void connectMergesEqualNeighboursIntoTheLastOne() {
        play(false);
        deal(FOUR_TWOS);
        // A 2 dragged onto a 4 and a single ball on its own must both leave the board and the
        // score unchanged.
        drag(10, 5);  // a 2 onto a 4
        drag(10);     // one ball only
        settle();
        assertArrayEquals(FOUR_TWOS, board());
        assertEquals("0", Playing.bestScoreText.getText().toString());

        drag(10, 11, 12, 13);
        assertEquals("Nice!", Playing.coolText.getText().toString());
        assertEquals(View.VISIBLE, Playing.coolText.getVisibility());
        assertEquals("16", Playing.bestScoreText.getText().toString()); // 2+2+2+2, doubled for four balls
        // Cells fall only once the looper has run. The 8 stays in cell 13, the last cell dragged,
        // and the emptied cells 10 to 12 take the balls above them: column 0 moves 4 from cell 5
        // to cell 10 and 8 from cell 0 to cell 5.
        settle();
        int[] after = board();
        assertEquals(8, after[13]);
        assertEquals("8", Playing.balls[13].getText().toString());
        assertArrayEquals(new int[] {4, 8, 4}, new int[] {after[10], after[11], after[12]}); // fell from row 1
        assertArrayEquals(new int[] {8, 4, 8}, new int[] {after[5], after[6], after[7]});    // fell from row 0
        for (int i = 0; i < 3; i++) assertTrue(after[i] == 2 || after[i] == 4 || after[i] == 8); // new from above
    }

    @Test
    public void noMoreMovesThenGivingUpEndsTheGame() {
        play(false);
        // Two 512s at the top; everything else alternates 16 and 32, so after their merge no move is left.
        int[] values = new int[25];
        // An even row + column gives 16 and an odd one gives 32, a checkerboard with no equal
        // neighbours. After 512 and 512 merge into 1024 in cell 1, the new 2, 4 or 8 in cell 0
        // matches neither 1024 nor the 32 in cell 5.
        for (int i = 0; i < 25; i++) values[i] = (i / 5 + i % 5) % 2 == 0 ? 16 : 32;
        values[0] = values[1] = 512;
        deal(values);
        drag(0, 1);
        settle();
        // Set below the coming score before giving up, so the assertion below shows game over
        // raising it to 1024.
        PreferenceManager.setBestScore(1000);
        long gold = PreferenceManager.getGold();
        // Read only after settle, because the dialog appears once the game finds no move left.
        Dialog noMoves = Playing.noMoreMoveDialog;
        assertTrue(noMoves.isShowing());
        for (int id : new int[] {R.id.coin1, R.id.coin2, R.id.coin3, R.id.coin4}) assertEquals("25", text(noMoves, id));
        assertEquals("3 left", text(noMoves, R.id.remaing_undo_txt));

        noMoves.findViewById(R.id.giveup_txt).performClick();
        settle();
        assertFalse(noMoves.isShowing());
        Dialog over = Playing.exitDialog2;
        assertTrue(over.isShowing());
        assertEquals("1,024", text(over, R.id.score_txt));
        // The reward is the score divided by 100 in integers, so 1024 / 100 gives 10 gold.
        assertEquals("10", text(over, R.id.coin_txt));
        assertEquals(gold + 1024 / 100, PreferenceManager.getGold());
        assertEquals(1024, PreferenceManager.getBestScore());

        over.findViewById(R.id.play).performClick();
        settle();
        assertFalse(over.isShowing());
        assertEquals("0", Playing.bestScoreText.getText().toString());
        assertEquals(2, PreferenceManager.getPlayedCount());
        for (int v : board()) assertTrue(v == 2 || v == 4 || v == 8);
    }

    @Test
    public void undoGoesBackOneMoveThreeTimesThenTheVideoGivesOneMore() {
        play(false);
        deal(FOUR_TWOS);
        // left is the number of undos still remaining after each use: 2, then 1, then 0.
        for (int left = 2; left >= 0; left--) {
            // Merges the 2s in cells 12 and 13 into a 4 in cell 13, which is board[2][3]. Only
            // column 2 falls, and the undo restores it exactly.
            drag(12, 13);
            settle();
            assertEquals(4, Playing.board[2][3]);
            assertTrue(Playing.backLayer.isEnabled());
            Playing.backLayer.performClick();
            settle();
            assertArrayEquals(FOUR_TWOS, board());
            assertEquals(left + " left", Playing.moves_left_txt.getText().toString());
        }
        // With no undo left, the undo button is hidden and gameOverLayout takes its place. A click
        // on it gives one undo back and swaps the two views again.
        assertEquals(View.GONE, Playing.backLayer.getVisibility());
        assertEquals(View.VISIBLE, Playing.gameOverLayout.getVisibility());

        assertTrue(Playing.gameOverLayout.isEnabled());
        Playing.gameOverLayout.performClick();
        settle();
        assertEquals("1 left", Playing.moves_left_txt.getText().toString());
        assertEquals(View.VISIBLE, Playing.backLayer.getVisibility());
        assertEquals(View.GONE, Playing.gameOverLayout.getVisibility());
    }

    @Test
    public void leavingMidGameSavesItAndTheNextGameContinuesIt() {
        Playing playing = play(false);
        deal(FOUR_TWOS);
        Playing.powerFrames[0].performClick(); // 2x on cell 0: the power price doubles to 50
        // The touch that places the power comes before beforeMove is read, so the later undos
        // return to the board with the power applied.
        touch(MotionEvent.ACTION_DOWN, 0);
        settle();
        int[] beforeMove = board();
        drag(12, 13);
        settle();
        Playing.backLayer.performClick(); // one undo used
        settle();
        drag(12, 13);
        settle();
        // saved is the board after the second merge, with one undo used between the two merges.
        int[] saved = board();
        playing.onBackPressed();
        playing.exitDialog.findViewById(R.id.btn_yes).performClick();
        settle();
        assertTrue(playing.isFinishing());

        Playing next = play(false);
        assertArrayEquals(saved, board());
        assertEquals("8", Playing.bestScoreText.getText().toString());
        // The undo used before leaving stays used in the continued game.
        assertEquals("2 left", Playing.moves_left_txt.getText().toString());
        // The doubled power price is restored along with the board.
        assertEquals("50", Playing.coinTexts2[0].getText().toString());
        assertTrue(next.continueDialog.isShowing());
        next.continueDialog.findViewById(R.id.play).performClick();
        Playing.backLayer.performClick(); // the undo history came along: back one move
        settle();
        assertArrayEquals(beforeMove, board());
    }

    @Test
    public void tutorialTakesThreeStepsThenOpensAGame() {
        Playing playing = play(true);
        assertTrue(Playing.howToPlay);
        assertEquals(playing.getString(R.string.step1), Playing.hintText.getText().toString());
        drag(11, 12);  // two balls where three are asked for: the hint shakes
        // Checked before settle, while the shake animation is still attached to the hint.
        assertSame(Playing.hintAnimation, Playing.hintText.getAnimation());
        settle();
        assertEquals(playing.getString(R.string.step1), Playing.hintText.getText().toString());
        // The refused drag leaves cell 12, board[2][2], at 2.
        assertEquals(2, Playing.board[2][2]);
        drag(11, 12, 13);
        settle();
        assertEquals(playing.getString(R.string.step2), Playing.hintText.getText().toString());
        drag(2, 7, 12);
        settle();
        assertEquals(playing.getString(R.string.step_sub2), Playing.hintText.getText().toString());
        drag(12, 17);
        settle();
        assertEquals(playing.getString(R.string.step3), Playing.hintText.getText().toString());
        int[] snake = new int[25];
        // Even rows run left to right and odd rows right to left, so each step goes to an adjacent
        // cell. For i = 5, row 1 gives 5 + (4 - 0) = 9.
        for (int i = 0; i < 25; i++) snake[i] = (i / 5) * 5 + ((i / 5) % 2 == 0 ? i % 5 : 4 - i % 5);
        drag(snake);
        settle();
        assertTrue(playing.isFinishing());
        Intent game = shadowOf(playing).getNextStartedActivity();
        assertEquals(Playing.class.getName(), game.getComponent().getClassName());
        // The default is true, so a missing extra fails this check just as true would.
        assertFalse(game.getBooleanExtra("ISHOWTOPLAY", true));
    }

    @Test
    public void aMergeVibratesOnlyWithVibrationOn() {
        play(false);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        deal(FOUR_TWOS);
        PreferenceManager.setVibrate(false);
        drag(12, 13);
        settle();
        // The shadow reports the duration of the last vibration requested, and 0 means none was.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        PreferenceManager.setVibrate(true);
        // Cells 10 and 11 are still 2s, because the first merge shifted only column 2. The
        // vibration is asserted without settle, so it must be requested while the touch is
        // handled.
        drag(10, 11);
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
    }
}
