/*
 * Static text utilities: trimming and blank checks, email and URL checks, swapping ASCII and
 * Persian digits, case changes by mode, and comma grouping of a numeric string.
 */
package io.idco.idcorpv2.tools;

import android.util.Patterns;
import android.webkit.URLUtil;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Used to check, convert and format texts
 */
public class IdStringHelper {

    /**
     * Index i holds the Persian digit for i, and both digit conversions rely on this order.
     */
    private static final String PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹";

    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * @return True for null and for text of white space only
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }

    public static String toPersianNumber(String text) {
        if (text == null) return null;
        char[] chars = text.toCharArray();
        // Here c - '0' is 0 to 9, so it indexes the table directly; any other character, Persian
        // digits included, passes through unchanged.
        for (int i = 0; i < chars.length; i++)
            if (chars[i] >= '0' && chars[i] <= '9') chars[i] = PERSIAN_DIGITS.charAt(chars[i] - '0');
        return new String(chars);
    }

    public static String toEnglishNumber(String text) {
        if (text == null) return null;
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // indexOf gives the digit's value, or -1 for a character not in the table, which is
            // then kept.
            int digit = PERSIAN_DIGITS.indexOf(chars[i]);
            if (digit >= 0) chars[i] = (char) ('0' + digit);
        }
        return new String(chars);
    }

    /**
     * @param textMode One of IdAttrHelper.TEXTVIEW_TEXT_MODE_*
     */
    public static String getTextByMode(String text, int textMode) {
        // Null gives "" and blank text comes back unchanged, so the substring calls below never
        // see an empty string.
        if (isEmpty(text)) return text == null ? "" : text;
        switch (textMode) {
            case IdAttrHelper.TEXTVIEW_TEXT_MODE_FIRST_ONLY:
                return text.substring(0, 1).toUpperCase() + text.substring(1);
            case IdAttrHelper.TEXTVIEW_TEXT_MODE_ALL:
                return text.toUpperCase();
            case IdAttrHelper.TEXTVIEW_TEXT_MODE_FIRST_SPACE:
                char[] chars = text.toCharArray();
                // A character is raised when it starts the text or follows a plain space: "ab cd"
                // gives "Ab Cd". A tab or newline does not count.
                for (int i = 0; i < chars.length; i++)
                    if (i == 0 || chars[i - 1] == ' ') chars[i] = Character.toUpperCase(chars[i]);
                return new String(chars);
            default:
                return text;
        }
    }

    /**
     * Marks a required field; IdErrorItem strips the star again.
     */
    public static String getStarredText(String text) {
        return text + "*";
    }

    /**
     * Groups the whole digits in threes and keeps at most decSize decimals.
     * @return The formatted number, or "" when the text has no digit
     */
    public static String formatCurrencyEmpty(String text, int decSize) {
        // Example with decSize 2: "12a34.5.67" keeps "1234.5.67" and the whole part "1234" becomes
        // "1,234". Later dots are dropped from "5.67", leaving "567", which is cut to "56" to give
        // "1,234.56".
        String number = text == null ? "" : text.replaceAll("[^0-9.]", "");
        if (!number.matches(".*[0-9].*")) return "";
        int dot = number.indexOf('.');
        String whole = dot < 0 ? number : number.substring(0, dot);
        // Locale.US fixes the grouping mark as a comma on any device, and BigInteger takes a whole
        // part of any length.
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        // Text such as ".5" has an empty whole part, which is read as 0.
        String result = format.format(new BigInteger(whole.isEmpty() ? "0" : whole));
        if (dot >= 0 && decSize > 0) {
            String decimals = number.substring(dot + 1).replace(".", "");
            result += "." + decimals.substring(0, Math.min(decSize, decimals.length()));
        }
        return result;
    }
}
