/*
 * Static holder of integer codes for the library's custom views: text modes, edit-text input
 * types, and button, spinner and progress bar modes. It also holds the alpha applied to disabled
 * views.
 */
package io.idco.idcorpv2.tools;

public class IdAttrHelper { // Its Static Holder Class

    public static final int TEXTVIEW_TEXT_MODE_DEFAULT = 0;
    public static final int TEXTVIEW_TEXT_MODE_FIRST_ONLY = 1;
    public static final int TEXTVIEW_TEXT_MODE_ALL = 2;
    public static final int TEXTVIEW_TEXT_MODE_FIRST_SPACE = 3;


    /**
     * Each group restarts its numbering, so a code has meaning only when compared against
     * constants of its own group.
     */
    public static final int HEEDITTEXT_INPUT_TYPE_DEFAULT = 0;
    public static final int HEEDITTEXT_INPUT_TYPE_EMAIL = 1;
    public static final int HEEDITTEXT_INPUT_TYPE_PASSWORD = 2;
    public static final int HEEDITTEXT_INPUT_TYPE_PHONE = 3;
    public static final int HEEDITTEXT_INPUT_TYPE_NUMBER_DECIMAL = 4;
    public static final int HEEDITTEXT_INPUT_TYPE_MULTI_LINE = 5;
    public static final int HEEDITTEXT_INPUT_TYPE_NUMBER_FLOAT = 6;
    public static final int HEEDITTEXT_INPUT_TYPE_WEBSITE = 7;
    public static final int HEEDITTEXT_INPUT_TYPE_PERSON_NAME = 8;

    public static final int HEBUTTON_MODE_NORMAL = 0;
    public static final int HEBUTTON_MODE_SMALL = 1;
    public static final int HEBUTTON_MODE_L_SMALL = 2;
    public static final int HEBUTTON_MODE_L_NORMAL = 3;
    public static final int HEBUTTON_MODE_S_LARGE = 4;

    public static final int HESPINNER_MODE_NORMAL = 0;
    public static final int HESPINNER_MODE_SMALL = 1;

    /**
     * Progress bar modes start at 1, so a value of 0 matches neither mode.
     */
    public static final int HEPROGRESSBAR_MODE_LIGHT = 1;
    public static final int HEPROGRESSBAR_MODE_DARK = 2;

    public static final float ALPHA_DISABLE = 0.56f; // %80 of 0.7f
}
