/*
 * Builds confirmation rows for YiLou bets: lottery name, play group and detail, odds, bet amount
 * and possible win. The amount is not taken from the row. It is YiLouBetCache's shared
 * totalAmount, so every row shows the same amount, and the cache must be filled before the list
 * binds.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.YiLouBetInfo;
import com.velsanix.play.utils.CommonUtils;

import app.YiLouBetCache;

import java.util.List;

import item.ListItem;

public class YiLouBetConfirmAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public YiLouBetConfirmAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_bet_confirm);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView nameView, oddsView, gameNameView, betAmountView, betWinView;

        @Override
        public void bindData(ListItem listItem, final int position) {
            YiLouBetInfo.DetailsBean listBean = (YiLouBetInfo.DetailsBean) listItem.getData();
            // Null data returns before any text is set, so a recycled row keeps its earlier
            // values.
            if (listBean == null) {
                return;
            }
            gameNameView.setText(listBean.lotteryName);
            nameView.setText(listBean.playGroupName + " " + listBean.playDetailName);
            oddsView.setText(String.valueOf(listBean.odds));
            // The amount is read from the singleton at each bind, so changing it later only shows
            // after the rows are bound again.
            double betAmount=YiLouBetCache.getInstance().totalAmount;
            betAmountView.setText(CommonUtils.formatMoney(betAmount));
            // The win is the net gain, odds times amount minus amount: odds 1.98 on 100 gives 98,
            // and odds of 1 or less give zero or a negative value.
            double win = listBean.odds * betAmount - betAmount;
            betWinView.setText(CommonUtils.formatMoney(win));
        }

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            nameView = getView(R.id.item_bet_name);
            oddsView = getView(R.id.item_odds);
            gameNameView = getView(R.id.item_game_name);
            betAmountView=getView(R.id.item_bet_amount);
            betWinView=getView(R.id.item_bet_win);
        }
    }
}
