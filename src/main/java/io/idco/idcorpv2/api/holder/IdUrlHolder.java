package io.idco.idcorpv2.api.holder;

/**
 * Base endpoints url for all requests
 */
public class IdUrlHolder {
    private static final String BASE = "corp.example";
    /**
     * The system property idcorp.api, when set, points the module at another server.
     */
    public static final String API = System.getProperty("idcorp.api", "https://" + BASE);
    /**
     * No leading slash, so it resolves relative to API. CONTACT's leading slash resolves from the
     * host root.
     */
    public static final String ABOUT = "about";
    public static final String CONTACT = "/site/api-contact";
}
