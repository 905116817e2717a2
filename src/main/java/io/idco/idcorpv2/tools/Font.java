package io.idco.idcorpv2.tools;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces of the module. No font file ships with it: the platform's families serve.
 */
public class Font {

    /**
     * @param name A platform font family such as "sans-serif-light"; null or empty gives the main font
     */
    public static Typeface getFont(Context context, String name) {
        if (IdStringHelper.isEmpty(name))
            return Typeface.DEFAULT;
        return Typeface.create(name, Typeface.NORMAL);
    }

    public static Typeface mainBold(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface mainUltraLight(Context context) {
        return Typeface.create("sans-serif-thin", Typeface.NORMAL);
    }

    /**
     * Extra bottom padding that a font needs; the platform's fonts need none.
     */
    public static int getPaddingExtra(Context context, String name) {
        return 0;
    }
}
