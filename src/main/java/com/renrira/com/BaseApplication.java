package com.renrira.com;

import android.annotation.SuppressLint;
import com.renrira.com.base.BWNApplication;
import android.content.ComponentName;

import com.umeng.commonsdk.UMConfigure;

import helper.SdkManager;

public final class BaseApplication extends BWNApplication {
    public static BaseApplication instance;
    public static final Companion companion = new Companion();

    public static final BaseApplication getInstance() {
        return instance;
    }

    public final void disableComponent(ComponentName componentName) {
        // 2 is COMPONENT_ENABLED_STATE_DISABLED and 1 is DONT_KILL_APP, so the change applies
        // without stopping the running process.
        getPackageManager().setComponentEnabledSetting(componentName, 2, 1);
    }

    public final void enableComponent(ComponentName componentName) {
        // 1 as the new state is COMPONENT_ENABLED_STATE_ENABLED; the flag 1 again keeps the
        // process alive.
        getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
    }

    @Override
    @SuppressLint({"WakelockTimeout"})
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        SdkManager.getInstance().init(this);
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
