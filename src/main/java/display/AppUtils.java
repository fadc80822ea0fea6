/*
 * Keeps shared game state in public static fields and provides helpers: compact text for large
 * counts, scaling of sizes from a 720 by 1280 reference to the device screen, parsing of two-digit
 * cell strings into positions on a 5 by 5 grid, store and share intents, and analytics events.
 * initScreenSize fills the static screen fields that scaleWidth, scaleHeight and the float
 * variants read, so it has to run before they give proportional results. getInstance lazily builds
 * one shared instance that holds the instance members, such as the colors, the date parts and
 * findBallIndex.
 */
package display;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zaldetec.twobytwo.Line;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.model.Mission;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class AppUtils {
    public static ArrayList<Line> balls = new ArrayList<>();
    public static boolean isDailyCollectReward;
    public static long lastResetTime =0;
    public static ArrayList<ArrayList<Integer>> ballGrid = new ArrayList<ArrayList<Integer>>();
    public static boolean isPlayingReward, isUndoReward;
    public static int screenHeight;
    public static int baseWidth;
    public static boolean isGameOver;
    public static int screenWidth;
    public static int scaledHeight;
    public static long lastEventTime;
    public static Context appContext;
    public static boolean isMissionReward, isLoading=false;

    public static boolean isReverseSlide, isUndoing=false;

    public static boolean isRewardShown;
    public static ArrayList<Mission> cells = new ArrayList<Mission>();
    public static ArrayList<Integer> selectedIndices = new ArrayList<Integer>();
    public static boolean isNetworkReady;

    /**
     * Sixteen colors are parsed for each instance. Some values appear twice, for example #ca8d2c
     * at positions 0 and 13.
     */
    int[] ballColors = new int[] {
            Color.parseColor("#ca8d2c"),
            Color.parseColor("#3299cc"),
            Color.parseColor("#60798a"),
            Color.parseColor("#2dbb01"),
            Color.parseColor("#18aaba"),
            Color.parseColor("#8d39e4"),
            Color.parseColor("#069438"),
            Color.parseColor("#d32553"),
            Color.parseColor("#d12626"),
            Color.parseColor("#c4a519"),
            Color.parseColor("#619c06"),
            Color.parseColor("#a538e1"),
            Color.parseColor("#60798a"),
            Color.parseColor("#ca8d2c"),
            Color.parseColor("#2dbb01"),
            Color.parseColor("#2327cc")
    };


    public  String dateSuffix = "_date";
    public  String daySuffix = "_day";
    public  String monthSuffix = "_month";
    public  String yearSuffix = "_year";

    /**
     * The calendar is read once, when the instance is built, so these date parts stay as they were
     * at that moment for the life of the singleton. Calendar.MONTH counts from zero, which is why
     * one is added to month.
     */
    Calendar calendar = Calendar.getInstance();
    public  int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    public  int dayOfYear  = calendar.get(Calendar.DAY_OF_YEAR);
    public  int month = calendar.get(Calendar.MONTH)+1;
    public int year = calendar.get(Calendar.YEAR);

    /**
     * For example, 999 gives "999", 2000 gives "2 K" (with a space), and 1700 gives "1.7K": a
     * fractional value keeps up to two decimals.
     */
    public static String formatCompactNumber(int value)
    {

        DebugLog.logMessage("CDATA value "+value  );
        double scaledValue,scaledScore;

        try {
            // The branches are tested from largest to smallest. A negative value falls into the
            // value < 1000 branch and is returned unchanged.
            if (value >= 1000000000) {
                scaledScore = value;
                scaledValue = scaledScore / 1000000000;
                // A whole quotient is detected when ten times the value is a multiple of ten. For
                // example, 2000000000 gives 2.0, and 20 % 10 is 0, so the result is "2 B". By
                // contrast, 1500000000 gives 15 % 10 = 5, so it goes to the rounding branch.
                if (((scaledValue * 10) % 10) == 0)
                    return (int) (scaledValue * 10 / 10) + " " + "B";
                else {
                    return PreferenceManager.roundToTwoDecimals(scaledValue)+ "B";
                }

            } else if (value >= 1000000) {
                scaledScore = value;
                scaledValue = scaledScore / 1000000;
                if (((scaledValue * 10) % 10) == 0)
                    return (int) (scaledValue * 10 / 10) + " " + "M";
                else {
                    return PreferenceManager.roundToTwoDecimals(scaledValue) + "M";
                }

            } else if (value < 1000)
                return String.valueOf(value);
            else {
                scaledScore = value;
                scaledValue = scaledScore / 1000;
                if (((scaledValue * 10) % 10) == 0)
                    return (int) (scaledValue * 10 / 10) + " " + "K";
                else {
                    return PreferenceManager.roundToTwoDecimals(scaledValue)+"K";
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Every branch returns, so this line is reached only when a branch throws. The plain
        // number is the fallback.
        return String.valueOf(value);


    }

    public void initScreenSize(Context context)
    {
        // Both chained pairs first take the real pixel size. scaledHeight is then replaced by a
        // 16:9 height derived from the width, so a width of 1080 gives 1920 whatever the real
        // height is. screenHeight keeps the measured value.
        screenHeight = scaledHeight = context.getResources().getDisplayMetrics().heightPixels;
        baseWidth = screenWidth =  context.getResources().getDisplayMetrics().widthPixels;
        DebugLog.logMessage("CDATA ORIGINAL : height "+ scaledHeight + " Width " + screenWidth);
        scaledHeight =(int) (screenWidth * (16.0/9.0));
        DebugLog.logMessage("CDATA height "+ scaledHeight + " width " + screenWidth);

    }

    static AppUtils instance;

    /**
     * Maps a string that starts with two digits, row then column, to a row-major index on a 5 by 5
     * grid, so "23" gives 2*5+3 = 13. A digit of 5 or more never matches and gives -1. A string
     * shorter than two characters, or one with a non-digit there, throws.
     */
    public int findBallIndex(String ballNumber)
    {
        DebugLog.logMessage("CDATA ball number " + ballNumber);
        int index = 0;
        int row = Integer.parseInt(String.valueOf(ballNumber.charAt(0)));
        int column = Integer.parseInt(String.valueOf(ballNumber.charAt(1)));
        DebugLog.logMessage("CDATA  row " + row+ " col " + column);

        for(int i = 0;i< 5 ; i++)
        {
            for(int j = 0;j< 5 ; j++)
            {
                if((i == row) && (j ==column))
                {
                    DebugLog.logMessage("CDATA ballnumber " + index);
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    /**
     * Parses the same two leading digits as findBallIndex but with no range check. The result is
     * returned under the keys ROW and COL.
     */
    public static HashMap<String, Integer> parseBallPosition(String line)
    {
        int parsedRow = Integer.parseInt(String.valueOf(line.charAt(0)));
        int parsedColumn = Integer.parseInt(String.valueOf(line.charAt(1)));
        DebugLog.logMessage("CDATA  row " + parsedRow+ " col " + parsedColumn + " " + line);
        HashMap<String, Integer> result = new HashMap<String, Integer>();
        result.put("ROW",parsedRow);
        result.put("COL",parsedColumn);
        return  result;
    }

    /**
     * Scales a length from a 1280 pixel reference height to scaledHeight using integer division,
     * so 100 becomes 150 when scaledHeight is 1920. Until initScreenSize sets scaledHeight, the
     * result is 1280 whatever the input.
     */
    public static int scaleHeight(int input) {
        return scaledHeight == 0 ? 1280 : input * scaledHeight / 1280;

    }

    /**
     * Tries the market URI first. If no activity handles it, the catch falls back to a chooser for
     * the web page of the same package.
     */
    public static void rateApp(Activity activity, String appPackageName) {
        final String appPackageName1 = appPackageName;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + appPackageName1)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id="
                                    + appPackageName1)), activity
                            .getString(R.string.open_in)));
        }
    }

    /**
     * Both attempts use the same https URL. The catch only wraps it in a chooser titled with
     * open_in.
     */
    public static void openDeveloperPage(Context ctx, String developerPackageName) {
        final  String developerPackageName1 = developerPackageName;
        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/developer?id=" + developerPackageName1)));
        } catch (ActivityNotFoundException e) {
            ctx.startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/developer?id=" + developerPackageName1)), ctx
                            .getString(R.string.open_in)));
        }
    }

    public static void shareApp(Activity activity) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.download)
                + " " + activity.getString(R.string.app_name) + " " +activity.getString(R.string.now)+" " +
                Uri.parse("http://play.google.com/store/apps/details?id="
                        + activity.getPackageName()));
        activity.startActivity(Intent.createChooser(i, activity.getString(R.string.share_using)));
    }

    /**
     * Sends the same message as shareApp, followed by a second line holding the dare text and the
     * score.
     */
    public static void shareScore(Activity activity, long score) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.download)
                + " " + activity.getString(R.string.app_name)+" " +activity.getString(R.string.now) +" "+ Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())+" \n "+
                activity.getString(R.string.dare_txt)+" "+score);

        activity.startActivity(Intent.createChooser(i, activity.getString(R.string.share_using)));
    }

    /**
     * Uses the same scheme as scaleHeight against a 720 pixel reference width, so 100 becomes 150
     * when the screen is 1080 wide. Before screenWidth is set, it returns 720.
     */
    public static  int scaleWidth(int input) {
        return screenWidth == 0 ? 720 : input * screenWidth / 720;
    }

    /**
     * Computes from baseWidth with no zero check, so it returns 0 before initScreenSize runs.
     * scaleWidthDp computes the same value.
     */
    public static  float scaleWidthFloat(float input) {
        return  baseWidth * input / 720.0f;
    }

    public static float scaleWidthDp(float input) {
        return  baseWidth * input / 720.0f;
    }

    /**
     * The shared instance is created on the first call. Its date fields are therefore fixed at
     * that moment.
     */
    public static AppUtils getInstance() {
        if (instance == null)
            instance = new AppUtils();

        return instance;
    }

    /**
     * Each log method sends an Answers custom event only when the network check passes. That check
     * uses the static appContext, which this class never assigns itself.
     */
    public static void logScreenView(String screenName)
    {
        if(PreferenceManager.isNetworkConnected(appContext))
            Answers.getInstance().logCustom(new CustomEvent("Screen View")
                    .putCustomAttribute("Screen",screenName)
                    );
    }

    public static void logRewardClick(String screenName)
    {
        if(PreferenceManager.isNetworkConnected(appContext))
            Answers.getInstance().logCustom(new CustomEvent("Reward Click")
                    .putCustomAttribute("Screen",screenName)
            );
    }


    /**
     * Attaches the stored device ID alongside the chip count and the amount. logLoss sends the
     * same ID with only the chip count.
     */
    public static void logChipsPurchase(long chips, String amount)
    {
        if(PreferenceManager.isNetworkConnected(appContext))
            Answers.getInstance().logCustom(new CustomEvent("Chips Purchased")
                        .putCustomAttribute("Chips",chips)
                        .putCustomAttribute("Device ID",PreferenceManager.getStoredDeviceId())
                        .putCustomAttribute("Ammount",amount)
        );
    }

    public static void logLoss(long chips)
    {
        if(PreferenceManager.isNetworkConnected(appContext))
            Answers.getInstance().logCustom(new CustomEvent("Loss")
                    .putCustomAttribute("Chips",chips)
                    .putCustomAttribute("Device ID",PreferenceManager.getStoredDeviceId())

        );
    }
}
