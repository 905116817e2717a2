package io.idco.idcorpv2.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.idco.idcorpv2.R;

/**
 * Used to check the connection before a request
 */
public class IdInternetHelper {

    /**
     * @return True when a network is connected, otherwise shows the no-internet toast and false
     */
    public static boolean checkAndShowOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected())
            return true;
        IdToastHelper.showL(context, R.string.idcorp_error_noInternet);
        return false;
    }
}
