/*
 * Sends JSON posts through one lazily created client to the app's base address and moves every
 * outcome onto the main thread, where HttpUtils reads it.
 */
package com.renrira.com.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renrira.com.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON to the BASE_URL server and hands the whole reply to the callback on the main thread.
 */
public class OkHttp3 {
    private static OkHttp3 instance;
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    final OkHttpClient client = new OkHttpClient();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read once, when the first getInstance runs; later contexts don't change it.
     */
    final String baseUrl;

    private OkHttp3(Context context) {
        baseUrl = context.getString(R.string.BASE_URL);
    }

    public static synchronized OkHttp3 getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an activity.
            instance = new OkHttp3(context.getApplicationContext());
        }
        return instance;
    }

    public void postAsyncHttp(String path, String json, ResultCallback callback) {
        // Plain concatenation: BASE_URL must end with a slash for paths such as live/answer to
        // form a valid address.
        Request request = new Request.Builder().url(baseUrl + path).post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors reach the callback on the main thread, with the request that
                // failed.
                mainHandler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on OkHttp's worker thread before posting, since string() blocks and
                // consumes the body.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    mainHandler.post(() -> callback.onResponse(body));
                } else {
                    // A status outside 200 to 299, such as 404, becomes a failure with the message
                    // "HTTP 404", and its body is dropped.
                    mainHandler.post(() -> callback.onFailure(request, new IOException("HTTP " + response.code())));
                }
            }
        });
    }
}
