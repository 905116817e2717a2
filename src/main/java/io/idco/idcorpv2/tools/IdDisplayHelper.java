package io.idco.idcorpv2.tools;

import android.content.res.Resources;

/**
 * Used to convert sizes for the display
 */
public class IdDisplayHelper {

    /**
     * @param dp Size in dp
     * @return The size in whole pixels for the display's density
     */
    public static int i(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
