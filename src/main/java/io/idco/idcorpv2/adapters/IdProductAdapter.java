/*
 * Shows service cards, each with a remote image, a title and a description, and opens the item's
 * url on tap. onCreateViewHolder inflates the product row, onBindViewHolder fills the three views
 * from the item, and a click listener set once per holder looks the item up by its current adapter
 * position.
 */
package io.idco.idcorpv2.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.instances.IdProductItem;
import io.idco.idcorpv2.tools.IdImageViewHelper;
import io.idco.idcorpv2.tools.IdIntentHelper;
import io.idco.idcorpv2.tools.IdStringHelper;
import io.idco.idcorpv2.views.IdMyTextView;

import java.util.List;

public class IdProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List<IdProductItem> list;

    public IdProductAdapter(Activity activity, List<IdProductItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolderProduct onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.idcorp_list_product, parent, false);
        return new ViewHolderProduct(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        IdProductItem item = list.get(i);
        // The cast holds because onCreateViewHolder creates only ViewHolderProduct.
        final ViewHolderProduct vh = (ViewHolderProduct) holder;
        // The image is fetched from the item's url through IdImageViewHelper, with the
        // HOLDER_PRODUCT constant passed along.
        IdImageViewHelper.load(vh.iv, item.getImageUrl(), IdImageViewHelper.HOLDER_PRODUCT);
        vh.tv_title.setText(item.getTitle());
        vh.tv_description.setText(item.getDescription());
    }

    private class ViewHolderProduct extends RecyclerView.ViewHolder {
        final ImageView iv;
        final IdMyTextView tv_title;
        final IdMyTextView tv_description;

        ViewHolderProduct(View v) {
            super(v);
            iv = v.findViewById(R.id.ImageView_list_product);
            tv_title = v.findViewById(R.id.MyTextView_list_product_title);
            tv_description = v.findViewById(R.id.MyTextView_list_product_description);
            // This is attached once per holder, so it looks the item up at click time instead of
            // keeping the item it was first bound with.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // A position of -1 (NO_POSITION) means the holder is being removed or a layout
                    // is pending, and the tap is ignored.
                    if (pos < 0) {
                        return;
                    }
                    IdProductItem item = list.get(pos);
                    // Items whose url IdStringHelper.isEmpty rejects do nothing when tapped.
                    if (!IdStringHelper.isEmpty(item.getUrl())) {
                        // The same url goes in as both arguments.
                        IdIntentHelper.startStoreApp(activity, item.getUrl(), item.getUrl());
                    }
                }
            });
        }
    }
}
