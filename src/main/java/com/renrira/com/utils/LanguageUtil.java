package com.renrira.com.utils;

import android.content.Context;

import com.renrira.com.base.BWNApplication;

/**
 * String resources, from a given context or the application, and text joined from parts.
 */
public class LanguageUtil {
    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static String getString(int id) {
        return BWNApplication.applicationContext.getString(id);
    }

    public static String contact(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return text.toString();
    }
}
