/*
 * Shows one confirmation row per selected bet, with each ListItem holding a
 * ChanglongBetInfo.DetailsBean. The holder fills in the lottery name, the position joined with the
 * detail name, and the odds. The stake on every row comes from the shared BetCache singleton's
 * totalAmount, not from the item, so that value must be set before the list binds.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.ChanglongBetInfo;
import com.velsanix.play.utils.CommonUtils;

import app.BetCache;

import java.util.List;

import item.ListItem;

public class ChanglongBetConfirmAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public ChanglongBetConfirmAdapter(Context context, List<ListItem> items) {
        super(context, items);
    }


    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_bet_confirm);
    }


    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        //注单项目
        TextView nameText = getView(R.id.item_bet_name);
        //项目赔率
        TextView oddsText = getView(R.id.item_odds);
        //游戏名称
        TextView gameNameText = getView(R.id.item_game_name);
        //购买金额
        TextView amountText = getView(R.id.item_bet_amount);
        //赢取金额
        TextView winText = getView(R.id.item_bet_win);

        private LotteryViewHolder(Context context, ViewGroup parent, int autoLayoutId) {
            super(context, parent, autoLayoutId);
        }

        @Override
        public void bindData(ListItem item, int position) {
            ChanglongBetInfo.DetailsBean betInfo = (ChanglongBetInfo.DetailsBean) item.getData();
            // When the bean is null, binding returns before any view is touched.
            if (betInfo == null) {
                return;
            }

            gameNameText.setText(betInfo.lotteryName);
            nameText.setText(betInfo.position+" "+ betInfo.detailName);
            oddsText.setText(String.valueOf(betInfo.odds));
            double amount = BetCache.getInstance().totalAmount;
            amountText.setText(CommonUtils.formatMoney(amount));

            // The win shown is the payout minus the stake: with odds 1.98 and amount 10, 1.98 * 10
            // - 10 = 9.8, which is passed to formatMoney.
            double profit = betInfo.odds * amount - amount;
            winText.setText(CommonUtils.formatMoney(profit));
        }
    }
}
