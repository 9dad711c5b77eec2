package com.renrira.com.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** One waiting spinner at a time, shown over a screen while a request runs. */
public class WaitDialogUtils {
    private static Dialog sDialog;

    /** type 1: a spinner that back cannot close, the only kind the screens ask for. */
    public static void showDialog(Activity activity, int type) {
        dismissDialog();
        sDialog = new Dialog(activity);
        sDialog.setContentView(new ProgressBar(activity));
        sDialog.setCancelable(type != 1);
        sDialog.show();
    }

    public static void dismissDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
