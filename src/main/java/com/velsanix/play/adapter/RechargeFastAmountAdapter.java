/*
 * Lists preset recharge amounts, one text row for each ListItem. Every value is shown as a plus
 * sign followed by the amount as formatted by CommonUtils.addThousandsSeparator.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.utils.CommonUtils;

import java.util.List;

import item.ListItem;

public class RechargeFastAmountAdapter extends CommonRecyclerViewAdapter<ListItem> {
    public RechargeFastAmountAdapter(Context context, List<ListItem> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_recharge_fast_amount);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView amountText = getView(R.id.tvAmount);


        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(ListItem data, int position) {
            // The value must be a String holding the amount, because the cast throws for any other
            // type.
            String amount = (String) data.getValue();
            amountText.setText("+" + CommonUtils.addThousandsSeparator(amount));
        }
    }
}
