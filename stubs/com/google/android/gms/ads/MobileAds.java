/* Stand-in for the Google Mobile Ads SDK (ads are not rebuilt here): it shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
