/* Stand-in for the Facebook Audience Network SDK (ads are not rebuilt here): it shows no ad. */
package com.facebook.ads;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError();
}
