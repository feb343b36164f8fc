/*
 * Turns one mixed list of objects into a RecyclerView of video rows, ad slots and a trailing
 * footer. The kind of row depends only on the position: the last position is the footer, any other
 * position divisible by AD_BREAKER_COUNTER is an ad, and the rest are videos. The list's owner
 * must therefore place a VideoDetail, a placeholder and a Boolean at matching indexes. Taps on a
 * video row go back to the owning fragment's onSongClick with the position and the video URL.
 */
package com.sysazo.video.sexy.videos.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.sysazo.video.sexy.videos.R;
import com.sysazo.video.sexy.videos.SplashActivity;
import com.sysazo.video.sexy.videos.fragments.DpImageFragment;
import com.sysazo.video.sexy.videos.models.VideoDetail;
import com.sysazo.video.sexy.videos.utility.AdmobImplement;
import com.sysazo.video.sexy.videos.views.CustomTextView;

import java.util.List;

/**
 * Adapter class for video status list
 */
public class SongsRecyclerListAdapter extends RecyclerView.Adapter<SongsRecyclerListAdapter.ViewHolder> {

    /**
     * The fragment that builds the list inserts its ad placeholders with this same step, and both
     * read it at each use, so a change here moves both together.
     */
    public static int AD_BREAKER_COUNTER = 5;
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_NATIVE_AD = 1;
    private static final int VIEW_TYPE_PROGRESS = 2;
    /**
     * Held by reference: the fragment adds and removes items in this same list and then calls
     * notifyDataSetChanged.
     */
    private final List<Object> mValues;
    private DpImageFragment dpImageFragment;
    private Activity activity;

    public SongsRecyclerListAdapter(Activity activity, DpImageFragment listener, List<Object> categories) {
        mValues = categories;
        this.dpImageFragment = listener;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // All three kinds inflate the same layout. The holder subclass decides which child views
        // are looked up, and binding makes only that kind's part visible.
        switch (viewType) {
            case VIEW_TYPE_NATIVE_AD:
                View nativeAdView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.listitem_songs,
                        parent, false);

                return new NativeAdExpressViewHolder(nativeAdView);
            case VIEW_TYPE_PROGRESS:
                View progressView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.listitem_songs,
                        parent, false);
                return new ProgressViewHolder(progressView);
            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_songs, parent, false);

                return new ViewHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (mValues.size() == 0)
            return VIEW_TYPE_NORMAL;
        // Example with 10 items: position 9 is the footer, 0 and 5 are ads, and 1–4 and 6–8 are
        // videos. The footer check runs first, so a last position divisible by the counter is
        // still treated as the footer.
        if (position == mValues.size() - 1) {   //footer
            return VIEW_TYPE_PROGRESS;
        } else if (position % AD_BREAKER_COUNTER == 0) {
            return VIEW_TYPE_NATIVE_AD;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_NORMAL:
                holder.cv_videosong.setVisibility(View.VISIBLE);
                final VideoDetail category = (VideoDetail) mValues.get(position);
                holder.customTextView.setText(category.getTitle());
                holder.customTextView.setVisibility(View.VISIBLE);
                String imageUrl = "https://img.youtube.com/vi/"+category.getUrl()+"/0.jpg";
                holder.iv_videothumbnail.setVisibility(View.VISIBLE);
                Glide.with(activity).load(imageUrl).into(holder.iv_videothumbnail);

                holder.mview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dpImageFragment != null) {
                            dpImageFragment.onSongClick(position,category.getUrl().replace("http://","https://"));
                        }
                    }
                });
                break;
            case VIEW_TYPE_NATIVE_AD:
                // SplashActivity.mazavideo_adtype picks the ad source: 1 calls
                // loadAdmobNativeLarge into the frame placeholder, 2 calls loadFacebookNativeAD
                // into the NativeAdLayout, and any other value loads nothing into the slot.
                if(SplashActivity.mazavideo_adtype == 1)
                {
                    // The cast holds because onCreateViewHolder built a NativeAdExpressViewHolder
                    // for the same view type that getItemViewType returns here.
                    NativeAdExpressViewHolder nativeAdExpressViewHolder = (NativeAdExpressViewHolder) holder;
                    nativeAdExpressViewHolder.framelayout.setVisibility(View.VISIBLE);
                    AdmobImplement.getInstance().loadAdmobNativeLarge(activity,nativeAdExpressViewHolder.framelayout);
                }
                else if(SplashActivity.mazavideo_adtype == 2)
                {
                    NativeAdExpressViewHolder nativeAdExpressViewHolder = (NativeAdExpressViewHolder) holder;
                    nativeAdExpressViewHolder.nativeAdLayout.setVisibility(View.VISIBLE);
                    AdmobImplement.getInstance().loadFacebookNativeAD(activity,nativeAdExpressViewHolder.nativeAdLayout);
                }


                break;
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                progressViewHolder.rl_progressloader.setVisibility(View.VISIBLE);
                progressViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                // The footer entry must be a Boolean or this cast throws. true shows the spinner;
                // false hides it and shows the dot text instead.
                if ((Boolean)mValues.get(position)) {
                    progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                    progressViewHolder.txtdot.setVisibility(View.GONE);
                } else {
                    progressViewHolder.progressBar.setVisibility(View.GONE);
                    progressViewHolder.txtdot.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    /**
     * Holds the views of a video list item
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The whole row, kept so the click listener covers the full item.
         */
        public final View mview;
        public AppCompatImageView iv_videothumbnail;
        public CustomTextView customTextView;
        public CardView cv_videosong;

        public ViewHolder(View view) {
            super(view);
            mview = view;
            iv_videothumbnail = itemView.findViewById(R.id.iv_videothumbnail);
            customTextView = itemView.findViewById(R.id.txtappname);
            cv_videosong = itemView.findViewById(R.id.cv_videosong);

        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Extends ViewHolder so it fits the adapter's single holder type. It also looks up the video
     * views, which the footer binding never uses.
     */
    public class ProgressViewHolder extends ViewHolder {
        public ProgressBar progressBar;
        /**
         * Shadows the base class's itemView field with the same inflated view.
         */
        public View itemView;
        public AppCompatTextView txtdot;
        public RelativeLayout rl_progressloader;

        public ProgressViewHolder(View v) {
            super(v);
            itemView = v;
            progressBar = v.findViewById(R.id.pbloader);
            txtdot = v.findViewById(R.id.txtdot);
            rl_progressloader = v.findViewById(R.id.rl_progressloader);
        }
    }

    /**
     * An ad slot looks up both placeholders; mazavideo_adtype decides at bind time which one is
     * filled.
     */
    public class NativeAdExpressViewHolder extends ViewHolder {

        NativeAdLayout nativeAdLayout;
        FrameLayout framelayout;

        public NativeAdExpressViewHolder(View view) {
            super(view);
            framelayout = view.findViewById(R.id.fl_adplaceholder);
            nativeAdLayout = view.findViewById(R.id.native_ad_container);
        }

    }
}
