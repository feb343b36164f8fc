/* Stand-in for the Google Mobile Ads SDK (ads are not rebuilt here): it shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
