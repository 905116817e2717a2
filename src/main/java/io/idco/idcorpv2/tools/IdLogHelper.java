package io.idco.idcorpv2.tools;

import android.util.Log;

/**
 * Used to write the debug log
 */
public class IdLogHelper {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
