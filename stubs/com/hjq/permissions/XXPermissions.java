/*
 * Stand-in for XXPermissions: reads the real granted state of each permission and calls back
 * with the granted ones and the denied ones. Asking the user is the system's part, which this
 * host does not show, so a request answers with the state as it stands.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    public static boolean debugMode;
    public static boolean scopedStorage;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    /**
     * Only stored in this stub. XXPermissions itself, in debug mode, checks that requested
     * permissions are declared in the manifest and throws if not, which never happens here.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setScopedStorage(boolean scoped) {
        scopedStorage = scoped;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = true;
            for (String permission : denied) {
                if (context instanceof Activity && ((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                    never = false;
                }
            }
            callback.onDenied(denied, never);
        }
    }

    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
