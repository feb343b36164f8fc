/*
 * Shows a full-screen pager over a list of images passed in by the caller. Each page is one
 * ImageView that Glide fills from the image's screenshot URL, with the logo shown until the image
 * arrives.
 */
package com.sysazo.video.sexy.videos;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sysazo.video.sexy.videos.models.Images;

import java.util.List;

/** Swipes through the "list" extra, opened at "position". */
public class ImagesSliderActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must put a serializable List of Images under "list". Every page and the page
        // count read from it.
        final List<Images> list = (List<Images>) getIntent().getSerializableExtra("list");
        ViewPager viewPager = new ViewPager(this);
        setContentView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page object, so an identity
                // check is enough to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                Glide.with(ImagesSliderActivity.this).load(list.get(position).getScreenshot()).placeholder(R.drawable.logo).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed here. When one is swiped back into range,
                // instantiateItem builds and loads it again.
                container.removeView((View) object);
            }
        });
        // This is set after the adapter is attached, so the index is taken against getCount. With
        // no "position" extra the pager opens at the first image; PhotosTest taps item 2 and
        // expects page 2.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
