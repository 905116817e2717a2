package io.idco.idcorpv2.tools;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Used for systemic things such as showing/hiding keyboard.
 */


public class IdSystemHelper {

    /**
     * Hide or show keyboard
     * @param context Context of application
     * @param show If true show keyboard, else hide it
     */
    public static void showOrHideKeyboard(Context context,boolean show){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput acts on the current state rather than setting it, so the result depends
        // on whether the keyboard is already shown.
        if (imm!=null)
            if (show) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
            else imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,0);
    }
}
