/*
 * Robolectric tests of the video request form, UploadVIdeoActivity. A valid send reaches the
 * backend and returns home, empty fields and a refused request are turned away, cancel and up
 * close the form, and the ad slots follow SplashActivity.mazavideo_adtype. The backend's requests
 * file is expected to end with a line of device id, title and url separated by tabs.
 */
package com.sysazo.video.sexy.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UploadTest extends AppTest {

    /**
     * A fresh form is built for each test, after the home screen has run in openFromHome.
     */
    private UploadVIdeoActivity form;

    /**
     * The home screen runs first, as in the app: it sets the server's address. Its own answer is
     * left out, so that the ad type stays as each test sets it.
     */
    @Before
    public void openFromHome() {
        // A fixed ANDROID_ID makes the device id in the logged request known in advance.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Robolectric.buildActivity(Unanswered.class).setup();
        form = Robolectric.buildActivity(UploadVIdeoActivity.class).setup().get();
    }

    private void send(String title, String url) {
        ((EditText) form.findViewById(R.id.et_title)).setText(title);
        ((EditText) form.findViewById(R.id.et_url)).setText(url);
        // Clicking the button checks both fields before any request is sent.
        form.findViewById(R.id.btn_uploadvideo).performClick();
    }

    private String text(int id) {
        return ((EditText) form.findViewById(id)).getText().toString();
    }

    @Test
    public void aRequestReachesTheServerAndOpensHome() throws Exception {
        send("Sunrise timelapse", "https://youtu.be/abc123");
        // A progress dialog is up while the request is in flight.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The success toast shows that the server's reply has been handled, so the request line
        // must be in the file by now.
        waitFor(() -> "Successfully Uploaded Video".equals(ShadowToast.getTextOfLatestToast()));
        List<String> requests = Files.readAllLines(Backend.REQUESTS);
        assertEquals("a1b2c3d4e5f60718\tSunrise timelapse\thttps://youtu.be/abc123", requests.get(requests.size() - 1));
        // On success both fields are cleared and the home screen is started.
        assertEquals("", text(R.id.et_title));
        assertEquals("", text(R.id.et_url));
        assertEquals(SplashActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndARefusedRequest() throws Exception {
        send("", "https://youtu.be/abc123");
        // An empty title sets an error on the title field, and an empty url sets one on the url
        // field. Neither case opens a progress dialog.
        assertEquals("Please enter Title", ((EditText) form.findViewById(R.id.et_title)).getError().toString());
        send("A title", "");
        assertEquals("Please enter Url", ((EditText) form.findViewById(R.id.et_url)).getError().toString());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // Calling uploadVideo directly skips the field check, so the empty url reaches the
        // backend, which refuses it. The form then shows the failure toast, keeps the title and
        // starts nothing.
        form.uploadVideo("a1b2c3d4e5f60718", "A title", "");
        waitFor(() -> "Something Went Wrong...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("A title", text(R.id.et_title));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void cancelUpAndBack() {
        // setupToolbar gave the action bar this title.
        assertEquals("Request Your Video", form.getSupportActionBar().getTitle());
        // Cancel starts the home screen and finishes the form.
        form.findViewById(R.id.btn_cancel).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());

        UploadVIdeoActivity up = Robolectric.buildActivity(UploadVIdeoActivity.class).setup().get();
        // android.R.id.home is the up arrow's item, and pressing it finishes the form.
        up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());
    }

    @Test
    public void adsFollowTheAdType() {
        // Each case gives an ad type and the container expected to show. Types 0 and 2 show the
        // Facebook container, 1 shows none, and 3 shows the StartApp banner, while the Google
        // banner shows for every type but 3. Type 2 puts one view into native_ad_container and
        // leaves fl_adplaceholder empty; every other type does the reverse.
        int[][] cases = {{0, R.id.adViewContainer}, {1, 0}, {2, R.id.adViewContainer}, {3, R.id.startAppBanner}};
        for (int[] c : cases) {
            SplashActivity.mazavideo_adtype = c[0];
            UploadVIdeoActivity activity = Robolectric.buildActivity(UploadVIdeoActivity.class).setup().get();
            assertEquals(c[0] != 3, shown(activity.findViewById(R.id.ad_view)));
            assertEquals(c[1] == R.id.adViewContainer, shown(activity.findViewById(R.id.adViewContainer)));
            assertEquals(c[0] == 3, shown(activity.findViewById(R.id.startAppBanner)));
            assertEquals(c[0] == 2 ? 1 : 0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
            assertEquals(c[0] == 2 ? 0 : 1, ((ViewGroup) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());
        }
        // The ad type is static and shared across tests, so it is reset to 0 for those that
        // follow.
        SplashActivity.mazavideo_adtype = 0;
    }
}
