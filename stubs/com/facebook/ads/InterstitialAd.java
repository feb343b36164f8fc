/* Stand-in for the Facebook Audience Network SDK (ads are not rebuilt here): it shows no ad. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }
}
