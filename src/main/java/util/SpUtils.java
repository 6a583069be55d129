/*
 * Reads and writes one preferences file, named after the package with a "_preferences" suffix, in
 * private mode. get and put pick the typed accessor from the runtime class of the default or the
 * value. A key must therefore be read with a default of the type it was written with; for example,
 * reading a string key with an Integer default makes SharedPreferences throw ClassCastException.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences. get returns a value of the default's type (String, Integer,
 * Boolean, Float or Long), so callers cast it back.
 */
public class SpUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default reads as null. Any other type, such as Double, is looked up as a string,
        // with its toString as the default.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /** Stores the value under its own type; anything else is stored as its text. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value goes to putString as null, which SharedPreferences treats as removing
            // the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply makes the value visible to readers at once but writes it to disk in the
        // background.
        editor.apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
