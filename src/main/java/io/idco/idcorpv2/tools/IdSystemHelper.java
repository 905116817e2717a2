package io.idco.idcorpv2.tools;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Used for systemic things such as showing/hiding keyboard.
 */


public class IdSystemHelper {

    /**
     * Hide or show keyboard
     * @param view View that takes the keyboard, or whose window gives it up
     * @param show If true show keyboard, else hide it
     */
    public static void showOrHideKeyboard(View view,boolean show){
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Sets the state asked for, whether or not the keyboard is already shown.
        if (imm!=null)
            if (show) imm.showSoftInput(view,InputMethodManager.SHOW_FORCED);
            else imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }
}
