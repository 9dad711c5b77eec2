package com.renrira.com.net;

import android.content.Context;

import com.renrira.com.utils.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request: the user's uid and the app version, plus the extras a caller
 * puts, sent as one JSON object.
 */
public class ReaderParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public ReaderParams(Context context) {
        params.put("uid", UserUtils.getUID(context));
        params.put("version", UserUtils.getAppVersionName(context));
        params.put("os", "android");
    }

    public void putExtraParams(String key, String value) {
        params.put(key, value);
    }

    public String generateParamsJson() {
        return HttpUtils.getGson().toJson(params);
    }
}
