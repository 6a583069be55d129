/*
 * Shows a payment-channel icon for each RechargeList entry in item_recharge rows. Channels where
 * ownImg() is true load their own image from the ownImg field through Glide. All other channels
 * get a named icon through ImageLoader, chosen from channel.type. Both paths pass
 * ic_recharge_default as the fallback drawable.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.RechargeList;

import java.util.List;

import item.ListItem;

import app.image.ImageLoader;

public class FundRechargeNewAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public FundRechargeNewAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_recharge);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        ImageView payImageView = getView(R.id.item_recharge_pay_image);

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(ListItem listItem, final int position) {
            RechargeList channel = (RechargeList) listItem.getData();
            final Context context = FundRechargeNewAdapter.this.context;
            // ownImg() decides the path, while the ownImg field supplies what Glide loads.
            if (channel.ownImg()){
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(channel.ownImg);
                // dontAnimate turns off the transition when a recycled row gets a new image. The
                // same default icon serves as placeholder while loading and as the error image if
                // the load fails.
                RequestOptions requestOptions = new RequestOptions().dontAnimate().placeholder(R.mipmap.ic_recharge_default).error(R.mipmap.ic_recharge_default);
                requestBuilder.apply(requestOptions).into(payImageView);
            }else {
                String icon;
                // Types 1 and 2 map to fixed icon names. Any other type builds the name from
                // imageAdd, so imageAdd 5 gives "icon5".
                switch (channel.type){
                    case 1:
                        icon = "icon11";
                        break;
                    case 2:
                        icon = "icon19";
                        break;
                    default:
                        icon = "icon" + channel.imageAdd;
                }
                ImageLoader.getInstance().displayRechargeIcon(context, icon,payImageView, R.mipmap.ic_recharge_default);
            }

        }
    }
}
