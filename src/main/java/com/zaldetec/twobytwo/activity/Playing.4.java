package com.zaldetec.twobytwo.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.DebugLog;
import com.zaldetec.twobytwo.util.PreferenceManager;
import display.AppUtils;
import display.FontLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Playing extends Activity implements View.OnClickListener {

    /**
     * When true, the exit dialog shows the tutorial message instead of the default one.
     */
    public static boolean howToPlay = false;
    static FrameLayout front_back_frame;
    static FrameLayout boardFrame;
    static FrameLayout backLayer;
    static FontLoader fonts;
    /**
     * These fields are static, so they outlive any single Activity instance and are shared by all
     * code in the process that reads them.
     */
    static int moves_remaining = 3;
    /**
     * A 5x5 grid of flags, all of them true at class load.
     */
    static boolean[][] ball_active = new boolean[][]{
            {true, true, true, true, true},
            {true, true, true, true, true},
            {true, true, true, true, true},
            {true, true, true, true, true},
            {true, true, true, true, true}
    };
    static Context context;
    static TextView scoreText;
    static long totalScore = 0;
    static TextView coinText;
    static ImageView iconImage;
    static ImageView arrowImage;
    static ImageView chipsIcon;
    public static ImageView bannerImage;
    static Dialog exitDialog2;
    static TextView bestScoreText;
    /**
     * The steps double only up to 512 and then continue as round thousands, so index 9 is 1000,
     * not 1024.
     */
    static int[] scoreLevels = new int[]{2, 4, 8, 16, 32, 64, 128, 256, 512, 1000, 2000, 4000, 8000, 16000, 32000,
            64000};
    /**
     * Public and static so that other classes can post to it. Each call to initPlayHandler
     * replaces the previous instance.
     */
    public static Handler handler;
    Dialog exitDialog;
    Dialog continueDialog;
    ArrayList<HashMap<String, String>> scoreRecords = new ArrayList<>();
    LinearLayout bottom_linear;
    String[] chipPrices = new String[]{"$19.99", "$9.99", "$4.99", "$2.99"};
    /**
     * This array is parallel to chipPrices: the entry at index i is the amount for the price at
     * the same index, so "$4.99" pairs with 1000. Both arrays must keep the same length and order.
     */
    long[] rewardAmounts = new long[]{5000, 2100, 1000, 325};

    /**
     * Returns early while the dialog is already up, so repeated calls never stack dialogs. The
     * dialog cannot be cancelled, so it closes only through the home, play or replay buttons.
     */
    final void showContinueDialog() {
        DebugLog.logMessage(">>>PLAYING continue call entry");
        if (continueDialog != null && continueDialog.isShowing()) return;
        DebugLog.logMessage(">>>PLAYING continue call exit");
        continueDialog = new Dialog(context, R.style.DailogTheme);
        continueDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        continueDialog.setContentView(R.layout.countinue_popup);
        continueDialog.setCancelable(false);
        WindowManager.LayoutParams wmlp = continueDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.PauseDialogAnimation;
        View popup = continueDialog.findViewById(R.id.popup);
        FrameLayout.LayoutParams paramsfpop = (FrameLayout.LayoutParams) popup.getLayoutParams();
        paramsfpop.width = AppUtils.scaleWidth(701);
        paramsfpop.height = AppUtils.scaleHeight(570);

        TextView your_txt = (TextView) continueDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams paramsfpop_txt = (FrameLayout.LayoutParams) your_txt.getLayoutParams();
        paramsfpop_txt.topMargin = AppUtils.scaleHeight(16);
        // The size is given in raw pixels, so Android does not apply a further density scaling to
        // the computed value.
        your_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        your_txt.setTypeface(fonts.typeface);
        FrameLayout.LayoutParams data_linear = (FrameLayout.LayoutParams) continueDialog.findViewById(R.id.data_linear).getLayoutParams();
        data_linear.topMargin = AppUtils.scaleHeight(40);

        TextView title_text = (TextView) continueDialog.findViewById(R.id.continue_msg);
        title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        title_text.setTypeface(fonts.typeface);
        LinearLayout.LayoutParams btn_linear = (LinearLayout.LayoutParams) continueDialog.findViewById(R.id.btn_linear).getLayoutParams();
        btn_linear.topMargin = AppUtils.scaleHeight(20);

        ImageView home = (ImageView) continueDialog.findViewById(R.id.home);
        ImageView replay = (ImageView) continueDialog.findViewById(R.id.replay);
        ImageView play = (ImageView) continueDialog.findViewById(R.id.play);

        LinearLayout.LayoutParams paramshome = (LinearLayout.LayoutParams) home.getLayoutParams();
        paramshome.width = AppUtils.scaleWidth(183);
        paramshome.height = AppUtils.scaleHeight(188);
        LinearLayout.LayoutParams paramsreplay = (LinearLayout.LayoutParams) replay.getLayoutParams();
        paramsreplay.width = AppUtils.scaleWidth(183);
        paramsreplay.height = AppUtils.scaleHeight(188);
        LinearLayout.LayoutParams paramsplay = (LinearLayout.LayoutParams) play.getLayoutParams();
        paramsplay.width = AppUtils.scaleWidth(183);
        paramsplay.height = AppUtils.scaleHeight(188);

        home.setOnClickListener(new QuitClickListener(this));
        play.setOnClickListener(new MissionRetryClickListener(this));
        replay.setOnClickListener(new RestartGameClickListener(this));

        PreferenceManager.showDialogSafely(continueDialog);
    }

    /**
     * Unlike the other dialogs, this one dismisses any exit dialog already showing and builds a
     * new one, so the message always matches the current howToPlay state.
     */
    private void showExitDialog() {

        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        // custom dialog
        exitDialog = new Dialog(this, R.style.DailogTheme);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.alert_dialogue);
        exitDialog.setCancelable(false);
        WindowManager.LayoutParams wmlp = exitDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.PauseDialogAnimation;
        View back = exitDialog.findViewById(R.id.back_popup);
        FrameLayout.LayoutParams paramsfback = (FrameLayout.LayoutParams) back.getLayoutParams();
        paramsfback.width = AppUtils.scaleWidth(701);
        paramsfback.height = AppUtils.scaleHeight(570);
        TextView title = (TextView) exitDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams paramsftitle = (FrameLayout.LayoutParams) title.getLayoutParams();
        paramsftitle.topMargin = AppUtils.scaleHeight(16);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        title.setTypeface(fonts.typeface);
        title.setText(getString(R.string.exit));
        ImageView close = (ImageView) exitDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams paramsfclose = (FrameLayout.LayoutParams) close.getLayoutParams();
        paramsfclose.width = AppUtils.scaleWidth(110);
        paramsfclose.height = AppUtils.scaleHeight(110);
        TextView msg = (TextView) exitDialog.findViewById(R.id.msg);

        // leaving the how-to-play tutorial gets its own message
        if (howToPlay) {
            // Outside the tutorial, the message keeps whatever text the layout gives it.
            msg.setText("Are You Want Leave how To Play");

        }
        msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
        msg.setTypeface(fonts.typeface);
        FrameLayout.LayoutParams bottom_linear = (FrameLayout.LayoutParams) exitDialog.findViewById(R.id.bottom_linear).getLayoutParams();
        bottom_linear.bottomMargin = AppUtils.scaleHeight(80);
        Button yes = (Button) exitDialog.findViewById(R.id.btn_yes);
        Button no = (Button) exitDialog.findViewById(R.id.btn_no);
        yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(38));
        no.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(38));
        yes.setTypeface(fonts.typeface);
        no.setTypeface(fonts.typeface);
        // Shown explicitly so that this dialog always offers both Yes and No.
        no.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams paramsyes = (LinearLayout.LayoutParams) yes.getLayoutParams();
        paramsyes.width = AppUtils.scaleWidth(212);
        paramsyes.height = AppUtils.scaleHeight(82);
        LinearLayout.LayoutParams paramsno = (LinearLayout.LayoutParams) no.getLayoutParams();
        paramsno.width = AppUtils.scaleWidth(212);
        paramsno.height = AppUtils.scaleHeight(82);
        paramsno.leftMargin = AppUtils.scaleWidth(20);
        yes.setOnClickListener(new PlayingStartClickListener(this));
        no.setOnClickListener(new ExitCancelClickListener(this));

        PreferenceManager.showDialogSafely(exitDialog);
    }

    /**
     * Static, so it works through the static context and views rather than an instance. Returning
     * while the dialog is showing keeps a repeated call from crediting gold or updating records a
     * second time.
     */
    static void showWinnerDialog() {
        if (exitDialog2 != null && exitDialog2.isShowing()) {
            return;
        }

        AppUtils.logLoss(totalScore);

        // one gold coin for every 100 points
        long Gold = (int) (totalScore / 100);
        DebugLog.logMessage(">>>PLAYING User Gold " + Gold + " total " + totalScore + " " + PreferenceManager.getBestScore());
        PreferenceManager.setGold(PreferenceManager.getGold() + Gold);
        // The message is skipped when Dashboard has no handler set.
        if (Dashboard.handler != null)

            Dashboard.handler.sendEmptyMessage(1016);
        // This text shows the gold balance after this game's coins are added, not the score.
        scoreText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));


        // Strictly greater, so a score equal to the stored best leaves it as is.
        if (PreferenceManager.getBestScore() < totalScore) {
            DebugLog.logMessage(">>>PLAYING Conditon call");
            PreferenceManager.setBestScore(totalScore);
        }
        if (Dashboard.handler != null) {
            Dashboard.handler.sendEmptyMessage(1016);
        }
        int k = highestBallNumber();
        DebugLog.logMessage(">>>PLAYING best no " + k);
        // Keeps the highest ball value ever reached. It is read again below, so the best value
        // shown is never lower than this game's k.
        if (PreferenceManager.getLastBallNo() < k) {
            PreferenceManager.setLastBallNo(k);
        }

        exitDialog2 = new Dialog(context, R.style.DailogTheme);
        exitDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);

        exitDialog2.setContentView(R.layout.winner);

        exitDialog2.setCancelable(false);
        WindowManager.LayoutParams wmlp = exitDialog2.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.PauseDialogAnimation;


        View front_frame = exitDialog2.findViewById(R.id.popup_back);
        FrameLayout.LayoutParams paramsfpop_back = (FrameLayout.LayoutParams) front_frame.getLayoutParams();
        paramsfpop_back.width = AppUtils.scaleWidth(701);
        paramsfpop_back.height = AppUtils.scaleHeight(946);

        //Setting Title text
        TextView your_txt = (TextView) exitDialog2.findViewById(R.id.title);
        FrameLayout.LayoutParams paramsfpop_txt = (FrameLayout.LayoutParams) your_txt.getLayoutParams();
        paramsfpop_txt.topMargin = AppUtils.scaleHeight(16);
        your_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        your_txt.setTypeface(fonts.typeface);

        //setting close image
        ImageView close = (ImageView) exitDialog2.findViewById(R.id.close);
        // With the close icon gone, the winner dialog can be left only through the rateus, play
        // and home buttons.
        close.setVisibility(View.GONE);
        FrameLayout.LayoutParams paramsfclose = (FrameLayout.LayoutParams) close.getLayoutParams();
        paramsfclose.width = AppUtils.scaleWidth(110);
        paramsfclose.height = AppUtils.scaleHeight(110);

        //setting main linear image
        View main_linear = exitDialog2.findViewById(R.id.main_linear);
        FrameLayout.LayoutParams lparam = (FrameLayout.LayoutParams) main_linear.getLayoutParams();
        lparam.topMargin = AppUtils.scaleHeight(60);

        //setting glow
        View glow = exitDialog2.findViewById(R.id.glow);
        LinearLayout.LayoutParams paramsglow = (LinearLayout.LayoutParams) glow.getLayoutParams();
        paramsglow.width = AppUtils.scaleWidth(720);
        paramsglow.height = AppUtils.scaleHeight(558);


        //STAR
        ImageView star = (ImageView) exitDialog2.findViewById(R.id.star);
        // Grows the star from nothing to full size around its own centre over one second.
        // Fill-after is off, so the view keeps its normal size once the animation ends.
        // setAnimation plays the animation when the star is first drawn.
        ScaleAnimation translate1 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        translate1.setDuration(1000);
        translate1.setFillAfter(false);
        translate1.setInterpolator(new LinearInterpolator());
        star.setAnimation(translate1);
        FrameLayout.LayoutParams paramsstar = (FrameLayout.LayoutParams) star.getLayoutParams();
        paramsstar.width = AppUtils.scaleWidth(525);
        paramsstar.height = AppUtils.scaleHeight(331);
        paramsstar.topMargin = AppUtils.scaleHeight(90);

        // your score
        TextView your_txt1 = (TextView) exitDialog2.findViewById(R.id.your_txt);
        FrameLayout.LayoutParams paramsyour_txt1 = (FrameLayout.LayoutParams) your_txt1.getLayoutParams();
        paramsyour_txt1.topMargin = AppUtils.scaleHeight(46);
        paramsyour_txt1.width = AppUtils.scaleWidth(304);
        paramsyour_txt1.height = AppUtils.scaleHeight(54);

        your_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36));
        your_txt1.setTypeface(fonts.typeface);
        FrameLayout.LayoutParams gold_score_linear = (FrameLayout.LayoutParams) exitDialog2.findViewById(R.id.gold_score_linear).getLayoutParams();
        gold_score_linear.topMargin = AppUtils.scaleHeight(116);
        LinearLayout.LayoutParams paramsscore_frm = (LinearLayout.LayoutParams) exitDialog2.findViewById(R.id.score_frm).getLayoutParams();
        paramsscore_frm.width = AppUtils.scaleWidth(404);
        paramsscore_frm.height = AppUtils.scaleHeight(79);

        ImageView cup = (ImageView) exitDialog2.findViewById(R.id.cup);
        FrameLayout.LayoutParams paramscup = (FrameLayout.LayoutParams) cup.getLayoutParams();
        paramscup.width = AppUtils.scaleWidth(66);
        paramscup.height = AppUtils.scaleHeight(69);
        paramscup.leftMargin = AppUtils.scaleHeight(8);


        TextView score_txt = (TextView) exitDialog2.findViewById(R.id.score_txt);
        score_txt.setText(PreferenceManager.formatNumberString("" + totalScore));
        FrameLayout.LayoutParams paramsscore = (FrameLayout.LayoutParams) score_txt.getLayoutParams();
        paramsscore.width = AppUtils.scaleWidth(323);
        paramsscore.leftMargin = AppUtils.scaleWidth(80);
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(40));
        score_txt.setTypeface(fonts.typeface);

        FrameLayout.LayoutParams bottom_linear = (FrameLayout.LayoutParams) exitDialog2.findViewById(R.id.bottom_linear).getLayoutParams();
        bottom_linear.width = AppUtils.scaleWidth(701);
        bottom_linear.bottomMargin = AppUtils.scaleHeight(30);
        LinearLayout.LayoutParams linear_bottom1 = (LinearLayout.LayoutParams) exitDialog2.findViewById(R.id.linear_bottom1).getLayoutParams();
        linear_bottom1.leftMargin = AppUtils.scaleWidth(60);
        LinearLayout.LayoutParams linear_bottom2 = (LinearLayout.LayoutParams) exitDialog2.findViewById(R.id.linear_bottom2).getLayoutParams();
        linear_bottom2.leftMargin = AppUtils.scaleWidth(140);

        TextView workLast2Txt = (TextView) exitDialog2.findViewById(R.id.last_ball_txt);
        TextView workBestTxt = (TextView) exitDialog2.findViewById(R.id.best_ball_txt);

        LinearLayout.LayoutParams paramslast_ball = (LinearLayout.LayoutParams) workLast2Txt.getLayoutParams();
        paramslast_ball.width = AppUtils.scaleWidth(86);
        paramslast_ball.height = AppUtils.scaleHeight(86);

        workLast2Txt.setTypeface(fonts.typeface);
        workBestTxt.setTypeface(fonts.typeface);
        // smaller text for numbers with more digits
        if (k >= 128) {
            workLast2Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(32));
        } else if (k >= 16) {
            workLast2Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(36));
        } else {
            workLast2Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(40));
        }
        // Uses the same thresholds as above, applied to the stored best after it may have been
        // raised to k.
        if (PreferenceManager.getLastBallNo() >= 128) {
            workBestTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(32));
        } else if (PreferenceManager.getLastBallNo() >= 16) {
            workBestTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(36));
        } else {
            workBestTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthFloat(40));
        }
        workLast2Txt.setText(AppUtils.formatCompactNumber(k));
        workBestTxt.setText(AppUtils.formatCompactNumber(PreferenceManager.getLastBallNo()));

        TextView last_txt = (TextView) exitDialog2.findViewById(R.id.last_txt);
        last_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        last_txt.setTypeface(fonts.typeface);
        TextView best_txt = (TextView) exitDialog2.findViewById(R.id.best_txt);
        best_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(50));
        best_txt.setTypeface(fonts.typeface);

        LinearLayout.LayoutParams video_frm = (LinearLayout.LayoutParams) ((FrameLayout) exitDialog2.findViewById(R.id.video_frm)).getLayoutParams();
        video_frm.width = AppUtils.scaleWidth(282);
        video_frm.height = AppUtils.scaleHeight(147);
        // The negative margin pulls the frame up by 10 scaled units, so it overlaps the view above
        // it.
        video_frm.topMargin = AppUtils.scaleHeight(-10);

        ImageView reward_icon = (ImageView) exitDialog2.findViewById(R.id.reward_icon);
        FrameLayout.LayoutParams paramsreward_icon = (FrameLayout.LayoutParams) reward_icon.getLayoutParams();
        paramsreward_icon.width = AppUtils.scaleWidth(65);
        paramsreward_icon.height = AppUtils.scaleHeight(65);
        paramsreward_icon.leftMargin = AppUtils.scaleWidth(36);

        TextView coin_txt = (TextView) exitDialog2.findViewById(R.id.coin_txt);
        coin_txt.setText(PreferenceManager.formatCompactNumber(Gold));
        FrameLayout.LayoutParams paramscoin_txt = (FrameLayout.LayoutParams) coin_txt.getLayoutParams();
        paramscoin_txt.leftMargin = AppUtils.scaleWidth(44);
        paramscoin_txt.rightMargin = AppUtils.scaleWidth(10);

        coin_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleWidthDp(36));
        coin_txt.setTypeface(fonts.typeface);

        LinearLayout.LayoutParams bottom_linear_winner = (LinearLayout.LayoutParams) exitDialog2.findViewById(R.id.bottom_linear_winner).getLayoutParams();
        bottom_linear_winner.bottomMargin = AppUtils.scaleHeight(36);

        ImageView rateus = (ImageView) exitDialog2.findViewById(R.id.rateus);
        LinearLayout.LayoutParams paramsrateus = (LinearLayout.LayoutParams) rateus.getLayoutParams();
        paramsrateus.width = AppUtils.scaleWidth(162);
        paramsrateus.height = AppUtils.scaleHeight(167);

        ImageView next = (ImageView) exitDialog2.findViewById(R.id.play);
        LinearLayout.LayoutParams paramsnext = (LinearLayout.LayoutParams) next.getLayoutParams();
        paramsnext.width = AppUtils.scaleWidth(162);
        paramsnext.height = AppUtils.scaleHeight(167);
        paramsnext.leftMargin = AppUtils.scaleWidth(10);
        ImageView home = (ImageView) exitDialog2.findViewById(R.id.home);
        LinearLayout.LayoutParams paramshome = (LinearLayout.LayoutParams) home.getLayoutParams();
        paramshome.width = AppUtils.scaleWidth(162);
        paramshome.height = AppUtils.scaleHeight(167);
        paramshome.leftMargin = AppUtils.scaleWidth(10);
        close.setOnClickListener(new PlayingDismissClickListener());
        rateus.setOnClickListener(new PlayingRateClickListener());
        next.setOnClickListener(new PlayingExitClickListener());
        home.setOnClickListener(new WinnerHomeClickListener());

        // The score message is sent only when a Dashboard handler is set, and it is sent before
        // the dialog is shown.
        if (Dashboard.handler != null) {
            Message msg = new Message();
            msg.what = 1012;
            // totalScore is a long, so obj is autoboxed to a Long, and the receiver has to read it
            // as a Long.
            msg.obj = totalScore;
            Dashboard.handler.sendMessage(msg);

        }
        PreferenceManager.showDialogSafely(exitDialog2);
    }

    /**
     * nextInt has an exclusive upper bound, so the result is always 0, 1 or 2. A new Random is
     * created on each call.
     */
    static int randomIndex() {
        Random r = new Random();
        int highest = 3;
        int lowest = 0;
        int result = r.nextInt(highest - lowest) + lowest;

        return result;
    }

    private void initPlayHandler() {
        handler = new Handler(new PlayingHandler(this));
    }

}
