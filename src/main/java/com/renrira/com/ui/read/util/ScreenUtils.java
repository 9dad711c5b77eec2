/*
 * Converts between dp, sp and pixels using the application context's display metrics.
 */
package com.renrira.com.ui.read.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.renrira.com.base.BWNApplication;

public class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics() {
        return BWNApplication.applicationContext.getResources().getDisplayMetrics();
    }

    /**
     * dp转成px
     */
    public static int dpToPx(int dp) {
        // The cast truncates: at density 2.625, 10 dp is 26.25 and becomes 26 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }

    /**
     * 把sp换成px
     */
    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
    }


    /**
     * px换算成sp
     */
    public static int pxToSp(int px) {
        // Divides by scaledDensity and truncates, so 40 px at 2.0 gives 20 sp.
        return (int) (px / getDisplayMetrics().scaledDensity);
    }
}
