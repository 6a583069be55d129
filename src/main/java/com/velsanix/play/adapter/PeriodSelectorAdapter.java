/*
 * Shows a list of period strings in a RecyclerView, one text row for each item.
 * CommonRecyclerViewAdapter creates each holder through onCreateItemViewHolder and then hands
 * every ListItem to that holder's bindData.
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

public class PeriodSelectorAdapter extends CommonRecyclerViewAdapter<ListItem> {
    public PeriodSelectorAdapter(Context context, List<ListItem> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_chang_long_period_selector);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView periodText = getView(R.id.period_tv);


        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(ListItem data, int position) {
            // Each ListItem value must be a String, because the cast happens at bind time and any
            // other type throws there.
            String period = (String) data.getValue();
            periodText.setText(period);
        }
    }
}
