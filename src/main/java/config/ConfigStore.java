package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value store for the promo config and its fetch times, over SharedPreferences.
 */
public class ConfigStore {
    public final SharedPreferences prefs;

    public ConfigStore(Context context) {
        // The application context is used so a store never holds on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Every store of the app reads and writes the same preferences file. */
    public static ConfigStore getInstance(Context context) {
        // A new object is made on every call. Sharing comes only from the common "config" file.
        return new ConfigStore(context);
    }

    /** Returns "" when the key is unset. */
    public String getValue(String key) {
        return prefs.getString(key, "");
    }

    public void putValue(String key, String value) {
        // apply writes to disk later, but a getValue right after already sees the new value.
        prefs.edit().putString(key, value).apply();
    }
}
