/*
 * Supplies rows inflated from item_recharge for a list of RechargeChannel items. Binding derives a
 * name for each channel: it takes receiptName unless that is empty, then bankName, removes three
 * fixed substrings, and drops a leading dash.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.RechargeChannel;

import java.util.List;

import item.ListItem;

import app.util.StringUtils;

public class FundRechargeAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public FundRechargeAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_recharge);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(ListItem listItem, final int position) {
            RechargeChannel channel = (RechargeChannel) listItem.getData();

            // When receiptName counts as empty under StringUtils.isEmpty, bankName is used
            // instead. If the chosen name is also empty, the cleanup below is skipped.
            String fullName = StringUtils.isEmpty(channel.receiptName) ? channel.bankName : channel.receiptName;
            if (!StringUtils.isEmpty(fullName)) {
                // Each replace removes every occurrence of its substring, not just the first.
                fullName = fullName.replace("创世纪", "");
                fullName = fullName.replace("三宝", "");
                fullName = fullName.replace("太极", "");
                // Drops the dash only when text follows it, so "-X" becomes "X" while a lone "-"
                // stays. Only one leading dash is removed, so "--X" becomes "-X".
                if (fullName.startsWith("-") && fullName.length() > 1) {
                    fullName = fullName.substring(1, fullName.length());
                }
            }
        }
    }
}
