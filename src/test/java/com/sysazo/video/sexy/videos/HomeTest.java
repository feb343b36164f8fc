/*
 * Robolectric tests of the home screen, SplashActivity, covering the more-apps grid and offer
 * dialog built from the backend's settings.json, the banner chosen by hotvideo_adtype, the
 * navigation cards and the back-key exit dialog. Most tests build the Unanswered subclass and then
 * hand onHttpGetResponse a settings object edited per case, under the tag "moreapp". Only start
 * lets the real request reach the backend, waiting on the main looper for the answer.
 */
package com.sysazo.video.sexy.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /** The README's start command: the home screen once the server has answered. */
    @Test
    public void start() throws Exception {
        // setup drives create, start and resume, so the request is already sent before the grid is
        // looked up. The answer arrives asynchronously.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gvMoreapps);
        // Polls until the answer has filled the grid's adapter. waitFor fails the test after its
        // ten-second limit.
        waitFor(() -> grid.getCount() > 0);

        JSONObject settings = data("settings.json");
        JSONArray apps = settings.getJSONArray("MoreApps");
        // Every entry of MoreApps becomes exactly one cell, in order, so position i matches JSON
        // element i.
        assertEquals(apps.length(), grid.getCount());
        for (int i = 0; i < grid.getCount(); i++) {
            // getView with a null convertView inflates a fresh cell for position i, so its name
            // label can be read without scrolling the grid.
            String name = ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.txt_fontname)).getText().toString();
            assertEquals(apps.getJSONObject(i).getString("name"), name);
            System.out.println("More apps " + (i + 1) + ": " + name);
        }
        // These are printed, not asserted, because the served settings pick the banner;
        // adTypePicksTheBanner covers each choice.
        System.out.println("Google banner shown: " + shown(activity.findViewById(R.id.ad_view))
                + "; Facebook banner container shown: " + shown(activity.findViewById(R.id.adViewContainer))
                + "; StartApp banner shown: " + shown(activity.findViewById(R.id.startAppBanner)));
        // The following lines click inside this dialog, so this test relies on the served settings
        // turning the offer on.
        Dialog offer = ShadowDialog.getLatestDialog();
        System.out.println("Offer dialog: " + (offer != null && offer.isShowing() ? "shown, Install opens " + settings.getString("hotvideo_link") : "none"));

        // Install must start a view intent whose data is exactly the served hotvideo_link.
        offer.findViewById(R.id.btn_install).performClick();
        assertEquals(settings.getString("hotvideo_link"), shadowOf(activity).getNextStartedActivity().getDataString());
        // A click at position 1 must open the second app's url from MoreApps.
        grid.performItemClick(null, 1, 1);
        assertEquals(apps.getJSONObject(1).getString("url"), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Builds the home screen without its own request, then hands it the served settings with three
     * fields overridden, as if the server had answered with them.
     */
    private SplashActivity answered(int adType, String fbStatus, String offer) throws Exception {
        SplashActivity activity = Robolectric.buildActivity(Unanswered.class).setup().get();
        // put changes only the parsed copy, so settings.json on disk keeps its values for the
        // other tests.
        activity.onHttpGetResponse(data("settings.json").put("hotvideo_adtype", adType)
                .put("hot_fb_ad_status_server", fbStatus).put("hotvideo_offerstatus", offer), "moreapp");
        return activity;
    }

    @Test
    public void adTypePicksTheBanner() throws Exception {
        // Ad type 1 shows only the Google banner, and type 3 shows the StartApp banner without the
        // Google one.
        SplashActivity google = answered(1, "on", "off");
        assertTrue(shown(google.findViewById(R.id.ad_view)));
        assertFalse(shown(google.findViewById(R.id.adViewContainer)));
        assertFalse(shown(google.findViewById(R.id.startAppBanner)));

        SplashActivity startApp = answered(3, "on", "off");
        assertTrue(shown(startApp.findViewById(R.id.startAppBanner)));
        assertFalse(shown(startApp.findViewById(R.id.ad_view)));

        // Each row gives the ad type, hot_fb_ad_status_server, and the placement id the Facebook
        // view must get. With status on it gets the server's hot_fb_banner; with off it gets the
        // app's fb_banner string. Type 7 is expected to behave like 2.
        String[][] facebook = {{"2", "on", data("settings.json").getString("hot_fb_banner")},
                {"2", "off", startApp.getString(R.string.fb_banner)}, {"7", "on", data("settings.json").getString("hot_fb_banner")}};
        for (String[] c : facebook) {
            SplashActivity activity = answered(Integer.parseInt(c[0]), c[1], "off");
            RelativeLayout container = activity.findViewById(R.id.adViewContainer);
            assertTrue(shown(container));
            // The Facebook view is the container's first child, and its placement id shows which
            // of the two sources was used.
            assertEquals(c[2], ((com.facebook.ads.AdView) container.getChildAt(0)).getPlacementId());
            // no Facebook ad came, so the Google banner shows instead
            assertTrue(shown(activity.findViewById(R.id.ad_view)));
            assertFalse(shown(activity.findViewById(R.id.startAppBanner)));
        }
    }

    @Test
    public void offerOffAndReplyWithoutSuccessShowNothing() throws Exception {
        // With the offer off, null here means this screen made no dialog in this test, while the
        // three served apps still fill the grid.
        SplashActivity off = answered(1, "on", "off");
        assertNull(ShadowDialog.getLatestDialog());
        // Three is the length of the served MoreApps list, which start checks against the grid.
        assertEquals(3, ((GridView) off.findViewById(R.id.gvMoreapps)).getCount());

        SplashActivity failed = Robolectric.buildActivity(Unanswered.class).setup().get();
        // Two replies must both leave the grid empty, the Google banner hidden and no dialog made:
        // one whose success is 0, and a null one, which GetRequest passes on a failure without a
        // JSON body.
        failed.onHttpGetResponse(data("settings.json").put("success", 0), "moreapp");
        failed.onHttpGetResponse(null, "moreapp");
        assertEquals(0, ((GridView) failed.findViewById(R.id.gvMoreapps)).getCount());
        assertFalse(shown(failed.findViewById(R.id.ad_view)));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cardsOpenTheirScreensAndStorePages() {
        SplashActivity activity = Robolectric.buildActivity(Unanswered.class).setup().get();
        // The four cards open, in order, the video list, the upload form, the publisher search and
        // this app's store page.
        activity.findViewById(R.id.cv_video).performClick();
        assertEquals(VideoSongsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.cv_upload).performClick();
        assertEquals(UploadVIdeoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.cv_moreapp).performClick();
        // Only the market search prefix is checked, not the publisher that follows it.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        activity.findViewById(R.id.cv_rate).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOpensTheExitDialog() {
        SplashActivity activity = Robolectric.buildActivity(Unanswered.class).setup().get();
        // onKeyDown returns true for back, so the key is consumed and the screen stays open behind
        // the exit dialog.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The rate link opens this app's details page, closes the dialog and leaves the activity
        // running.
        exit.findViewById(R.id.txtrate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // A second back press makes a fresh dialog, and its exit link finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.txtexit).performClick();
        assertTrue(activity.isFinishing());
    }
}
