/*
 * Shows contact entries in a RecyclerView as cards, each with a title text and a vector icon, and
 * turns a tap on a card into an action through IdIntentHelper. onCreateViewHolder inflates one row
 * layout, onBindViewHolder copies the item's title and icon into the holder, and the click
 * listener reads the item again by its current adapter position. The icon resource id also serves
 * as the entry's kind, because it picks which helper method gets the title.
 */
package io.idco.idcorpv2.adapters;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.instances.IdContactItem;
import io.idco.idcorpv2.tools.IdIntentHelper;
import io.idco.idcorpv2.views.IdHEImageView;
import io.idco.idcorpv2.views.IdMyTextView;

import java.util.List;

public class IdContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List<IdContactItem> list;

    public IdContactAdapter(Activity activity, List<IdContactItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolderContact onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.idcorp_list_contact, parent, false);
        return new ViewHolderContact(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        IdContactItem item = list.get(i);
        // The cast holds because onCreateViewHolder creates a ViewHolderContact whatever the
        // viewType is.
        final ViewHolderContact vh = (ViewHolderContact) holder;
        vh.tv.setText(item.getTitle());
        // This icon id is also what the click handler compares against drawable ids to choose the
        // action.
        vh.iv.setResVector(item.getResIcon());
    }

    private class ViewHolderContact extends RecyclerView.ViewHolder {
        final CardView cardView;
        final IdMyTextView tv;
        final IdHEImageView iv;

        ViewHolderContact(View v) {
            super(v);
            cardView = v.findViewById(R.id.CardView_list_contact);
            tv = v.findViewById(R.id.MyTextView_list_contact);
            iv = v.findViewById(R.id.HEImageView_list_contact);
            // The listener is set once per holder, not on each bind, so it reads the item at click
            // time instead of keeping the one first bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // getAdapterPosition gives -1 (NO_POSITION) while the holder is being removed
                    // or a layout is pending, so such taps do nothing.
                    if (pos < 0) {
                        return;
                    }
                    IdContactItem item = list.get(pos);
                    int icon = item.getResIcon();
                    // The checks are separate ifs, but each compares against a different drawable
                    // id, so at most one action runs. An icon that matches none of them makes the
                    // tap do nothing.
                    if (icon == R.drawable.idcorp_ic_world)
                        IdIntentHelper.goDownloadApp(activity, item.getTitle());
                    if (icon == R.drawable.idcorp_ic_email)
                        IdIntentHelper.sendEmail(activity, item.getTitle());
                    if (icon == R.drawable.idcorp_ic_call)
                        IdIntentHelper.startDialer(activity, item.getTitle());
                    if (icon == R.drawable.idcorp_ic_telegram)
                        IdIntentHelper.goTelegramPage(activity, item.getTitle());
                    if (icon == R.drawable.idcorp_ic_instagram)
                        IdIntentHelper.goInstagramPage(activity, item.getTitle());
                    // Facebook is the only action that also gets the item's value.
                    // createContactItems fills that value with the page id and puts the page name
                    // in the title.
                    if (icon == R.drawable.idcorp_ic_facebook)
                        IdIntentHelper.goFacebookPage(activity, item.getTitle(), item.getValue());
                }
            });
        }
    }
}
