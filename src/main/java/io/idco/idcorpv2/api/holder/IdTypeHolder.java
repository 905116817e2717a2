/*
 * Numbers the types from a static counter in declaration order, so ABOUT is 1 and CONTACT is 2.
 */
package io.idco.idcorpv2.api.holder;

public class IdTypeHolder {
    private static int counter = 1;
    public static final int ABOUT = counter++;
    public static final int CONTACT = counter++;
}
