/*
 * Runs one-time app setup, but only in the main process "com.renrira.com": on a new version name
 * it clears caches, then installs an exception handler, opens the ObjectBox store and registers an
 * activity lifecycle listener. Once the "IsShowAccessPermission" preference is false, it also
 * creates notification channels and starts StarrySky and the ad SDK. Other code reaches shared
 * state through the static applicationContext and the getters for the BoxStore, the listener, a
 * current FragmentActivity and a startup flag. Night mode and the push token live in ShareUitls
 * preferences.
 */
package com.renrira.com.base;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.lzx.starrysky.StarrySky;
import com.renrira.com.MyObjectBox;
import com.renrira.com.R;
import com.renrira.com.eventbus.UseNightModeEvent;
import com.renrira.com.net.OkHttp3;
import com.renrira.com.net.ReaderParams;
import com.renrira.com.net.ResultCallback;
import com.renrira.com.ui.utils.Cockroach;
import com.renrira.com.ui.utils.MyToash;
import com.renrira.com.ui.utils.SplashActivityUtils;
import com.renrira.com.utils.FileManager;
import com.renrira.com.utils.LanguageUtil;
import com.renrira.com.utils.ShareUitls;
import com.renrira.com.utils.UserUtils;
import com.renrira.com.utils.cache.ClearCacheManager;

import io.objectbox.BoxStore;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class BWNApplication extends Application {
    /**
     * Assigned only in onCreate of the main process, before initApp runs.
     */
    public static BWNApplication applicationContext;
    private boolean IsMainActivityStartUp;
    private ActivityLifecycleListener activityLifecycleListener;
    private Resources resources;
    private BoxStore boxStore;
    private FragmentActivity activity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // From API 28, WebView does not let several processes of one app share a data directory,
        // so each non-main process gets its own directory suffix named after the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!"com.renrira.com".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Caches getResources() on the first call; later calls return the same object.
     */
    public Resources getMyResources() {
        if (this.resources == null) {
            this.resources = getResources();
        }
        return this.resources;
    }

    public boolean isMainActivityStartUp() {
        return this.IsMainActivityStartUp;
    }

    public void setMainActivityStartUp(boolean mainActivityStartUp) {
        this.IsMainActivityStartUp = mainActivityStartUp;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts the push token as "device_id" to "user/sync-device". A null argument falls back to the
     * token stored under "PUSH_TOKEN". An empty token, whether passed in or loaded, returns
     * without a request. Both callbacks are empty, so a failed sync is not retried here.
     */
    public void syncDeviceID(String pushToken) {
        if (pushToken == null) {
            pushToken = ShareUitls.getString(this, "PUSH_TOKEN", "");
        }

        if (TextUtils.isEmpty(pushToken)) {
            return;
        }

        MyToash.Log("PUSH_TOKEN", pushToken);

        ReaderParams params = new ReaderParams(getBaseContext());
        params.putExtraParams("device_id", pushToken);
        OkHttp3.getInstance(getBaseContext()).postAsyncHttp("user/sync-device", params.generateParamsJson(), new ResultCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(final String response) {
            }
        });
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public void setBoxStore(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    public ActivityLifecycleListener getActivityLifecycleListener() {
        return this.activityLifecycleListener;
    }

    public void onCreate() {
        super.onCreate();
        String processName = getProcessName(this);
        if ("com.renrira.com".equals(processName)) {
            applicationContext = this;
            // Example: on a fresh install the stored version is "", which differs from the current
            // name, so with "check_cache" at its default of 1 the caches are cleared and the
            // current name is saved. Later launches with the same version skip the clearing.
            String localVersion = ShareUitls.getString(this, "version", "");
            String currentVersion = UserUtils.getAppVersionName(this);
            int checkCache = ShareUitls.getInt(this, "check_cache", 1);
            if (!currentVersion.equals(localVersion) && checkCache == 1) {
                chearCache();
                ShareUitls.putString(this, "version", currentVersion);
            }
            // When the show_privacy resource is "0", the permission prompt is treated as handled,
            // so initSdk below initialises the SDKs on this launch.
            String showPrivacy = LanguageUtil.getString(this, R.string.show_privacy);
            if ("0".equals(showPrivacy)) {
                ShareUitls.putBoolean(this, "IsShowAccessPermission", false);
            }
            // Runs after the version check, so the ObjectBox store is opened only after any cache
            // clearing.
            initApp();
        }
    }

    /**
     * Both channels are high-importance with the same lights and vibration. The second,
     * "com.renrira.com_2", has its sound set to null, so notifications posted to it play no sound.
     * Creating a channel with an existing ID updates it rather than adding a duplicate.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("com.renrira.com", "mChannel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("notification");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{0, 180, 80, 120});
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationChannel notificationChannel2 = new NotificationChannel("com.renrira.com_2", "mChannel2", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel2.setDescription("notification");
            notificationChannel2.enableLights(true);
            notificationChannel2.setLightColor(Color.GREEN);
            notificationChannel2.enableVibration(true);
            notificationChannel2.setVibrationPattern(new long[]{0, 180, 80, 120});
            notificationChannel2.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel2);
        }
    }

    /**
     * The ObjectBox, app, shared-preference and SD card caches are cleared synchronously. Glide's
     * disk cache is cleared on a new thread because Glide requires clearDiskCache to run off the
     * main thread.
     */
    private void chearCache() {
        ClearCacheManager.clearObjectBoxAllCache(this);
        ClearCacheManager.clearAllCache(this);
        ClearCacheManager.clearsharedCache(this);
        ClearCacheManager.clearSDCardCache();
        new Thread() {
            @Override
            public void run() {
                super.run();
                Glide.get(BWNApplication.this).clearDiskCache();
            }
        }.start();
    }

    /**
     * 获取当前进程名
     */
    public String getProcessName(Context context) {
        // Returns null when the context is null, when the running-process list is null, or when no
        // entry matches this pid. Callers compare the result with equals on a literal, so null
        // just counts as "not the main process".
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() == null) return null;
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public void initApp() {
        // 吞掉未捕获的异常
        Cockroach.install(new Cockroach.ExceptionHandler() {
            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {
                throwable.toString();
            }
        });

        // Clears the ObjectBox data once per install: the "11.4" preference is set to true right
        // after, so later launches skip this block.
        if (!ShareUitls.getBoolean(this, "11.4", false)) {
            ClearCacheManager.clearObjectBoxAllCache(applicationContext);
            ShareUitls.putBoolean(this, "11.4", true);
        }

        // The lifecycle listener must be created here, because onTrimMemory and onLowMemory
        // forward to it.
        boxStore = MyObjectBox.builder().androidContext(this.applicationContext).build();
        activityLifecycleListener = new ActivityLifecycleListener();
        this.registerActivityLifecycleCallbacks(activityLifecycleListener);
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$main());
        initSdk();
    }

    public boolean isUseNightMode() {
        return ShareUitls.getBoolean(this, "UseNightMode", false);
    }

    /**
     * Flips the stored flag, posts UseNightModeEvent so subscribers can restyle, and returns the
     * new value.
     */
    public boolean setUseNightMode() {
        boolean useNightMode = !ShareUitls.getBoolean(this, "UseNightMode", false);
        ShareUitls.putBoolean(this, "UseNightMode", useNightMode);
        EventBus.getDefault().post(new UseNightModeEvent(useNightMode));
        return useNightMode;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Forwards the trim level to the activity lifecycle listener, which only the main process
        // has.
        if (applicationContext != null) applicationContext.getActivityLifecycleListener().onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (applicationContext != null) applicationContext.getActivityLifecycleListener().onLowMemory();
    }

    public void initSdk() {
        // The default is true, so SDK setup is skipped until the flag has been stored as false, as
        // onCreate does when show_privacy is "0".
        if (!ShareUitls.getBoolean(this, "IsShowAccessPermission", true)) {
            XXPermissions.setDebugMode(false);
            XXPermissions.setScopedStorage(true);
            this.createNotificationChannel();
            this.initStarrySky();
            SplashActivityUtils.initAdSdk(this);
        }
    }

    private void initStarrySky() {
        // Audio is cached under the "/audio/" folder of FileManager.getSDCardRoot(), with the
        // service connection and notification-bar updates turned off.
        StarrySky.init(applicationContext)
                .setDebug(false)
                .connService(false)
                .setNotificationSwitch(false)// 不更新音乐通知栏
                .setOpenCache(true)
                .setCacheDestFileDir(FileManager.getSDCardRoot() + "/audio/")
                .apply();
    }

}
