/*
 * Stand-in for Umeng's analytics setup (a remote service, not rebuilt): records the app key and
 * channel it is given. The OAID comes from a phone maker's ID service, which this host lacks, so
 * getOaid answers null.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static String appKey;
    public static String channel;
    public static boolean initialized;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        preInit(context, key, channelName);
        initialized = true;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(null);
    }

    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }
}
