package com.renrira.com.ui.utils;

import android.app.Application;

/**
 * Starts the splash ad SDK. The ad SDK itself is a stand-in: an ad service is not rebuilt here,
 * so starting it only marks it ready.
 */
public class SplashActivityUtils {
    public static boolean adSdkReady;

    public static void initAdSdk(Application application) {
        adSdkReady = true;
    }
}
