package com.renrira.com.ui.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.renrira.com.R;
import com.renrira.com.utils.UserUtils;

/** Lets an action go on only for a logged-in user; otherwise says that a login is needed. */
public class LoginUtils {
    public static boolean goToLogin(Activity activity) {
        if (!TextUtils.isEmpty(UserUtils.getUID(activity))) {
            return true;
        }
        ToastUtil.show(R.string.login_first);
        return false;
    }
}
