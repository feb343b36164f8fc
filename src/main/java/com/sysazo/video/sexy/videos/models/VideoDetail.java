package com.sysazo.video.sexy.videos.models;

/** A video of the list; url is its YouTube id. */
public class VideoDetail {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
