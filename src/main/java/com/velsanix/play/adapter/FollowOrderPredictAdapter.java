/*
 * Binds the list of plans the user is currently following. Each row shows expert name, win rate,
 * game and play group, plan type, and progress as settled bets over total bets. Each row also has
 * edit and stop buttons whose taps go to one OnItemChildClickListener with the row position.
 * setButtonsDisabled disables both buttons list-wide, and the stop button is also enabled only
 * while the plan's status is 0.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.FollowOrderInfo;

import java.util.List;

import item.ListItem;

import lottery.LotteryGame;

public class FollowOrderPredictAdapter extends CommonRecyclerViewAdapter<ListItem> {

    /**
     * Read on each bind; setButtonsDisabled changes it and rebinds so every row picks it up.
     */
    private boolean buttonsDisabled = false;

    public FollowOrderPredictAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context, parent, R.layout.item_follow_order_predict);
    }

    public class ViewHolder extends RecyclerViewAdapterItem<ListItem> {

        TextView nameView = getView(R.id.tvName);
        TextView winRateView = getView(R.id.tvWinningRate);
        TextView gameNameView = getView(R.id.tvGameName);
        TextView playGroupView = getView(R.id.tvPlayGroupName);
        TextView planTypeView = getView(R.id.tvPlanType);
        TextView followCountView = getView(R.id.tvFollowCount);
        TextView editFollowButton = getView(R.id.tvEditFollow);
        TextView stopFollowButton = getView(R.id.tvStopFollow);

        private ViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(ListItem listItem, final int position) {
            final FollowOrderInfo info = (FollowOrderInfo) listItem.getData();
            nameView.setText(info.expertName);
            winRateView.setText(info.winRate + "%");
            // getEnum's result is dereferenced directly, so every lotteryId in the data must map
            // to a game.
            gameNameView.setText(LotteryGame.getEnum(info.lotteryId).name);
            playGroupView.setText(info.playGroupName);
            planTypeView.setText(info.type + "码");
            // Example: betsSettleCount 3 and betsTotal 10 show "3/10".
            followCountView.setText(info.betsSettleCount + "/" + info.betsTotal);
            editFollowButton.setEnabled(!buttonsDisabled);
            editFollowButton.setAlpha(buttonsDisabled ? 0.5f : 1.0f);
            // Stop needs both conditions. With buttons enabled but a status other than 0, stop is
            // still disabled and dimmed. Edit depends only on the flag.
            stopFollowButton.setEnabled(!buttonsDisabled && info.status == 0);
            // Alpha is taken from the enabled state just computed, so it reflects both reasons
            // stop can be disabled.
            stopFollowButton.setAlpha(stopFollowButton.isEnabled() ? 1.0f : 0.5f);
            // Both buttons pass their own view, so the listener tells edit from stop by the
            // clicked view.
            editFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(childClickListener != null) {
                        childClickListener.onItemChildClick(v, position);
                    }
                }
            });
            stopFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(childClickListener != null) {
                        childClickListener.onItemChildClick(v, position);
                    }
                }
            });
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    /**
     * Stays null until setOnItemChildClickListener is called; taps are ignored while it is null.
     */
    private OnItemChildClickListener childClickListener;

    /**
     * Rebinds every row so both buttons pick up the new state and alpha immediately.
     */
    public void setButtonsDisabled(boolean disabled) {
        this.buttonsDisabled = disabled;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.childClickListener = listener;
    }

}
