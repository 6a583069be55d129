/*
 * Shows one icon per RechargeInfo channel in item_recharge_usdt_channel rows. The channel's
 * bankCode is passed unchanged to ImageLoader as the icon name, with ic_recharge_usdt as the
 * fallback drawable.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.RechargeInfo;

import java.util.List;

import item.ListItem;

import app.image.ImageLoader;

public class FundRechargeUsdtChannelAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public FundRechargeUsdtChannelAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_recharge_usdt_channel);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        /**
         * The field is declared below the constructor, but Java runs field initializers right
         * after the super call and before the constructor body, so getView runs at the same point
         * either way.
         */
        ImageView payImageView = getView(R.id.item_recharge_pay_image);

        @Override
        public void bindData(ListItem listItem, final int position) {
            RechargeInfo channel = (RechargeInfo) listItem.getData();

            // No type-to-name mapping is done here, unlike FundRechargeNewAdapter; bankCode is
            // used as the icon name exactly as received.
            String icon = channel.bankCode;
            ImageLoader.getInstance().displayRechargeIcon(FundRechargeUsdtChannelAdapter.this.context, icon,payImageView, R.mipmap.ic_recharge_usdt);


        }
    }
}
