/*
 * Serializable holder for one image URL, so that a list of them can travel in an Intent extra to
 * the slider.
 */
package com.sysazo.video.sexy.videos.models;

import java.io.Serializable;

public class Images implements Serializable {
    private String screenshot;

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }
}
