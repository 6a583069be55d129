/*
 * Lists lottery names: each row's data is a LotteryPlayParentInfo, and only its lotteryName is
 * written into the single text view of the item_userlimit_lottery layout.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;

import java.util.List;

import item.ListItem;

public class UserLimitLotteryListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public UserLimitLotteryListAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_userlimit_lottery);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView nameView;

        @Override
        public void bindData(ListItem listItem, final int position) {
            // The data must be a LotteryPlayParentInfo, otherwise this cast throws a
            // ClassCastException during binding.
            LotteryPlayParentInfo listBean = (LotteryPlayParentInfo) listItem.getData();
            nameView.setText(listBean.lotteryName);
        }

        /**
         * The name view is found once here, so bindData only has to set text on each rebind.
         */
        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            nameView = getView(R.id.userlimit_lottery_name);
        }

    }
}
