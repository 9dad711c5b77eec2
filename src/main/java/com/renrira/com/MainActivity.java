/*
 * Hosts the Flutter UI and bridges it to native SDKs through the "app/receive" method channel,
 * whose calls all go to handleMethodCall. That handler switches launcher entries, starts Umeng and
 * CsjSdk, replies with device info, the stored invite code or manifest metadata, and sends video
 * details back to Flutter over a second channel, "com.myApp/native". The Umeng link listener
 * stores an inviteCode from install links, and the "inviteCode" call reads it back later. Link
 * handling in onCreate and onNewIntent runs only once initSetMap has stored agreeXY.
 */
package com.renrira.com;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import helper.DeviceInfoUtil;
import helper.SdkManager;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import csj.CsjConfigBuilder;
import csj.CsjSdk;

public final class MainActivity extends FlutterActivity {
    /**
     * Set when the gyMap reply is sent and cleared when a gyMap call waits for the OAID, so that
     * call gets one reply and OAID callbacks that arrive after it send nothing.
     */
    public boolean deviceInfoSent;
    /**
     * One listener instance serves every MobclickLink call in this class. It is built in the
     * constructor so its callbacks can reach getQueryParam on this activity.
     */
    public UMLinkListener linkListener;

    /**
     * Channel that Dart calls into. configureFlutterEngine binds it to handleMethodCall.
     */
    public final String receiveRoute = "app/receive";

    /**
     * Used only in the native-to-Dart direction, for the updatePage calls made by sendPageUpdate.
     */
    public final String channelName = "com.myApp/native";

    public MainActivity() {
        this.linkListener = new UMLinkListener() {
            @Override
            public void onLink(String path, HashMap<String, String> query_params) {
                // onLink only logs: a non-empty path and a non-empty query map each get their own
                // line. Nothing is stored.
                if (!(path.length() == 0)) {
                    Log.d("YMLink", "匹配到新装path=" + path);
                }
                if (!query_params.isEmpty()) {
                    Log.d("YMLink", "匹配到新装path=" + query_params);
                }
            }

            @Override
            public void onInstall(HashMap<String, String> install_params, Uri uri) {
                Log.d("YMLink", "没有匹配到新装参数-------");
                // Returns early only when both the params and the URI are empty. Non-empty params
                // with an empty URI pass this check and then skip the block below, so the params
                // alone never store anything.
                if (install_params.isEmpty()) {
                    if (uri.toString().length() == 0) {
                        Log.d("YMLink", "没有匹配到新装参数");
                        return;
                    }
                }
                if (!(uri.toString().length() == 0)) {
                    String queryParam = MainActivity.this.getQueryParam(uri, "inviteCode");
                    Log.d("YMLink", "匹配成功=uri=inviteCode==" + queryParam);
                    // getQueryParam returns an empty string when the URI has no query or no
                    // inviteCode, so such a link clears any code stored earlier.
                    if (queryParam == null || queryParam.length() == 0) {
                        SdkManager.getInstance().getSpHelper().putForeverValue("inviteCode", "");
                    } else {
                        SdkManager.getInstance().getSpHelper().putForeverValue("inviteCode", String.valueOf(queryParam));
                    }
                }
            }

            @Override
            public void onError(String error) {
                Log.d("YMLink", "没有匹配到新装参数-onError=" + error);
            }
        };
    }

    /**
     * Static, so the channel lambda passes the activity in. Every case except the two launcher
     * cases returns from inside the switch. Those two break out to the shared disable step below
     * it.
     */
    public static final void handleMethodCall(MainActivity mainActivity, MethodCall methodCall, MethodChannel.Result result) {
        // String.valueOf turns a null method name into "null", which reaches default and
        // notImplemented instead of making the switch throw.
        String method = String.valueOf(methodCall.method);
        // Assigned only by the two launcher cases, which are the only cases that reach the code
        // after the switch.
        BaseApplication baseApplication;
        ComponentName componentName;
        switch (method) {
            // Neither launcher case replies through result.
            case "changAppName": {
                // Stores "2" as the new entry MainActivity2 is turned on. changAppNameMain stores
                // "1" for the reverse switch.
                SdkManager.getInstance().getSpHelper().putForeverValue("changeAppName", "2");
                BaseApplication companion = BaseApplication.companion.getInstance();
                Intrinsics.checkNotNull(companion);
                // Enabling the new entry before the old one is disabled after the switch means the
                // two entries are not both off between the calls.
                companion.enableComponent(new ComponentName(mainActivity, mainActivity.getPackageName() + ".MainActivity2"));
                baseApplication = BaseApplication.companion.getInstance();
                Intrinsics.checkNotNull(baseApplication);
                componentName = new ComponentName(mainActivity, mainActivity.getPackageName() + ".MainActivity");
                break;
            }
            case "changAppNameMain": {
                SdkManager.getInstance().getSpHelper().putForeverValue("changeAppName", "1");
                BaseApplication companion = BaseApplication.companion.getInstance();
                Intrinsics.checkNotNull(companion);
                companion.enableComponent(new ComponentName(mainActivity, mainActivity.getPackageName() + ".MainActivity"));
                baseApplication = BaseApplication.companion.getInstance();
                Intrinsics.checkNotNull(baseApplication);
                componentName = new ComponentName(mainActivity, mainActivity.getPackageName() + ".MainActivity2");
                break;
            }
            case "initCSJGY":
                if (methodCall.arguments != null) {
                    // A missing channel is passed on as the text "null". This case never replies.
                    mainActivity.initCsj(String.valueOf((String) methodCall.argument("channel")));
                }
                return;
            case "gyMap":
                if (methodCall.arguments != null) {
                    String channel = methodCall.argument("channel");
                    // The Ref holders let the OAID callback fill the same map and read the same
                    // type value that the immediate branch uses.
                    Ref.ObjectRef hashMapRef = new Ref.ObjectRef();
                    hashMapRef.element = new HashMap();
                    Ref.ObjectRef channelTypeRef = new Ref.ObjectRef();
                    // "type" keeps this empty value on both paths, because nothing in this handler
                    // changes it.
                    channelTypeRef.element = "";
                    // Without a stored OAID, answer once the OAID lookup has finished
                    if (DeviceInfoUtil.isEmpty(SdkManager.getInstance().getSpHelper().getOaid())) {
                        // The flag belongs to the activity, not to this call. If two calls wait at
                        // the same time, only the first OAID callback to arrive replies.
                        mainActivity.deviceInfoSent = false;
                        // The reply is left to onOaidReady, which gets the result object.
                        UMConfigure.getOaid(SdkManager.getInstance().getContext(),
                                oaid -> onOaidReady(mainActivity, hashMapRef, channel, channelTypeRef, result, oaid));
                        return;
                    }
                    mainActivity.deviceInfoSent = true;
                    // The device info map becomes the reply after "channel" and "type" are added
                    // to it. A missing channel is stored as "null".
                    HashMap<String, Object> deviceInfo = DeviceInfoUtil.getDeviceInfoMap();
                    hashMapRef.element = deviceInfo;
                    deviceInfo.put("channel", String.valueOf(channel));
                    ((HashMap) hashMapRef.element).put("type", channelTypeRef.element);
                    result.success(hashMapRef.element);
                    return;
                }
                // Null arguments end the call without a reply.
                return;
            case "initSetMap": {
                // agreeXY is stored first. onCreate and onNewIntent check it before handling links
                // on later launches.
                SdkManager.getInstance().getSpHelper().putBoolean("agreeXY", true);
                String jpSet = methodCall.argument("jpSet");
                String channel = methodCall.argument("channel");
                Intrinsics.areEqual(String.valueOf(jpSet), "ture");
                UMConfigure.init(mainActivity, "YOUR_UMENG_APPKEY", String.valueOf(channel), 1, "YOUR_UMENG_PUSH_SECRET");
                // This lookup only saves a non-empty OAID through saveOaid, so a later gyMap call
                // can reply at once without waiting.
                UMConfigure.getOaid(SdkManager.getInstance().getContext(), oaid -> saveOaid(oaid));
                // Links are handled here as well, because onCreate skipped them while agreeXY was
                // still unset.
                MobclickLink.handleUMLinkURI(mainActivity, mainActivity.getIntent().getData(), mainActivity.linkListener);
                MobclickLink.getInstallParams(mainActivity, mainActivity.linkListener);
                HashMap channelMap = new HashMap<>();
                channelMap.put("channel", String.valueOf(channel));
                // The reply echoes the channel, which becomes "null" if the argument is missing.
                result.success(channelMap);
                return;
            }
            case "inviteCode": {
                HashMap hashMap = new HashMap();
                // Reads back the code that the onInstall listener stored and replies with a
                // one-entry map.
                String inviteCode = SdkManager.getInstance().getSpHelper().getForeverValue("inviteCode");
                hashMap.put("inviteCode", inviteCode);
                result.success(hashMap);
                return;
            }
            case "videoDetails":
                if (methodCall.arguments != null) {
                    String videoId = methodCall.argument("videoID");
                    String startTime = methodCall.argument("argumentStartTime");
                    HashMap<String, Object> pageData = new HashMap<>();
                    // Missing arguments reach Dart as the text "null". This case sends no reply to
                    // the incoming call.
                    pageData.put("videoID", String.valueOf(videoId));
                    pageData.put("argumentStartTime", String.valueOf(startTime));
                    mainActivity.sendPageUpdate(pageData);
                }
                return;
            case "gyMaiDian": {
                String maiDianKey = methodCall.argument("maiDianKey");
                Log.d("gyMaiDian", "穿山甲-埋点=" + maiDianKey);
                // A missing key is sent to CsjSdk as "null". No reply is sent.
                CsjSdk.onEvent(String.valueOf(maiDianKey));
                return;
            }
            case "getMetaData":
                // Replies with the string value of the manifest meta-data entry, or an empty
                // string.
                result.success(mainActivity.getMetaDataValue(mainActivity, String.valueOf((String) methodCall.argument("key"))));
                return;
            default:
                result.notImplemented();
                return;
        }
        // The launcher entry enabled above replaces this one
        baseApplication.disableComponent(componentName);
    }

    /**
     * A null or empty OAID is ignored, so a value stored earlier is kept.
     */
    public static final void saveOaid(String oaid) {
        if (!(oaid == null || oaid.length() == 0)) {
            SdkManager.getInstance().getSpHelper().setOaid(String.valueOf(oaid));
        }
    }

    /**
     * Runs when UMConfigure delivers the OAID for a waiting gyMap call. It stores a non-empty OAID
     * the same way saveOaid does, then replies only if the flag is still clear, using the same map
     * as the immediate path. A null or empty OAID still produces a reply.
     */
    public static final void onOaidReady(MainActivity mainActivity, Ref.ObjectRef hashMapRef, String channel, Ref.ObjectRef channelTypeRef, final MethodChannel.Result result, String oaid) {
        if (!(oaid == null || oaid.length() == 0)) {
            SdkManager.getInstance().getSpHelper().setOaid(String.valueOf(oaid));
        }
        if (!mainActivity.deviceInfoSent) {
            mainActivity.deviceInfoSent = true;
            HashMap<String, Object> deviceInfo = DeviceInfoUtil.getDeviceInfoMap();
            hashMapRef.element = deviceInfo;
            deviceInfo.put("channel", String.valueOf(channel));
            ((HashMap) hashMapRef.element).put("type", channelTypeRef.element);
            result.success(hashMapRef.element);
        }
    }

    /**
     * Any exception, such as an unknown package, and a missing or non-string key all give an empty
     * string. Callers therefore cannot tell an absent entry from an empty one.
     */
    public final String getMetaDataValue(Activity activity, String applicationMetaDataName) {
        try {
            // Without GET_META_DATA, metaData is null.
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            String string = bundle != null ? bundle.getString(applicationMetaDataName) : null;
            return string == null ? "" : string;
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Only the first value of a repeated key is returned: a query of
     * inviteCode=AB12&inviteCode=CD34 gives AB12. A URI without a query, or without the key, gives
     * an empty string.
     */
    public final String getQueryParam(Uri uri, String key) {
        if (uri.getQuery() != null) {
            List<String> queryParameters = uri.getQueryParameters(key);
            if (queryParameters != null && queryParameters.size() > 0) {
                return queryParameters.get(0);
            }
        }
        return "";
    }

    /**
     * The callback and the attribution listener are registered before CsjSdk.init, and
     * setHeaderInfo is called after it. Each initCSJGY call runs this whole sequence again.
     */
    public final void initCsj(String channel) {
        CsjConfigBuilder csjConfigBuilder = new CsjConfigBuilder("YOUR_CSJ_APP_ID", String.valueOf(channel));
        csjConfigBuilder.setRegion(0);
        CsjSdk.setEncryptEnabled(true);
        csjConfigBuilder.setAbEnabled(true);
        CsjSdk.setCallback(new EmptyCallback());
        CsjSdk.addAttributionListener(new AttributionListener());
        csjConfigBuilder.setAutoStart(true);
        csjConfigBuilder.setLogEnabled(false);
        csjConfigBuilder.prepare();
        // This activity is passed as both the first and the third argument.
        CsjSdk.init(this, csjConfigBuilder, this);
        CsjSdk.setHeaderInfo("csj_attribution", 1);
    }

    /**
     * Builds a new MethodChannel on each call. checkNotNull throws if no engine is attached. Dart
     * receives updatePage with the map.
     */
    public final void sendPageUpdate(HashMap<String, Object> data) {
        FlutterEngine engine = getFlutterEngine();
        Intrinsics.checkNotNull(engine);
        BinaryMessenger messenger = engine.getDartExecutor().getBinaryMessenger();
        new MethodChannel(messenger, this.channelName).invokeMethod("updatePage", data);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Every call from Dart on app/receive goes to the static handler, with this activity as
        // its first argument.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), this.receiveRoute)
                .setMethodCallHandler((methodCall, result) -> handleMethodCall(this, methodCall, result));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the recents-screen entry the app's label and launcher icon.
        setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
        // Until the user has agreed, which initSetMap records as agreeXY, the Umeng link calls are
        // skipped on launch.
        if (SdkManager.getInstance().getSpHelper().getBoolean("agreeXY", false)) {
            MobclickLink.handleUMLinkURI(this, getIntent().getData(), this.linkListener);
            MobclickLink.getInstallParams(this, this.linkListener);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same check for intents delivered to the running activity. It reads the new intent's
        // data, because getIntent() still returns the intent the activity started with.
        if (SdkManager.getInstance().getSpHelper().getBoolean("agreeXY", false)) {
            MobclickLink.handleUMLinkURI(this, intent.getData(), this.linkListener);
            MobclickLink.getInstallParams(this, this.linkListener);
        }
    }
}
