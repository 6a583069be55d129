/*
 * Lists recharge payment channels, each showing a name, an icon and a check mark on the single
 * selected entry. The adapter holds the selected index. getSelectedPosition lets the caller read
 * it back, and setSelectedPosition changes it and rebinds every row so that the check mark moves.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.RechargeInfo;

import java.util.List;

import item.ListItem;

import app.image.ImageLoader;

import app.util.StringUtils;

public class RechargeTypeBankAdapter extends CommonRecyclerViewAdapter<ListItem> {
    /**
     * Starts at 0, so the first channel is checked until the caller selects another.
     */
    private int selectedPosition = 0;

    public RechargeTypeBankAdapter(Context context, List<ListItem> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_recharge_type_bank);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound, because both the previously checked row and the newly checked row
        // must update their check mark.
        notifyDataSetChanged();
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView nameText = getView(R.id.tvName);
        ImageView iconView = getView(R.id.ivIcon);
        ImageView checkedTag = getView(R.id.ivCheckedTag);


        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(ListItem data, int position) {
            RechargeInfo rechargeInfo = (RechargeInfo)data.getValue();
            nameText.setText(rechargeInfo.payName);
            // The fallback image is the bank placeholder, unless payType is 2, in which case the
            // QR-code placeholder is used.
            int defaultResId = R.mipmap.ic_bank_default_code;
            if (rechargeInfo.payType == 2) {
                defaultResId = R.mipmap.ic_qrcode_default_code;
            }
            // When icon is empty, bankCode is passed to the image loader instead, together with
            // the chosen fallback resource.
            String iconUrl = StringUtils.isEmpty(rechargeInfo.icon) ? rechargeInfo.bankCode : rechargeInfo.icon;
            ImageLoader.getInstance().displayBankImage(RechargeTypeBankAdapter.this.context, iconUrl, iconView, defaultResId);
            // Only the row whose position equals the stored index shows the check tag; every other
            // row hides it, so a reused holder loses a stale mark.
            if (position == selectedPosition) {
                checkedTag.setVisibility(View.VISIBLE);
            } else {
                checkedTag.setVisibility(View.GONE);
            }
        }
    }
}
