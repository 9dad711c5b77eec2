package com.renrira.com.net;

import okhttp3.Request;

/**
 * Gets the whole reply of an OkHttp3 request, or the failed request and its cause.
 */
public interface ResultCallback {
    void onFailure(Request request, Exception e);

    void onResponse(String response);
}
