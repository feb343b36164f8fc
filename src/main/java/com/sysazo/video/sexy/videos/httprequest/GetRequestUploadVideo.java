/*
 * Adds nothing to GetRequest but a listener interface of its own, which extends the base one.
 */
package com.sysazo.video.sexy.videos.httprequest;

public class GetRequestUploadVideo extends GetRequest {
    public interface HttpGetResponsable extends GetRequest.HttpGetResponsable {
    }

    public GetRequestUploadVideo(HttpGetResponsable listener) {
        super(listener);
    }
}
