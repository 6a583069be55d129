/*
 * Binds the list of expert plans the user can follow. Each row shows the expert name, win rate,
 * settled win/loss as a whole number, game and play group names, plan type, streak length and the
 * predicted numbers. The follow, reverse-follow and auto-follow buttons all report taps through
 * one OnItemChildClickListener with the row position, so the listener must tell them apart by the
 * clicked view. setButtonsDisabled greys out and disables all three buttons on every row at once
 * by rebinding the whole list.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.FollowOrderInfo;
import com.velsanix.play.utils.LotteryViewUtils;

import java.util.List;

import item.ListItem;

import lottery.LotteryGame;
import lottery.LotteryType2;

import util.ScreenUtils;

public class FollowOrderListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    /**
     * Shared by all rows and read during bind, so a change takes effect only through the rebind
     * that setButtonsDisabled triggers.
     */
    private boolean buttonsDisabled = false;

    public FollowOrderListAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context, parent, R.layout.item_follow_order);
    }

    /**
     * Same bracketing as in the detail list: "1,2" gives "[1] [2] " with the trailing space, and
     * an empty string gives "[] ".
     */
    private String formatNumbers(String str) {
        String[] parts = str.split(",");
        String out = "";
        for (String part : parts) {
            out += "[" + part + "] ";
        }
        return out;
    }


    public class ViewHolder extends RecyclerViewAdapterItem<ListItem> {

        TextView nameView = getView(R.id.tvName);
        TextView winRateView = getView(R.id.tvWinningRate);
        TextView winLoseView = getView(R.id.tvWinLoseAmount);
        TextView gameNameView = getView(R.id.tvGameName);
        TextView playGroupView = getView(R.id.tvPlayGroupName);
        TextView planTypeView = getView(R.id.tvPlanType);
        TextView longDragonView = getView(R.id.tvChangLong);
        LinearLayout openNumberLayout = getView(R.id.llOpenNumber);
        TextView followButton = getView(R.id.tvFollow);
        TextView reverseFollowButton = getView(R.id.tvReverseFollow);
        TextView autoFollowButton = getView(R.id.tvAutoFollow);

        private ViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(ListItem listItem, final int position) {
            final FollowOrderInfo info = (FollowOrderInfo)listItem.getData();
            final Context context = FollowOrderListAdapter.this.context;

            nameView.setText(info.expertName);
            winRateView.setText(info.winRate + "%");
            // The int cast drops any fraction toward zero, for example 12.9 shows as 12 and -12.9
            // as -12.
            winLoseView.setText(String.valueOf((int)info.settleAmount));
            // getEnum's result is dereferenced directly, so it must return a value for every
            // lotteryId in the data.
            gameNameView.setText(LotteryGame.getEnum(info.lotteryId).name);
            playGroupView.setText(info.playGroupName);
            planTypeView.setText(info.type + "码");
            longDragonView.setText(info.longDragon + "期");

            // 赛车的设置
            if (LotteryType2.SaiChe.lotteryTypeId == info.lotteryTypeId) {
                // Racing tags are 23dp. For lottery types other than these two, openNumberLayout
                // is cleared so a recycled row shows no numbers.
                LotteryViewUtils.showBjpk10Tags(context, openNumberLayout, formatNumbers(info.predictNum), ScreenUtils.dpToPx(context, 23));
            } else if (LotteryType2.ShiShiCai.lotteryTypeId == info.lotteryTypeId){
                // For ShiShiCai the raw comma string is passed without bracketing.
                LotteryViewUtils.showSscNumbers(context, openNumberLayout, info.predictNum, false);
            } else {
                openNumberLayout.removeAllViews();
            }

            // Enabled state is reset on every bind, so recycled rows follow the current flag. A
            // disabled button does not deliver its click even though a listener is still set
            // below.
            followButton.setEnabled(!buttonsDisabled);
            reverseFollowButton.setEnabled(!buttonsDisabled);
            autoFollowButton.setEnabled(!buttonsDisabled);

            // 按钮点击
            followButton.setAlpha(buttonsDisabled ? 0.5f : 1.0f);
            // Each button passes its own view as v, which is how the single listener can
            // distinguish follow, reverse follow and auto follow, for example by v.getId().
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(childClickListener != null) {
                        childClickListener.onItemChildClick(v, position);
                    }
                }
            });
            // Alpha is 0.5 while buttons are disabled and 1.0 otherwise, matching the enabled
            // state set above.
            reverseFollowButton.setAlpha(buttonsDisabled ? 0.5f : 1.0f);
            reverseFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(childClickListener != null) {
                        childClickListener.onItemChildClick(v, position);
                    }
                }
            });
            autoFollowButton.setAlpha(buttonsDisabled ? 0.5f : 1.0f);
            autoFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(childClickListener != null) {
                        childClickListener.onItemChildClick(v, position);
                    }
                }
            });

        }
    }

    /**
     * Stays null until setOnItemChildClickListener is called; button taps are ignored while it is
     * null.
     */
    private OnItemChildClickListener childClickListener;

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.childClickListener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the new enabled state and alpha show on all
     * visible rows right away.
     */
    public void setButtonsDisabled(boolean disabled) {
        this.buttonsDisabled = disabled;
        notifyDataSetChanged();
    }

}
