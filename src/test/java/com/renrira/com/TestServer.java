package com.renrira.com;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Test helper: the API server stand-in on BASE_URL's port, started once, and a wait for replies. */
public final class TestServer {
    private static ApiServer server;

    public static synchronized ApiServer get() throws Exception {
        if (server == null) {
            String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.BASE_URL);
            server = ApiServer.start(Uri.parse(baseUrl).getPort());
        }
        return server;
    }

    /** Runs the main looper at least once (a bound click queues its re-enable there) and until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
