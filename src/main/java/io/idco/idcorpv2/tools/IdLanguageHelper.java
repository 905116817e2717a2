package io.idco.idcorpv2.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * Used to set the layout direction of the UI
 */
public class IdLanguageHelper {

    /*****************************UI***************************************/
    /**
     * RTL UI if supported, if not stay ltr (For each activity)
     * @param activity Screen that we changing its rtl/ltr
     */
    public static void checkAndChangeUi(Activity activity){
        // setLayoutDirection exists from API 17. The window is right-to-left whatever the locale.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Check if app support rtl or not (For this app only)
     * @param context App/Acitivity context
     * @return True if support, otherwise false
     */
    public static boolean isRtl(Context context){
        // Only the API level is checked; the context is not read.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
