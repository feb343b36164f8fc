/*
 * Fills a list or grid with one row per MoreApp entry, showing its name and an icon loaded by
 * Glide. The caller's list is held by reference, so its current contents set the count and every
 * row, and the view must be notified after the caller changes it.
 */
package com.sysazo.video.sexy.videos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.sysazo.video.sexy.videos.R;
import com.sysazo.video.sexy.videos.models.MoreApp;

import java.util.List;

public class MoreAppAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<MoreApp> listImages;
    private Context context;

    public MoreAppAdapter(Context context, List<MoreApp> listImages) {
        this.context = context;
        this.listImages = listImages;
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
        // The position doubles as the id, so an item gets a different id if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view,
                        ViewGroup viewGroup) {
        // A fresh row is inflated on every call; the view passed in for reuse is ignored.
        View itemView = mLayoutInflater.inflate(R.layout.moreapp_listitem, viewGroup, false);
        ImageView imageView =  itemView.findViewById(R.id.iv_appicon1);
        AppCompatTextView txt_appname = itemView.findViewById(R.id.txt_fontname) ;
        imageView.setVisibility(View.VISIBLE);
        txt_appname.setVisibility(View.VISIBLE);
        MoreApp moreApp = listImages.get(i);
        String iconurl = moreApp.getImage();
        iconurl =iconurl.replace("http://","https://");
        txt_appname.setText(moreApp.getName());
        Glide.with(context)
                .load(iconurl)
                          .into(imageView);
        return itemView;
    }
}
