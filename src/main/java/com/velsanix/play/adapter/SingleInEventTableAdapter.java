/*
 * Shows a plain list of text cells, one per ListItem, with each item's data shown as-is in a
 * single TextView.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;

import java.util.List;

import item.ListItem;

public class SingleInEventTableAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public SingleInEventTableAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_single_in_event_table);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView contentView = getView(R.id.tvContent);

        private LotteryViewHolder(Context context, ViewGroup parent, int resId) {
            super(context, parent, resId);
        }

        @Override
        public void bindData(ListItem listItem, int position) {
            // The data must be a String (or null, which clears the text); any other type throws
            // ClassCastException.
            String item = (String)listItem.getData();
            contentView.setText(item);
        }
    }
}
