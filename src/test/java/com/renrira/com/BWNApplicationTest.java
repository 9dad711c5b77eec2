/*
 * Robolectric checks of the application object: the state set up at startup, memory callbacks with
 * no applicationContext, device id syncing, and how HttpUtils hands a server reply to onResponse
 * or onErrorResponse. Tests that talk to the server get it from TestServer and poll with waitFor,
 * because replies arrive asynchronously.
 */
package com.renrira.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.renrira.com.base.BWNApplication;
import com.renrira.com.net.HttpUtils;
import com.renrira.com.utils.ShareUitls;
import com.renrira.com.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BWNApplicationTest {
    @Test
    public void startOpensStoreAndStoresVersion() {
        BWNApplication app = (BWNApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getBoxStore());
        // Startup is expected to save the current version name under the version key in the app's
        // preferences.
        assertEquals(UserUtils.getAppVersionName(app), ShareUitls.getString(app, "version", ""));
    }

    @Test
    public void memoryCallbacksPassInAProcessThatIsNotTheMainOne() {
        BWNApplication app = (BWNApplication) RuntimeEnvironment.getApplication();
        // onCreate leaves applicationContext null in any process but the main one.
        BWNApplication.applicationContext = null;
        try {
            // The test passes as long as neither callback throws.
            app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
            app.onLowMemory();
        } finally {
            // Restored in finally so that later tests in the same run still find the context.
            BWNApplication.applicationContext = app;
        }
    }

    @Test
    public void syncDeviceIdPostsTokenAndSkipsEmpty() throws Exception {
        ApiServer server = TestServer.get();
        BWNApplication app = (BWNApplication) RuntimeEnvironment.getApplication();
        int before = server.requests.size();
        // An empty token must send nothing. The wait only proves that the second call arrived, so
        // the count check, before + 1, is what shows the first call sent no request.
        app.syncDeviceID("");
        app.syncDeviceID("token-1");
        TestServer.waitFor(() -> server.devices.containsValue("token-1"));
        assertEquals(before + 1, server.requests.size());
    }

    @Test
    public void httpUtilsHandsDataOrError() throws Exception {
        TestServer.get();
        List<String> got = new ArrayList<>();
        HttpUtils.ResponseListener listener = new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                got.add("data:" + response);
            }

            @Override
            public void onErrorResponse(String error) {
                got.add("error:" + error);
            }
        };
        // A body with device_id is answered with the data {}. An empty body makes the server fail
        // with a message that starts with device_id, which reaches onErrorResponse.
        HttpUtils.getInstance().sendRequestRequestParams(RuntimeEnvironment.getApplication(), "user/sync-device", "{\"device_id\":\"d2\"}", listener);
        // Each send waits for its own answer, so got holds the two answers in order.
        TestServer.waitFor(() -> got.size() == 1);
        HttpUtils.getInstance().sendRequestRequestParams(RuntimeEnvironment.getApplication(), "user/sync-device", "{}", listener);
        TestServer.waitFor(() -> got.size() == 2);
        assertEquals("data:{}", got.get(0));
        assertTrue(got.get(1), got.get(1).startsWith("error:device_id"));
    }
}
