/*
 * Reads and writes single strings in a named private preferences file; the IDCO_v2 jsonResponse
 * entry is shared through it.
 */
package io.idco.idcorpv2.tools;

import android.content.Context;

/**
 * Used to read and write shared preferences
 */
public class IdSPHelper {

    public static String getString(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setString(Context context, String file, String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
