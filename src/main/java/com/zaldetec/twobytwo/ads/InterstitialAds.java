/*
 * Holds one shared interstitial ad in static fields. The constructor initializes the ads SDK,
 * stores the context and sound manager, creates the ad and starts a load. Showing and loading are
 * both skipped when ads are removed, and loading also needs a network connection. showInterstitial
 * either shows a ready ad, or requests a load and runs the close callback at once; either way it
 * then installs a listener for the ad's close.
 */
package com.zaldetec.twobytwo.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zaldetec.twobytwo.R;
import com.zaldetec.twobytwo.util.PreferenceManager;
import com.zaldetec.twobytwo.util.SoundManager;

public class InterstitialAds {
    public static InterstitialAd interstitialAd;
	static SoundManager soundPlayer;
    static Context context;

    public InterstitialAds(Context context) {
		MobileAds.initialize(context, context.getString(R.string.add_id));
		InterstitialAds.context = context;
		InterstitialAds.soundPlayer = SoundManager.getInstance(context);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.full_add));

		InterstitialAds.loadAd();
    }

    /**
     * Calling this before any instance is constructed throws, because the ad field is still null.
     */
    public static void showAd(){
        if(!PreferenceManager.isRemoveAds() && interstitialAd.isLoaded())
            interstitialAd.show();
    }

    static void loadAd(){
    	Log.d(">>>>ADD","loadAdd");
        if(PreferenceManager.isNetworkConnected(InterstitialAds.context) && !PreferenceManager.isRemoveAds())
            interstitialAd.loadAd(new AdRequest.Builder().build());
    }

	public static void showInterstitial(boolean resumeSound, OnCloseCallback closeCallback) {
		if (!PreferenceManager.isRemoveAds() && InterstitialAds.interstitialAd.isLoaded())
			InterstitialAds.showAd();
		else {
			// With no ad ready, or ads removed, a load is asked for and the callback runs at once,
			// so the caller does not wait for an ad that is never shown.
			InterstitialAds.loadAd();
			closeCallback.onClose();
		}

		InterstitialAds.interstitialAd.setAdListener(new InterstitialCloseListener(resumeSound, closeCallback));
	}

}
