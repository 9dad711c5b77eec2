package com.renrira.com.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/** A title, a message and cancel / confirm buttons; confirm calls the listener. */
public class PublicDialog {
    public interface OnPublicListener {
        void onClickConfirm(boolean is);
    }

    /** cancelable: whether back or a tap outside may close the dialog. */
    public static void publicDialogVoid(Activity activity, String title, String message, String cancel, String confirm,
                                        boolean cancelable, OnPublicListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(cancel, null)
                .setPositiveButton(confirm, (dialog, which) -> listener.onClickConfirm(true))
                .show();
    }
}
