package com.sysazo.video.sexy.videos.httprequest;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Sends a GET and hands the JSON answer and the tag to the listener on the main thread. A failed
 * request reaches the listener too, with its JSON body or null.
 */
public class GetRequest {
    public interface HttpGetResponsable {
        void onHttpGetResponse(JSONObject jsonObject, String tag);
    }

    private final HttpGetResponsable listener;

    public GetRequest(HttpGetResponsable listener) {
        this.listener = listener;
    }

    /** The url itself is the tag. */
    public void sendRequest(String url, RequestParams params) {
        sendRequest(url, params, url);
    }

    public void sendRequest(String url, RequestParams params, final String tag) {
        new AsyncHttpClient().get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                listener.onHttpGetResponse(response, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                listener.onHttpGetResponse(errorResponse, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                listener.onHttpGetResponse(null, tag);
            }
        });
    }
}
