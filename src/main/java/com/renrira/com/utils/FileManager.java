package com.renrira.com.utils;

import android.os.Environment;

/**
 * The app's folder on external storage.
 */
public class FileManager {
    public static String getSDCardRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/renrira";
    }
}
