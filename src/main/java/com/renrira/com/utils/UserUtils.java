/*
 * Two small lookups: the version name from the package manager, and the uid stored in preferences,
 * which is empty when none is saved.
 */
package com.renrira.com.utils;

import android.content.Context;

/**
 * The signed-in user's uid and the app's version name.
 */
public class UserUtils {
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName and a failed lookup both give an empty string, never null.
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUID(Context context) {
        return ShareUitls.getString(context, "uid", "");
    }
}
