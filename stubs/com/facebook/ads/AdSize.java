/* Stand-in for the Facebook Audience Network SDK (ads are not rebuilt here): it shows no ad. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
