/*
 * Application subclass with three ad helpers, each given the current activity. One loads a Google
 * interstitial, one loads a Facebook interstitial with the placement id held in SplashActivity,
 * and one shows a StartApp ad at once.
 */
package com.sysazo.video.sexy.videos;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

/** The app's Application class; it also loads the interstitial of each ad network. */
public class application extends Application {
    public void interstitialAdsLoad(Activity activity) {
        new InterstitialAd(activity).loadAd(new AdRequest.Builder().build());
    }

    public void fbAdsLoad(Activity activity) {
        new com.facebook.ads.InterstitialAd(activity, SplashActivity.fb_interstitial_server).loadAd();
    }

    public void startAppAd(Activity activity) {
        new StartAppAd(activity).showAd();
    }
}
