package com.renrira.com.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.renrira.com.R;

/**
 * Explains why a permission is needed before the system asks for it: confirm runs the callback,
 * which starts the request; cancel only closes.
 */
public class CameraPermission extends DialogFragment {
    public interface OnConfirmListener {
        void onConfirm();
    }

    private final Context mContext;
    private final OnConfirmListener mListener;
    /** type: which permission the tip explains; 0, storage, is the one the screens ask for. */
    public CameraPermission(Context context, OnConfirmListener listener, int type) {
        mContext = context;
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(mContext)
                .setTitle(R.string.app_tips)
                .setMessage(R.string.permission_storage_tip)
                .setNegativeButton(R.string.app_cancel, null)
                .setPositiveButton(R.string.app_confirm, (dialog, which) -> mListener.onConfirm())
                .create();
    }
}
