/*
 * Tests MainActivity's Flutter method channel by calling it the way Dart would. call opens a
 * MethodChannel named receiveRoute on the activity's engine messenger and records each result in
 * replies. The asserts read replies right after call, so they rely on each reply being recorded
 * before invokeMethod returns. launch clears replies, so each test starts with an empty list, and
 * methods that never answer leave it empty.
 */
package com.renrira.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import helper.SdkManager;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** What came back for one call: "success:<value>" or "notImplemented". */
    static List<String> replies = new ArrayList<>();

    /**
     * Turns each answer into one string in replies: success with its value, error with its code,
     * or notImplemented.
     */
    static MethodChannel.Result recorder() {
        return new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add("success:" + result);
            }

            @Override
            public void error(String code, String message, Object details) {
                replies.add("error:" + code);
            }

            @Override
            public void notImplemented() {
                replies.add("notImplemented");
            }
        };
    }

    static MainActivity launch(Intent intent) {
        replies.clear();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void call(MainActivity activity, String method, Map<String, Object> args) {
        new MethodChannel(activity.getFlutterEngine().getDartExecutor().getBinaryMessenger(), activity.receiveRoute)
                .invokeMethod(method, args, recorder());
    }

    /**
     * Builds a map from key and value pairs: args("channel", "c1") gives {channel=c1}. An odd
     * count throws when the last key has no value.
     */
    static Map<String, Object> args(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void changAppNameSwitchesTheLauncherEntryAndBack() {
        MainActivity activity = launch(null);
        PackageManager pm = activity.getPackageManager();
        ComponentName main = new ComponentName(activity, "com.renrira.com.MainActivity");
        ComponentName alias = new ComponentName(activity, "com.renrira.com.MainActivity2");
        // Switching to the alias enables MainActivity2, disables MainActivity and stores 2 under
        // changeAppName.
        call(activity, "changAppName", null);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(main));
        assertEquals("2", SdkManager.getInstance().getSpHelper().getForeverValue("changeAppName"));
        // changAppNameMain reverses both components.
        call(activity, "changAppNameMain", null);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(main));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(alias));
        // Neither method sends a reply.
        assertTrue(replies.isEmpty());
    }

    @Test
    public void gyMapAnswersWithTheStoredOaidAndChannel() {
        MainActivity activity = launch(null);
        SdkManager.getInstance().getSpHelper().setOaid("oaid-1");
        // With an OAID already stored, gyMap replies once with it and the channel, and marks the
        // device info as sent.
        call(activity, "gyMap", args("channel", "c1"));
        assertEquals(1, replies.size());
        assertTrue(replies.get(0), replies.get(0).contains("oaid=oaid-1") && replies.get(0).contains("channel=c1"));
        assertTrue(activity.deviceInfoSent);
    }

    @Test
    public void gyMapWithoutStoredOaidAnswersOnceTheLookupEnds() {
        MainActivity activity = launch(null);
        // A missing channel comes back as channel=null, and the reply also carries a type entry.
        call(activity, "gyMap", new HashMap<>());
        assertEquals(1, replies.size());
        assertTrue(replies.get(0), replies.get(0).contains("channel=null") && replies.get(0).contains("type="));
        // A second call while still no OAID is stored gets its own reply too.
        call(activity, "gyMap", args("channel", "c2"));
        assertEquals(2, replies.size());
        assertTrue(replies.get(1), replies.get(1).contains("channel=c2"));
    }

    @Test
    public void inviteCodeComesFromTheDeepLinkOnceInitSetMapRan() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("renrira://open/home?inviteCode=AB12")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Checks the manifest first: the browsable link must resolve to MainActivity.
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("no activity takes the link", found);
        assertEquals(MainActivity.class.getName(), found.activityInfo.name);
        MainActivity activity = launch(link);
        call(activity, "inviteCode", null);
        // Before initSetMap the invite code is empty, even though the link carries one.
        assertEquals("success:{inviteCode=}", replies.get(0));
        call(activity, "initSetMap", args("channel", "c1"));
        // initSetMap replies with the channel it received and, as the last assert shows, sets
        // agreeXY.
        assertEquals("success:{channel=c1}", replies.get(1));
        call(activity, "inviteCode", null);
        // After initSetMap, the code comes from the link's inviteCode query parameter.
        assertEquals("success:{inviteCode=AB12}", replies.get(2));
        assertTrue(SdkManager.getInstance().getSpHelper().getBoolean("agreeXY", false));
    }

    @Test
    public void videoDetailsPushesUpdatePageWithNullForAMissingArgument() {
        MainActivity activity = launch(null);
        List<MethodCall> pushed = new ArrayList<>();
        // Listens on the activity's other channel, the one it uses to push calls to Dart.
        new MethodChannel(activity.getFlutterEngine().getDartExecutor().getBinaryMessenger(), activity.channelName)
                .setMethodCallHandler((call, result) -> pushed.add(call));
        call(activity, "videoDetails", args("videoID", "v9"));
        assertEquals(1, pushed.size());
        assertEquals("updatePage", pushed.get(0).method);
        assertEquals("v9", pushed.get(0).argument("videoID"));
        // A missing argumentStartTime is sent as the string null, not as a null value.
        assertEquals("null", pushed.get(0).argument("argumentStartTime"));
        assertTrue(replies.isEmpty());
    }

    @Test
    public void getMetaDataReadsTheManifestAndUnknownMethodsAreNotImplemented() {
        MainActivity activity = launch(null);
        call(activity, "getMetaData", args("key", "UMENG_CHANNEL"));
        call(activity, "getMetaData", args("key", "nope"));
        call(activity, "noSuchMethod", null);
        // The manifest's channel value is official; an unknown key answers an empty string, and an
        // unknown method answers notImplemented.
        assertEquals("success:official", replies.get(0));
        assertEquals("success:", replies.get(1));
        assertEquals("notImplemented", replies.get(2));
    }
}
