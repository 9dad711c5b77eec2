/*
 * Stand-in for the ad SDK's device info helper: the device's model and system from
 * android.os.Build and the stored OAID.
 */
package helper;

import android.os.Build;

import java.util.HashMap;

public class DeviceInfoUtil {
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static HashMap<String, Object> getDeviceInfoMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("sdkInt", Build.VERSION.SDK_INT);
        map.put("oaid", SdkManager.getInstance().getSpHelper().getOaid());
        return map;
    }
}
