/*
 * Opens the publisher's store search, or this app's own details page.
 */
package com.sysazo.video.sexy.videos.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Store pages, opened in the store app, or in the browser when no store app takes them. */
public class ShareUtility {
    public void MoreApp(Activity activity) {
        open(activity, "market://search?q=pub:Sysazo", "http://play.google.com/store/search?q=pub:Sysazo");
    }

    public void RateUsMethod(Activity activity) {
        String id = activity.getPackageName();
        open(activity, "market://details?id=" + id, "http://play.google.com/store/apps/details?id=" + id);
    }

    private void open(Activity activity, String market, String web) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market));
        // The store page opens in a new task of its own and leaves no history entry behind once
        // the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The web fallback carries none of the flags above. If nothing handles it either, its
            // ActivityNotFoundException propagates to the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        }
    }
}
