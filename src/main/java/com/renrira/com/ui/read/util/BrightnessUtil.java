/*
 * Reads the system brightness and auto-brightness settings, and sets a per-window brightness
 * override on an activity; the window override leaves the system setting unchanged.
 */
package com.renrira.com.ui.read.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

import com.renrira.com.base.BWNApplication;

public class BrightnessUtil {

    public static int DefNightBrightness = 25;

    //获取屏幕的亮度
    public static int getScreenBrightness() {
        // Falls back to 125 when the setting is absent.
        return Settings.System.getInt(BWNApplication.applicationContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    //判断现在的屏幕亮度是否是自动调节
    public static boolean isAutoBrightness(ContentResolver resolver) {
        boolean automicBrightness = false;
        try {
            automicBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE) ==
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }

    //设置亮度 0-255
    public static void setBrightness(Activity act, int brightness) {
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        // -1 clears the override, so the window follows the system brightness.
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE; //自动模式
        } else {
            // Clamps to 1..255 before scaling to the 0..1 float range: 0 gives 1/255 ≈ 0.004, 128
            // gives about 0.502 and 300 gives 1.0.
            int value = (brightness > 0 ? brightness : 1);
            lp.screenBrightness = (value < 255 ? value : 255) / (float) 255;
        }
        act.getWindow().setAttributes(lp);
    }
}
