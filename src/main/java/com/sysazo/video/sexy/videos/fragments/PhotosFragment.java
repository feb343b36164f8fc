/*
 * Shows a two-column grid of images whose URLs come from one JSON request; tapping an image opens
 * ImagesSliderActivity at that position. onCreateView clears listImages, wires it into
 * GvDpImageListAdapter and calls getImages. GetRequestPhotoFragment then calls onHttpGetResponse,
 * which appends one Images entry per returned string, shuffles the list and notifies the adapter.
 * The fragment and the adapter share one list instance, so the grid reflects each change after
 * notifyDataSetChanged.
 */
package com.sysazo.video.sexy.videos.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sysazo.video.sexy.videos.ImagesSliderActivity;
import com.sysazo.video.sexy.videos.PhotosActivity;
import com.sysazo.video.sexy.videos.R;
import com.sysazo.video.sexy.videos.httprequest.GetRequestPhotoFragment;
import com.sysazo.video.sexy.videos.models.Images;
import com.sysazo.video.sexy.videos.utility.Connectivity;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that shows a grid of photos
 */

public class PhotosFragment extends Fragment implements GetRequestPhotoFragment.HttpGetResponsable {


    private List<Images> listImages = new ArrayList<>();
    private ProgressBar pb_loader;
    GridView gvDpImage;
    LinearLayout lnrmain;
    GvDpImageListAdapter gvDpImageListAdapter;
    private String intent = "";
    /**
     * Read only in getImages, where the value 1 shows the loader before the request.
     */
    private int count = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // The fragment needs arguments carrying an "intent" string; if getArguments() returns
        // null, this line throws.
        intent = getArguments().getString("intent");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_images_photos, container, false);
        lnrmain = v.findViewById(R.id.lnrmain);
        gvDpImage = v.findViewById(R.id.gvDpImage);
        gvDpImage.setVisibility(View.VISIBLE);
        pb_loader = v.findViewById(R.id.pb_loader);
        pb_loader.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);
        pb_loader.setVisibility(View.VISIBLE);
        gvDpImage.setNumColumns(2);
        listImages.clear();
        gvDpImageListAdapter = new GvDpImageListAdapter(getContext(), listImages, intent);
        gvDpImage.setAdapter(gvDpImageListAdapter);
        gvDpImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent sliderIntent = new Intent(getContext(), ImagesSliderActivity.class);
                sliderIntent.putExtra("position", i);
                // The whole list goes into the extra as a Serializable, so the slider gets every
                // image along with the tapped index.
                sliderIntent.putExtra("list", (Serializable) listImages);
                startActivity(sliderIntent);
            }
        });
        getImages();
        return v;
    }

    public void getImages() {
        // Connectivity is checked with PhotosActivity.mainActivity rather than this fragment's
        // context. When offline the loader is hidden and no error view is shown.
        if (Connectivity.isConnected(PhotosActivity.mainActivity)) {
            if (count == 1) {
                pb_loader.setVisibility(View.VISIBLE);
            }
            RequestParams params = new RequestParams();
            GetRequestPhotoFragment getRequestPhotoFragment = new GetRequestPhotoFragment(this);
            // onHttpGetResponse compares against the same URL expression to recognise the reply,
            // so both places must change together.
            getRequestPhotoFragment.sendRequest("http://photos.example/android_app//image_url_common.php?name=".replace(" ", "%20"), params);
        } else {
            pb_loader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHttpGetResponse(JSONObject response, String request_url) {
        try {
            if (request_url.equals("http://photos.example/android_app//image_url_common.php?name=".replace(" ", "%20"))) {
                // Expects a "success" int and, when it is 1, a "final" array of URL strings; any
                // other value leaves the grid unchanged. A missing key throws, and the catch logs
                // it.
                int key = response.getInt("success");
                if (key == 1) {
                    JSONArray array = response.getJSONArray("final");
                    List<String> list = new ArrayList<>();
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            list.add(array.getString(i));
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        Images images = new Images();
                        images.setScreenshot(list.get(i));
                        // Results are appended to the list; the list is cleared only in
                        // onCreateView, before a fetch.
                        listImages.add(images);
                    }
                    // The whole list is shuffled, so the index later passed to the slider refers
                    // to this shuffled order.
                    Collections.shuffle(listImages);
                    gvDpImageListAdapter.notifyDataSetChanged();

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The loader hides on success, failure or exception alike.
            pb_loader.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it holds no reference to the fragment; it reads the list it was given, which the
     * fragment edits in place.
     */
    public static class GvDpImageListAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private List<Images> listImages;
        private Context context;
        private String intent;

        public GvDpImageListAdapter(Context context, List<Images> listImages, String intent) {
            this.context = context;
            this.listImages = listImages;
            this.intent = intent;
            this.mLayoutInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return listImages.size();
        }

        @Override
        public Object getItem(int i) {
            return listImages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view,
                            ViewGroup viewGroup) {

            // Each call inflates a fresh cell; the recycled view argument is ignored.
            View itemView = mLayoutInflater.inflate(R.layout.listitem_images, viewGroup, false);
            RelativeLayout rlwall = itemView.findViewById(R.id.rlwall);
            rlwall.setVisibility(View.VISIBLE);
            AppCompatImageView ivDpimage = itemView.findViewById(R.id.ivDpimage);

            final ProgressBar progressBar = itemView.findViewById(R.id.progress);
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary),
                    PorterDuff.Mode.SRC_IN);

            Glide.with(context).load(listImages.get(i).getScreenshot().replace("http://", "https://")).placeholder(R.drawable.logo).apply(new RequestOptions().override(210,210)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Both callbacks only hide the cell's spinner; returning false lets Glide
                    // carry on with its usual handling of the result.
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(ivDpimage);

            return itemView;
        }
    }

}
