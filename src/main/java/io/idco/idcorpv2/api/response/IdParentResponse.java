/*
 * Base response type whose onSuccess hook does nothing unless a subclass overrides it.
 */
package io.idco.idcorpv2.api.response;

import android.content.Context;

public class IdParentResponse {
    public void onSuccess(Context context) {}
}
