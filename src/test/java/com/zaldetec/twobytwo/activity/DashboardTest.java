/*
 * Drives the main menu activity under Robolectric: the main looper is paused, and virtual time is
 * advanced by hand so that delayed work, animations and cooldowns run. setUp starts the host, runs
 * AsyncTasks inline, and wipes the static app, sound, leaderboard and saved-game state, so each
 * test begins like a new process. Helpers wrap idling, taps spaced past the menu's one-second
 * guard, reading started intents and dialog text, and faking the install date, connectivity and
 * process importance. Each test then drives one menu feature from start to end. It checks
 * preferences, views, dialogs, stored bonus rows and saved games.
 */
package com.zaldetec.twobytwo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.FakeBillingService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.PreferenceManager;
import com.zaldetec.twobytwo.util.SoundManager;

import display.AppUtils;
import display.BonusStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The main menu's jobs, each through Dashboard as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Billing service returned by StartApp.startHost; tests register product prices on it before
     * the menu queries them.
     */
    private FakeBillingService store;

    @Before
    public void setUp() throws Exception {
        // The host is started anew for each test, and the billing service it returns is kept.
        store = StartApp.startHost();
        // AsyncTasks run their background part in place, so each task's result is in before idling ends.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // App statics, and the Play Games stand-in's saved games, outlive a test under Robolectric.
        AppUtils.cells.clear();
        AppUtils.lastEventTime = 0;
        AppUtils.isDailyCollectReward = AppUtils.isPlayingReward = AppUtils.isUndoReward =
                AppUtils.isMissionReward = false;
        Dashboard.googleApiClient = null;
        Dashboard.confirmDialog = Dashboard.messageDialog = null;
        SoundManager.instance = null;
        SoundManager.backgroundPlayer = null;
        Leaderboards.scores.clear();
        // Every static Map field of Snapshots is found by reflection and emptied, whatever its
        // name, so saved games from one test don't reach the next.
        for (Field savedGames : Snapshots.class.getDeclaredFields()) {
            if (savedGames.getType() == Map.class) {
                savedGames.setAccessible(true);
                ((Map<?, ?>) savedGames.get(null)).clear();
            }
        }
    }

    @After
    public void tearDown() {
        // Closes any loading dialog a test left showing before the next test starts.
        PreferenceManager.dismissLoadingDialog();
    }

    private static Dashboard start() {
        // setup() takes the activity through create, start and resume; idle(0) then runs
        // everything already posted to the paused main looper without moving the clock.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle(0);
        return dashboard;
    }

    private static void idle(long millis) {
        // Moves the virtual clock forward by millis and runs every task due by then; zero runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A player's tap: the menu ignores taps less than a second apart. */
    private static void tap(View view) {
        // The one-second wait means each tap comes a second after the last one, so the guard never
        // drops it; idle(0) afterwards runs what the click posted.
        idle(1000);
        view.performClick();
        idle(0);
    }

    private static Intent started(Activity activity) {
        // Pops the next started intent, so each call returns a newer one; null when nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The app was installed, and its bonus date set, a day before today. */
    private static void installedYesterday() {
        // For example, on 1 March of a non-leap year the install day becomes 59 and the bonus date
        // 28. On 1 January, Calendar.add also rolls the year back, giving day 365 or 366 of the
        // previous year.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        PreferenceManager.setInstallDay(yesterday.get(Calendar.DAY_OF_YEAR));
        PreferenceManager.setInstallYear(yesterday.get(Calendar.YEAR));
        PreferenceManager.setDbDate(yesterday.get(Calendar.DAY_OF_MONTH));
    }

    /** The device loses its network. */
    private static void goOffline() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadow ConnectivityManager report no connection to any
        // check the app makes.
        shadowOf(network).setActiveNetworkInfo(null);
    }

    @Test
    public void firstStartOpensTutorialThenLaterStartPlaysIntro() {
        // The test expects the first start to open the game in how-to-play mode, record today as
        // the install day and show no bonus dialog.
        Dashboard first = start();
        Intent tutorial = started(first);
        assertEquals(Playing.class.getName(), tutorial.getComponent().getClassName());
        assertTrue(tutorial.getBooleanExtra("ISHOWTOPLAY", false));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), PreferenceManager.getInstallDay());
        assertNull(first.dailyDialog);

        // 1500 checks the score format: the menu is expected to show it as 1.5 K.
        PreferenceManager.setBestScore(1500);
        SoundManager.backgroundPlayer = null; // a later start is a new process
        Dashboard later = start();
        // Two seconds let the intro finish before the views it reveals are checked.
        idle(2000);
        assertNull(started(later));
        assertNull(later.dailyDialog);
        for (View view : new View[]{later.logoImages[2], later.line, later.play_frm, later.top_linear, later.setting}) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        assertTrue(SoundManager.backgroundPlayer.isPlaying());
        assertEquals("1.5 K", later.best_score.getText().toString());
        // 100 is the gold a new install starts with; later tests assume the same figure.
        assertEquals("100", later.chips.getText().toString());
        assertEquals("1.0", later.version_code.getText().toString());
    }

    @Test
    public void playStartsNewGame() {
        PreferenceManager.setFirstTime(false);
        Dashboard dashboard = start();
        tap(dashboard.play_btn);
        Intent game = started(dashboard);
        assertEquals(Playing.class.getName(), game.getComponent().getClassName());
        assertFalse(game.getBooleanExtra("ISHOWTOPLAY", true));
    }

    @Test
    public void dailyBonusCollectedOncePerDay() {
        // The first start records today as the install day; installedYesterday then moves it back
        // a day, so the second start counts as a new day and offers the bonus.
        start();
        installedYesterday();
        Dashboard dashboard = start();
        Dialog daily = dashboard.dailyDialog;
        assertTrue(daily.isShowing());
        View gift = daily.findViewById(R.id.gift_icon);
        // The click starts the gift animation; 1600 ms of idling let it finish and swap the gift
        // panel for the reward panel.
        gift.performClick();
        assertTrue(((AnimationDrawable) gift.getBackground()).isRunning());
        idle(1600);
        assertEquals(View.GONE, daily.findViewById(R.id.gift_linear).getVisibility());
        assertEquals(View.VISIBLE, daily.findViewById(R.id.transparent_linear).getVisibility());

        daily.findViewById(R.id.get_btn).performClick();
        idle(0);
        assertFalse(daily.isShowing());
        // 100 starting gold plus the 30 for collecting gives 130.
        assertEquals("130", dashboard.chips.getText().toString());
        assertEquals(130, PreferenceManager.getGold());
        Calendar today = Calendar.getInstance();
        // Only one collection happened in this test, so get(0) is its row; the values are compared
        // as strings because the store returns strings.
        HashMap<String, String> record = new BonusStore(dashboard).loadRecords().get(0);
        assertEquals("" + today.get(Calendar.DAY_OF_YEAR), record.get(dashboard.appState.daySuffix));
        assertEquals("" + today.get(Calendar.YEAR), record.get(dashboard.appState.yearSuffix));
        // A third start on the same day finds today's row and offers no bonus.
        assertNull(start().dailyDialog);
    }

    @Test
    public void dailyBonusVideoPaysVideoBonus() {
        start();
        installedYesterday();
        Dashboard dashboard = start();
        Dialog daily = dashboard.dailyDialog;
        daily.findViewById(R.id.gift_icon).performClick();
        idle(1600);
        // Taking the video instead of pressing Get still closes the dialog and stores one row; the
        // gold becomes 100 + 60 + 30 = 190.
        daily.findViewById(R.id.video_frm).performClick();
        idle(0);
        assertFalse(daily.isShowing());
        assertEquals("REWARD", text(Dashboard.messageDialog, R.id.title));
        // The video's 60 gold, and the day's 30 that collecting pays.
        assertEquals(190, PreferenceManager.getGold());
        assertEquals("190", dashboard.chips.getText().toString());
        assertEquals(1, new BonusStore(dashboard).loadRecords().size());
        assertNull(start().dailyDialog);
    }

    @Test
    public void videoRewardPaysThenCoolsDownAcrossStarts() {
        PreferenceManager.setFirstTime(false);
        Dashboard dashboard = start();
        // One tap pays 50 at once, 100 to 150, and disables the button for the cooldown.
        tap(dashboard.video);
        assertEquals(150, PreferenceManager.getGold());
        assertEquals("150", dashboard.chips.getText().toString());
        assertEquals("50 Gold Added In Your Account!", text(Dashboard.messageDialog, R.id.msg));
        assertFalse(dashboard.video.isEnabled());
        // About 02:00 shown after 30 s means the cooldown began at about 02:30.
        idle(30000);
        assertEquals(View.VISIBLE, dashboard.trans.getVisibility());
        assertTimeShown("02:00", dashboard);

        dashboard.onBackPressed();
        idle(1000);
        assertTrue(dashboard.isFinishing());
        // Back is pressed 30 + 1 s into the cooldown, leaving about 150 − 31 = 119 s. This is
        // saved in milliseconds so the next start can go on counting down; the delta of 1 allows
        // for rounding.
        assertEquals(119, PreferenceManager.getRewardTime() / 1000, 1);
        Dashboard next = start();
        // The next start reads the saved time and keeps the button off: after 60 s about 59 s
        // remain, and after 60 more the cooldown is over.
        assertFalse(next.video.isEnabled());
        idle(60000);
        assertTimeShown("00:59", next);
        idle(60000);
        assertTrue(next.video.isEnabled());
        assertEquals(View.GONE, next.trans.getVisibility());
    }

    /** The time left shown, give or take the second a tick may fall on. */
    private static void assertTimeShown(String expected, Dashboard dashboard) {
        String shown = dashboard.trans.getText().toString();
        // The shown text is the failure message. For example, 01:59 reads as 119 s against 120 s
        // for 02:00, which is within the one-second allowance.
        assertTrue(shown, Math.abs(seconds(shown) - seconds(expected)) <= 1);
    }

    private static int seconds(String time) {
        // Expects MM:SS: characters 0–1 are minutes and everything after the colon at index 2 is
        // seconds, so 02:28 gives 148.
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
    }

    @Test
    public void chipsStoreShowsStorePricesAndStaysUnpaid() {
        PreferenceManager.setFirstTime(false);
        // The test expects the menu's price slots to follow this order: slot i shows price EUR i.
        String[] ids = {"twentydollarpack", "tendollarpack", "fivedollarpack", "threedollarpack", "onedollarpack", "removead"};
        for (int i = 0; i < ids.length; i++) {
            store.addProduct(ids[i], "EUR " + i);
        }
        // Built through a controller rather than start(), so the test can destroy the activity at
        // the end.
        ActivityController<Dashboard> menu = Robolectric.buildActivity(Dashboard.class).setup();
        idle(0);
        Dashboard dashboard = menu.get();
        tap(dashboard.chips_store);
        assertTrue(dashboard.chipsStoreDialog.isShowing());
        for (int i = 0; i < ids.length; i++) {
            assertEquals("EUR " + i, dashboard.packAmounts[i].getText().toString());
        }

        // packFrames[1] is the second pack, tendollarpack; tapping it starts the buy flow through
        // an IntentSender with request code 1001.
        tap(dashboard.packFrames[1]);
        ShadowActivity.IntentSenderRequest buy = shadowOf(dashboard).getLastIntentSenderRequest();
        assertEquals(1001, buy.requestCode);
        // The Play Store's buy screen comes back without payment.
        shadowOf(dashboard).callOnActivityResult(buy.requestCode, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
        idle(0);
        assertEquals(dashboard.getString(R.string.warn_title), text(Dashboard.messageDialog, R.id.title));
        // Nothing is paid for the cancelled purchase, so gold stays at the starting 100.
        assertEquals(100, PreferenceManager.getGold());
        assertEquals("100", dashboard.chips.getText().toString());
        // Destroying the activity must unbind the billing service; an empty list of bound
        // connections shows every bound service was unbound.
        menu.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void settingsToggleSoundVibrateSignInAndOpenPages() {
        PreferenceManager.setFirstTime(false);
        Dashboard dashboard = start();
        // Two seconds for the sign-in that begins at launch to connect.
        idle(2000);
        assertTrue(PreferenceManager.isSignedIn());
        tap(dashboard.setting);
        Dialog settings = dashboard.settingDialog;
        settings.findViewById(R.id.sound).performClick();
        assertFalse(PreferenceManager.isSoundOn());
        assertEquals("Sound Off", text(settings, R.id.item_name1));
        assertFalse(SoundManager.backgroundPlayer.isPlaying());
        // Held so its state can be read after the next toggle replaces it.
        MediaPlayer stopped = SoundManager.backgroundPlayer;
        settings.findViewById(R.id.sound).performClick();
        assertTrue(PreferenceManager.isSoundOn());
        assertEquals("Sound On", text(settings, R.id.item_name1));
        assertTrue(SoundManager.backgroundPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState()); // one track: the old player is released
        // Gone to the background, the app stops its music at the next sound it makes.
        setImportance(RunningAppProcessInfo.IMPORTANCE_CACHED);
        settings.findViewById(R.id.vibrate).performClick();
        assertFalse(SoundManager.backgroundPlayer.isPlaying());
        // Back in the foreground, so the remaining checks run as for a visible app.
        setImportance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        assertFalse(PreferenceManager.isVibrateOn());
        assertEquals("Vibrate Off", text(settings, R.id.item_name2));

        View signSwitch = settings.findViewById(R.id.google_sign);
        // Switching off signs out and disconnects the Games client; switching on reconnects once
        // the looper runs.
        signSwitch.performClick();
        assertFalse(PreferenceManager.isSignedIn());
        assertFalse(Dashboard.googleApiClient.isConnected());
        signSwitch.performClick();
        idle(0);
        assertTrue(PreferenceManager.isSignedIn());
        // The third click signs out again, so the leaderboard row first asks the player to sign
        // in. Yes signs in, and tapping the row again then opens the leaderboard.
        signSwitch.performClick();
        settings.findViewById(R.id.item_linear3).performClick();
        assertEquals("Google Sign-In", text(Dashboard.messageDialog, R.id.title));
        Dashboard.messageDialog.findViewById(R.id.btn_yes).performClick();
        idle(0);
        assertTrue(PreferenceManager.isSignedIn());
        settings.findViewById(R.id.item_linear3).performClick();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", started(dashboard).getAction());

        // The how-to-play row starts the game screen in tutorial mode and closes the settings
        // dialog.
        settings.findViewById(R.id.item_linear4).performClick();
        assertTrue(started(dashboard).getBooleanExtra("ISHOWTOPLAY", false));
        assertFalse(settings.isShowing());
        // Settings closed above, so each pass reopens it before tapping the row for links[i].
        String[] links = {"https://example.com/terms", "https://example.com/privacy"};
        for (int i = 0; i < links.length; i++) {
            tap(dashboard.setting);
            dashboard.settingDialog.findViewById(i == 0 ? R.id.item_linear5 : R.id.item_linear6).performClick();
            Intent page = started(dashboard);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(links[i], page.getDataString());
        }
    }

    /** How the system ranks the app's process: in the foreground, or not. */
    private static void setImportance(int importance) {
        // The shadow ActivityManager then reports only this process, under the app's package name
        // and current pid, with the given importance.
        RunningAppProcessInfo process = new RunningAppProcessInfo("com.zaldetec.twobytwo", Process.myPid(), null);
        process.importance = importance;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void rateUsLightsStarsThenOpensStoreOrMail() {
        PreferenceManager.setFirstTime(false);
        Dashboard dashboard = start();
        tap(dashboard.rateus);
        Dialog rate = dashboard.rateDialog;
        View submit = rate.findViewById(R.id.submit);
        // Submit stays disabled until a star is chosen.
        assertFalse(submit.isEnabled());
        rate.findViewById(R.id.star3).performClick();
        for (int i = 0; i < 5; i++) {
            // With three stars the first three images use enable and the other two disable.
            assertEquals(i < 3 ? R.drawable.enable : R.drawable.disable,
                    shadowOf(dashboard.starImages[i].getDrawable()).getCreatedFromResId());
        }
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Three stars send the player to the app's store page.
        assertEquals("market://details?id=com.zaldetec.twobytwo", started(dashboard).getDataString());

        // Two stars send feedback by mail instead, and the Feedback button opens the same kind of
        // mail chooser.
        rate.findViewById(R.id.star2).performClick();
        submit.performClick();
        assertMail(started(dashboard));
        rate.findViewById(R.id.feedback).performClick();
        assertMail(started(dashboard));
    }

    private static void assertMail(Intent chooser) {
        // The mail intent is wrapped in a chooser, so it is read from EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void shareAndMoreGamesOpenTheirPages() {
        PreferenceManager.setFirstTime(false);
        Dashboard dashboard = start();
        tap(dashboard.share);
        // Share also goes through a chooser, and its text must hold the app's store link.
        Intent share = started(dashboard).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.zaldetec.twobytwo"));
        tap(dashboard.more_btn);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", started(dashboard).getDataString());
    }

    @Test
    public void backShowsInterstitialOrAsksToExit() {
        PreferenceManager.setFirstTime(false);
        Dashboard withAds = start();
        // Online, back first shows an interstitial; the activity finishes only after a second of
        // idling.
        withAds.onBackPressed();
        assertFalse(withAds.isFinishing());
        idle(1000);
        assertTrue(withAds.isFinishing());

        // Offline there is no ad, so back asks in the confirm dialog: No keeps the menu and Yes
        // finishes it.
        goOffline();
        Dashboard offline = start();
        offline.onBackPressed();
        assertEquals("Exit", text(Dashboard.confirmDialog, R.id.title));
        Dashboard.confirmDialog.findViewById(R.id.btn_no).performClick();
        assertFalse(Dashboard.confirmDialog.isShowing());
        assertFalse(offline.isFinishing());
        offline.onBackPressed();
        Dashboard.confirmDialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(offline.isFinishing());
    }

    private static Snapshot openCloud() {
        // Opens the saved game under the name Dashboard uses, creating it if missing, with a null
        // client.
        return Games.Snapshots.open(null, Dashboard.getSnapshotName(), true).await().getSnapshot();
    }

    /** What another install of the player's game commits. */
    private static void commitCloud(Snapshot copy, long gold, long best, int played) throws Exception {
        // Writes the JSON keys GOLD, BESTSCORE, REMOVEADD and PLAYED, the same keys the test reads
        // back.
        copy.getSnapshotContents().writeBytes(new JSONObject().put("GOLD", gold).put("BESTSCORE", best)
                .put("REMOVEADD", false).put("PLAYED", played).toString().getBytes());
        Games.Snapshots.commitAndClose(null, copy, null);
    }

    private static void reinstall() {
        // Clearing the app's preferences file acts like a new install, so the next start must
        // restore gold from the cloud save.
        RuntimeEnvironment.getApplication().getSharedPreferences("2X2Preference", 0).edit().clear().commit();
    }

    @Test
    public void playGamesSubmitsScoreAndSyncsCloudSave() throws Exception {
        PreferenceManager.setFirstTime(false);
        // The local best is 500 and the cloud holds gold 2500 and best 800. The test expects the
        // leaderboard to get 500 and the local values to take the cloud's 2500 and 800.
        PreferenceManager.setBestScore(500);
        commitCloud(openCloud(), 2500, 800, 3);
        Dashboard dashboard = start();
        assertTrue(PreferenceManager.isSignedIn());
        assertEquals(Long.valueOf(500), Leaderboards.scores.get(dashboard.getString(R.string.LEADERBOARD)));
        assertEquals(2500, PreferenceManager.getGold());
        assertEquals("2.5 K", dashboard.chips.getText().toString());
        assertEquals("800", dashboard.best_score.getText().toString());
        assertFalse(PreferenceManager.isRemoveAds());

        // The 50-gold video reward is committed to the cloud: 2500 + 50 = 2550, which a cleared
        // reinstall restores.
        tap(dashboard.video);
        assertEquals(2550, new JSONObject(new String(openCloud().getSnapshotContents().readFully())).getLong("GOLD"));
        reinstall();
        start();
        assertEquals(2550, PreferenceManager.getGold());

        // Two installs commit from the same copy: the later commit is the conflicting one.
        Snapshot first = openCloud();
        Snapshot second = openCloud();
        commitCloud(first, 7000, 900, 9);
        commitCloud(second, 3000, 900, 4);
        reinstall();
        start();
        // The resolved save keeps 7000 from the first commit, not 3000 from the second.
        assertEquals(7000, PreferenceManager.getGold());

        // A client that keeps failing, with nothing to resolve, is reconnected once and not again.
        Dashboard failing = start();
        // A failure that offers no resolution, with a fixed error code and message.
        ConnectionResult failure = new ConnectionResult() {
            public int getErrorCode() { return 7; }
            public String getErrorMessage() { return "network error"; }
        };
        Dashboard.googleApiClient.disconnect();
        failing.onConnectionFailed(failure);
        Dashboard.googleApiClient.disconnect(); // the reconnect fails too
        failing.onConnectionFailed(failure);
        // Two seconds give any further reconnect time to run; the client must stay disconnected.
        idle(2000);
        assertFalse(Dashboard.googleApiClient.isConnected());
    }

    @Test
    public void offlineButtonsShowNoInternet() {
        PreferenceManager.setFirstTime(false);
        goOffline();
        Dashboard dashboard = start();
        // With no network the Games client never connects.
        assertFalse(Dashboard.googleApiClient.isConnected());
        tap(dashboard.chips_store);
        for (int i = 0; i < 6; i++) {
            // Offline, the price slots keep the default prices from productPrices.
            assertEquals(dashboard.productPrices[i], dashboard.packAmounts[i].getText().toString());
        }
        // Each online feature must show the no-internet message and start nothing.
        assertNoInternet(dashboard, dashboard.packFrames[0]);
        assertNoInternet(dashboard, dashboard.video);
        assertNoInternet(dashboard, dashboard.more_btn);
        tap(dashboard.setting);
        assertNoInternet(dashboard, dashboard.settingDialog.findViewById(R.id.google_sign));
        dashboard.settingDialog.findViewById(R.id.item_linear3).performClick();
        assertNoInternet(dashboard, Dashboard.messageDialog.findViewById(R.id.btn_yes));
        // Marked signed in, so the leaderboard row skips the sign-in prompt and reaches its own
        // connectivity check.
        PreferenceManager.setSignedIn(true);
        assertNoInternet(dashboard, dashboard.settingDialog.findViewById(R.id.item_linear3));
        assertNoInternet(dashboard, dashboard.settingDialog.findViewById(R.id.item_linear5));
        tap(dashboard.rateus);
        dashboard.rateDialog.findViewById(R.id.star4).performClick();
        assertNoInternet(dashboard, dashboard.rateDialog.findViewById(R.id.submit));
        assertNoInternet(dashboard, dashboard.rateDialog.findViewById(R.id.feedback));
        // None of the taps paid gold, so the starting 100 stands.
        assertEquals(100, PreferenceManager.getGold());
        assertFalse(Dashboard.googleApiClient.isConnected());
    }

    private static void assertNoInternet(Dashboard dashboard, View button) {
        tap(button);
        assertTrue(Dashboard.messageDialog.isShowing());
        // Compared ignoring case, so the dialog may change the capitals of the message.
        assertEquals(dashboard.getString(R.string.no_internet_msg).toLowerCase(), text(Dashboard.messageDialog, R.id.msg).toLowerCase());
        Dashboard.messageDialog.dismiss();
        assertNull(started(dashboard));
        // No intent and no buy flow: the button only showed the message.
        assertNull(shadowOf(dashboard).getLastIntentSenderRequest());
    }
}
