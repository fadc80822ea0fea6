/*
 * Serves as the Android Application class and a static hub for the game. onCreate starts crash
 * reporting and creates the font loader, the private preference file, one shared editor and the
 * sound manager. Each static getter reads prefs and each setter writes through that editor with an
 * immediate commit, so none of them may run before onCreate. Besides stored settings, the class
 * formats numbers for display, checks network, screen and foreground state, and builds a loading
 * dialog and an alert dialog. The alert's button listener dismisses whatever dialog alertDialog
 * holds at click time.
 */
package com.zaldetec.twobytwo.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zaldetec.twobytwo.R;

import display.AppUtils;
import display.FontLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class PreferenceManager extends Application {


    /**
     * Assigned once when the class loads, by the static block below, rather than in onCreate.
     */
    static AppUtils screenScaler;

    static Context appContext;

    static FontLoader fontManager;

    /**
     * Single editor shared by every setter, created in onCreate from prefs.
     */
    static SharedPreferences.Editor editor;

    static SharedPreferences prefs;
    static SoundManager soundManager;
    /**
     * alertDialog is replaced on every showAlertDialog call; loadingDialog is replaced only when
     * the old one is not showing.
     */
    static Dialog loadingDialog, alertDialog;

    static {
        screenScaler =  AppUtils.getInstance();
    }


    /**
     * Inspects only the top task from getRunningTasks(1); it returns false only when that task's
     * top activity belongs to another package, and true when the list is empty or the top activity
     * is this app's.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        if (!runningTaskInfo.isEmpty()) {
            ComponentName componentName = runningTaskInfo.get(0).topActivity;
            if (!componentName.getPackageName().equals(context.getPackageName())) {
                Log.d("PREFRENCE","Activity is on");
                return false;
            }
        }
        return true;
    }

    // Shows the dialog only while its owning activity is still alive.
    public static final void showDialogSafely(Dialog dialog) {
        // An outer catch wraps everything, so a failure is printed, not thrown; a dialog whose
        // context is not a ContextWrapper fails the cast and is never shown.
        try {
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity) {
                // Activity.isDestroyed exists only from API 17, so older devices check isFinishing
                // alone.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (!((Activity) baseContext).isFinishing() && !((Activity) baseContext).isDestroyed() && !dialog.isShowing()) {
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (!((Activity) baseContext).isFinishing() && !dialog.isShowing()) {
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A context that is not an activity gets no lifecycle check; the dialog is shown
                // unless it is already visible.
                try {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats any screen-off state as locked: true when PowerManager reports the screen off, false
     * whenever it is on, even if a lock screen is displayed.
     */
    public static boolean isScreenLocked(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        boolean result = powerManager.isScreenOn();

        if (!result) {
            Log.d("PREFRENCE", "Screen is lock");

            return true;
        }

        return false;
    }

    /**
     * Picks the largest unit among T, B, M and K whose threshold num reaches and divides by it;
     * values below 1000, negatives included, come back as plain digits, and 1000 to 999,999 fall
     * through to K.
     */
    public static String formatCompactNumber(long num) {

        double d;

        String unit;

        try {

            // if number crosses trillion digit

            if (num >= 1000L * 1000L * 1000L * 1000L) {

                d = ((double) num / (1000L * 1000L * 1000L * 1000L));

                unit = "T";

            }

            // if number crosses billion digit

            else if (num >= 1000 * 1000L * 1000L) {

                d = ((double) num / (1000 * 1000L * 1000L));

                unit = "B";

            }

            // if number crosses 1 million digit

            else if (num >= 1000 * 1000) {

                d = ((double) num / (1000 * 1000));

                unit = "M";

            } else if (num < 1000) return String.valueOf(num);

            // if number crosses 1 thousand digit

            else {

                d = ((double) num / 1000);

                unit = "K";

            }

            // A whole unit count makes d*10 a multiple of 10; for example 2000 gives d 2.0 and
            // scaled 20.0, so the result is "2.0 K", keeping the double's one decimal.
            double scaled = d * 10.0;

            if (scaled % 10 == 0) {

                return (scaled / 10) + " " + unit;

            } else {

                // Otherwise the value is trimmed to two decimals: 1500 gives d 1.5 and "1.5 K",
                // and 1234567 gives 1.234567, rounded to "1.23 M".
                return roundToTwoDecimals(d) + " " + unit;

            }

        } catch (Exception ex) {

            ex.printStackTrace();

            // Any failure falls back to the unabbreviated digits.
            return String.valueOf(num);

        }

    }

    /**
     * Parses str as a long and groups digits with US commas, so "1234567" gives "1,234,567"; a
     * null or non-numeric string throws NumberFormatException to the caller.
     */
    public static String formatNumberString(String str) {

        return NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(str));

    }

    public static String formatInteger(int num) {

        // Same US grouping for an int, so -4500 gives "-4,500".
        return NumberFormat.getNumberInstance(Locale.US).format(num);

    }

    public static void setVibrate(boolean value) {
        // Like every setter here, commits synchronously on the calling thread before returning.
        editor.putBoolean("VIBRATE", value).commit();
    }

    public static boolean isDbCollected() {
        return prefs.getBoolean("SetDBcollected", false);
    }

    public static int getDate() {
        return prefs.getInt("DATE", 0);
    }

    public static boolean isFirstTime() {
        // Defaults to true until setFirstTime stores a value; FIRST_TIME is a separate entry from
        // FIRSTTIME, which isFirstTimeLaunch reads.
        return prefs.getBoolean("FIRST_TIME", true);
    }

    public static void setLastBallNo(int value) {
        editor.putInt("LAST_BALL_NO", value).commit();
    }

    public static void setVideoCount(int value) {
        editor.putInt("VCOUNT", value).commit();
    }

    public static String getStoredDeviceId() {
        return prefs.getString("DEVICE_ID", "");
    }

    public static int getInstallDay() {
        return prefs.getInt("INSTALL_DAY", 0);
    }

    public static int getInstallYear() {
        return prefs.getInt("INSTALL_YEAR", 0);
    }

    public static int getLastBallNo() {
        return prefs.getInt("LAST_BALL_NO", 0);
    }

    public static String getGameStatus() {
        return prefs.getString("GameStatus", "");
    }

    public static long getRewardTime() {
        return prefs.getLong("Reward_time", 0);
    }

    public static boolean isSoundOn() {
        // Sound, like vibration, counts as on until a value is stored.
        return prefs.getBoolean("SOUND", true);
    }

    public static long getBestScore() {
        return prefs.getLong("BEST_SCORE", 0);
    }

    public static long getGold() {
        // A fresh install reports 100 gold until setGold writes a value.
        return prefs.getLong("GOLD", 100);
    }

    public static boolean isVibrateOn() {
        return prefs.getBoolean("VIBRATE", true);
    }

    public static boolean isRemoveAds() {
        return prefs.getBoolean("REMOVEADD", false);
    }

    public static boolean isFirstTimeLaunch() {
        return prefs.getBoolean("FIRSTTIME", true);
    }

    public static boolean isSignedIn() {
        return prefs.getBoolean("SIGNIN", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting starts before the rest of setup, so later failures in onCreate can be
        // reported.
        Fabric.with(this, new Crashlytics());

        appContext = this;

        fontManager = new FontLoader(this);
        Log.e("APPLICATIOn", "playiing called");
        // Mode 0 is Context.MODE_PRIVATE; prefs and editor must be set here before any static
        // getter or setter runs, or they dereference null.
        prefs = getSharedPreferences("2X2Preference", 0);
        editor = prefs.edit();
        // DismissClickListener plays its click through this instance, so alert buttons depend on
        // onCreate having run.
        soundManager = new SoundManager(this);
    }

    public static int getDbDate() {
        return prefs.getInt("DB_DATE", 0);
    }

    public static boolean isNetworkConnected(Context mContext) {

        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns false when there is no active network; the active network info is fetched twice,
        // once for the null check and once for isConnected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();

    }

    /**
     * The pattern keeps at most two fraction digits and drops trailing zeros, so 1.50 becomes 1.5.
     * Formatting uses a point as the decimal separator whatever the locale, so the text parses back.
     */
    public static double roundToTwoDecimals(double d) {
        // Formats and then parses back, so the result is a double whose text has at most two
        // decimals; DecimalFormat rounds HALF_EVEN by default.
        return Double.valueOf(new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(d));
    }

    public static void setRemoveAds(boolean value) {
        editor.putBoolean("REMOVEADD", value).commit();
    }

    public static void setInstallDay(int value) {
        editor.putInt("INSTALL_DAY", value).commit();
    }

    public static void setInstallYear(int value) {
        editor.putInt("INSTALL_YEAR", value).commit();
    }

    public static boolean isGameContinue() {
        return prefs.getBoolean("GAMECONTINUE", false);
    }

    public static int getPlayedCount() {
        return prefs.getInt("PLAYED_COUNT", 0);
    }

    public static void setDbDate(int value) {
        editor.putInt("DB_DATE", value).commit();
    }

    public static void setPlayedCount(int value) {
        editor.putInt("PLAYED_COUNT", value).commit();
    }

    public static void setGameContinue(boolean value) {


        // Before writing, logs every frame of the current thread's stack at debug level, listing
        // the calls that led to this change.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            Log.d("PREFRENCE","startValueIncreaseAnimation "+ elements[i].toString());
        }
        editor.putBoolean("GAMECONTINUE", value).commit();
    }

    public static void setFirstTimeLaunch(boolean value) {
        editor.putBoolean("FIRSTTIME", value).commit();
    }

    public static void setGold(long value) {
        editor.putLong("GOLD", value).commit();
    }

    public static void setSignedIn(boolean value) {
        editor.putBoolean("SIGNIN", value).commit();
    }

    public static void setGameStatus(String value) {
        editor.putString("GameStatus", value).commit();
    }

    // Dismisses the dialog only while its owning activity is still alive.
    public static final void dismissDialogSafely(Dialog dialog) {
        // Mirrors showDialogSafely: a cast failure or any exception is printed and the dialog is
        // left as it is.
        try {
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity) {
                if (Build.VERSION.SDK_INT >= 17) {
                    // Returns early when the activity is finishing or destroyed, or when the
                    // dialog is already hidden.
                    if (((Activity) baseContext).isFinishing() || ((Activity) baseContext).isDestroyed() || !dialog.isShowing()) {
                        return;
                    }

                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!((Activity) baseContext).isFinishing() && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setMissionCompleteText(int value) {
        editor.putInt("MISSION_COMPLETE_TXT", value).commit();
    }

    public static int getMissionCompleteText() {
        // Mission counters and texts read as 0 until their setters store a value.
        return prefs.getInt("MISSION_COMPLETE_TXT", 0);
    }

    public static void setSound(boolean value) {
        editor.putBoolean("SOUND", value).commit();
    }

    public static void setMissionOutOfText(int value) {
        editor.putInt("MISSION_OUT_OF_TXT", value).commit();
    }

    public static int getMissionOutOfText() {
        return prefs.getInt("MISSION_OUT_OF_TXT", 0);
    }

    public static void setFirstTime(boolean value) {
        editor.putBoolean("FIRST_TIME", value).commit();
    }

    public static void setBestScore(long value) {
        editor.putLong("BEST_SCORE", value).commit();
    }

    public static void setDeviceId(String value) {
        editor.putString("DEVICE_ID", value).commit();
    }

    public static void setMissionNo(int value) {
        editor.putInt("MISSION_NO", value).commit();
    }

    public static int getMissionNo() {
        return prefs.getInt("MISSION_NO", 0);
    }
    public static void showLoadingDialog(Context context, String message) {
        // A new dialog is built only when none is showing; if one is visible the call does
        // nothing, so the new message is not displayed.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new Dialog(context, R.style.DailogTheme);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.loading_layout);
            // Not cancelable, so only dismissLoadingDialog or another dismiss call can remove it.
            loadingDialog.setCancelable(false);
            SpinKitView spinner = (SpinKitView) loadingDialog.findViewById(R.id.spin_kit);
            TextView loading_txt = (TextView) loadingDialog.findViewById(R.id.loading_txt);
            loading_txt.setText(message);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is the raw pixel value returned by
            // screenScaler.
            loading_txt.setTextSize(0, screenScaler.scaleWidthDp(40.0F));
            loading_txt.setTypeface(fontManager.typeface);
            loadingDialog.show();
            return;
        }
    }
    
     public static void dismissLoadingDialog() {
        // Does nothing when no loading dialog was ever created or the current one is hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Builds the alert on AppUtils.appContext rather than on a caller-supplied context, sizes each
     * view through the screen scaler, and wires the button to DismissClickListener.
     */
    public static void showAlertDialog(String msgTitle_, String msg_, String btnName) {
        // The old alert is dismissed before the field is overwritten, because afterwards no
        // reference to it would remain.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new Dialog(AppUtils.appContext, R.style.DailogTheme);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_dialogue);
        alertDialog.setCancelable(false);
        // Set before show so the window opens with the PauseDialogAnimation style.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        FrameLayout.LayoutParams back_popup_params = (FrameLayout.LayoutParams) alertDialog.findViewById(R.id.back_popup).getLayoutParams();
        // Widths and heights are layout units scaled to the device, e.g. the popup background is
        // 701 by 570 before scaling.
        back_popup_params.width = screenScaler.scaleWidth(701);
        back_popup_params.height = screenScaler.scaleHeight(570);
        TextView title = (TextView) alertDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams title_params = (FrameLayout.LayoutParams) title.getLayoutParams();
        title_params.topMargin = AppUtils.scaleHeight(16);
        title.setTextSize(0, AppUtils.scaleWidthDp(50.0F));
        title.setTypeface(fontManager.typeface);
        TextView msg = (TextView) alertDialog.findViewById(R.id.msg);
        FrameLayout.LayoutParams msg_params = (FrameLayout.LayoutParams) msg.getLayoutParams();
        msg_params.width = screenScaler.scaleWidth(620);
        msg.setTextSize(0, AppUtils.scaleWidthDp(40.0F));
        msg.setTypeface(fontManager.typeface);
        FrameLayout.LayoutParams bottom_linear_params = (FrameLayout.LayoutParams) alertDialog.findViewById(R.id.bottom_linear).getLayoutParams();
        bottom_linear_params.bottomMargin = AppUtils.scaleHeight(80);
        Button btn_yes = (Button) alertDialog.findViewById(R.id.btn_yes);
        btn_yes.setTextSize(0, AppUtils.scaleWidthDp(38.0F));
        btn_yes.setTypeface(fontManager.typeface);
        LinearLayout.LayoutParams btn_yes_params = (LinearLayout.LayoutParams) btn_yes.getLayoutParams();
        btn_yes_params.width = screenScaler.scaleWidth(212);
        btn_yes_params.height = screenScaler.scaleHeight(82);
        // Texts are applied after sizing; the title, button label and message come straight from
        // the arguments.
        title.setText(msgTitle_);
        btn_yes.setText(btnName);
        msg.setText(msg_);
        // The listener reads alertDialog at click time, so it closes whichever alert is current,
        // not necessarily this one.
        btn_yes.setOnClickListener(new DismissClickListener());
        alertDialog.show();
    }

    public static void setRewardTime(long value) {
        // getRewardTime returns 0 for this key until a time has been stored.
        editor.putLong("Reward_time", value).commit();
    }

    public static void setDbCollected(boolean value) {
        // Shares the SetDBcollected key with isDbCollected, which reads false until this is
        // called.
        editor.putBoolean("SetDBcollected", value).commit();
    }
}
