/*
 * Recycler adapter that inflates every row from item_bet_change_confirm and keeps each holder's
 * tv_play_detail text view. Each row's data is read as an OddsBetParam.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.params.OddsBetParam;

import java.util.List;

import item.ListItem;

public class BetChangeConfirmAdapter extends CommonRecyclerViewAdapter<ListItem> {


    public BetChangeConfirmAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_bet_change_confirm);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        TextView playDetailTv;

        @Override
        public void bindData(ListItem listItem, int i) {
            // The row data must be an OddsBetParam; any other type throws ClassCastException here.
            OddsBetParam oddsBetParam=(OddsBetParam)listItem.getData();
        }

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            playDetailTv = getView(R.id.tv_play_detail);
        }
    }
}
