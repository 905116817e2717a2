/*
 * Integer result codes: the positive ones equal HTTP status codes, and the negative ones are local
 * outcomes with no HTTP counterpart.
 */
package io.idco.idcorpv2.api.holder;

public class IdCodeHolder {
    public static final int SUCCESS = 200;
    public static final int FORBIDDEN = 403;
    public static final int UNAUTHORIZED = 401;
    public static final int NOT_FOUND = 404;
    public static final int DATA_NOT_VALID = 422;

    public static final int FAIL = -1;
    public static final int IMAGE_LONG_SIZE = -2;
    public static final int CANCELED = -3;
    public static final int NO_INTERNET = -4;
}
