/*
 * Adds nothing to GetRequest but a listener interface of its own, which extends the base one.
 */
package com.sysazo.video.sexy.videos.httprequest;

public class GetRequestFragment extends GetRequest {
    public interface HttpGetResponsable extends GetRequest.HttpGetResponsable {
    }

    public GetRequestFragment(HttpGetResponsable listener) {
        super(listener);
    }
}
