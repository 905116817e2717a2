/*
 * Shows contact entries in a vertical RecyclerView. Once the view exists, one ArrayList is shared
 * by the adapter and IdContactDecoration. checkAndGetData then parses a stored JSON string with
 * Gson into an IdAboutResponse and hands it to fillAdapter. fillAdapter refills that shared list
 * in place and notifies the adapter. Because the list object is never replaced, the decoration's
 * first and last checks always use the current item count.
 */
package io.idco.idcorpv2.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.adapters.IdContactAdapter;
import io.idco.idcorpv2.api.response.IdAboutResponse;
import io.idco.idcorpv2.decorations.IdContactDecoration;
import io.idco.idcorpv2.instances.IdContactItem;
import io.idco.idcorpv2.tools.IdSPHelper;

import java.util.ArrayList;
import java.util.List;

public class IdContactFragment extends IdBaseTabFragment {
    private RecyclerView rv;
    private IdContactAdapter adapter;
    private List<IdContactItem> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.idcorp_fragment_contact, container, false);
        rv = v.findViewById(R.id.RecyclerView_contact);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The same instance goes to both the decoration and the adapter below.
        list = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new IdContactDecoration(list));

        adapter = new IdContactAdapter(getActivity(), list);
        rv.setAdapter(adapter);

        checkAndGetData();
    }

    private void checkAndGetData() {
        // Reads "jsonResponse" under "IDCO_v2" through IdSPHelper. The literal is passed as the
        // fallback value, so parsing always has input.
        String jsResponse = IdSPHelper.getString(getContext(), "IDCO_v2", "jsonResponse", "{\"contact\":{\"call\":\"00000000000\",\"email\":\"info@studio.example\",\"fb_id\":\"000000000000000\",\"fb_name\":\"ExampleStudio\",\"instagram\":\"examplestudio\",\"telegram\":\"example_studio\",\"web\":\"http://studio.example/\"},\"services\":[]}");
        IdAboutResponse about = new Gson().fromJson(jsResponse, IdAboutResponse.class);
        fillAdapter(about);
    }

    @Override
    public void fillAdapter(IdAboutResponse response) {
        // Returns early when the fragment has no context, for example after it is detached.
        if (getContext() == null)
            return;

        // Clearing and refilling keeps the list object that the adapter and decoration hold.
        // Assigning a new list here would leave both of them showing the old data.
        list.clear();
        list.addAll(response.createContactItems());
        adapter.notifyDataSetChanged();
    }
}
