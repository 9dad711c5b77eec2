/*
 * Shows a short toast through the application context, so callers need no activity. The id form
 * looks its text up through LanguageUtil first.
 */
package com.renrira.com.ui.utils;

import android.widget.Toast;

import com.renrira.com.base.BWNApplication;
import com.renrira.com.utils.LanguageUtil;

public class ToastUtil {
    public static void show(String text) {
        Toast.makeText(BWNApplication.applicationContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int id) {
        show(LanguageUtil.getString(id));
    }
}
