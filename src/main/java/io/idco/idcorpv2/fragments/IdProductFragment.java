/*
 * Shows the product cards in a two-column grid. It fills first from the cached about JSON, or from
 * IdCorp.DEFAULT_RESPONSE when nothing is cached, and later from fresh answers that
 * IdAboutActivity passes to fillAdapter. One list object backs both the adapter and the item
 * decoration, so every update changes it in place.
 */
package io.idco.idcorpv2.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.adapters.IdProductAdapter;
import io.idco.idcorpv2.api.response.IdAboutResponse;
import io.idco.idcorpv2.decorations.IdProductDecoration;
import io.idco.idcorpv2.instances.IdCorp;
import io.idco.idcorpv2.instances.IdProductItem;
import io.idco.idcorpv2.tools.IdSPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the services of the about response as a two-column grid of product cards.
 */
public class IdProductFragment extends IdBaseTabFragment {
    /**
     * Set in onCreateView. The list and adapter are only set in onViewCreated, so fillAdapter
     * relies on that having run.
     */
    private RecyclerView rv;
    private IdProductAdapter adapter;
    private List<IdProductItem> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.idcorp_fragment_product, container, false);
        rv = v.findViewById(R.id.RecyclerView_product);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shared with the decoration and the adapter; fillAdapter refills it in place.
        list = new ArrayList<>();

        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.addItemDecoration(new IdProductDecoration(list));

        adapter = new IdProductAdapter(getActivity(), list);
        rv.setAdapter(adapter);

        String jsResponse = IdSPHelper.getString(getContext(), "IDCO_v2", "jsonResponse", IdCorp.DEFAULT_RESPONSE);
        fillAdapter(new Gson().fromJson(jsResponse, IdAboutResponse.class));
    }

    @Override
    public void fillAdapter(IdAboutResponse response) {
        // A fragment not attached to a context skips the update; its next onViewCreated reloads
        // from the cache.
        if (getContext() == null)
            return;

        list.clear();
        list.addAll(response.createProductItems());
        // Rebinds every card, since the whole list content was replaced.
        adapter.notifyDataSetChanged();
    }
}
