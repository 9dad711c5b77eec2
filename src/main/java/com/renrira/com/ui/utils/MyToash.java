/*
 * Writes a debug log line; a null message is logged as the text "null".
 */
package com.renrira.com.ui.utils;

import android.util.Log;

public class MyToash {
    public static void Log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
