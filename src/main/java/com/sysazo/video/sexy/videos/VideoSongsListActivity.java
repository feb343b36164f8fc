/*
 * Hosts a DpImageFragment in the content area. It is added only on first creation, because a
 * recreated activity gets it back from the fragment manager.
 */
package com.sysazo.video.sexy.videos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sysazo.video.sexy.videos.fragments.DpImageFragment;

public class VideoSongsListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new DpImageFragment()).commit();
        }
    }
}
