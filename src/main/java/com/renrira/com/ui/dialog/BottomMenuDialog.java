/*
 * Builds a bottom dialog in code, one centered text row per item plus cancel, and reports a chosen
 * row to the listener.
 */
package com.renrira.com.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrira.com.R;
import com.renrira.com.ui.view.screcyclerview.SCOnItemClickListener;

/** A menu at the bottom of the screen: one row per item and a cancel row; a tap dismisses it. */
public class BottomMenuDialog {
    /**
     * Replaced on every show; row taps dismiss whichever dialog it holds when tapped.
     */
    private Dialog mDialog;

    public void showBottomMenuDialog(Activity activity, String[] items, SCOnItemClickListener listener) {
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // An empty array leaves only the cancel row.
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            addRow(list, items[i]).setOnClickListener(v -> {
                // Dismissed before the listener runs, so the listener can open another dialog.
                mDialog.dismiss();
                // The first argument is always 0; for items {"Copy", "Report"} a tap on Report
                // gives (0, 1, "Report").
                listener.OnItemClickListener(0, position, items[position]);
            });
        }
        // Cancel only dismisses and never calls the listener.
        addRow(list, activity.getString(R.string.app_cancel)).setOnClickListener(v -> mDialog.dismiss());
        mDialog.setContentView(list);
        Window window = mDialog.getWindow();
        // Pinned to the bottom and stretched to full width, as tall as its rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    private TextView addRow(LinearLayout list, String text) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        row.setTextColor(Color.BLACK);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        // 14 dp in pixels: at density 2.0 the padding is 28 px on each side.
        int padding = (int) (14 * list.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        list.addView(row);
        return row;
    }
}
