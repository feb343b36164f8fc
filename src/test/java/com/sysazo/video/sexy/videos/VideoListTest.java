/*
 * Robolectric tests of the video list screen, whose DpImageFragment fetches videos.json from the
 * backend into a RecyclerView. With eight served videos the adapter holds eleven rows: an ad slot
 * at positions 0 and 5, the videos in between, and a footer last. The tests also cover a tapped
 * video, the ad slots per ad type, offline retry, and empty, failed and late answers.
 */
package com.sysazo.video.sexy.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.video.sexy.videos.fragments.DpImageFragment;
import com.sysazo.video.sexy.videos.utility.Constants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest extends AppTest {

    private ActivityController<VideoSongsListActivity> controller;
    private VideoSongsListActivity activity;
    private RecyclerView list;

    /**
     * setup runs the full create-resume path, so the fragment is added and, when online, has sent
     * its request.
     */
    private void open() {
        controller = Robolectric.buildActivity(VideoSongsListActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.list);
    }

    private DpImageFragment fragment() {
        return (DpImageFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Creates and binds a holder for any position through the adapter calls the list itself uses,
     * so rows can be read without laying the list out.
     */
    private RecyclerView.ViewHolder bind(int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Titles by id, as the server sends them. */
    private static Map<String, String> videos() throws Exception {
        // The map is keyed by url, the YouTube id that VideoViewActivity receives.
        Map<String, String> videos = new HashMap<>();
        JSONArray array = data("videos.json").getJSONArray("videoDetail");
        for (int i = 0; i < array.length(); i++) {
            videos.put(array.getJSONObject(i).getString("url"), array.getJSONObject(i).getString("title"));
        }
        return videos;
    }

    /** Rotated, the screen loads the list again, with its ad slots in the same places. */
    @Test
    public void listsTheServersVideosWithAdSlotsAndFooter() throws Exception {
        open();
        Map<String, String> videos = videos();
        // Eight videos plus ad slots at 0 and 5 plus one footer give the 11 rows checked below: 2
        // + 8 + 1 = 11.
        assertEquals(8, videos.size());
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                // recreate destroys and rebuilds the activity as a rotation does, and the rebuilt
                // fragment must load the list again into its new view.
                activity = controller.recreate().get();
                list = activity.findViewById(R.id.list);
            }
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(11, list.getAdapter().getItemCount());
            for (int i = 0; i < 11; i++) {
                // View type 2 is the footer at row 10, type 1 an ad slot at rows 0 and 5, and type
                // 0 a video on the eight other rows.
                assertEquals(i == 10 ? 2 : i % 5 == 0 ? 1 : 0, list.getAdapter().getItemViewType(i));
                if (i % 5 != 0) {
                    TextView title = bind(i).itemView.findViewById(R.id.txtappname);
                    // Only membership is checked, so the order of the videos is not fixed.
                    assertTrue(videos.containsValue(title.getText().toString()));
                }
            }
            assertFalse(shown(activity.findViewById(R.id.pb_loader)));
        }
    }

    @Test
    public void aTappedVideoPlays() throws Exception {
        open();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Row 3 is a video row, the third video, since row 0 is an ad slot.
        RecyclerView.ViewHolder row = bind(3);
        String title = ((TextView) row.itemView.findViewById(R.id.txtappname)).getText().toString();
        row.itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        String id = intent.getStringExtra("video_id");
        // The row's title and the passed id belong to the same served video, so the extra is that
        // row's url.
        assertEquals(title, videos().get(id));

        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        // The player must load the embed URL for exactly that id.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://www.youtube.com/embed/" + id));
    }

    @Test
    public void adSlotsFollowTheAdTypeAndOpenNothing() throws Exception {
        open();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Each case gives an ad type and the frame in the slot at 5 that must show, holding one
        // child. Type 1 shows the Google frame, type 2 the Facebook one, and types 0 and 3
        // neither. The slot is bound again after each change, so it reads the static type at bind
        // time.
        int[][] cases = {{1, R.id.fl_adplaceholder}, {2, R.id.native_ad_container}, {0, 0}, {3, 0}};
        for (int[] c : cases) {
            SplashActivity.mazavideo_adtype = c[0];
            RecyclerView.ViewHolder slot = bind(5);
            for (int container : new int[] {R.id.fl_adplaceholder, R.id.native_ad_container}) {
                FrameLayout frame = slot.itemView.findViewById(container);
                assertEquals(container == c[1], shown(frame));
                assertEquals(container == c[1] ? 1 : 0, frame.getChildCount());
            }
        }
        // The ad type is static and shared across tests, so it is reset to 0 for those that
        // follow.
        SplashActivity.mazavideo_adtype = 0;
        // Clicks reported for the ad slot at 5 and the footer at 10 must start no activity.
        fragment().onSongClick(5, "x");
        fragment().onSongClick(10, "x");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineShowsRetryWhichFillsTheList() throws Exception {
        // When offline at open, the error view shows the no-internet text and the loader stays
        // hidden.
        setOnline(false);
        open();
        assertTrue(shown(activity.findViewById(R.id.rlerrorview)));
        assertEquals(activity.getString(R.string.err_nointernet), ((TextView) activity.findViewById(R.id.txtmessage)).getText().toString());
        assertFalse(shown(activity.findViewById(R.id.pb_loader)));

        setOnline(true);
        // After going back online, retry hides the error view and fills all 11 rows.
        activity.findViewById(R.id.btnretry).performClick();
        assertFalse(shown(activity.findViewById(R.id.rlerrorview)));
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /** Opened offline, so that only the answers handed in here arrive. */
    @Test
    public void emptyAndFailedAnswers() throws Exception {
        setOnline(false);
        open();
        // Going back online here lets the getVideos call below send its request and show the
        // loader.
        setOnline(true);
        // An empty videoDetail list shows the no-video message.
        fragment().onHttpGetResponse(new JSONObject("{\"videoDetail\":[]}"), Constants.VIDEO_LIST);
        assertTrue(shown(activity.findViewById(R.id.txtnodownloads)));
        assertEquals(activity.getString(R.string.err_novideostatus), ((TextView) activity.findViewById(R.id.txtnodownloads)).getText().toString());

        fragment().getVideos();
        assertTrue(shown(activity.findViewById(R.id.pb_loader)));
        // A null answer, which GetRequest passes on a failure without a JSON body, shows the
        // load-error toast and hides the loader.
        fragment().onHttpGetResponse(null, Constants.VIDEO_LIST);
        assertEquals(activity.getString(R.string.err_load_songs), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(activity.findViewById(R.id.pb_loader)));

        // The user has left before the answers come.
        DpImageFragment left = fragment();
        // The activity is destroyed while the fragment object is kept. Both late answers must then
        // be handled without throwing, which is all this part checks.
        controller.pause().stop().destroy();
        left.onHttpGetResponse(new JSONObject("{\"videoDetail\":[]}"), Constants.VIDEO_LIST);
        left.onHttpGetResponse(null, Constants.VIDEO_LIST);
    }
}
