/*
 * Robolectric tests of the photo grid. PhotosActivity is built for real, so its PhotosFragment
 * fetches photos.json from the backend. The grid, the slider it opens, and the offline and failed
 * paths are checked against that file.
 */
package com.sysazo.video.sexy.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.sysazo.video.sexy.videos.fragments.PhotosFragment;
import com.sysazo.video.sexy.videos.models.Images;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest extends AppTest {

    private PhotosActivity activity;
    private GridView grid;

    private void open() {
        // setup runs the full create-resume path, so the fragment is in place and, when online,
        // has sent its request.
        activity = Robolectric.buildActivity(PhotosActivity.class).setup().get();
        grid = activity.findViewById(R.id.gvDpImage);
    }

    /**
     * Collects the URLs in the file's "final" array into a set, so the comparison below ignores
     * order and duplicates.
     */
    private static Set<String> served() throws Exception {
        Set<String> urls = new HashSet<>();
        JSONArray array = data("photos.json").getJSONArray("final");
        for (int i = 0; i < array.length(); i++) {
            urls.add(array.getString(i));
        }
        return urls;
    }

    @Test
    public void theGridShowsTheServersPhotos() throws Exception {
        open();
        waitFor(() -> grid.getCount() > 0);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < grid.getCount(); i++) {
            shown.add(((Images) grid.getItemAtPosition(i)).getScreenshot());
        }
        // Every served URL is shown, and nothing else is.
        assertEquals(served(), shown);
        assertEquals(2, grid.getNumColumns());
        // The loader is hidden once the answer has been applied.
        assertFalse(shown(activity.findViewById(R.id.pb_loader)));
    }

    @Test
    public void aTappedPhotoOpensTheSliderThere() throws Exception {
        open();
        waitFor(() -> grid.getCount() > 0);
        // Tapping position 2 must start the slider. The slider is then built from that same intent
        // to check that the list and index went along.
        grid.performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesSliderActivity.class.getName(), intent.getComponent().getClassName());

        ImagesSliderActivity slider = Robolectric.buildActivity(ImagesSliderActivity.class, intent).setup().get();
        // The slider's only content is its pager, so the pager is the content frame's first child.
        ViewPager pager = (ViewPager) ((ViewGroup) slider.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(served().size(), pager.getAdapter().getCount());
        // Moving to the last index stays there, so the adapter covers the whole served list.
        pager.setCurrentItem(served().size() - 1);
        assertEquals(served().size() - 1, pager.getCurrentItem());
    }

    @Test
    public void offlineAndAFailedAnswerLeaveTheGridEmpty() throws Exception {
        // When offline at open, the loader never shows. The short sleep and looper idle let any
        // answer that did arrive be applied before the empty grid is checked.
        setOnline(false);
        open();
        assertFalse(shown(activity.findViewById(R.id.pb_loader)));
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, grid.getCount());

        setOnline(true);
        // getImages is called by hand after going back online, and the loader must show while it
        // waits.
        PhotosFragment fragment = (PhotosFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        fragment.getImages();
        assertTrue(shown(activity.findViewById(R.id.pb_loader)));
        // A reply with success 0 is not applied even though it lists a URL, so the grid stays
        // empty and the loader is hidden again.
        fragment.onHttpGetResponse(new JSONObject("{\"success\":0,\"final\":[\"http://photos.example/images/1.jpg\"]}"),
                "http://photos.example/android_app//image_url_common.php?name=");
        assertEquals(0, grid.getCount());
        assertFalse(shown(activity.findViewById(R.id.pb_loader)));
    }
}
