/*
 * Turns each OkHttp3 post into exactly one ResponseListener call, success text or error text, on
 * the main thread where OkHttp3 delivers.
 */
package com.renrira.com.net;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONObject;

import okhttp3.Request;

/**
 * Posts a request and reads the {code,msg,data} reply: data goes to onResponse as text when code
 * is 0, msg to onErrorResponse otherwise or when the request failed.
 */
public class HttpUtils {
    private static final HttpUtils instance = new HttpUtils();
    /**
     * One Gson for the whole app; ReaderParams serializes with it.
     */
    private static final Gson gson = new Gson();

    public static HttpUtils getInstance() {
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }

    public void sendRequestRequestParams(Context context, String path, String json, ResponseListener listener) {
        OkHttp3.getInstance(context).postAsyncHttp(path, json, new ResultCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // String.valueOf turns a null message into the text "null".
                listener.onErrorResponse(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject reply = new JSONObject(response);
                    // A missing code counts as -1, so it takes the error path.
                    if (reply.optInt("code", -1) == 0) {
                        // An object or array arrives as its JSON text, a string as itself, and a
                        // reply without a data key as an empty string.
                        listener.onResponse(reply.has("data") ? reply.get("data").toString() : "");
                    } else {
                        // optString yields an empty string when msg is missing.
                        listener.onErrorResponse(reply.optString("msg"));
                    }
                } catch (Exception e) {
                    // Catches bad JSON and also anything the listener's onResponse throws, which
                    // then reaches onErrorResponse.
                    listener.onErrorResponse(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public interface ResponseListener {
        void onResponse(String response);

        void onErrorResponse(String error);
    }
}
