/*
 * Inflates item_gen_tou_zhuan_jia_details rows for a list of ListItem entries via the
 * CommonRecyclerViewAdapter base, with an empty bindData, so every row shows only the layout's own
 * content. The listener setter and its empty interface mirror the list adapter's API, and any
 * listener passed in is discarded.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;

import java.util.List;

import item.ListItem;

public class GenTouZhuanJiaDetailsAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public GenTouZhuanJiaDetailsAdapter(Context context, List<ListItem> listData) {
        super(context, listData);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_gen_tou_zhuan_jia_details);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        private LotteryViewHolder(Context context, ViewGroup parent, int layoutResId) {
            super(context, parent, layoutResId);
        }

        /**
         * Nothing is bound, so the item data and position are never read.
         */
        @Override
        public void bindData(ListItem itemData, int position) {

        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        // The listener is not used by this adapter.
    }

    public interface OnItemChildClickListener {

    }
}
