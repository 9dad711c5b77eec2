/*
 * Stand-in for the ad SDK's helper: keeps the application context and a SharedPreferences
 * helper for lasting values, flags and the OAID.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private Context context;
    private SpHelper spHelper;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.spHelper = new SpHelper(this.context.getSharedPreferences("sdk_manager", Context.MODE_PRIVATE));
    }

    public Context getContext() {
        return context;
    }

    public SpHelper getSpHelper() {
        return spHelper;
    }

    public static class SpHelper {
        private final SharedPreferences preferences;

        SpHelper(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void putForeverValue(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }

        public String getForeverValue(String key) {
            return preferences.getString(key, "");
        }

        public void putBoolean(String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }

        public String getOaid() {
            return preferences.getString("oaid", "");
        }

        public void setOaid(String oaid) {
            preferences.edit().putString("oaid", oaid).apply();
        }
    }
}
