package com.zaldetec.twobytwo.util;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import com.zaldetec.twobytwo.R;

/**
 * Plays short effects through a SoundPool and the looping background track through a MediaPlayer;
 * shared state is static, so every instance writes the same fields.
 */
public class SoundManager implements SoundPool.OnLoadCompleteListener{

    public static SoundPool soundPool;
    public static SoundManager instance;
    static int clickSoundId, ballConnectSoundId, giftCollectSoundId, bombBlastSoundId, hammerSoundId, buttonSoundId, twoXPowerSoundId;
    public static MediaPlayer backgroundPlayer;
    Context context;

    private static String TAG= "PLAYER";
    public SoundManager(Context context) {
        this.context = context;
        // At most two effects sound at the same time on the music stream.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
        soundPool.setOnLoadCompleteListener(this);
        // Loading is asynchronous, and a play call made before its sample has finished loading
        // produces no sound.
        clickSoundId =  soundPool.load(context, R.raw.button_click, 1);
        ballConnectSoundId =  soundPool.load(context, R.raw.ball_connect, 1);
        giftCollectSoundId =  soundPool.load(context, R.raw.gift_collect, 1);
        bombBlastSoundId =  soundPool.load(context, R.raw.bomb_blast, 1);
        hammerSoundId = soundPool.load(context, R.raw.hammer, 1);
        // Loads the same resource as clickSoundId, giving it a separate sample id.
        buttonSoundId = soundPool.load(context, R.raw.button_click, 1);
        twoXPowerSoundId = soundPool.load(context, R.raw.twox_power, 1);
    }

    /**
     * The first context passed is kept and used for every later foreground check.
     */
    public static SoundManager getInstance(Context context) {
        if (instance == null) {
            createInstance(context);
        }
        return instance;
    }
    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i1) {

    }

    public void playButtonClick()
    {
        // Unlike the other effects, the click also stays silent while the screen is locked.
        if(PreferenceManager.isSoundOn() && isForeground(context) && !PreferenceManager.isScreenLocked(context))
            soundPool.play(clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    public void playHammer()
    {
        if(PreferenceManager.isSoundOn() && isForeground(context))
            soundPool.play(hammerSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    public void playGiftCollect()
    {
        if(PreferenceManager.isSoundOn() && isForeground(context))
            soundPool.play(giftCollectSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    public void playTwoXPower()
    {
        if(PreferenceManager.isSoundOn() && isForeground(context))
            soundPool.play(twoXPowerSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    public void playBombBlast()
    {
        if(PreferenceManager.isSoundOn() && isForeground(context))
            soundPool.play(bombBlastSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }


    public void playBackground()
    {
        Log.d(TAG,"BackgroundSound " + PreferenceManager.isSoundOn() + " " + isForeground(context) +" ");

        // Loops until stopped; isForeground stops it when the app is not in the foreground.
        if(PreferenceManager.isSoundOn() && isForeground(context)) {
            // The player this replaces, playing or stopped, is released so only one track plays.
            if (backgroundPlayer != null)
                backgroundPlayer.release();
            backgroundPlayer = MediaPlayer.create(context, R.raw.background);
            backgroundPlayer.setLooping(true); // Set looping
            backgroundPlayer.start(); // Start loop
        }

    }

    public void playBallConnect()
    {
        if(PreferenceManager.isSoundOn() && isForeground(context))
            soundPool.play(ballConnectSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    /**
     * Returns false only when this app's process is not in the foreground and a background player
     * exists, and in that case it also stops the player.
     */
    private boolean isForeground(Context context) {
        // check is current app activity is in foreground or background; stops the background music when it is not
        // The task list shows other apps' tasks no more, so the process's own importance is asked.
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);

        if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            if (backgroundPlayer != null) {
                backgroundPlayer.stop();
                return false;
            }
        }
        return true;
    }

    private static void createInstance(Context context) {
        // create the instance
        if (instance == null) {
            instance = new SoundManager(context);
        }

    }
}
