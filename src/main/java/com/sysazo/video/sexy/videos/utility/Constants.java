package com.sysazo.video.sexy.videos.utility;

public class Constants {
    /** The video list, read into models.Data. */
    public static final String VIDEO_LIST = "http://dpvideostatus.example/android_app/video_list.php";
}
