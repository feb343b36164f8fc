/*
 * Fetches the video list from Constants.VIDEO_LIST and shows it shuffled through
 * SongsRecyclerListAdapter in a one-column grid, with an error or empty view when offline or when
 * nothing is listed. getVideos sends the request through GetRequestFragment, which calls back
 * onHttpGetResponse. That method rebuilds listCategory with ad placeholders and a Boolean footer
 * at the indexes the adapter expects, then notifies the adapter. The adapter shares listCategory
 * by reference and calls onSongClick, which opens VideoViewActivity.
 */
package com.sysazo.video.sexy.videos.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sysazo.video.sexy.videos.R;
import com.sysazo.video.sexy.videos.VideoSongsListActivity;
import com.sysazo.video.sexy.videos.VideoViewActivity;
import com.sysazo.video.sexy.videos.adapter.SongsRecyclerListAdapter;
import com.sysazo.video.sexy.videos.httprequest.GetRequestFragment;
import com.sysazo.video.sexy.videos.models.Data;
import com.sysazo.video.sexy.videos.models.VideoDetail;
import com.sysazo.video.sexy.videos.utility.Connectivity;
import com.sysazo.video.sexy.videos.utility.Constants;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment that loads and lists videos
 */

public class DpImageFragment extends Fragment implements GetRequestFragment.HttpGetResponsable {


    private View v;
    private VideoSongsListActivity videoSongsListActivity;
    /**
     * Holds VideoDetail items, plain Object ad placeholders and one Boolean footer at the end; the
     * adapter picks each row's kind by position, not by type.
     */
    private List<Object> listCategory = new ArrayList<>();
    private ProgressBar pb_loader;
    private RelativeLayout rlviewerror;
    private RecyclerView rvCategoryList;
    private SongsRecyclerListAdapter songsRecyclerListAdapter;
    /**
     * 0 selects first-page behaviour in getVideos and onHttpGetResponse; the retry button sets it
     * back to 0.
     */
    private int count = 0;
    /**
     * Index where the next ad placeholder goes. The first page resets it to 0, and each response
     * moves it to the first multiple of AD_BREAKER_COUNTER at or after the footer's index.
     */
    private int listsize = 0;
    private boolean loading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, but onCreateView still clears the list and
        // fetches again.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a VideoSongsListActivity, or this cast throws ClassCastException.
        videoSongsListActivity = (VideoSongsListActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_images, container, false);
        rvCategoryList = v.findViewById(R.id.list);
        pb_loader = v.findViewById(R.id.pb_loader);
        rlviewerror = v.findViewById(R.id.rlerrorview);
        rlviewerror.setVisibility(View.GONE);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        rvCategoryList.setLayoutManager(mLayoutManager);

        songsRecyclerListAdapter = new SongsRecyclerListAdapter(videoSongsListActivity, this, listCategory);
        rvCategoryList.setAdapter(songsRecyclerListAdapter);
        rvCategoryList.setNestedScrollingEnabled(false);

        pb_loader.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);
        pb_loader.setVisibility(View.VISIBLE);
        listCategory.clear();
        getVideos();
        return v;
    }

    public void getVideos() {
        // When offline, the error view appears only if nothing is listed yet, and the loader is
        // hidden either way.
        if (Connectivity.isConnected(getContext())) {
            if (count == 0) {
                pb_loader.setVisibility(View.VISIBLE);
            }
            RequestParams params = new RequestParams();
            GetRequestFragment getMyVideo = new GetRequestFragment(this);
            // The reply comes back to onHttpGetResponse along with this same URL, which is how it
            // is matched to this call.
            getMyVideo.sendRequest(Constants.VIDEO_LIST, params);
        } else {
            showErrorLayout();
            pb_loader.setVisibility(View.GONE);
        }
    }

    private void showErrorLayout() {
        if (listCategory.size() == 0) {
            rlviewerror.setVisibility(View.VISIBLE);
            AppCompatButton btnretry = v.findViewById(R.id.btnretry);
            AppCompatTextView txtmessage = v.findViewById(R.id.txtmessage);
            btnretry.setVisibility(View.VISIBLE);
            txtmessage.setVisibility(View.VISIBLE);
            txtmessage.setText(getString(R.string.err_nointernet));
            // Retry hides the error view, switches back to first-page mode and fetches again.
            btnretry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlviewerror.setVisibility(View.GONE);
                    count = 0;
                    getVideos();
                }
            });
        }
    }

    public void onSongClick(int position,String songurl) {
        // position indexes listCategory directly; it matches the adapter's positions because both
        // use the same list.
        Object category = listCategory.get(position);
        if (category instanceof VideoDetail) {
            Intent intent = new Intent(getContext(), VideoViewActivity.class);
            intent.putExtra("video_id",songurl);
            startActivity(intent);
        }
    }

    @Override
    public void onHttpGetResponse(JSONObject response, String request_url) {
        try {
            if (request_url.equals(Constants.VIDEO_LIST)) {
                Data data = new Gson().fromJson(response.toString(), Data.class);
                if (data.getVideoDetail() != null && data.getVideoDetail().size() > 0) {
                    // The first page replaces the list and shuffles it, and its ad slots start at 0
                    // again. Later pages first drop the old Boolean footer so new items follow the
                    // last video.
                    if (count == 0) {
                        listCategory.clear();
                        listsize = 0;
                        listCategory.addAll(data.getVideoDetail());
                        Collections.shuffle(listCategory);
                    } else {
                        if (listCategory.size() > 0) {
                            listCategory.remove(listCategory.size() - 1);
                        }
                        listCategory.addAll(data.getVideoDetail());
                    }
                    loading = true;
                    listCategory.add(false);

                    // Size including the new footer, taken before any insert, so the loop bound
                    // stays fixed while inserts grow the list. For a first page of 7 videos the
                    // size is 8 and slots 0 and 5 get placeholders. That gives ad, four videos,
                    // ad, three videos, then the footer at 9, which fits the adapter's position %
                    // 5 rule.
                    int list = listCategory.size();

                    // insert ad placeholders every AD_BREAKER_COUNTER items
                    for (int i = listsize; i < list; i = i + SongsRecyclerListAdapter.AD_BREAKER_COUNTER) {
                        // Each insert at i shifts everything after it right by one, so with a step
                        // of AD_BREAKER_COUNTER each gap holds AD_BREAKER_COUNTER - 1 items.
                        listCategory.add(i, new Object());
                    }

                    // Starts at the footer's index; unless that is already a multiple of
                    // AD_BREAKER_COUNTER, it counts down to the previous multiple and adds one
                    // step. For the 7-video page, 9 counts down to 5 and listsize becomes 10,
                    // where the next page's first item sits once the footer is removed.
                    listsize = listCategory.size() - 1;
                    if (listsize % SongsRecyclerListAdapter.AD_BREAKER_COUNTER != 0) {
                        int list1 = listCategory.size();
                        for (int i = 1; i < list1; i++) {
                            int j = --listsize;
                            if (j % SongsRecyclerListAdapter.AD_BREAKER_COUNTER == 0) {
                                listsize = listsize + SongsRecyclerListAdapter.AD_BREAKER_COUNTER;
                                break;
                            }

                        }
                    }
                    songsRecyclerListAdapter.notifyDataSetChanged();
                }
                else
                {
                    // When no videos come back, the footer is set to false, so the adapter shows
                    // its dot text instead of the spinner.
                    setLastRecord(false);
                }
            }
            else {
                setLastRecord(false);
                Toast.makeText(videoSongsListActivity, getString(R.string.err_somethingwentwrong), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isAdded() && request_url.equals(Constants.VIDEO_LIST)) {
                Toast.makeText(videoSongsListActivity, getString(R.string.err_load_songs), Toast.LENGTH_LONG).show();
                setLastRecord(false);
            }
        } finally {
            // The loader is hidden whatever the outcome, including after an exception.
            pb_loader.setVisibility(View.GONE);
        }
        showEmptyLayout();
    }

    private void showEmptyLayout() {
        // getString needs an attached fragment, as in onHttpGetResponse's catch.
        if (listCategory.size() == 0 && isAdded()) {
            rlviewerror.setVisibility(View.VISIBLE);
            AppCompatTextView txtnodownloads = v.findViewById(R.id.txtnodownloads);
            txtnodownloads.setVisibility(View.VISIBLE);
            txtnodownloads.setText(getString(R.string.err_novideostatus));
        }
    }


    private void setLastRecord(boolean status) {
        // Only a trailing Boolean is replaced, so nothing happens when the list is empty or ends
        // in a video or a placeholder.
        if (listCategory.size() > 0) {
            Object category = listCategory.get(listCategory.size() - 1);
            if (category instanceof Boolean) {
                listCategory.set(listCategory.size() - 1, status);
                songsRecyclerListAdapter.notifyDataSetChanged();
            }
        }
    }
}
