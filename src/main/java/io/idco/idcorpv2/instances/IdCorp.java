/*
 * Defines integer ids, 1 through 21, for the services built on this library, and keeps the active
 * one in a static field that init sets so other code can branch on IdCorp.id. It also holds a JSON
 * fallback with a contact block and an empty services list.
 */
package io.idco.idcorpv2.instances;

public class IdCorp {

    public static final int ID_FRANCO = 1;
    public static final int ID_KATIBE = 2;
    public static final int ID_SMARKEL = 3;
    public static final int ID_MESGHAL = 4;
    public static final int ID_MAGAZINE = 5;

    public static final int ID_PARDIS_MIZBAN = 6;

    public static final int ID_14XX = 7;

    public static final int ID_SEPID_CAR = 8;
    public static final int ID_SEPID_CAR_WASHER = 9;

    public static final int ID_AKKASI_HAMRAH = 10;

    public static final int ID_FEEBATO = 11;

    public static final int ID_EGHRA = 12;
    public static final int ID_GIF_SHOW = 13;
    public static final int ID_ARZ_O_MARZ = 14;

    public static final int ID_MESGHAL_WEAR = 15;

    public static final int ID_SALMON = 16;

    public static final int ID_IWASH = 17;
    public static final int ID_IWASH_WORKER = 18;

    public static final int ID_PODCAST = 19;

    public static final int ID_ECOPAAK = 20;
    public static final int ID_ECOPAAK_WORKER = 21;

    /**
     * Stays 0 until init is called, and 0 matches none of the constants above.
     */
    public static int id;

    public static void init(int serviceId){
        id = serviceId;
    }

    /**
     * Kept as a raw JSON string with an empty services array, so parsing it yields contact details
     * and no services.
     */
    public static final String DEFAULT_RESPONSE = "{\"contact\":{\"call\":\"01234567890\",\"email\":\"info@corp.example\",\"fb_id\":\"000000000000000\",\"fb_name\":\"ExampleCorpPage\",\"instagram\":\"example_corp\",\"telegram\":\"example_corp\",\"web\":\"http://corp.example/\"},\"services\":[]}";

}
