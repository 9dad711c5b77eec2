/*
 * Application subclass that stores itself in a static field when created, then starts SdkManager
 * and runs Umeng pre-initialisation. MainActivity reaches the instance through companion to enable
 * and disable its launcher components when switching the app's launcher entry.
 */
package com.renrira.com;

import android.annotation.SuppressLint;
import com.renrira.com.base.BWNApplication;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.umeng.commonsdk.UMConfigure;

import helper.SdkManager;

public final class BaseApplication extends BWNApplication {
    /**
     * Null until onCreate has run. MainActivity guards each use with Intrinsics.checkNotNull.
     */
    public static BaseApplication instance;
    public static final Companion companion = new Companion();

    public static final BaseApplication getInstance() {
        return instance;
    }

    public final void disableComponent(ComponentName componentName) {
        // DONT_KILL_APP applies the change without stopping the running process.
        getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public final void enableComponent(ComponentName componentName) {
        getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    @SuppressLint({"WakelockTimeout"})
    public void onCreate() {
        super.onCreate();
        // Set before SdkManager.init, so code running inside that call can already reach the
        // instance.
        instance = this;
        SdkManager.getInstance().init(this);
        // Only pre-initialises Umeng. The full UMConfigure.init runs later, in MainActivity's
        // initSetMap call.
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "qq");
    }

    public static final class Companion {
        public Companion() {
        }

        public final synchronized BaseApplication getInstance() {
            return BaseApplication.getInstance();
        }
    }
}
