/*
 * Plays the game screen under Robolectric: the main menu is opened, Play is pressed, and Playing
 * is built from the intent the menu started. The game keeps its board, balls, power frames and
 * several dialogs in statics, which the tests read and set directly; tap sends a real touch to a
 * ball so the active power applies there. Clicks wait past the one-second tap guard and then let
 * two seconds of animation run, so checks see the settled board and gold. Tests cover power
 * prices, missions, the reward video cooldown, the pause and settings dialogs and the chips store.
 */
package com.zaldetec.twobytwo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.FakeBillingService;
import com.zaldetec.twobytwo.Ball;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Arrays;

import display.AppUtils;

/** The game screen's powers, missions, reward, pause and store jobs, played through Playing as opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class PlayingPowersTest {
    /**
     * Billing service that tests add store prices to before opening the game.
     */
    private FakeBillingService store;
    /**
     * The game screen from the latest play(), kept for its instance dialogs and views.
     */
    private Playing playing;

    @Before
    public void setUp() throws Exception {
        store = StartApp.startHost();
        PreferenceManager.setFirstTime(false);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // cloud save loads at once
        // static state a new process starts without
        AppUtils.cells.clear();
        AppUtils.lastEventTime = 0;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks an enabled view after the screens' one-second guard against double taps. */
    private static void click(View view) {
        // 1100 ms clears the one-second guard with margin, and the 2000 ms afterwards let
        // animations and posted work finish.
        idle(1100);
        assertTrue(view.isEnabled());
        view.performClick();
        idle(2000);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Opens the main menu with this much gold, presses Play and opens the game with the intent it started. */
    private Playing play(long gold) {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle(3000);
        // the cloud save the menu restores holds what earlier tests left
        PreferenceManager.setGold(gold);
        PreferenceManager.setRemoveAds(false);
        click(dashboard.play_btn);
        // The intent the menu started carries Play's extras into the game screen.
        playing = Robolectric.buildActivity(Playing.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        idle(3000);
        return playing;
    }

    /** A finger put down on the ball at row r, column c, at its place on the screen. */
    private static void tap(int r, int c) {
        // Balls are stored row-major in rows of five, so row 2, column 3 is index 13.
        Ball ball = Playing.balls[r * 5 + c];
        int[] at = new int[2];
        ball.getLocationOnScreen(at);
        // The event holds the screen position of the ball's centre; offsetLocation then moves it
        // into the ball's own coordinates, as a parent would before dispatching.
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, at[0] + ball.getWidth() / 2f, at[1] + ball.getHeight() / 2f, 0);
        down.offsetLocation(-at[0], -at[1]);
        ball.dispatchTouchEvent(down);
        idle(2000);
    }

    private static int[] values() {
        // All board values flattened and sorted, so two boards with the same balls in any places
        // compare equal.
        return Arrays.stream(Playing.board).flatMapToInt(Arrays::stream).sorted().toArray();
    }

    @Test
    public void powersCostThePriceWhichThenDoubles() {
        play(1000);
        int tapped = Playing.board[2][2];
        click(Playing.powerFrames[0]);
        tap(2, 2);
        // The first power doubles the tapped value and costs 25: 1000 − 25 = 975, and its next
        // price shows as 50.
        assertEquals(tapped * 2, Playing.board[2][2]);
        assertEquals(975, PreferenceManager.getGold());
        assertEquals("50", Playing.coinTexts2[0].getText().toString());
        // tapping an active power again cancels it, free of charge
        click(Playing.powerFrames[1]);
        assertTrue(Playing.hammerActive);
        click(Playing.powerFrames[1]);
        assertFalse(Playing.hammerActive);
        // hammer: the ball above falls into the tapped ball's cell
        int above = Playing.board[1][3];
        click(Playing.powerFrames[1]);
        tap(2, 3);
        assertEquals(above, Playing.board[2][3]);
        // The hammer costs 50: 975 − 50 = 925.
        assertEquals(925, PreferenceManager.getGold());
        // bomb on the bottom row takes its two side neighbours and the one above
        int[] fall = {Playing.board[3][1], Playing.board[2][2], Playing.board[1][2], Playing.board[3][3]};
        click(Playing.powerFrames[3]);
        tap(4, 2);
        assertEquals(fall[0], Playing.board[4][1]);
        assertEquals(fall[1], Playing.board[4][2]);
        assertEquals(fall[2], Playing.board[3][2]);
        assertEquals(fall[3], Playing.board[4][3]);
        // The bomb costs 100: 925 − 100 = 825.
        assertEquals(825, PreferenceManager.getGold());
        // shuffle deals the same balls again, 2s first, then 8s, on a board without 4s
        int[][] noFours = {{16, 2, 8, 32, 8}, {8, 64, 2, 8, 16}, {2, 8, 128, 8, 2}, {32, 8, 16, 2, 64}, {8, 16, 32, 256, 512}};
        for (int r = 0; r < 5; r++) {
            Playing.board[r] = noFours[r].clone();
        }
        int[] dealt = values();
        click(Playing.powerFrames[2]);
        idle(3000);
        // Equal sorted values mean no ball was added or lost; the shuffle costs 200, so 825 − 200
        // = 625.
        assertArrayEquals(dealt, values());
        assertEquals(2, Playing.board[0][1]);
        assertEquals(8, Playing.board[1][3]);
        assertEquals(625, PreferenceManager.getGold());
        assertEquals("400", Playing.coinTexts2[3].getText().toString());
        // without enough gold the chips store opens instead
        PreferenceManager.setGold(399);
        click(Playing.powerFrames[0]);
        assertFalse(Playing.doubleActive);
        assertTrue(playing.chipsStoreDialog.isShowing());
    }

    @Test
    public void missionCountsPowerUsesPaysAndMovesOnAndAVideoSkipsTheLastToTheFirst() {
        PreferenceManager.setMissionNo(13); // "Use bomb 2 times"
        play(1000);
        click(Playing.powerFrames[3]);
        tap(2, 2);
        // Tapping the board frame opens the mission dialog with its progress count.
        click(Playing.boardFrame);
        assertEquals("1 / 2", text(Playing.missionDialog, R.id.complet_txt));
        click(Playing.missionDialog.findViewById(R.id.close));
        click(Playing.powerFrames[3]);
        tap(2, 2);
        assertTrue(Playing.missionDialog.isShowing());
        assertEquals("Mission Completed", text(Playing.missionDialog, R.id.title));
        click(Playing.missionDialog.findViewById(R.id.video_frm));
        assertEquals(1000 - 25 - 50 + 200, PreferenceManager.getGold());
        assertEquals(14, PreferenceManager.getMissionNo());
        assertEquals("New Mission", text(Playing.missionDialog, R.id.title));
        click(Playing.missionDialog.findViewById(R.id.close));
        // the last mission, unfinished, skipped through the rewarded video: back to the first
        click(Playing.boardFrame);
        click(Playing.missionDialog.findViewById(R.id.video_frm));
        assertEquals(0, PreferenceManager.getMissionNo());
        assertEquals("New Mission", text(Playing.missionDialog, R.id.title));
        assertEquals(1125, PreferenceManager.getGold());
    }

    @Test
    public void rewardVideoAddsGoldAndStartsTheCooldownOnTheButton() {
        play(100);
        // The video pays 25, 100 to 125. The countdown started at 150 s, and the click's two
        // seconds of idling leave 148 s, shown as 02:28; a minute later it shows 01:28.
        click(playing.reward);
        assertEquals(125, PreferenceManager.getGold());
        assertEquals("REWARD", text(Playing.popupDialog, R.id.title));
        assertEquals(View.VISIBLE, playing.rewardTrans.getVisibility());
        assertEquals("02:28", playing.rewardTrans.getText().toString());
        idle(60_000);
        assertEquals("01:28", playing.rewardTrans.getText().toString());
    }

    @Test
    public void pauseDialogResumesSetsSoundAndVibrateOpensTheStoreAndLeavesAfterAnInterstitial() {
        play(100);
        click(playing.pause);
        click(playing.pauseDialog.findViewById(R.id.close));
        assertFalse(playing.pauseDialog.isShowing());
        click(playing.pause);
        click(playing.pauseDialog.findViewById(R.id.setting));
        click(playing.settingsDialog.findViewById(R.id.sound));
        click(playing.settingsDialog.findViewById(R.id.vibrate));
        assertFalse(PreferenceManager.isSoundOn());
        assertFalse(PreferenceManager.isVibrateOn());
        assertEquals(playing.getString(R.string.sound_off_txt), text(playing.settingsDialog, R.id.item_name1));
        assertEquals(playing.getString(R.string.vibrate_off_txt), text(playing.settingsDialog, R.id.item_name2));
        click(playing.settingsDialog.findViewById(R.id.close));
        click(playing.pause);
        click(playing.pauseDialog.findViewById(R.id.coin));
        assertTrue(playing.chipsStoreDialog.isShowing());
        assertFalse(playing.pauseDialog.isShowing());
        click(playing.chipsStoreDialog.findViewById(R.id.cloe_btn));
        click(playing.pause);
        // Home is pressed with performClick rather than click, so the extra idle clears the guard;
        // finishing can then be checked before and after the interstitial's second.
        idle(1100);
        playing.pauseDialog.findViewById(R.id.home).performClick();
        assertFalse(playing.isFinishing());
        idle(1000);
        assertTrue(playing.isFinishing());
    }

    @Test
    public void chipsStoreShowsTheStorePricesAndAPurchaseStaysUnpaid() throws Exception {
        // Only two packs get store prices; slots 2 and 4 keep the built-in dollar prices.
        store.addProduct("twentydollarpack", "19,99 €");
        store.addProduct("fivedollarpack", "4,99 €");
        play(100);
        click(playing.chips_store);
        assertEquals("19,99 €", playing.amountTexts[1].getText().toString());
        assertEquals("$9.99", playing.amountTexts[2].getText().toString());
        assertEquals("4,99 €", playing.amountTexts[3].getText().toString());
        assertEquals("$2.99", playing.amountTexts[4].getText().toString());
        // Tapping slot 0 adds 25 gold, 100 to 125.
        click(playing.amountTexts[0]);
        assertEquals(125, PreferenceManager.getGold());
        click(playing.amountTexts[2]);
        ShadowActivity.IntentSenderRequest buy = shadowOf(playing).getLastIntentSenderRequest();
        // The cancelled result goes straight to onActivityResult; gold stays at 125 and a warning
        // popup opens.
        playing.onActivityResult(buy.requestCode, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
        idle(1000);
        assertEquals(125, PreferenceManager.getGold());
        assertEquals(playing.getString(R.string.warn_title), text(Playing.popupDialog, R.id.title));
    }
}
