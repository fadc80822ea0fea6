/*
 * Runs the game's main menu screen. It sizes every view from fixed design pixels through AppUtils,
 * plays a chained intro animation, and routes taps to the play screen, the chips store, settings,
 * rating, exit and message dialogs, and a rewarded video. onCreate also connects a static Google
 * Play Games client, decides from the stored install day and bonus records whether to show the
 * daily bonus, loads mission definitions from an asset into AppUtils.cells, and binds in-app
 * billing. Progress (gold, best score, ad removal, played count) moves as JSON between preferences
 * and one saved-games snapshot: updateSavedGames writes it, loadFromSnapshot and applyCloudData
 * read it back, and resolveSnapshot settles conflicts by played count. Many small listener,
 * runnable and callback classes receive this activity and call its package-private methods, and
 * the static client, handler and ad helper are replaced on each onCreate.
 */
package com.zaldetec.twobytwo.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.ads.InterstitialAds;
import com.zaldetec.twobytwo.ads.RewardedVideoAds;
import com.zaldetec.twobytwo.billing.BillingHelper;
import com.zaldetec.twobytwo.model.Mission;
import com.zaldetec.twobytwo.util.MagicTextView;
import com.zaldetec.twobytwo.util.PreferenceKeys;
import com.zaldetec.twobytwo.util.PreferenceManager;
import com.zaldetec.twobytwo.util.SoundManager;
import com.android.vending.billing.IInAppBillingService;
import display.AppUtils;
import display.BonusStore;
import display.FontLoader;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends Activity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Views injected by ButterKnife.bind in onCreate, which runs after setContentView. They stay
     * null until then, so nothing may touch them before that call.
     */
    @BindView(R.id.version_code)
    TextView version_code;
    @BindView(R.id.top_linear)
    FrameLayout top_linear;
    @BindView(R.id.score_board)
    FrameLayout score_board;
    @BindView(R.id.best_score_txt)
    TextView best_score_txt;
    @BindView(R.id.best_score)
    TextView best_score;
    @BindView(R.id.chips_store)
    FrameLayout chips_store;
    @BindView(R.id.chips)
    TextView chips;

    @BindView(R.id.logo_linear)
    LinearLayout logo_linear;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.play_frm)
    FrameLayout play_frm;
    @BindView(R.id.play_btn)
    ImageView play_btn;
    @BindView(R.id.more_btn)
    ImageView more_btn;
    @BindView(R.id.botton_linear)
    LinearLayout botton_linear;
    @BindView(R.id.share)
    FrameLayout share;
    @BindView(R.id.rateus)
    FrameLayout rateus;
    @BindView(R.id.setting)
    FrameLayout setting;
    @BindView(R.id.video_lin)
    LinearLayout video_lin;
    @BindView(R.id.video)
    FrameLayout video;
    @BindView(R.id.trans)
    TextView trans;
    @BindView(R.id.video_loaded_txt)
    TextView video_loaded_txt;

    /**
     * Filled in layoutMainScreen from the ids logo_txt1 to logo_txt3. playIntroAnimation reads all
     * three, so layoutMainScreen must run first, as it does in onCreate.
     */
    ImageView[] logoImages = new ImageView[3];

    SoundManager soundManager;
    /**
     * Shared singleton that holds the screen scale and today's date parts. onCreate fills those
     * before isBonusCollected and saveDailyBonusRecord read them.
     */
    AppUtils appState = AppUtils.getInstance();

    private static final String TAG = ">>>>DASHBOARD";
    /**
     * Created by startVideoCountdown. finish and onDestroy cancel it so that ticks stop once the
     * screen is gone.
     */
    CountDownTimer countDownTimer;
    /**
     * 150000 ms, which is two and a half minutes.
     */
    long cooldownMillis = 150000;

    FontLoader typefaces;
    private boolean active = true;

    /**
     * Each of these is rebuilt from its layout every time it is shown, so no view state carries
     * over between showings.
     */
    Dialog settingDialog;
    Dialog chipsStoreDialog;
    Dialog dailyDialog;
    Dialog rateDialog;
    /**
     * Kept as a field so code outside showSettingsDialog can reach the sign-in toggle after the
     * dialog is built.
     */
    CheckBox googleSignBox;
    /**
     * Static and created by initHandler in onCreate. waitAndLoadData, scheduleRefresh and
     * refreshScores post delayed runnables to it, and onDestroy clears every pending message.
     */
    public static Handler handler;

    /**
     * Parallel arrays indexed by pack position 0 to 5. Tapping pack i buys productIds[i].
     * productPrices[i] is the fallback label shown when localPrices[i] is still null, and
     * showChipsStore treats a null localPrices[0] as meaning prices never arrived. rewardChips has
     * five entries, one for each of the first five products.
     */
    String[] productIds = new String[]{"twentydollarpack", "tendollarpack", "fivedollarpack", "threedollarpack", "onedollarpack", "removead"};
    String[] productPrices = new String[]{"$19.99", "$9.99", "$4.99", "$2.99", "$0.99", "$1.49"};
    String[] localPrices = new String[productPrices.length];
    long[] rewardChips = new long[]{5000, 2100, 1000, 325, 110};
    /**
     * Set true by showChipsStore. onClick checks the pack views only while it is true, and
     * onActivityResult passes results to the billing helper only while it is true.
     */
    boolean storeOpen = false;

    /**
     * Each map holds day of month, month, year and day of year as decimal strings under the
     * appState suffix keys. onCreate replaces the list with bonusStore.loadRecords before
     * isBonusCollected scans it.
     */
    ArrayList<HashMap<String, String>> bonusRecords = new ArrayList<>();
    /**
     * Sized to the six products and filled by showChipsStore from ids pack1 to pack6 and their
     * siblings. onClick compares a tapped view against these entries to find the pack index.
     */
    FrameLayout[] packFrames = new FrameLayout[productIds.length];
    LinearLayout[] packDataLinears = new LinearLayout[productIds.length];
    ImageView[] packIcons = new ImageView[productIds.length];
    MagicTextView[] packValues = new MagicTextView[productIds.length];
    MagicTextView[] packAmounts = new MagicTextView[productIds.length];

    BonusStore bonusStore;
    boolean dailyBonusCollected;
    Bundle savedState = new Bundle();
    /**
     * Static, so a new activity instance still sees the previous instance's dialog and dismisses
     * it before building its own.
     */
    static Dialog confirmDialog, messageDialog;

    /**
     * Static so that the static updateSavedGames and resolveSnapshot can use it. onCreate replaces
     * it and onDestroy disconnects it.
     */
    static GoogleApiClient googleApiClient;
    /**
     * True from onCreate until loadFromSnapshot starts a cloud load. While it is true, onConnected
     * tries the snapshot load and onStart does not reconnect, because onCreate already started a
     * connection.
     */
    boolean firstConnect;
    private static int leaderboardRequestCode = 6018;
    private static HashMap pendingJson;
    byte[] pendingBytes;
    IInAppBillingService billingService;
    public static RewardedVideoAds adHelper;
    ServiceConnection billingConnection;
    BillingHelper billingUtil;
    boolean loaded = false;

    /**
     * Listener objects are created once per instance, each holding this activity, and are reused
     * for every billing query, purchase and consume.
     */
    BillingHelper.InventoryListener inventoryListener = new DashboardInventoryListener(this);
    boolean paused = false;
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime. onClick uses it to ignore
     * taps less than 1000 ms apart.
     */
    long lastClickTime = 0;
    private BillingHelper.BillingListener purchaseFinishedListener = new DashboardPurchaseListener(this);
    BillingHelper.IabConsumeListener consumeListener = new DashboardConsumeListener(this);
    long lastUpdateTime = 0;
    /**
     * Filled by showRateDialog from the ids star1 to star5. setStarRating needs them, so it only
     * works once that dialog has been built.
     */
    ImageView[] starImages = new ImageView[5];
    int starRating = 0, maxRating = 100;
    /**
     * True while a sign-in resolution started from onConnectionFailed is outstanding. A 9001
     * activity result clears it again.
     */
    private boolean resolvingConnection = false;
    /**
     * Lets only the first connection failure of this instance try a reconnect and a resolution. It
     * is cleared on that first failure and never set back.
     */
    private boolean canRetryConnect = true;
    InterstitialAds interstitialAds;

    private void showSettingsDialog() {
        // Any settings dialog already on screen is closed first, because a new one is inflated on
        // every call.
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.dismiss();
        }

        settingDialog = new Dialog(this, R.style.DailogTheme);
        settingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        settingDialog.setContentView(R.layout.setting_dialogue);
        settingDialog.setCancelable(false);
        settingDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        ImageView close_btn;
        View setting_frm = settingDialog.findViewById(R.id.setting_frm);
        View data_linear = settingDialog.findViewById(R.id.data_linear);
        close_btn = settingDialog.findViewById(R.id.close);

        // Numbers given to scaleWidth and scaleHeight are design pixels. The layout params are
        // changed in place before the dialog is shown, so the first layout pass already uses the
        // scaled sizes.
        FrameLayout.LayoutParams settingLp = (FrameLayout.LayoutParams) setting_frm.getLayoutParams();
        settingLp.width = AppUtils.scaleWidth(701);
        settingLp.height = AppUtils.scaleHeight(946);

        TextView title = settingDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams titleLp = (FrameLayout.LayoutParams) title.getLayoutParams();
        titleLp.topMargin = AppUtils.scaleHeight(16);
        titleLp.leftMargin = AppUtils.scaleWidth(10);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        title.setTypeface(typefaces.typeface);

        FrameLayout.LayoutParams closeLp = (FrameLayout.LayoutParams) close_btn.getLayoutParams();
        closeLp.width = AppUtils.scaleWidth(110);
        closeLp.height = AppUtils.scaleHeight(110);

        FrameLayout.LayoutParams dataLinearLp = (FrameLayout.LayoutParams) data_linear.getLayoutParams();
        dataLinearLp.topMargin = AppUtils.scaleHeight(180);

        // Rows are looked up by resource name row1 to row3 through getIdentifier. The second row
        // gets a 20 design-pixel top margin, the third 36, and the first none.
        LinearLayout[] rows = new LinearLayout[3];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = settingDialog.findViewById(getResources().getIdentifier("row" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams lrow = (LinearLayout.LayoutParams) rows[i].getLayoutParams();
            if (i == 1) {
                lrow.topMargin = AppUtils.scaleHeight(20);
            } else if (i == 2) {
                lrow.topMargin = AppUtils.scaleHeight(36);
            }
        }

        // Six option cells with name labels, but only the first four have images (item_img1 to
        // item_img4). The i < item_imgs.length guard keeps the image lookup within those four.
        LinearLayout[] item_linears = new LinearLayout[6];
        TextView[] item_names = new TextView[6];
        ImageView[] item_imgs = new ImageView[4];


        for (int i = 0; i < item_linears.length; i++) {
            item_linears[i] = settingDialog.findViewById(getResources().getIdentifier("item_linear" + (i + 1), "id", getPackageName()));
            item_names[i] = settingDialog.findViewById(getResources().getIdentifier("item_name" + (i + 1), "id", getPackageName()));
            if (i < item_imgs.length) {
                item_imgs[i] = settingDialog.findViewById(getResources().getIdentifier("item_img" + (i + 1), "id", getPackageName()));
                LinearLayout.LayoutParams item_img_llp = (LinearLayout.LayoutParams) item_imgs[i].getLayoutParams();
                item_img_llp.width = AppUtils.scaleWidth(162);
                item_img_llp.height = AppUtils.scaleHeight(167);
            }

            // Cells 0 and 3 get no left margin and the rest get 30, which spaces the cells that
            // follow them.
            if (i == 1 || i == 2 || i == 4 || i == 5) {
                LinearLayout.LayoutParams linear_llp = (LinearLayout.LayoutParams) item_linears[i].getLayoutParams();
                linear_llp.leftMargin = AppUtils.scaleWidth(30);
            }

            LinearLayout.LayoutParams item_names_llp = (LinearLayout.LayoutParams) item_names[i].getLayoutParams();
            item_names_llp.width = AppUtils.scaleWidth(162);

            // Labels 0 to 3 use size 40 and labels 4 and 5 use size 36.
            if (i < 4) {
                item_names[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
                item_names[i].setTypeface(typefaces.typeface);
            } else if (i == 4 || i == 5) {
                item_names[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36));
                item_names[i].setTypeface(typefaces.typeface);
            }

            // Each cell's listener is built with its index i, from 0 to 5.
            item_linears[i].setOnClickListener(new DashboardTabClickListener(this, i));
        }

        CheckBox check1 = settingDialog.findViewById(R.id.sound);
        LinearLayout.LayoutParams check1_llp = (LinearLayout.LayoutParams) check1.getLayoutParams();
        check1_llp.width = AppUtils.scaleWidth(162);
        check1_llp.height = AppUtils.scaleHeight(167);
        CheckBox check2 = settingDialog.findViewById(R.id.vibrate);
        LinearLayout.LayoutParams check2_llp = (LinearLayout.LayoutParams) check2.getLayoutParams();
        check2_llp.width = AppUtils.scaleWidth(162);
        check2_llp.height = AppUtils.scaleHeight(167);

        googleSignBox = settingDialog.findViewById(R.id.google_sign);
        googleSignBox.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams google_llp = (LinearLayout.LayoutParams) googleSignBox.getLayoutParams();
        google_llp.width = AppUtils.scaleWidth(342);
        google_llp.height = AppUtils.scaleHeight(92);

        check1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
        check1.setTypeface(typefaces.typeface);

        googleSignBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
        googleSignBox.setTypeface(typefaces.typeface);
        googleSignBox.setPadding(AppUtils.scaleWidth(80), 0, 0, 0);

        // The checked state here is the opposite of the sign-in state. When signed out the box is
        // checked and shows the sign-in background; when signed in it is unchecked and shows the
        // sign-out background. The first setChecked is overwritten by these branches.
        googleSignBox.setChecked(PreferenceManager.isSignedIn());
        googleSignBox.setText("");
        if (!PreferenceManager.isSignedIn()) {
            googleSignBox.setChecked(true);
            googleSignBox.setBackgroundResource(R.drawable.btn_signin);
        } else {
            googleSignBox.setChecked(false);
            googleSignBox.setBackgroundResource(R.drawable.btn_signout);
        }
        // The listener is attached only after the starting state is set, so the setChecked calls
        // above fire no listener. The same order holds for the sound and vibrate boxes below.
        googleSignBox.setOnCheckedChangeListener(new DashboardSignInToggleListener(this));

        // The label under the sound box mirrors the stored preference. The listener gets
        // item_names so it can relabel the cell when the box is toggled.
        check1.setChecked(PreferenceManager.isSoundOn());
        if (PreferenceManager.isSoundOn()) {
            item_names[0].setText(getString(R.string.sound_on_txt));
        } else {
            item_names[0].setText(getString(R.string.sound_off_txt));
        }
        check1.setOnCheckedChangeListener(new DashboardSoundToggleListener(this, item_names));

        check2.setChecked(PreferenceManager.isVibrateOn());
        if (PreferenceManager.isVibrateOn()) {
            item_names[1].setText(getString(R.string.vibrate_on_txt));
        } else {
            item_names[1].setText(getString(R.string.vibrate_off_txt));
        }

        check2.setOnCheckedChangeListener(new DashboardVibrateToggleListener(this, item_names));

        close_btn.setOnClickListener(new DashboardOptionClickListener(this));
        PreferenceManager.showDialogSafely(settingDialog);
    }

    /**
     * show leaderboard
     */
    final void showLeaderboard() {

        // When connected, opens the leaderboard screen, whose result comes back to
        // onActivityResult under leaderboardRequestCode. When not connected it only starts a
        // connection if there is a network, so the user has to tap again once connected.
        if (googleApiClient.isConnected()) {
            try {
                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(googleApiClient,
                        getString(R.string.LEADERBOARD), 2, 0), leaderboardRequestCode);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            if (isNetworkAvailable()) {
                googleApiClient.connect();
            }
        }
    }

    private void showDailyBonus() {
        showDailyDialog();
    }

    /**
     * UPdate Saved Game
     */
    public static void updateSavedGames() {
        // Static, so it can run without an activity instance. It does nothing unless the static
        // client exists and is connected. Otherwise it uploads the current progress JSON as text
        // and as bytes in the platform default charset, through a SnapshotUploadTask, to the
        // single slot named by getSnapshotName.
        Log.d(">>>>DASHBOARD", "savedGamesUpdate");
        if (googleApiClient != null && googleApiClient.isConnected()) {
            String snapshotName = getSnapshotName();
            String fileData = buildSaveJson();
            if (!fileData.equals("")) {
                byte[] data = buildSaveJson().getBytes();
                SnapshotUploadTask updateSnapshotTask = new SnapshotUploadTask(snapshotName, fileData, data);
                updateSnapshotTask.execute();
            }
        }
    }

    private void playIntroAnimation() {
        // Loads every animation of the intro before any starts, so each can be handed to the
        // listener of the one before it.
        Animation anim_two_in = AnimationUtils.loadAnimation(this, R.anim.two_in);
        Animation anim_share_in = AnimationUtils.loadAnimation(this, R.anim.share_in);
        Animation anim_x_in = AnimationUtils.loadAnimation(this, R.anim.x_in);
        Animation anim_top_linear = AnimationUtils.loadAnimation(this, R.anim.top_linear_anim);
        Animation anim_two_out_in = AnimationUtils.loadAnimation(this, R.anim.two_out_in);
        Animation anim_bottom_linear = AnimationUtils.loadAnimation(this, R.anim.bottom_linear_animation);
        Animation anim_play_in = AnimationUtils.loadAnimation(this, R.anim.play_in);
        Animation anim_line = AnimationUtils.loadAnimation(this, R.anim.line);

        // Each listener is handed the animations listed after it, in the order two_in, two_out_in,
        // x_in, line, then play_in with top_linear, then share_in with bottom_linear.
        anim_two_in.setAnimationListener(new DashboardAnimationListener(this, anim_two_out_in));
        anim_two_out_in.setAnimationListener(new ButtonBlinkEndListener(this, anim_x_in));
        anim_x_in.setAnimationListener(new LineBlinkEndListener(this, anim_line));
        anim_line.setAnimationListener(new DashboardAnimationStartListener(this, anim_play_in, anim_top_linear));
        anim_play_in.setAnimationListener(new ShareMenuAnimationListener(this, anim_share_in, anim_bottom_linear));

        // Everything but the first logo image starts invisible, and only logoImages[0] is animated
        // here, which starts the chain.
        logoImages[1].setVisibility(View.INVISIBLE);
        logoImages[2].setVisibility(View.INVISIBLE);
        line.setVisibility(View.INVISIBLE);
        share.setVisibility(View.INVISIBLE);
        rateus.setVisibility(View.INVISIBLE);
        video_lin.setVisibility(View.INVISIBLE);
        setting.setVisibility(View.INVISIBLE);
        play_frm.setVisibility(View.INVISIBLE);
        top_linear.setVisibility(View.INVISIBLE);
        logoImages[0].startAnimation(anim_two_in);
    }

    /**
     * Returns true when no bonus may be given today, so the caller's dailyBonusCollected
     * means taken or blocked. Any day up to and including the install day counts as taken, so the
     * install day grants no bonus. For example, with install day 40 of year Y, day 40 of Y returns
     * true and day 41 goes on to the record check. A record matches only when day of month, month,
     * year and day of year all equal today's.
     */
    private boolean isBonusCollected() {
        boolean exists = false;
        Log.d(TAG, "check database " + bonusRecords.toString() + " " + appState.dayOfYear + " " + appState.year
                + " " + PreferenceManager.getInstallYear() + " " + PreferenceManager.getInstallDay());

        // A device date earlier than the install year counts as already collected, so turning the
        // date back does not give a bonus.
        if (appState.year < PreferenceManager.getInstallYear()) {
            exists = true;
            Log.d(TAG, "Date before Install111:>> ");
        } else if (appState.year == PreferenceManager.getInstallYear() && appState.dayOfYear <= PreferenceManager.getInstallDay()) {
            exists = true;
            Log.d(TAG, "Date before Install222:>> ");
        } else if (bonusRecords.size() > 0) {
            for (int i = 0; i < bonusRecords.size(); ++i) {
                // Each record must hold all four keys as decimal strings, as saveDailyBonusRecord
                // writes them. Integer.parseInt throws NumberFormatException on null or any other
                // text.
                int mdate = Integer.parseInt(bonusRecords.get(i).get(appState.dateSuffix));
                int month = Integer.parseInt(bonusRecords.get(i).get(appState.monthSuffix));
                int year = Integer.parseInt(bonusRecords.get(i).get(appState.yearSuffix));
                int dyyear = Integer.parseInt(bonusRecords.get(i).get(appState.daySuffix));
                Log.d(TAG, "Date:    " + mdate + "-" + month + "-" + year);
                if (appState.dayOfMonth == mdate && appState.month == month && appState.year == year && appState.dayOfYear == dyyear) {
                    exists = true;
                    Log.d(TAG, "Already Collected on Date:>> " + mdate + "-" + month + "-" + year);
                    break;
                }
            }
        }
        return exists;
    }

    /**
     * ShowChips Store
     */
    private void showChipsStore() {
        // Unlike the settings and rate dialogs, an open store is kept as it is and not rebuilt.
        if (chipsStoreDialog != null && chipsStoreDialog.isShowing()) {
            return;
        }
        AppUtils.logScreenView("ChipsStore-DashBoard-Screen");
        try {
            // Billing is bound again only if no local price has arrived yet and the device is
            // online. createServiceConnection releases any earlier binding before
            // initBillingService binds a new one.
            if (localPrices[0] == null && PreferenceManager.isNetworkConnected(this)) {
                createServiceConnection();
                initBillingService();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Set before the dialog is built so that pack taps reach the purchase code in onClick.
        storeOpen = true;
        chipsStoreDialog = new Dialog(this, R.style.DailogTheme);
        chipsStoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chipsStoreDialog.setContentView(R.layout.chips_store);
        chipsStoreDialog.setCancelable(false);
        chipsStoreDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        FrameLayout chips_store_background = chipsStoreDialog.findViewById(R.id.chips_store_background);
        LinearLayout pack_linear = chipsStoreDialog.findViewById(R.id.pack_linear);
        ImageView close_btn = chipsStoreDialog.findViewById(R.id.close_btn);
        TextView chips_store_title = chipsStoreDialog.findViewById(R.id.title);

        FrameLayout.LayoutParams bgLp = (FrameLayout.LayoutParams) chips_store_background.getLayoutParams();
        bgLp.width = AppUtils.scaleWidth(688);
        bgLp.height = AppUtils.scaleHeight(1173);

        FrameLayout.LayoutParams titleLp = (FrameLayout.LayoutParams) chips_store_title.getLayoutParams();
        titleLp.topMargin = AppUtils.scaleHeight(16);
        chips_store_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(60));
        chips_store_title.setTypeface(typefaces.typeface);

        FrameLayout.LayoutParams closeLp = (FrameLayout.LayoutParams) close_btn.getLayoutParams();
        closeLp.width = AppUtils.scaleWidth(110);
        closeLp.height = AppUtils.scaleHeight(110);
        closeLp.rightMargin = AppUtils.scaleWidth(-20);

        FrameLayout.LayoutParams payLinearLp = (FrameLayout.LayoutParams) pack_linear.getLayoutParams();
        payLinearLp.topMargin = AppUtils.scaleHeight(180);

        // Rows two and three get a 40 design-pixel top margin, and the first row gets none.
        LinearLayout[] rows = new LinearLayout[3];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = chipsStoreDialog.findViewById(getResources().getIdentifier("row" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams lrow = (LinearLayout.LayoutParams) rows[i].getLayoutParams();
            if (i >= 1) {
                lrow.topMargin = AppUtils.scaleHeight(40);
            }
        }

        // Six packs laid out two to a row. Odd indexes, the second pack in each row, get a 40
        // design-pixel left margin. All the lookups go by name with suffix i + 1, such as pack3
        // for index 2.
        for (int i = 0; i < packFrames.length; i++) {
            packFrames[i] = chipsStoreDialog.findViewById(getResources().getIdentifier("pack" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams f_llp = (LinearLayout.LayoutParams) packFrames[i].getLayoutParams();
            f_llp.width = AppUtils.scaleWidth(256);
            f_llp.height = AppUtils.scaleHeight(276);
            if (i % 2 != 0) {
                f_llp.leftMargin = AppUtils.scaleWidth(40);
            }

            packDataLinears[i] = chipsStoreDialog.findViewById(getResources().getIdentifier("data_linear" + (i + 1), "id", getPackageName()));
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) packDataLinears[i].getLayoutParams();
            flp.topMargin = AppUtils.scaleHeight(20);

            packIcons[i] = chipsStoreDialog.findViewById(getResources().getIdentifier("chips_icon" + (i + 1), "id", getPackageName()));

            packValues[i] = chipsStoreDialog.findViewById(getResources().getIdentifier("chips_value" + (i + 1), "id", getPackageName()));
            packAmounts[i] = chipsStoreDialog.findViewById(getResources().getIdentifier("chips_amt" + (i + 1), "id", getPackageName()));

            packValues[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(38));
            packValues[i].setTypeface(typefaces.typeface);
            packValues[i].setStroke(AppUtils.scaleWidth(2), Color.BLACK);

            // The store's local price is shown only when the device is online and that price has
            // been filled in. Otherwise the fixed fallback from productPrices is used.
            if (PreferenceManager.isNetworkConnected(this) && localPrices[i] != null) {
                packAmounts[i].setText(localPrices[i]);
            } else {
                packAmounts[i].setText(productPrices[i]);
            }

            packAmounts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(32));
            packAmounts[i].setTypeface(typefaces.typeface);

            LinearLayout.LayoutParams tv_llp = (LinearLayout.LayoutParams) packAmounts[i].getLayoutParams();
            tv_llp.width = AppUtils.scaleWidth(224);
            tv_llp.height = AppUtils.scaleHeight(54);

            // All four views of a pack send taps to this activity's onClick, which maps any of
            // them back to the same index i.
            packFrames[i].setOnClickListener(this);
            packIcons[i].setOnClickListener(this);
            packValues[i].setOnClickListener(this);
            packAmounts[i].setOnClickListener(this);
        }

        // Icon sizes and data offsets differ for each pack. These values override the 20
        // design-pixel top margin set in the loop for every pack except the first.
        FrameLayout.LayoutParams dt1 = (FrameLayout.LayoutParams) packDataLinears[0].getLayoutParams();
        dt1.topMargin = AppUtils.scaleHeight(20);
        LinearLayout.LayoutParams img1 = (LinearLayout.LayoutParams) packIcons[0].getLayoutParams();
        img1.width = AppUtils.scaleWidth(134);
        img1.height = AppUtils.scaleHeight(138);

        FrameLayout.LayoutParams dt2 = (FrameLayout.LayoutParams) packDataLinears[1].getLayoutParams();
        dt2.topMargin = AppUtils.scaleHeight(10);
        LinearLayout.LayoutParams img2 = (LinearLayout.LayoutParams) packIcons[1].getLayoutParams();
        img2.width = AppUtils.scaleWidth(175);
        img2.height = AppUtils.scaleHeight(148);

        FrameLayout.LayoutParams dt3 = (FrameLayout.LayoutParams) packDataLinears[2].getLayoutParams();
        dt3.topMargin = AppUtils.scaleHeight(18);
        LinearLayout.LayoutParams img3 = (LinearLayout.LayoutParams) packIcons[2].getLayoutParams();
        img3.width = AppUtils.scaleWidth(222);
        img3.height = AppUtils.scaleHeight(138);

        FrameLayout.LayoutParams dt4 = (FrameLayout.LayoutParams) packDataLinears[3].getLayoutParams();
        dt4.topMargin = AppUtils.scaleHeight(10);
        LinearLayout.LayoutParams img4 = (LinearLayout.LayoutParams) packIcons[3].getLayoutParams();
        img4.width = AppUtils.scaleWidth(223);
        img4.height = AppUtils.scaleHeight(147);

        FrameLayout.LayoutParams dt5 = (FrameLayout.LayoutParams) packDataLinears[4].getLayoutParams();
        dt5.topMargin = AppUtils.scaleHeight(10);
        LinearLayout.LayoutParams img5 = (LinearLayout.LayoutParams) packIcons[4].getLayoutParams();
        img5.width = AppUtils.scaleWidth(246);
        img5.height = AppUtils.scaleHeight(147);

        FrameLayout.LayoutParams dt6 = (FrameLayout.LayoutParams) packDataLinears[5].getLayoutParams();
        dt6.topMargin = AppUtils.scaleHeight(30);
        LinearLayout.LayoutParams img6 = (LinearLayout.LayoutParams) packIcons[5].getLayoutParams();
        img6.width = AppUtils.scaleWidth(115);
        img6.height = AppUtils.scaleHeight(123);

        close_btn.setOnClickListener(new DashboardSwitchListener(this));

        PreferenceManager.showDialogSafely(chipsStoreDialog);
    }

    /**
     * Show Daily Dialog
     */
    private void showDailyDialog() {
        // Returns at once if a daily dialog is already on screen, so calls from onCreate cannot
        // stack two.
        if (dailyDialog != null && dailyDialog.isShowing())
            return;
        dailyDialog = new Dialog(this, R.style.DailogTheme);
        dailyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dailyDialog.setContentView(R.layout.daily_dialog);
        dailyDialog.setCancelable(false);
        dailyDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        ImageView close_btn;
        View back_popup = dailyDialog.findViewById(R.id.back_popup);
        View data_frm = dailyDialog.findViewById(R.id.data_frm);
        TextView title = dailyDialog.findViewById(R.id.title);
        close_btn = dailyDialog.findViewById(R.id.close);

        FrameLayout.LayoutParams bg_popupLp = (FrameLayout.LayoutParams) back_popup.getLayoutParams();
        bg_popupLp.width = AppUtils.scaleWidth(706);
        bg_popupLp.height = AppUtils.scaleHeight(946);

        FrameLayout.LayoutParams titleLp = (FrameLayout.LayoutParams) title.getLayoutParams();
        titleLp.topMargin = AppUtils.scaleHeight(16);
        titleLp.leftMargin = AppUtils.scaleWidth(10);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        title.setTypeface(typefaces.typeface);

        FrameLayout.LayoutParams closeLp = (FrameLayout.LayoutParams) close_btn.getLayoutParams();
        closeLp.width = AppUtils.scaleWidth(110);
        closeLp.height = AppUtils.scaleHeight(110);

        FrameLayout.LayoutParams dataLp = (FrameLayout.LayoutParams) data_frm.getLayoutParams();
        dataLp.topMargin = AppUtils.scaleHeight(180);

        // The negative top margins here and on transparent_linear pull those layers up over the
        // header area.
        LinearLayout gift_linear = dailyDialog.findViewById(R.id.gift_linear);
        FrameLayout.LayoutParams gift_linear_lp = (FrameLayout.LayoutParams) gift_linear.getLayoutParams();
        gift_linear_lp.topMargin = AppUtils.scaleHeight(-40);

        ImageView gift_icon = dailyDialog.findViewById(R.id.gift_icon);
        LinearLayout.LayoutParams giftLinearImgLp = (LinearLayout.LayoutParams) gift_icon.getLayoutParams();
        giftLinearImgLp.width = AppUtils.scaleWidth(540);
        giftLinearImgLp.height = AppUtils.scaleHeight(595);

        TextView tap_txt = dailyDialog.findViewById(R.id.tap_txt);

        LinearLayout.LayoutParams tapTxtLp = (LinearLayout.LayoutParams) tap_txt.getLayoutParams();
        tapTxtLp.topMargin = AppUtils.scaleHeight(40);
        tap_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        tap_txt.setTypeface(typefaces.typeface);

        LinearLayout transparent_linear = dailyDialog.findViewById(R.id.transparent_linear);
        FrameLayout.LayoutParams transparentLinearLp = (FrameLayout.LayoutParams) transparent_linear.getLayoutParams();
        transparentLinearLp.height = AppUtils.scaleHeight(721);
        transparentLinearLp.width = AppUtils.scaleWidth(650);
        transparentLinearLp.topMargin = AppUtils.scaleHeight(-20);

        TextView txt1 = dailyDialog.findViewById(R.id.txt1);
        LinearLayout.LayoutParams txt1Lp = (LinearLayout.LayoutParams) txt1.getLayoutParams();
        txt1Lp.topMargin = AppUtils.scaleHeight(40);
        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(70));
        txt1.setTypeface(typefaces.typeface);

        View score_linear = dailyDialog.findViewById(R.id.score_linear);
        LinearLayout.LayoutParams scoreLinearLp = (LinearLayout.LayoutParams) score_linear.getLayoutParams();
        scoreLinearLp.topMargin = AppUtils.scaleHeight(60);

        View coin = dailyDialog.findViewById(R.id.coin);
        LinearLayout.LayoutParams coinImgLp = (LinearLayout.LayoutParams) coin.getLayoutParams();
        coinImgLp.width = AppUtils.scaleWidth(112);
        coinImgLp.height = AppUtils.scaleHeight(110);

        TextView score = dailyDialog.findViewById(R.id.score);
        LinearLayout.LayoutParams scoreLp = (LinearLayout.LayoutParams) score.getLayoutParams();
        scoreLp.leftMargin = AppUtils.scaleWidth(40);
        score.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(70));
        score.setTypeface(typefaces.typeface);

        TextView get_btn = dailyDialog.findViewById(R.id.get_btn);
        LinearLayout.LayoutParams gbLp = (LinearLayout.LayoutParams) get_btn.getLayoutParams();
        gbLp.width = AppUtils.scaleWidth(296);
        gbLp.height = AppUtils.scaleHeight(112);
        gbLp.topMargin = AppUtils.scaleHeight(40);
        get_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        get_btn.setTypeface(typefaces.typeface);

        View video_frm_linear = dailyDialog.findViewById(R.id.video_frm_linear);
        LinearLayout.LayoutParams videoFrmLinearLp = (LinearLayout.LayoutParams) video_frm_linear.getLayoutParams();
        videoFrmLinearLp.topMargin = AppUtils.scaleHeight(58);

        TextView once_again_txt = dailyDialog.findViewById(R.id.once_again_txt);
        once_again_txt.setPadding(0, 0, 0, AppUtils.scaleHeight(10));
        once_again_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        once_again_txt.setTypeface(typefaces.typeface);

        FrameLayout video_frm = dailyDialog.findViewById(R.id.video_frm);

        LinearLayout.LayoutParams videoFrmLp = (LinearLayout.LayoutParams) video_frm.getLayoutParams();
        videoFrmLp.width = AppUtils.scaleWidth(282);
        videoFrmLp.height = AppUtils.scaleHeight(147);
        videoFrmLp.leftMargin = AppUtils.scaleWidth(40);

        ImageView reward_icon = dailyDialog.findViewById(R.id.reward_icon);
        FrameLayout.LayoutParams rewardIconLp = (FrameLayout.LayoutParams) reward_icon.getLayoutParams();
        rewardIconLp.width = AppUtils.scaleWidth(86);
        rewardIconLp.height = AppUtils.scaleHeight(92);
        rewardIconLp.leftMargin = AppUtils.scaleWidth(36);

        TextView coin_txt = dailyDialog.findViewById(R.id.coin_txt);
        FrameLayout.LayoutParams coinTxtLp = (FrameLayout.LayoutParams) coin_txt.getLayoutParams();
        coinTxtLp.leftMargin = AppUtils.scaleWidth(56);
        coinTxtLp.rightMargin = AppUtils.scaleWidth(10);

        coin_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36));
        coin_txt.setTypeface(typefaces.typeface);

        // The gift listener gets the icon and both layers it works on. Collecting and watching a
        // video each get their own listener bound to this activity.
        gift_icon.setOnClickListener(new GiftClickListener(this, gift_icon, gift_linear, transparent_linear));
        get_btn.setOnClickListener(new DailyCollectClickListener(this));
        video_frm.setOnClickListener(new DailyRewardClickListener(this));

        PreferenceManager.showDialogSafely(dailyDialog);
    }

    private boolean isAppInForeground() {
        // Compares the package of the top activity in the first running task with this app's
        // package. onStart wraps the call in try/catch, so an exception from an empty task list is
        // swallowed there.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(Integer.MAX_VALUE);
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        return componentInfo.getPackageName().equalsIgnoreCase(getPackageName());
    }

    private void initHandler() {
        // Built on the thread that runs onCreate, the main thread, so delayed runnables posted
        // here run on the UI thread. Messages go to DashboardMessageHandler.
        handler = new Handler(new DashboardMessageHandler(this));
    }

    private void waitAndLoadData() {
        Log.d(TAG, "Google Play Service >>> checkIsConnectAndLoaddata >>>  Check Load ");
        // Shows a loading dialog, then 2000 ms later runs DashboardConnectionCheckRunnable.
        // onConnectionFailed calls this.
        PreferenceManager.showLoadingDialog(this, "Please Wait...");
        handler.postDelayed(new DashboardConnectionCheckRunnable(this), 2000);
    }

    final void scheduleRefresh() {
        // Runs DismissLoadingRunnable 1000 ms after the call.
        handler.postDelayed(new DismissLoadingRunnable(this), 1000);
    }

    /**
     * Send Email Feedback
     */
    final void sendFeedbackEmail() {
        // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps. setData after setType
        // clears the type, so matching goes by scheme alone. The subject is the app name followed
        // by the version code in brackets, for example "[12]", or "[-1]" when getVersionCode
        // fails.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "[" + getVersionCode() + "]");
        emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    private static String buildSaveJson() {
        // The four keys written here are the same ones applyCloudData reads back, and
        // resolveSnapshot compares the played count when two snapshots conflict. Exceptions are
        // caught, so a partly filled object is still returned as text.
        JSONObject jsonArray = new JSONObject();
        pendingJson = new HashMap();
        try {
            jsonArray.put(PreferenceKeys.goldKey, PreferenceManager.getGold());
            jsonArray.put(PreferenceKeys.bestScoreKey, PreferenceManager.getBestScore());
            jsonArray.put("REMOVEADD", PreferenceManager.isRemoveAds());
            jsonArray.put(PreferenceKeys.playedKey, PreferenceManager.getPlayedCount());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * Init Rewarded Video Ads
     */
    private void initAds() {
        // Replaces the static ad helper. onClick checks it for null before loading a rewarded
        // video.
        DashboardRewardCallback rewardCallback = new DashboardRewardCallback(this);
        adHelper = new RewardedVideoAds(this, rewardCallback);
    }

    private void initBillingService() {
        // The explicit package is what lets this intent bind to the Play Store billing service.
        // Both callers run createServiceConnection first, so billingConnection is set when the
        // bind happens.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);

        // The helper takes the key text from R.string.base_id. startSetup reports back to
        // DashboardBillingSetupListener, and refreshInventory waits for isSetupComplete before it
        // queries anything.
        billingUtil = new BillingHelper(this,
                getResources().getString(R.string.base_id));

        billingUtil.setDebugLogging(true);
        billingUtil.startSetup(new DashboardBillingSetupListener(this));
    }

    /**
     * ServiceConnection
     */
    private void createServiceConnection() {
        // A store opened again before prices came unbinds the connections it replaces.
        releaseBillingService();
        billingConnection = new DashboardServiceConnection(this);
    }

    private void releaseBillingService() {
        // Unbinds and disposes only when a connection was created. billingUtil keeps pointing at
        // the disposed helper afterwards.
        if (billingConnection != null) {
            unbindService(billingConnection);
            if (billingUtil != null)
                billingUtil.dispose();
        }
    }

    /**
     * save  Daily Bonus Record
     */
    private void saveDailyBonusRecord() {
        // Stores today's four date parts as strings so that isBonusCollected can match them on
        // later launches. Exceptions are swallowed, so a failed save leaves no record for today.
        try {
            HashMap info = new HashMap();
            info.put(appState.dateSuffix, "" + appState.dayOfMonth);
            info.put(appState.monthSuffix, "" + appState.month);
            info.put(appState.yearSuffix, "" + appState.year);
            info.put(appState.daySuffix, "" + appState.dayOfYear);
            bonusStore.saveRecord(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * return SnapShot Name
     *
     * @return String
     */
    static String getSnapshotName() {
        // Always returns the same single slot name, ending in "0", so every upload and load uses
        // one snapshot.
        return "2X2numberconnect" + String.valueOf(0);
    }

    /**
     * class for save Data
     */
    class SaveDataTask extends AsyncTask<String, String, String> {
        /**
         * Runs saveDailyBonusRecord on an AsyncTask background thread instead of the UI thread.
         * The returned "" is not used.
         */
        SaveDataTask() {
            Log.d(TAG, "COUNSTRUCTOR CALL");
        }

        @Override
        protected String doInBackground(String... strings) {
            Log.d(TAG, "DO-IN-BACKGROUND CALL");
            saveDailyBonusRecord();
            return "";
        }
    }

    private void refreshInventory() {
        // Skipped when the helper is missing, not yet set up, or busy. onStart and onResume both
        // call this, and the busy check makes the second call skip while the first query runs.
        if (billingUtil != null && billingUtil.isSetupComplete() && !billingUtil.isAsyncInProgress()) {
            billingUtil.queryInventoryAsync(inventoryListener);
        }
    }

    /**
     * Show Rate US Dailog
     */
    private void showRateDialog() {

        // An open rate dialog is closed and a new one built, which resets the stars.
        if (rateDialog != null && rateDialog.isShowing())
            rateDialog.dismiss();

        rateDialog = new Dialog(this, R.style.DailogTheme);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.rate_us);
        rateDialog.setCancelable(false);
        rateDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        ImageView close_btn;
        View popup_back = rateDialog.findViewById(R.id.popup_back);
        View data_linear = rateDialog.findViewById(R.id.data_linear);
        close_btn = rateDialog.findViewById(R.id.close);

        FrameLayout.LayoutParams popupLp = (FrameLayout.LayoutParams) popup_back.getLayoutParams();
        popupLp.width = AppUtils.scaleWidth(701);
        popupLp.height = AppUtils.scaleHeight(570);

        TextView title = rateDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams titleLp = (FrameLayout.LayoutParams) title.getLayoutParams();
        titleLp.topMargin = AppUtils.scaleHeight(16);
        titleLp.leftMargin = AppUtils.scaleWidth(10);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        title.setTypeface(typefaces.typeface);

        FrameLayout.LayoutParams closeLp = (FrameLayout.LayoutParams) close_btn.getLayoutParams();
        closeLp.width = AppUtils.scaleWidth(110);
        closeLp.height = AppUtils.scaleHeight(110);

        FrameLayout.LayoutParams dataLinearLp = (FrameLayout.LayoutParams) data_linear.getLayoutParams();
        dataLinearLp.topMargin = AppUtils.scaleHeight(140);

        TextView rate_title = rateDialog.findViewById(R.id.rate_title);
        LinearLayout.LayoutParams rateTitleLp = (LinearLayout.LayoutParams) rate_title.getLayoutParams();
        rateTitleLp.topMargin = AppUtils.scaleHeight(40);
        rate_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
        rate_title.setTypeface(typefaces.typeface);

        View star_linear = rateDialog.findViewById(R.id.star_linear);
        LinearLayout.LayoutParams starLinearLp = (LinearLayout.LayoutParams) star_linear.getLayoutParams();
        starLinearLp.topMargin = AppUtils.scaleHeight(30);

        TextView submit_btn = rateDialog.findViewById(R.id.submit);
        TextView feedback = rateDialog.findViewById(R.id.feedback);
        // Submit starts disabled. Each star's listener is built with its index and the submit
        // button, so a tap can set the rating and enable submitting.
        submit_btn.setEnabled(false);
        for (int i = 0; i < starImages.length; i++) {
            starImages[i] = rateDialog.findViewById(getResources().getIdentifier("star" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams star_llp = (LinearLayout.LayoutParams) starImages[i].getLayoutParams();
            star_llp.width = AppUtils.scaleWidth(103);
            star_llp.height = AppUtils.scaleHeight(100);

            if (i >= 1) {
                star_llp.leftMargin = AppUtils.scaleWidth(20);
            }
            starImages[i].setOnClickListener(new DashboardTabItemClickListener(this, i, submit_btn));
        }

        View bottom_linear = rateDialog.findViewById(R.id.bottom_linear);
        LinearLayout.LayoutParams bottomLinearLp = (LinearLayout.LayoutParams) bottom_linear.getLayoutParams();
        bottomLinearLp.topMargin = AppUtils.scaleHeight(50);

        LinearLayout.LayoutParams submitBtnLp = (LinearLayout.LayoutParams) submit_btn.getLayoutParams();
        submitBtnLp.width = AppUtils.scaleWidth(212);
        submitBtnLp.height = AppUtils.scaleHeight(82);
        submit_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36));
        submit_btn.setTypeface(typefaces.typeface);

        feedback.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36));
        feedback.setTypeface(typefaces.typeface);

        LinearLayout.LayoutParams feedlp = (LinearLayout.LayoutParams) feedback.getLayoutParams();
        feedlp.width = AppUtils.scaleWidth(212);
        feedlp.height = AppUtils.scaleHeight(82);
        feedlp.leftMargin = AppUtils.scaleWidth(20);
        submit_btn.setPadding(0, 0, 0, AppUtils.scaleHeight(4));
        feedback.setPadding(0, 0, 0, AppUtils.scaleHeight(4));
        submit_btn.setOnClickListener(new DashboardRateSubmitClickListener(this));
        feedback.setOnClickListener(new DashboardFeedbackClickListener(this));
        close_btn.setOnClickListener(new DashboardRateDialogCloseListener(this));

        PreferenceManager.showDialogSafely(rateDialog);
    }

    private void refreshScores() {
        // Shows the stored gold and best score in compact form, then dismisses the loading dialog
        // 100 ms later. applyCloudData calls this after a cloud load.
        chips.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
        chips.invalidate();
        best_score.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getBestScore()));

        handler.postDelayed(new DismissLoadingRunnable(this), 100);
    }

    private void layoutMainScreen() {
        // Every size and margin is a design pixel value scaled to the screen through AppUtils.
        // This must run after appState.initScreenSize and after typefaces is created, both of
        // which onCreate does just before it.
        FrameLayout.LayoutParams versionCodeLp = (FrameLayout.LayoutParams) version_code.getLayoutParams();
        versionCodeLp.rightMargin = AppUtils.scaleWidth(10);
        version_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(28));
        version_code.setTypeface(typefaces.typeface);
        version_code.setText(getVersionName());

        FrameLayout.LayoutParams topLinearLp = (FrameLayout.LayoutParams) top_linear.getLayoutParams();
        topLinearLp.leftMargin = topLinearLp.rightMargin = AppUtils.scaleWidth(20);
        topLinearLp.topMargin = AppUtils.scaleHeight(36);

        LinearLayout.LayoutParams scoreBoardLp = (LinearLayout.LayoutParams) score_board.getLayoutParams();
        scoreBoardLp.width = AppUtils.scaleWidth(264);
        scoreBoardLp.height = AppUtils.scaleHeight(84);

        best_score_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(28));
        best_score_txt.setTypeface(typefaces.typeface);

        FrameLayout.LayoutParams bestScoreLp = (FrameLayout.LayoutParams) best_score.getLayoutParams();
        bestScoreLp.leftMargin = AppUtils.scaleWidth(20);

        best_score.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(44));
        best_score.setTypeface(typefaces.typeface);
        best_score.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getBestScore()));

        FrameLayout.LayoutParams chipsStoreLp = (FrameLayout.LayoutParams) chips_store.getLayoutParams();
        chipsStoreLp.width = AppUtils.scaleWidth(264);
        chipsStoreLp.height = AppUtils.scaleHeight(84);

        FrameLayout.LayoutParams chipsLp = (FrameLayout.LayoutParams) chips.getLayoutParams();
        chipsLp.leftMargin = AppUtils.scaleWidth(10);

        chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(44));
        chips.setTypeface(typefaces.typeface);
        chips.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));

        FrameLayout.LayoutParams logoLinearLp = (FrameLayout.LayoutParams) logo_linear.getLayoutParams();
        logoLinearLp.topMargin = AppUtils.scaleHeight(220);

        // Logo images are looked up by name logo_txt1 to logo_txt3 because they are not
        // ButterKnife fields.
        for (int i = 0; i < logoImages.length; i++) {
            logoImages[i] = findViewById(getResources().getIdentifier("logo_txt" + (i + 1), "id", getPackageName()));
        }

        LinearLayout.LayoutParams logoImages0Lp = (LinearLayout.LayoutParams) logoImages[0].getLayoutParams();
        logoImages0Lp.width = AppUtils.scaleWidth(124);
        logoImages0Lp.height = AppUtils.scaleHeight(169);

        LinearLayout.LayoutParams logoImages1Lp = (LinearLayout.LayoutParams) logoImages[1].getLayoutParams();
        logoImages1Lp.width = AppUtils.scaleWidth(150);
        logoImages1Lp.height = AppUtils.scaleHeight(172);
        logoLinearLp.leftMargin = AppUtils.scaleWidth(30);

        LinearLayout.LayoutParams logoImages2Lp = (LinearLayout.LayoutParams) logoImages[2].getLayoutParams();
        logoImages2Lp.width = AppUtils.scaleWidth(124);
        logoImages2Lp.height = AppUtils.scaleHeight(169);
        logoImages2Lp.leftMargin = AppUtils.scaleWidth(30);

        LinearLayout.LayoutParams lineLp = (LinearLayout.LayoutParams) line.getLayoutParams();
        lineLp.width = AppUtils.scaleWidth(407);
        lineLp.height = AppUtils.scaleHeight(70);
        lineLp.topMargin = AppUtils.scaleHeight(20);

        FrameLayout.LayoutParams playFrmLp = (FrameLayout.LayoutParams) play_frm.getLayoutParams();
        playFrmLp.topMargin = AppUtils.scaleHeight(200);

        FrameLayout.LayoutParams playBtnLp = (FrameLayout.LayoutParams) play_btn.getLayoutParams();
        playBtnLp.width = AppUtils.scaleWidth(377);
        playBtnLp.height = AppUtils.scaleHeight(377);
        playBtnLp.leftMargin = AppUtils.scaleWidth(-100);

        FrameLayout.LayoutParams moreBtnLp = (FrameLayout.LayoutParams) more_btn.getLayoutParams();
        moreBtnLp.width = AppUtils.scaleWidth(207);
        moreBtnLp.height = AppUtils.scaleHeight(207);
        moreBtnLp.rightMargin = AppUtils.scaleWidth(60);

        FrameLayout.LayoutParams bottomLinearLp = (FrameLayout.LayoutParams) botton_linear.getLayoutParams();
        bottomLinearLp.bottomMargin = AppUtils.scaleHeight(20);

        LinearLayout.LayoutParams shareLp = (LinearLayout.LayoutParams) share.getLayoutParams();
        shareLp.width = AppUtils.scaleWidth(138);
        shareLp.height = AppUtils.scaleHeight(138);

        LinearLayout.LayoutParams rateusLp = (LinearLayout.LayoutParams) rateus.getLayoutParams();
        rateusLp.width = AppUtils.scaleWidth(138);
        rateusLp.height = AppUtils.scaleHeight(138);
        rateusLp.leftMargin = AppUtils.scaleWidth(30);

        LinearLayout.LayoutParams videoLinLp = (LinearLayout.LayoutParams) video_lin.getLayoutParams();
        videoLinLp.leftMargin = AppUtils.scaleWidth(30);

        LinearLayout.LayoutParams coinImgLp = (LinearLayout.LayoutParams) findViewById(R.id.coin_img).getLayoutParams();
        coinImgLp.width = coinImgLp.height = AppUtils.scaleHeight(25);

        TextView reward_txt = findViewById(R.id.reward_txt);
        LinearLayout.LayoutParams rewardTxtLp = (LinearLayout.LayoutParams) reward_txt.getLayoutParams();
        rewardTxtLp.leftMargin = AppUtils.scaleWidth(4);
        reward_txt.setPadding(0, 0, 0, AppUtils.scaleHeight(4));
        reward_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(20));
        reward_txt.setTypeface(typefaces.typeface);

        LinearLayout.LayoutParams videoLp = (LinearLayout.LayoutParams) video.getLayoutParams();
        videoLp.width = AppUtils.scaleWidth(138);
        videoLp.height = AppUtils.scaleHeight(138);

        FrameLayout.LayoutParams transLp = (FrameLayout.LayoutParams) trans.getLayoutParams();
        transLp.width = AppUtils.scaleWidth(138);
        transLp.height = AppUtils.scaleHeight(138);

        // The countdown label starts hidden. startVideoCountdown shows it while the video button
        // is locked.
        trans.setVisibility(View.GONE);
        trans.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(24));
        trans.setTypeface(typefaces.typeface);

        FrameLayout.LayoutParams videoLoadLp = (FrameLayout.LayoutParams) video_loaded_txt.getLayoutParams();
        videoLoadLp.width = AppUtils.scaleWidth(40);
        videoLoadLp.height = AppUtils.scaleHeight(40);
        videoLoadLp.rightMargin = AppUtils.scaleWidth(10);

        video_loaded_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(34));
        video_loaded_txt.setTypeface(typefaces.typeface);

        LinearLayout.LayoutParams settingLp = (LinearLayout.LayoutParams) setting.getLayoutParams();
        settingLp.width = AppUtils.scaleWidth(138);
        settingLp.height = AppUtils.scaleHeight(138);
        settingLp.leftMargin = AppUtils.scaleWidth(30);

        // Every main-screen button sends taps to onClick, which tells them apart by identity.
        play_btn.setOnClickListener(this);
        more_btn.setOnClickListener(this);
        share.setOnClickListener(this);
        rateus.setOnClickListener(this);
        video.setOnClickListener(this);
        setting.setOnClickListener(this);
        chips_store.setOnClickListener(this);
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no active network, and the null check is
        // done before isConnected is called.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void finish() {
        // Cancels the countdown and stores AppUtils.lastEventTime as the reward time. onCreate
        // reads that value back and restarts the countdown when it is above zero.
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        PreferenceManager.setRewardTime(AppUtils.lastEventTime);
    }

    /**
     * OnActivity Result
     *
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing results are passed to the helper only while the store is open. Other results,
        // including sign-in and leaderboard, fall through to the request-code checks below.
        if (billingUtil != null && storeOpen) {
            // Pass on the activity result to the helper for handling
            if (!billingUtil.handleActivityResult(requestCode, resultCode, data)) {
                Log.d(TAG, "onActivityResult handled by IABUtil.not success");
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d(TAG, "onActivityResult handled by IABUtil.success");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult called");
        Log.d(TAG, "Google Play Service >>> onActivityResult >>> ");
        // 9001: sign-in resolution request code
        if (requestCode == 9001) {
            // Clearing the flag lets the next onConnectionFailed act again. Both outcomes then
            // reconnect if the client is down and a network exists.
            resolvingConnection = false;
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "Google Play Service >>> onActivityResult >>> 1111");
                Log.d(TAG, "Google Play Service >>> onActivityResult >>> 1111 >>> mGoogleApiClient.isConnected() >>> " + googleApiClient.isConnected());
                if (!googleApiClient.isConnected()) {
                    if (isNetworkAvailable()) {
                        Log.d(TAG, "Google Play Service >>> onActivityResult >>> 1111 >>> reTry Connect 11");
                        googleApiClient.connect();
                    }
                }

            } else {
                Log.d(TAG, "Google Play Service >>> onActivityResult >>> 2222");
                if (!googleApiClient.isConnected()) {
                    if (isNetworkAvailable()) {
                        googleApiClient.connect();
                    }
                }
            }
        }

        // When the leaderboard screen returns result code 10001, the client is disconnected. A
        // SecurityException from that call is caught.
        if (requestCode == leaderboardRequestCode) {
            if (resultCode == 10001) {
                try {
                    googleApiClient.disconnect();
                } catch (SecurityException se) {
                    se.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While online and without ad removal, back shows an interstitial whose close callback
        // takes over. Otherwise the exit confirmation opens straight away.
        if (PreferenceManager.isNetworkConnected(this) && !PreferenceManager.isRemoveAds()) {
            InterstitialAds.showInterstitial(false, new DashboardCloseCallback(this));
        } else {
            Log.d(TAG, "condition2 called");
            showYesNoDialog(getString(R.string.exit_title), getString(R.string.exit_msg));
        }
    }

    /**
     * OnClick Event Handler
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Only accepted taps move this mark. With taps at 5000, 5600 and 6100 ms, the second is
        // ignored (600 < 1000) and the third is accepted (1100 >= 1000).
        lastClickTime = SystemClock.elapsedRealtime();

        if (v == play_btn) {
            soundManager.playButtonClick();
            // ISHOWTOPLAY false opens Playing normally. The first-launch and settings paths pass
            // true.
            Intent in = new Intent(this, Playing.class);
            in.putExtra("ISHOWTOPLAY", false);
            startActivity(in);
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        } else if (v == more_btn) {
            soundManager.playButtonClick();
            if (isNetworkAvailable()) {
                AppUtils.openDeveloperPage(this, "Sample+Studio");
            } else {
                showMessageDialog(getString(R.string.no_internat), getString(R.string.no_internet_msg), "OK");
            }
        } else if (v == chips_store) {
            soundManager.playButtonClick();
            showChipsStore();
        } else if (v == rateus) {
            soundManager.playButtonClick();
            showRateDialog();
        } else if (v == setting) {
            soundManager.playButtonClick();
            showSettingsDialog();
        } else if (v == share) {
            soundManager.playButtonClick();
            AppUtils.shareApp(this);
        } else if (v == video) {
            soundManager.playButtonClick();
            AppUtils.logRewardClick("DASHBOARD-Reward");
            // The loading dialog is shown before the video load starts. If adHelper is null the
            // tap does nothing, with no dialog and no message.
            if (PreferenceManager.isNetworkConnected(this)) {
                if (adHelper != null) {
                    PreferenceManager.showLoadingDialog(this, "Loading...");
                    adHelper.loadRewardedVideo();
                }
            } else {
                showMessageDialog("Alert!", getString(R.string.no_internet_msg), "OK");
            }
        } else if (storeOpen) {
            for (int i = 0; i < packFrames.length; ++i) {
                if (v == packFrames[i] || v == packAmounts[i] || v == packIcons[i] || v == packValues[i]) {
                    soundManager.playButtonClick();
                    Log.d(TAG, "position " + i);
                    if (PreferenceManager.isNetworkConnected(this)) {
                        // Index 5 is the ad-removal product. If ad removal is already owned, a
                        // message is shown instead of a second purchase.
                        if (i == 5 && PreferenceManager.isRemoveAds()) {
                            showMessageDialog(getString(R.string.remove_add_title), getString(R.string.remove_add_msg), "OK");
                        } else {
                            if (billingUtil != null) {
                                Log.d(TAG, "Helper not null");
                                try {
                                    if ((billingUtil != null))
                                        billingUtil.finishPendingOperation();
                                    billingUtil.launchPurchaseFlow(Dashboard.this, productIds[i], 1001, purchaseFinishedListener);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                Log.d(TAG, "Helper null");
                            }
                        }
                    } else {
                        showMessageDialog(getString(R.string.no_internat), getString(R.string.no_internet_msg), "OK");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Google Play Service OnConnected Callback
     *
     * @param bundle Bundle
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected called " + firstConnect);
        // On each connect the stored best score is submitted, signed-in is recorded, and any
        // loading dialog from waitAndLoadData is dismissed.
        submitLeaderboardScore(PreferenceManager.getBestScore());
        PreferenceManager.setSignedIn(true);
        PreferenceManager.dismissLoadingDialog();
        // Only the connection that follows onCreate tries the snapshot load, and loadFromSnapshot
        // clears firstConnect when it starts one.
        if (firstConnect) {
            loadFromSnapshot(false);
        }
    }

    /**
     * Google Play Service Connection Failed Callback
     *
     * @param connectionResult ConnectionResult
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "Google Play Service >>> onConnectionFailed >>> connectionResult >>> " + connectionResult.getErrorMessage() + " : " + connectionResult.getErrorCode());
        Log.d(TAG, "Google Play Service >>> onConnectionFailed >>> mGoogleApiClient.isConnected() >>> " + googleApiClient.isConnected());
        if (googleApiClient.isConnected()) {
            Log.d(TAG, "client connected");
        }

        // While a resolution screen is outstanding, further failures are ignored until the 9001
        // result clears the flag.
        if (resolvingConnection) {
            Log.d(TAG, "Google Play Service >>> onConnectionFailed >>> 1111");
            return;
        }

        // Captures whether this is the first failure before the flag is cleared, so the block
        // below can tell.
        boolean firstFailure = canRetryConnect;
        if (canRetryConnect) {
            canRetryConnect = false;
            resolvingConnection = true;

            Log.d(TAG, "Google Play Service >>> onConnectionFailed >>> 2222");
            if (isNetworkAvailable()) {
                Log.d(TAG, "Google Play Service >>> onConnectionFailed >>> retry connect11");
                googleApiClient.connect();
            }

            try {
                // resolveConnectionFailure returns false when it could not start a resolution, so
                // the flag is cleared again. canRetryConnect stays false either way.
                if (!BaseGameUtils.resolveConnectionFailure(this, googleApiClient, connectionResult, 9001, "Error in Mind")) {
                    Log.d(TAG, "Google Play Service >>> onConnectionFailed >>> 3333");
                    Log.d(TAG, "Google Play Service >>> onConnectionFailed >>> 3333 >>> ");
                    resolvingConnection = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs on every failure that passed the guard. Only the first failure reconnects, so a
        // client that keeps failing is not retried in a loop; each one, two seconds later, checks
        // the connection behind a loading dialog.
        if (isNetworkAvailable()) {
            Log.d(TAG, "Google Play Service >>> onConnectionFailed >>> retry connect22");
            if (firstFailure)
                googleApiClient.connect();
            waitAndLoadData();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended called " + i);
        // Reconnects after a suspension only when a network is available.
        if (isNetworkAvailable()) {
            googleApiClient.connect();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout before ButterKnife.bind, the handler before anything posts
        // to it, and the screen size and fonts before layoutMainScreen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        AppUtils.appContext = this;
        AppUtils.logScreenView("DashBoard-Screen");
        soundManager = SoundManager.getInstance(this);

        interstitialAds = new InterstitialAds(this);

        ButterKnife.bind(this);

        initHandler();

        firstConnect = true;
        // Requests the Games API with the games scope and the Drive app-folder scope, which
        // saved-game snapshots use. Callbacks come back to this activity.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .addScope(Drive.SCOPE_APPFOLDER)
                .build();

        if (PreferenceManager.isNetworkConnected(this)) {
            googleApiClient.connect();
        }
        appState.initScreenSize(this);
        typefaces = new FontLoader(this);
        layoutMainScreen();
        initAds();

        // A first launch skips the intro and only starts the music, because it goes straight to
        // Playing further down. Later launches play the intro.
        if (!PreferenceManager.isFirstTime()) {
            playIntroAnimation();
        } else {
            soundManager.playBackground();
        }
        bonusStore = new BonusStore(getApplicationContext());

        bonusRecords = bonusStore.loadRecords();
        Log.d("DAILYBONUS", " info size " + bonusRecords.size());

        Calendar calendar = Calendar.getInstance();
        appState.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so 1 is added. For example March gives 2 from Calendar,
        // stored as 3, which matches the value saveDailyBonusRecord writes.
        appState.month = calendar.get(Calendar.MONTH) + 1;
        appState.year = calendar.get(Calendar.YEAR);
        appState.dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        // Zero means the install day has not been recorded. It is set once, on the first launch.
        // With install day 40, isBonusCollected returns true for the rest of day 40.
        if (PreferenceManager.getInstallDay() == 0) {
            PreferenceManager.setInstallDay(appState.dayOfYear);
            PreferenceManager.setInstallYear(appState.year);
        }
        dailyBonusCollected = isBonusCollected();
        // A zero dbDate means the first run. Today's day of month is stored and marked collected,
        // so no bonus shows on the first day by this route.
        if (PreferenceManager.getDbDate() == 0) {
            Log.d(TAG, "Condition 1");
            PreferenceManager.setDbDate(appState.dayOfMonth);
            PreferenceManager.setDbCollected(true);
        }
        Log.d(TAG, "Dailybonus " + dailyBonusCollected);
        // The bonus shows when the day of month differs from dbDate and no record covers today.
        // Otherwise it shows only if dbCollected is false. Example: dbDate 5, today 6, no record
        // gives a bonus; today 5 gives a bonus only if dbCollected is false.
        if (appState.dayOfMonth != PreferenceManager.getDbDate() && !dailyBonusCollected) {
            showDailyBonus();
        } else {
            Log.d(TAG, "hourly bonous");
            if (!PreferenceManager.isDbCollected()) {
                showDailyBonus();
            }
        }

        // The video count resets whenever today's day of month differs from the stored date.
        if (appState.dayOfMonth != PreferenceManager.getDate()) {
            PreferenceManager.setVideoCount(0);
        }

        //Loading JSON File Here
        String json = null;
        try {
            // Every entry must have id, mission_name, chips and ball_connect. A missing one throws
            // JSONException, which ends the loop, while missions added before it stay in
            // AppUtils.cells.
            json = readAsset("mission.JSON", this);
            Log.d(TAG, "mission data " + json);
            try {
                JSONArray m_jArry = new JSONArray(json);

                for (int i = 0; i < m_jArry.length(); i++) {

                    Mission model = new Mission();
                    JSONObject jo_inside = m_jArry.getJSONObject(i);
                    model.setId(jo_inside.getInt("id"));
                    model.setName(jo_inside.getString("mission_name"));
                    model.setChips(jo_inside.getLong("chips"));
                    model.setBallConnect(jo_inside.getBoolean("ball_connect"));

                    // The power flags are read only inside a power mission, and the presence of a
                    // key alone sets the flag true, whatever its value.
                    if (jo_inside.has("power_mission")) {
                        model.setPowerMission(true);

                        if (jo_inside.has("any_power")) {
                            model.setAnyPower(true);
                        }
                        if (jo_inside.has("undo_power")) {
                            model.setUndoPower(true);
                        }
                        if (jo_inside.has("hammer_power")) {
                            model.setHammerPower(true);
                        }
                        if (jo_inside.has("double_power")) {
                            model.setDoublePower(true);
                        }
                        if (jo_inside.has("shuffle_power")) {
                            model.setShufflePower(true);
                        }
                        if (jo_inside.has("bomb_power")) {
                            model.setBombPower(true);
                        }
                    }

                    // ball_no and connect_no are optional. When absent, the Mission keeps whatever
                    // default it has.
                    if (jo_inside.has("ball_no")) {
                        model.setBallNo(jo_inside.getInt("ball_no"));
                    }

                    if (jo_inside.has("connect_no")) {
                        model.setConnectNo(jo_inside.getInt("connect_no"));
                    }

                    AppUtils.cells.add(model);
                }

                Log.d(TAG, "Mission Model size " + AppUtils.cells.size());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // The first-launch flag is cleared before Playing opens with ISHOWTOPLAY true, so this
        // branch runs once.
        if (PreferenceManager.isFirstTime()) {
            PreferenceManager.setFirstTime(false);
            Intent in = new Intent(this, Playing.class);
            in.putExtra("ISHOWTOPLAY", true);
            startActivity(in);
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        }

        PreferenceManager.setDeviceId(getMacAddress());
        try {
            // Billing is bound only when online. showChipsStore binds later if prices are still
            // missing.
            if (PreferenceManager.isNetworkConnected(this)) {
                createServiceConnection();
                initBillingService();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        Log.d(TAG, "Timer " + PreferenceManager.getRewardTime());
        // A stored reward time above zero means a countdown was running when the screen last
        // closed. The video button stays disabled while it resumes.
        if (PreferenceManager.getRewardTime() > 0) {
            video.setEnabled(false);
            startVideoCountdown(PreferenceManager.getRewardTime());
        }
    }

    /**
     * Also runs when the system destroys the activity without finish(): the countdown stops and
     * keeps its time for the next onCreate, and no client, pending message or billing connection
     * is left running for this activity.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            PreferenceManager.setRewardTime(AppUtils.lastEventTime);
        }
        googleApiClient.disconnect();
        handler.removeCallbacksAndMessages(null);
        releaseBillingService();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onpause called " + (!PreferenceManager.isAppInForeground(this)) + " " + PreferenceManager.isScreenLocked(this));
        super.onPause();
        // Re-points the shared context at this activity. Background music stops on every pause.
        AppUtils.appContext = this;
        paused = true;

        if (paused) {
            Log.d(TAG, "onPause:::: Sound stop call");
            if (soundManager.backgroundPlayer != null && soundManager.backgroundPlayer.isPlaying()) {
                soundManager.backgroundPlayer.stop();
            }
        } else if (PreferenceManager.isScreenLocked(this)) {
            Log.d(TAG, "onPause:::: Sound stop call condition 2");
            if (soundManager.backgroundPlayer != null && soundManager.backgroundPlayer.isPlaying()) {
                soundManager.backgroundPlayer.stop();
            }
        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume called");
        AppUtils.appContext = this;
        // Background music restarts on resume if the player exists and is not playing.
        paused = false;
        if (paused) {
            Log.d(TAG, "onResume::: Sound stop call");
            if (soundManager.backgroundPlayer != null && soundManager.backgroundPlayer.isPlaying()) {
                soundManager.backgroundPlayer.stop();
            }
        } else {
            if (soundManager.backgroundPlayer != null && !soundManager.backgroundPlayer.isPlaying()) {
                soundManager.playBackground();
            }
        }
        super.onResume();
        // The labels are refreshed from preferences on every resume, and a positive best score is
        // submitted again to the leaderboard.
        best_score.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getBestScore()));
        chips.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));

        if (PreferenceManager.getBestScore() > 0)
            submitLeaderboardScore(PreferenceManager.getBestScore());

        // Each resume re-queries the billing inventory, subject to the same guards as
        // refreshInventory.
        refreshInventory();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Reconnects only after the first connection has been handled, since onCreate already
            // starts one. It also needs the app in front and a network.
            if (isAppInForeground()) {
                Log.d(TAG, "Google Play Service >>> onStart >>> " + firstConnect + " " + googleApiClient.isConnected());
                if (!firstConnect) {
                    if (!googleApiClient.isConnected()) {
                        Log.d(TAG, "Google Play Service >>> onStart try to Connect >>> ");
                        if (isNetworkAvailable()) {
                            googleApiClient.connect();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        refreshInventory();
    }

    final void submitLeaderboardScore(long score) {
        // Scores are submitted only while connected. Nothing is queued, so a score offered while
        // disconnected is sent again only by a later onResume or onConnected.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Log.d(TAG, "Google Play Service >>> LeaderBoard Score Update Here >>> onConnected");
            Games.Leaderboards.submitScore(googleApiClient, getString(R.string.LEADERBOARD), score);
        }

    }

    /**
     * Get app version
     *
     * @return String version
     */
    public String getVersionName() {
        try {
            // Returns "" when the package lookup fails.
            return getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * MAC address of the wlan0 interface
     *
     * @return String MAC address, or "" if unavailable
     */

    public static String getMacAddress() {
        try {
            // Looks only at the wlan0 interface. No such interface, a null hardware address or any
            // exception all give "".
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {

                if (!intf.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] mac = intf.getHardwareAddress();
                if (mac == null)
                    return "";

                StringBuilder buf = new StringBuilder();
                // Bytes are not zero padded, and the trailing colon is removed afterwards. For
                // example bytes 0x0A, 0x1B, 0x00 become "a:1b:0".
                for (byte aMac : mac) buf.append(Integer.toHexString(aMac & 0xFF) + ":");

                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) {
        }

        return "";
    }

    String formatTime(long millis) {
        // Minutes are not capped at 59. For example 125000 ms gives 2 minutes and 5 seconds,
        // "02:05", and 6000000 ms gives "100:00".
        long seconds = (millis / 1000) % 60;
        long minutes = ((millis / 1000) / 60);
        return twoDigits(minutes) + ":" + twoDigits(seconds);
    }

    /**
     * Get app version code
     *
     * @return int
     */
    public int getVersionCode() {
        try {
            // Returns -1 when the package lookup fails, and that -1 then appears in the feedback
            // email subject.
            return getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * Handle OnClick Event
     *
     * @param pos int
     */
    void handleSettingOption(int pos) {

        // Only positions 2 to 5 do anything beyond the click sound.
        soundManager.playButtonClick();
        switch (pos) {
            case 2:
                // The leaderboard needs the stored signed-in flag and a network. Without sign-in,
                // the message's button is labelled "Sign-In", which also makes showMessageDialog
                // show its close button.
                if (PreferenceManager.isSignedIn()) {
                    if (isNetworkAvailable()) {
                        showLeaderboard();
                    } else {
                        showMessageDialog("No Internet", "Please check your Internet Connection.", "OK");
                    }
                } else {
                    showMessageDialog("Google Sign-In", "Please Sing In To \n Google Play Games First...", "Sign-In");
                }
                break;
            case 3:
                // Opens Playing with ISHOWTOPLAY true, the same as the first launch, and closes
                // settings.
                Intent in = new Intent(this, Playing.class);
                in.putExtra("ISHOWTOPLAY", true);
                startActivity(in);
                overridePendingTransition(R.anim.transition_in, R.anim.none);
                PreferenceManager.dismissDialogSafely(settingDialog);
                break;
            case 4:
                // Both link options close the settings dialog whether or not the link could open.
                if (isNetworkAvailable()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.term_condition_link))));
                } else {
                    showMessageDialog("No Internet", "Please check your Internet Connection.", "OK");
                }
                PreferenceManager.dismissDialogSafely(settingDialog);
                break;
            case 5:
                if (isNetworkAvailable()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link))));
                } else {
                    showMessageDialog("No Internet", "Please check your Internet Connection.", "OK");
                }
                PreferenceManager.dismissDialogSafely(settingDialog);
                break;
        }
    }

    public static String readAsset(String file, Context context) throws IOException {
        InputStream input;
        String text = null;
        // Reads the whole asset in one read into a buffer sized by available(), then decodes it
        // with the platform default charset. An IOException reaches the caller, and onCreate
        // catches it.
        input = context.getAssets().open(file);
        int size = input.available();
        byte[] buffer = new byte[size];
        input.read(buffer);
        input.close();

        // byte buffer into a string
        text = new String(buffer);
        return text;
    }

    private String twoDigits(long n) {
        return (n < 10) ? ("0" + n) : (n + "");
    }

    void startVideoCountdown(long time) {
        // Locks the video button, shows the countdown label, and ticks every 1000 ms until time
        // runs out.
        video.setEnabled(false);
        trans.setVisibility(View.VISIBLE);

        countDownTimer = new DashboardCountdownTimer(this, time, 1000);
        countDownTimer.start();
    }

    void setStarRating(int rating) {
        // Stars before the rating are lit and the rest are dimmed. For example rating 3 lights
        // stars 0 to 2 and dims 3 and 4.
        starRating = rating;
        for (int i = 0; i < 5; i++) {
            if (i < rating)
                starImages[i].setImageResource(R.drawable.enable);
            else
                starImages[i].setImageResource(R.drawable.disable);
        }
    }

    void showSkuDetails(Bundle skuDetails) {
        Log.d(TAG, "skudetaile call ");
        // runOnUiThread posts to the UI thread when called from another thread and runs at once
        // when already on it.
        runOnUiThread(new SkuDetailsRunnable(this, skuDetails));
    }

    private void showYesNoDialog(String title, String msg) {
        // The layout is shared with showMessageDialog, which uses only btn_yes, so btn_no is made
        // visible here. Yes and No get their own listeners.
        if (confirmDialog != null && confirmDialog.isShowing())
            confirmDialog.dismiss();
        confirmDialog = new Dialog(this, R.style.DailogTheme);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.alert_dialogue);
        confirmDialog.setCancelable(false);
        confirmDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        View back_popup = confirmDialog.findViewById(R.id.back_popup);
        TextView dialog_title = confirmDialog.findViewById(R.id.title);
        TextView dialog_msg = confirmDialog.findViewById(R.id.msg);
        View bottom_linear = confirmDialog.findViewById(R.id.bottom_linear);

        FrameLayout.LayoutParams bg_popupLp = (FrameLayout.LayoutParams) back_popup.getLayoutParams();
        bg_popupLp.width = AppUtils.scaleWidth(701);
        bg_popupLp.height = AppUtils.scaleHeight(570);

        FrameLayout.LayoutParams titleLp = (FrameLayout.LayoutParams) dialog_title.getLayoutParams();
        titleLp.topMargin = AppUtils.scaleHeight(16);
        dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        dialog_title.setTypeface(typefaces.typeface);

        dialog_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
        dialog_msg.setTypeface(typefaces.typeface);

        FrameLayout.LayoutParams bottomLinearLayoutLp = (FrameLayout.LayoutParams) bottom_linear.getLayoutParams();
        bottomLinearLayoutLp.bottomMargin = AppUtils.scaleHeight(80);

        Button btnYes = confirmDialog.findViewById(R.id.btn_yes);
        Button btnNo = confirmDialog.findViewById(R.id.btn_no);
        btnNo.setVisibility(View.VISIBLE);

        btnYes.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(38));
        btnYes.setTypeface(typefaces.typeface);

        LinearLayout.LayoutParams btnYesLp = (LinearLayout.LayoutParams) btnYes.getLayoutParams();
        btnYesLp.width = AppUtils.scaleWidth(212);
        btnYesLp.height = AppUtils.scaleHeight(82);

        btnNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(38));
        btnNo.setTypeface(typefaces.typeface);

        LinearLayout.LayoutParams btnNoLp = (LinearLayout.LayoutParams) btnNo.getLayoutParams();
        btnNoLp.width = AppUtils.scaleWidth(212);
        btnNoLp.height = AppUtils.scaleHeight(82);

        dialog_title.setText(title);
        dialog_msg.setText(msg);

        btnYes.setOnClickListener(new DashboardExitClickListener(this));
        btnNo.setOnClickListener(new DashboardClickListener(this));
        PreferenceManager.showDialogSafely(confirmDialog);
    }

    void showMessageDialog(String title, String msg, String btn_msg) {
        // The single button carries btn_msg as its label, and its listener gets the title to
        // decide what a tap does.
        if (messageDialog != null && messageDialog.isShowing())
            messageDialog.dismiss();
        messageDialog = new Dialog(this, R.style.DailogTheme);
        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageDialog.setContentView(R.layout.alert_dialogue);
        messageDialog.setCancelable(false);
        messageDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View back_popup = messageDialog.findViewById(R.id.back_popup);
        TextView dialog_title = messageDialog.findViewById(R.id.title);
        ImageView close_btn = messageDialog.findViewById(R.id.close);
        TextView dialog_msg = messageDialog.findViewById(R.id.msg);
        View bottom_linear = messageDialog.findViewById(R.id.bottom_linear);

        FrameLayout.LayoutParams bg_popupLp = (FrameLayout.LayoutParams) back_popup.getLayoutParams();
        bg_popupLp.width = AppUtils.scaleWidth(701);
        bg_popupLp.height = AppUtils.scaleHeight(570);

        FrameLayout.LayoutParams titleLp = (FrameLayout.LayoutParams) dialog_title.getLayoutParams();
        titleLp.topMargin = AppUtils.scaleHeight(16);

        FrameLayout.LayoutParams closeLp = (FrameLayout.LayoutParams) close_btn.getLayoutParams();
        closeLp.width = AppUtils.scaleWidth(110);
        closeLp.height = AppUtils.scaleHeight(110);

        dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        dialog_title.setTypeface(typefaces.typeface);

        FrameLayout.LayoutParams msgLp = (FrameLayout.LayoutParams) dialog_msg.getLayoutParams();
        msgLp.width = AppUtils.scaleWidth(620);

        dialog_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
        dialog_msg.setTypeface(typefaces.typeface);

        FrameLayout.LayoutParams bottomLinearLayoutLp = (FrameLayout.LayoutParams) bottom_linear.getLayoutParams();
        bottomLinearLayoutLp.bottomMargin = AppUtils.scaleHeight(80);

        Button btnYes = messageDialog.findViewById(R.id.btn_yes);
        btnYes.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(38));
        btnYes.setTypeface(typefaces.typeface);

        LinearLayout.LayoutParams btnYesLp = (LinearLayout.LayoutParams) btnYes.getLayoutParams();
        btnYesLp.width = AppUtils.scaleWidth(212);
        btnYesLp.height = AppUtils.scaleHeight(82);

        dialog_title.setText(title);
        btnYes.setText(btn_msg);
        dialog_msg.setText(msg);

        btnYes.setOnClickListener(new SignInClickListener(this, title));
        // The close button is shown only for a "Sign-In" button, compared without case. Otherwise
        // it keeps the visibility the layout gives it.
        if (btn_msg.equalsIgnoreCase("Sign-In"))
            close_btn.setVisibility(View.VISIBLE);
        close_btn.setOnClickListener(new DashboardNavListener(this));
        PreferenceManager.showDialogSafely(messageDialog);
    }

    //grant Rewards
    void grantReward(int itemId) {
        // Only item 5, ad removal, is handled here, by setting the stored flag. Any other id has
        // no effect in this method.
        if (itemId == 5) {
            PreferenceManager.setRemoveAds(true);
        }
    }

    void loadFromSnapshot(boolean isOpenFromAction) {
        Log.d(TAG, "Google Play Service >>> loadFromSnapshot >>> Start " + PreferenceManager.isFirstTimeLaunch());

        // Only the first launch, by its stored flag, downloads the snapshot behind a loading
        // dialog and clears firstConnect. Every later call uploads local progress instead.
        if (PreferenceManager.isFirstTimeLaunch()) {
            PreferenceManager.setFirstTimeLaunch(false);
            Log.d(TAG, "called " + (googleApiClient != null));
            if (googleApiClient != null && googleApiClient.isConnected()) {
                firstConnect = false;
                PreferenceManager.showLoadingDialog(this, getString(R.string.load_user_data));
                new LoadSnapshotTask(this, isOpenFromAction).execute();
            }
        } else {
            updateSavedGames();
        }
    }

    void logPlayerData(String userData, String pictureURL, Bitmap bitmap) {
        JSONObject userObjeect;
        try {
            // The text is parsed here only for the log line. applyCloudData parses it again and
            // applies it.
            userObjeect = new JSONObject(userData);
            Log.d(TAG, "Google Play Service >>> LoadDataFromGooglePlayGames >>>  userobj: " + userObjeect);
            applyCloudData(userData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void applyCloudData(String userData) {
        try {
            JSONObject userObjeect = new JSONObject(userData);
            try {
                Log.d(TAG, "KKKKKKKKK>>> Google Play Service >>> updatedataFromGooglrPlay >>>  userobj: " + userObjeect);

                // Each key present overwrites the local value and absent keys leave it alone. For
                // example, cloud data with gold 500 and no best score sets gold to 500 and keeps
                // the local best score. The played count is not applied.
                if (userObjeect.has(PreferenceKeys.goldKey))
                    PreferenceManager.setGold(userObjeect.getLong(PreferenceKeys.goldKey));

                if (userObjeect.has(PreferenceKeys.bestScoreKey)) {
                    PreferenceManager.setBestScore(userObjeect.getLong(PreferenceKeys.bestScoreKey));
                }

                if (userObjeect.has("REMOVEADD"))
                    PreferenceManager.setRemoveAds(userObjeect.getBoolean("REMOVEADD"));

                // After applying, the labels refresh and the merged progress is uploaded back to
                // the same snapshot.
                refreshScores();
                updateSavedGames();

            } catch (JSONException ex1) {
                ex1.printStackTrace();
            }
        } catch (JSONException ex1) {
            ex1.printStackTrace();
        }
    }

    static Snapshot resolveSnapshot(Snapshots.OpenSnapshotResult result, int retryCount) {

        // retryCount only appears in the log. Each conflict resolution calls this method again on
        // the new result until a status other than conflict comes back.
        retryCount++;
        Log.d(TAG, "processSnapshotOpenResult >>> retryCount " + retryCount);
        int status = result.getStatus().getStatusCode();
        Log.d(TAG, "Save Result status: " + status);

        // OK and contents-unavailable both return the opened snapshot. Any other status except
        // conflict gives null.
        if (status == GamesStatusCodes.STATUS_OK) {
            return result.getSnapshot();
        } else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE) {
            return result.getSnapshot();
        } else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {

            try {
                Snapshot mSnapshot = result.getSnapshot();

                Snapshot mConflictSnapshot = result.getConflictingSnapshot();

                String snapShotData = new String(mSnapshot.getSnapshotContents().readFully());
                String conflictSnapshotData = new String(mConflictSnapshot.getSnapshotContents().readFully());
                Log.d(TAG, "Google Play Service >>> processSnapshotOpenResult >>> SnapShotData >>> " + snapShotData);
                Log.d(TAG, "Google Play Service >>> processSnapshotOpenResult >>> conflictSnapshotData>>> " + conflictSnapshotData);

                JSONObject userObjeect = new JSONObject(snapShotData);
                JSONObject userObjeect2 = new JSONObject(conflictSnapshotData);

                Log.d(TAG, "Google Play Service >>> processSnapshotOpenResult >>>  userobj: " + userObjeect.getInt(PreferenceKeys.playedKey));
                Log.d(TAG, "Google Play Service >>> processSnapshotOpenResult >>>  userobjconflic: " + userObjeect2.getInt(PreferenceKeys.playedKey));

                // Keeps the snapshot with the higher played count, and a tie goes to the
                // conflicting snapshot. Example: 12 against 9 keeps mSnapshot, and 9 against 9
                // keeps mConflictSnapshot.
                Snapshot resolvedSnapshot = userObjeect.getInt(PreferenceKeys.playedKey) > userObjeect2.getInt(PreferenceKeys.playedKey) ? mSnapshot : mConflictSnapshot;
                // await blocks until the resolution finishes, so this must run off the UI thread.
                // Any exception while reading, parsing or resolving gives null.
                return resolveSnapshot(Games.Snapshots.resolveConflict(googleApiClient, result.getConflictId(), resolvedSnapshot).await(), retryCount);

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
