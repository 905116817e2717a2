/*
 * Holds the JSON key names used by the Gson @SerializedName annotations, so a renamed server field
 * changes only here.
 */
package io.idco.idcorpv2.api.holder;

public class IdJsonHolder {

    public static final String status = "status";
    public static final String message = "message";
    public static final String body = "body";

    /**
     * The keys from here on match IdAboutResponse and its nested Contact and Services objects.
     */
    public static final String contact = "contact";
    public static final String web = "web";
    public static final String call = "call";
    public static final String email = "email";
    public static final String fb_id = "fb_id";
    public static final String fb_name = "fb_name";
    public static final String instagram = "instagram";
    public static final String telegram = "telegram";
    public static final String services = "services";
    public static final String image = "image";
    public static final String title = "title";
    public static final String desc = "desc";
    public static final String url = "url";
}
