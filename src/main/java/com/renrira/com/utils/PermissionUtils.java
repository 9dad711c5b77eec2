/*
 * Requests every given permission in one XXPermissions call and gives a single yes or no to the
 * callback.
 */
package com.renrira.com.utils;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renrira.com.ui.interfaces.CommonCallback;

import java.util.List;

/** Asks for permissions and answers true only when every one of them is granted. */
public class PermissionUtils {
    public static void checkPermissions(Activity activity, String[] permissions, CommonCallback<Boolean> callback) {
        XXPermissions request = XXPermissions.with(activity);
        for (String permission : permissions) {
            request.permission(permission);
        }
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // all is false when only part of the list was granted; then nothing is reported
                // here, and the false answer comes through onDenied.
                if (all) {
                    callback.callback(true);
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                // never, which tells whether a denial is permanent, is ignored, so both kinds of
                // denial answer false.
                callback.callback(false);
            }
        });
    }
}
