/*
 * Carries a user-facing error: a type from the constants below, a localized message and whether a
 * retry makes sense. createErrorByType builds the message from string resources. For input errors
 * it wraps the caller's field label, and for network and server errors it ignores the label. Those
 * two types are the only ones marked retryable.
 */
package io.idco.idcorpv2.instances;

import android.content.Context;

import io.idco.idcorpv2.R;

public class IdErrorItem {

    public static final int TYPE_INPUT_EMPTY = 1;
    public static final int TYPE_INPUT_LOW_CHARACTER = 2;
    public static final int TYPE_INPUT_HIGH_CHARACTER = 3;
    public static final int TYPE_INPUT_WRONG = 4;
    public static final int TYPE_INPUT_CUSTOM = 5;
    public static final int TYPE_NO_INTERNET = 6;
    public static final int TYPE_SERVER = 7;

    /**
     * createErrorByType never sets this, so it stays 0 unless setCode is called.
     */
    private int code;

    private String message;

    private int type;

    private boolean canTryAgain;

    public static IdErrorItem createErrorByType(Context c, int type, String message){
        IdErrorItem item = new IdErrorItem();
        item.setType(type);
        // Asterisks are stripped first, so a required-field label such as "Email*" reads "Email"
        // in the message. Because this runs before the switch, message must be non-null for every
        // type, even the ones that never show it.
        message = message.replace("*", "");
        // An unknown type still records the type but leaves the message null and canTryAgain
        // false.
        switch (type){
            case TYPE_INPUT_EMPTY:
                item.setMessage(message + " " + c.getString(R.string.idcorp_error_inputEmpty));
                break;
            case TYPE_INPUT_LOW_CHARACTER:
                // The label sits between a prefix and a suffix resource, joined by single spaces,
                // for example prefix + " Name " + suffix.
                item.setMessage(c.getString(R.string.idcorp_error_inputLowCharacter_a) + " " + message + " " + c.getString(R.string.idcorp_error_inputLowCharacter_b));
                break;
            case TYPE_INPUT_HIGH_CHARACTER:
                item.setMessage(c.getString(R.string.idcorp_error_inputHighCharacter_a) + " " + message + " " + c.getString(R.string.idcorp_error_inputLowCharacter_b));
                break;
            case TYPE_INPUT_WRONG:
                item.setMessage(message + " " + c.getString(R.string.idcorp_error_inputWarning));
                break;
            case TYPE_INPUT_CUSTOM:
                item.setMessage(message);
                break;
            case TYPE_NO_INTERNET:
                item.setMessage(c.getString(R.string.idcorp_error_noInternet));
                item.setCanTryAgain(true);
                break;
            case TYPE_SERVER:
                item.setMessage(c.getString(R.string.idcorp_error_serverConnectFail));
                item.setCanTryAgain(true);
                break;
        }
        return item;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCanTryAgain() {
        return canTryAgain;
    }

    public void setCanTryAgain(boolean canTryAgain) {
        this.canTryAgain = canTryAgain;
    }

}
