/*
 * Steps in run are ordered: the server must exist and record the push token before any screen is
 * built. Then one activity class is chosen, either from a link resolved like a browser intent or
 * from a screen name, and given its extras. Only MainActivity is sent Flutter calls. The main
 * looper is settled before the visible texts are printed and the PNG is drawn.
 */
package com.renrira.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrira.com.base.BWNApplication;
import com.renrira.com.model.AlbumBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import server.ApiServer;

/**
 * The start example, not a test (surefire leaves it out unless it is named): does the host's part.
 * It starts the app with the API server stand-in, hands the app a push token as the push SDK would,
 * launches MainActivity, -Dscreen=<activity> or the activity that takes -Dlink=<uri> (as a browser's
 * VIEW intent), with -Dextras=key=value,..., plays the Flutter side with -Dcalls='method {json};...',
 * prints the replies, the calls on com.myApp/native and the screen's texts, and saves a PNG of the
 * screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void run() throws Exception {
        ApiServer server = TestServer.get();
        BWNApplication app = (BWNApplication) RuntimeEnvironment.getApplication();
        // The && short-circuits, so a missing BoxStore prints false instead of throwing.
        System.out.println("store open: " + (app.getBoxStore() != null && !app.getBoxStore().isClosed()));
        app.syncDeviceID(System.getProperty("token", "push-token-1"));
        // This fails with "timed out" after five seconds if the server never records a device.
        TestServer.waitFor(() -> !server.devices.isEmpty());
        System.out.println("server device ids: " + server.devices);

        String link = System.getProperty("link");
        Intent intent;
        Class<?> type;
        if (link != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
            // Resolution uses the same action, data and BROWSABLE category a browser would send.
            // The class comes from the name of the matched activity.
            ResolveInfo found = app.getPackageManager().resolveActivity(intent, 0);
            if (found == null) {
                throw new IllegalStateException("no activity takes " + link);
            }
            type = find(found.activityInfo.name);
        } else {
            type = find(System.getProperty("screen", "MainActivity"));
            intent = new Intent(app, type);
        }
        // The split regex skips any comma followed by a '}' before any '{', so commas inside a
        // JSON value stay with it. For example, photo={"id":"1","thumb":"a"},position=2 splits
        // into two pairs. An empty property gives one empty string, and that has no '=', so it is
        // skipped.
        for (String pair : System.getProperty("extras", "").split(",(?![^{]*})")) {
            if (pair.contains("=")) {
                // Only the first '=' separates the key, so a value may itself contain '='.
                put(intent, pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        if (activity instanceof MainActivity) {
            playFlutter((MainActivity) activity);
        }
        // The pause gives replies on other threads time to arrive, and the idle then runs the UI
        // work they posted before the screen is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // "(finished)" flags a screen that called finish while starting up.
        System.out.println("screen " + type.getSimpleName() + (activity.isFinishing() ? " (finished)" : "") + " shows:");
        printTexts(root);
        save(root, new File("target/" + type.getSimpleName() + ".png"));
    }

    /**
     * Names are tried as given, then under com.renrira.com, then under its ui.activity package,
     * and the first that loads wins. For example, PhotoDetailActivity resolves on the third try.
     */
    private static Class<?> find(String screen) throws ClassNotFoundException {
        for (String name : new String[]{screen, "com.renrira.com." + screen, "com.renrira.com.ui.activity." + screen}) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException ignored) {
                // try the next package
            }
        }
        throw new ClassNotFoundException(screen);
    }

    /** An int or boolean text goes in as that type, a quoted one as text, "photo" as the JSON of an album photo. */
    private static void put(Intent intent, String key, String value) {
        // The order of checks decides the type. A quoted value such as "4" stays text, "photo" is
        // always parsed as JSON, 4 becomes an int and true becomes a boolean. Anything else goes
        // in as text.
        if (value.startsWith("\"")) {
            intent.putExtra(key, value.substring(1, value.length() - 1));
        } else if (key.equals("photo")) {
            intent.putExtra(key, new Gson().fromJson(value, AlbumBean.Photo.class));
        } else if (value.matches("-?\\d+")) {
            // The pattern allows digits beyond int range, and for those parseInt throws
            // NumberFormatException.
            intent.putExtra(key, Integer.parseInt(value));
        } else if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    private static void playFlutter(MainActivity activity) {
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        // Each call arriving on the app's native channel is printed rather than answered, so the
        // calling side gets no result.
        new MethodChannel(messenger, activity.channelName).setMethodCallHandler((call, result) ->
                System.out.println("com.myApp/native <- " + call.method + " " + call.arguments));
        MethodChannel receive = new MethodChannel(messenger, activity.receiveRoute);
        for (String one : System.getProperty("calls", "").split(";")) {
            String text = one.trim();
            if (text.isEmpty()) {
                continue;
            }
            // An entry reads as "method {json}", split at the first space. Without a space, the
            // method is the whole text and the arguments are null. Gson reads JSON numbers into a
            // Map as Double, so {"n":1} arrives as 1.0.
            int space = text.indexOf(' ');
            String method = space < 0 ? text : text.substring(0, space);
            Object args = space < 0 ? null : new Gson().fromJson(text.substring(space + 1), Map.class);
            // Replies are printed from these callbacks whenever they arrive, so their lines may
            // come after later calls are sent.
            receive.invokeMethod(method, args, new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    System.out.println("app/receive " + method + " -> success " + result);
                }

                @Override
                public void error(String code, String message, Object details) {
                    System.out.println("app/receive " + method + " -> error " + code + " " + message);
                }

                @Override
                public void notImplemented() {
                    System.out.println("app/receive " + method + " -> notImplemented");
                }
            });
        }
    }

    /**
     * Walks depth first and skips the whole subtree of any view that is INVISIBLE or GONE. Buttons
     * and edit fields print too, since they are TextViews.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // createBitmap throws for a zero width or height, so a screen that was never laid out
        // still yields a 1x1 image.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect. Writing fails if target/
            // is missing from the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }
}
