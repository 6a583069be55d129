/*
 * Shows betting limits per play: each row takes a LotteryOddsLimitResult, prints its play name,
 * and formats the minimum, maximum and per-period amounts of the first entry in sonPlayGroupList
 * through CommonUtils.formatMoney. View lookups happen once in the holder constructor, and
 * bindData only sets text.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.result.LotteryOddsLimitResult;
import com.velsanix.play.utils.CommonUtils;

import java.util.List;

import item.ListItem;

public class UserLimitListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public UserLimitListAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_user_limit);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView playNameView, minAmountView, maxAmountView, maxPeriodView;

        @Override
        public void bindData(ListItem listItem, final int position) {
            LotteryOddsLimitResult limitListBean = (LotteryOddsLimitResult) listItem.getData();
            // Returning early writes nothing, so a recycled holder keeps the text of the row it
            // showed before.
            if (limitListBean == null || limitListBean.sonPlayGroupList == null) {
                return;
            }
            // Only the first sub-group supplies the three amounts; any later entries in the list
            // are not shown.
            LotteryOddsLimitResult.SonPlayGroupListBean sonPlayGroupListBean = limitListBean.sonPlayGroupList.get(0);
            playNameView.setText(limitListBean.playName);
            // When that first entry is null, the play name is still updated but the three amount
            // views keep their earlier content.
            if (sonPlayGroupListBean != null) {
                // The amounts are boxed numbers converted with doubleValue() so that formatMoney
                // receives a double.
                minAmountView.setText(CommonUtils.formatMoney(sonPlayGroupListBean.minBetAmount.doubleValue()));
                maxAmountView.setText(CommonUtils.formatMoney(sonPlayGroupListBean.maxBetAmount.doubleValue()));
                maxPeriodView.setText(CommonUtils.formatMoney(sonPlayGroupListBean.maxPeriodAmount.doubleValue()));
            }
        }

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            playNameView = getView(R.id.item_limit_playname);
            minAmountView = getView(R.id.item_limit_minamount_value);
            maxAmountView = getView(R.id.item_limit_maxamount_value);
            maxPeriodView = getView(R.id.item_limit_maxperod_value);
        }

    }
}
