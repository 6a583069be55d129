/*
 * Fills a sectioned list in which header items show item.header in the title layout, and every
 * other item shows the lotteryName of its payload in the lottery layout.
 */
package com.velsanix.play.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.csy.g888act.R;
import com.velsanix.play.model.LotterySelectorMultipleItem;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;

import java.util.List;

public class GameRuleListAdapter extends BaseSectionQuickAdapter<LotterySelectorMultipleItem, BaseViewHolder> {
    public GameRuleListAdapter(List<LotterySelectorMultipleItem> data) {
        super(R.layout.item_multi_rule_list_title, R.layout.item_multi_rule_list_lottery, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LotterySelectorMultipleItem item) {
        // Assumes every non-header item's t is a LotteryPlayParentInfo; any other payload makes
        // this cast throw ClassCastException.
        helper.setText(R.id.tv_game_name, ((LotteryPlayParentInfo)item.t).lotteryName);
    }

    @Override
    protected void convertHeader(@NonNull BaseViewHolder helper, @NonNull LotterySelectorMultipleItem item) {
        helper.setText(R.id.tv_game_type_title, item.header);
    }
}
