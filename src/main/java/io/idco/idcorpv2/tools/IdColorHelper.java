/*
 * Colour utilities for packed ARGB ints: a per-channel blend of two colours and a darkening step
 * through HSV.
 */
package io.idco.idcorpv2.tools;

import android.graphics.Color;

public class IdColorHelper {

    /**
     * Each channel takes amount of color1 plus 1 - amount of color2, and the int cast truncates
     * the result. For example, at amount 0.25 a red of 200 mixed with 100 gives 50 + 75 = 125.
     */
    public static int mixTwoColors(int color1, int color2, float amount) {
        final byte ALPHA_CHANNEL = 24;
        final byte RED_CHANNEL   = 16;
        final byte GREEN_CHANNEL =  8;

        final float inverseAmount = 1.0f - amount;

        int a = ((int)(((color1 >> ALPHA_CHANNEL & 0xff )*amount) +
                ((color2 >> ALPHA_CHANNEL & 0xff )*inverseAmount))) & 0xff;
        int r = ((int)(((color1 >> RED_CHANNEL & 0xff )*amount) +
                ((color2 >> RED_CHANNEL & 0xff )*inverseAmount))) & 0xff;
        int g = ((int)(((color1 >> GREEN_CHANNEL & 0xff )*amount) +
                ((color2 >> GREEN_CHANNEL & 0xff )*inverseAmount))) & 0xff;
        int b = ((int)(((color1 & 0xff )*amount) +
                ((color2 & 0xff )*inverseAmount))) & 0xff;

        return a << ALPHA_CHANNEL | r << RED_CHANNEL | g << GREEN_CHANNEL | b;
    }


    /**
     * Scales the HSV value, so a factor of 0.8 gives a colour 20% darker. HSVToColor returns the
     * colour fully opaque and drops the input's alpha.
     */
    public static int getDarkerColor(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor; // value component
        return Color.HSVToColor(hsv);
    }
}
