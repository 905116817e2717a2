package io.idco.idcorpv2.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Used to open other apps: browser, dialer, mail and social pages
 */
public class IdIntentHelper {

    public static void goDownloadApp(Activity activity, String url) {
        startStoreApp(activity, url, null);
    }

    public static void sendEmail(Activity activity, String email) {
        start(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public static void startDialer(Activity activity, String number) {
        start(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void goTelegramPage(Activity activity, String id) {
        startStoreApp(activity, "https://t.me/" + id, null);
    }

    public static void goInstagramPage(Activity activity, String id) {
        startStoreApp(activity, "https://www.instagram.com/" + id, null);
    }

    /**
     * Opens the page of id in the Facebook app, or the web page of name without it.
     */
    public static void goFacebookPage(Activity activity, String name, String id) {
        startStoreApp(activity, "fb://page/" + id, "https://www.facebook.com/" + name);
    }

    /**
     * Opens url, or fallback when no app takes url.
     */
    public static void startStoreApp(Activity activity, String url, String fallback) {
        if (!start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url))) && fallback != null)
            start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(fallback)));
    }

    private static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
