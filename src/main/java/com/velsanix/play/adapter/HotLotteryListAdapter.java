/*
 * Shows LotteryPlayParentInfo entries in item_lottery_hot rows with an icon, the game name and
 * dimming for disabled games. The icon is found by using the raw lotteryCode as a mipmap name. The
 * only constructor is protected and takes no arguments, so instances come from subclasses or this
 * package.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;

import item.ListItem;

public class HotLotteryListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    protected HotLotteryListAdapter() {
        super(null, null);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_lottery_hot);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        ImageView iconImage = getView(R.id.item_lottery_icon);
        TextView nameText = getView(R.id.item_lottery_name);

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutResId) {
            super(context, parent, layoutResId);
        }

        @Override
        public void bindData(ListItem itemData, int position) {
            LotteryPlayParentInfo itemInfo = (LotteryPlayParentInfo) itemData.getData();

            // No prefix or lowercasing is applied here, so lotteryCode must equal a mipmap name
            // exactly. Otherwise the id is 0 and the default icon is used.
            int resId = getIconResId(itemInfo.lotteryCode);
            if (resId != 0) {
                iconImage.setImageResource(resId);
            } else {
                iconImage.setImageResource(R.mipmap.ic_lottery_default);
            }
            nameText.setText(itemInfo.lotteryName);

            // Only enable == 1 is fully opaque, and any other value dims the icon to half.
            if (itemInfo.enable == 1) {
                iconImage.setAlpha(1f);
            } else {
                iconImage.setAlpha(0.5f);
            }
        }
    }

    /**
     * Resolves by name among this package's mipmaps, and getIdentifier returns 0 when nothing
     * matches.
     */
    private int getIconResId(String iconName) {
        return context.getResources().getIdentifier(iconName, "mipmap", context.getPackageName());
    }
}
