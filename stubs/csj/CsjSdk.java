/*
 * Stand-in for the ad/attribution SDK (an ad service, not rebuilt): records its configuration,
 * callbacks, header info and events; it reaches no server, so no device id is assigned.
 */
package csj;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.Callback;

public class CsjSdk {
    public static boolean encryptEnabled;
    public static Callback callback;
    public static final List<CsjAttributionListener> listeners = new ArrayList<>();
    public static CsjConfigBuilder config;
    public static final Map<String, Object> headerInfo = new HashMap<>();
    public static final List<String> events = new ArrayList<>();

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static void setCallback(Callback sdkCallback) {
        callback = sdkCallback;
    }

    public static void addAttributionListener(CsjAttributionListener listener) {
        listeners.add(listener);
    }

    public static void init(Context context, CsjConfigBuilder builder, Activity activity) {
        config = builder;
    }

    public static void setHeaderInfo(String key, Object value) {
        headerInfo.put(key, value);
    }

    public static void onEvent(String event) {
        events.add(event);
    }

    public static String getDid() {
        return null;
    }
}
