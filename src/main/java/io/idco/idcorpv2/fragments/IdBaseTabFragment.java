/*
 * Base for tab fragments that fill themselves from an IdAboutResponse through fillAdapter.
 */
package io.idco.idcorpv2.fragments;

import android.support.v4.app.Fragment;

import io.idco.idcorpv2.api.response.IdAboutResponse;

public abstract class IdBaseTabFragment extends Fragment {
    public abstract void fillAdapter(IdAboutResponse response);
}
