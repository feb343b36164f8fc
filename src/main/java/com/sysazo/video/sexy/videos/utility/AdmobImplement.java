/*
 * Keeps one lazily created instance that puts a banner view into a given container and starts its
 * load. The view is either a Google AdView or a Facebook AdView of height 50, whose placement id
 * is read from SplashActivity.
 */
package com.sysazo.video.sexy.videos.utility;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sysazo.video.sexy.videos.SplashActivity;

/** Puts a native ad of one network into the given container and loads it. */
public class AdmobImplement {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static AdmobImplement instance;

    public static AdmobImplement getInstance() {
        if (instance == null) {
            instance = new AdmobImplement();
        }
        return instance;
    }

    public void loadAdmobNativeLarge(Activity activity, FrameLayout frameLayout) {
        AdView adView = new AdView(activity);
        // Clearing the container first leaves exactly one ad view in it, even when a method is
        // called again for the same container; UploadTest counts one child.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadFacebookNativeAD(Activity activity, NativeAdLayout nativeAdLayout) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, SplashActivity.fb_native_server, AdSize.BANNER_HEIGHT_50);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);
        adView.loadAd();
    }
}
