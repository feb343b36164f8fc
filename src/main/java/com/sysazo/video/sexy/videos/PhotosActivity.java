/*
 * Hosts a PhotosFragment in the content area, hands it the "intent" argument "photos", and
 * publishes itself in a static field for the fragment.
 */
package com.sysazo.video.sexy.videos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sysazo.video.sexy.videos.fragments.PhotosFragment;

public class PhotosActivity extends AppCompatActivity {
    /** PhotosFragment checks the connection with it. */
    public static PhotosActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is reassigned on every create, so after a rotation the field points at the newest
        // instance.
        mainActivity = this;
        // After a recreation the fragment manager restores the existing fragment, so adding it
        // again here would stack a second one.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString("intent", "photos");
            PhotosFragment photosFragment = new PhotosFragment();
            photosFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, photosFragment).commit();
        }
    }
}
