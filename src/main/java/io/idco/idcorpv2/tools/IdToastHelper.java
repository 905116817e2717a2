package io.idco.idcorpv2.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.views.IdMyTextView;

import retrofit2.Response;

/**
 * Used to make toast
 */

public class IdToastHelper {

    /**
     * Holds the last toast so each new one cancels the one on screen instead of queuing behind it.
     * It is made with the application context, so it keeps no activity alive.
     */
    private static Toast toast;

    /**
     * Show long toast
     * @param context Application/Activity context
     * @param msgId message to display
     */
    public static void showL(Context context,int msgId){
        make(context,context.getString(msgId),Toast.LENGTH_LONG).show();
    }

    /**
     * Show long toast
     * @param context Application/Activity context
     * @param msg message to display
     */
    public static void showL(Context context,String msg){
        make(context,msg,Toast.LENGTH_LONG).show();
    }

    /**
     * Show short toast
     * @param context Application/Activity context
     * @param msg Message to display
     */
    public static void showS(Context context,int msg){
        make(context,context.getString(msg),Toast.LENGTH_SHORT).show();
    }

    /**
     * Show short toast
     * @param context Application/Activity context
     * @param msg Message to display
     */
    public static void showS(Context context,String msg){
        make(context,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Show web service error depending on the response
     * @param context Application/Activity context
     * @param response Web service response
     */
    public static void showWebServiceError(Context context, Response<?> response){
        String msg;
        // A null response is reported with the connection failure message. Otherwise the format
        // string takes the HTTP status code, for example 500.
        if (response==null)msg = context.getString(R.string.idcorp_error_serverConnectFail);
        else msg = String.format(context.getString(R.string.idcorp_error_parseJsonFail),response.code());
        showL(context,msg);
    }

    /**
     * Make toast
     * @param context Application/Activity context
     * @param msg Message to display
     * @param duration Duration of toast
     * @return Toast object
     */
    @SuppressLint("InflateParams")
    private static Toast make(Context context, String msg, int duration){
        context = context.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        // Inflated with no parent, so the root layout params in the layout file are not applied;
        // the SuppressLint covers this.
        View v = inflater.inflate(R.layout.idcorp_toast,null,false);
        IdMyTextView mvToast =v.findViewById(R.id.idcorp_MyTextView_toast);
        mvToast.setText(msg);
        // Cancel before replacing the reference, otherwise the earlier toast could no longer be
        // reached.
        if (toast !=null)toast.cancel();
        toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(v);
        return toast;
    }
}
