/*
 * Lists the tiers of the friend-invite activity. Each row shows a required referee count, a bonus
 * and a cumulative amount, all taken from one UserInviteConfigBizDTOSDTO wrapped in a ListItem.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.RecommendFriendContentInfo;
import com.velsanix.play.utils.CommonUtils;

import java.util.List;

import item.ListItem;

public class RecommendFriendActivityAdapter extends CommonRecyclerViewAdapter<ListItem> {
    public RecommendFriendActivityAdapter(Context context, List<ListItem> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_recommend_friend_activity);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView peopleText = getView(R.id.tvPeople);
        TextView countText = getView(R.id.tvCount);
        TextView amountText = getView(R.id.tvAmount);


        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(ListItem data, int position) {
            // The item value must be a UserInviteConfigBizDTOSDTO, otherwise the cast throws at
            // bind time.
            RecommendFriendContentInfo.UserInviteConfigBizDTOSDTO sdto = (RecommendFriendContentInfo.UserInviteConfigBizDTOSDTO) data.getValue();
            peopleText.setText(sdto.totalReachReferee);
            // The bonus goes through CommonUtils.formatInteger before the 元 currency suffix is
            // appended.
            countText.setText(CommonUtils.formatInteger(sdto.inviteBonus) + "元");
            // The total is concatenated as is, without formatting, and followed by the same
            // suffix.
            amountText.setText(sdto.totalAddUpAmount + "元");
        }
    }
}
