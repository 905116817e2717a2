package io.idco.idcorpv2.api.response;

import com.google.gson.annotations.SerializedName;

import io.idco.idcorpv2.api.holder.IdJsonHolder;

/**
 * Gson model of the send-contact reply: status 1 means the message was taken.
 */
public class IdWSResponse extends IdParentResponse {

    @SerializedName(IdJsonHolder.status)
    private int status;

    @SerializedName(IdJsonHolder.message)
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
