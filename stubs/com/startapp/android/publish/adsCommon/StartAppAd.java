/* Stand-in for the StartApp SDK (ads are not rebuilt here): it shows no ad. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public boolean showAd() {
        return false;
    }
}
