/*
 * Stand-in for the StarrySky audio player's setup: init gives a builder that records the
 * settings; apply makes them the current ones.
 */
package com.lzx.starrysky;

import android.app.Application;

public final class StarrySky {
    private static StarrySky current;
    final Application application;
    boolean debug;
    boolean connService;
    boolean notificationSwitch;
    boolean openCache;
    String cacheDestFileDir;

    private StarrySky(Application application) {
        this.application = application;
    }

    public static StarrySky init(Application application) {
        return new StarrySky(application);
    }

    public static StarrySky get() {
        return current;
    }

    public StarrySky setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public StarrySky connService(boolean connService) {
        this.connService = connService;
        return this;
    }

    public StarrySky setNotificationSwitch(boolean notificationSwitch) {
        this.notificationSwitch = notificationSwitch;
        return this;
    }

    public StarrySky setOpenCache(boolean openCache) {
        this.openCache = openCache;
        return this;
    }

    public StarrySky setCacheDestFileDir(String dir) {
        this.cacheDestFileDir = dir;
        return this;
    }

    /**
     * Only makes this builder the current one. StarrySky's own apply also initialises the player
     * and, when connService is set, binds its playback service; none of that happens here.
     */
    public void apply() {
        current = this;
    }
}
