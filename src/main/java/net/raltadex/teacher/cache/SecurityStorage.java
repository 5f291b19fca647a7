package net.raltadex.teacher.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named private preferences; every value is kept as text, so a value put as a long, boolean or
 * String can be read back with any of the getters.
 */
public class SecurityStorage {

    private final SharedPreferences preferences;

    public SecurityStorage(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = getString(key, null);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public Integer getInt(String key, Integer defValue) {
        String value = getString(key, null);
        if (value == null) return defValue;
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
