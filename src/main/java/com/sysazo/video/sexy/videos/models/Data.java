package com.sysazo.video.sexy.videos.models;

import java.util.List;

/** The video list's answer, read by Gson. */
public class Data {
    private List<VideoDetail> videoDetail;

    public List<VideoDetail> getVideoDetail() {
        return videoDetail;
    }
}
