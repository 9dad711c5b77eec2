/*
 * Tracks every activity from its creation to its destruction in one shared list, and passes memory
 * pressure on to Glide through the application's context.
 */
package com.renrira.com.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the running activities and frees Glide's memory cache when the system asks.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Kept in creation order; public and unsynchronized, so callers read and change it directly on
     * the main thread, where the lifecycle callbacks run.
     */
    public final List<Activity> activities = new ArrayList<>();

    /**
     * Lets Glide shrink its memory caches by as much as the trim level asks.
     */
    public void onTrimMemory(int level) {
        Glide.get(BWNApplication.applicationContext).trimMemory(level);
    }

    /**
     * Empties Glide's memory cache outright.
     */
    public void onLowMemory() {
        Glide.get(BWNApplication.applicationContext).clearMemory();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Without this removal the list would keep destroyed activities reachable.
        activities.remove(activity);
    }
}
