/*
 * Binds rows of FollowOrderInfo results for a followed plan. Each row shows the period, the win
 * rate with a percent sign, a settlement badge, and the predicted numbers with the drawn number
 * marked. settleStatus chooses the badge: 1 and -1 get white text on a red or green oval, and any
 * other value gets the gray pending style. LotteryViewUtils draws the number strip for the racing
 * and ShiShiCai lottery types; for racing, formatNumbers first turns the comma list into bracketed
 * tags.
 */
package com.velsanix.play.adapter;

import android.content.Context;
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

import lottery.LotteryType2;

import util.ScreenUtils;

public class FollowOrderDetailListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public FollowOrderDetailListAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context, parent, R.layout.item_follow_order_detail);
    }

    /**
     * Wraps each comma-separated part in brackets followed by a space, and the trailing space is
     * kept. Example: "3,7,10" becomes "[3] [7] [10] ". Parts are not trimmed, and an empty input
     * yields "[] ".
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

        TextView periodView = getView(R.id.tvPeriod);
        TextView resultView = getView(R.id.tvResult);
        TextView winRateView = getView(R.id.tvWinRate);
        LinearLayout openResultLayout = getView(R.id.llOpenResult);

        private ViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(ListItem listItem, int position) {
            final FollowOrderInfo info = (FollowOrderInfo) listItem.getData();
            // The adapter's context serves the color lookups below and the LotteryViewUtils calls.
            final Context context = FollowOrderDetailListAdapter.this.context;

            // winRate is concatenated as it prints, so a rate of 62 shows as "62%".
            winRateView.setText(info.winRate + "%");
            periodView.setText(info.period);

            // Every branch sets the text, background and text color together, so a recycled row
            // never keeps the previous row's badge style.
            if (info.settleStatus == 1) {
                resultView.setText("中");
                resultView.setBackgroundResource(R.drawable.shape_plan_red_oval);
                resultView.setTextColor(context.getResources().getColor(R.color.white));
            } else if (info.settleStatus == -1) {
                resultView.setText("挂");
                resultView.setBackgroundResource(R.drawable.shape_plan_green_oval);
                resultView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                resultView.setText("待");
                resultView.setBackgroundResource(R.drawable.shape_gray_corner50);
                resultView.setTextColor(context.getResources().getColor(R.color.text_gray));
            }

            // 赛车的设置
            if (LotteryType2.SaiChe.lotteryTypeId == info.lotteryTypeId) {
                // The winning number is bracketed the same way as the predicted tags. Tags are
                // 18dp. For lottery types other than these two, openResultLayout is cleared, so a
                // recycled row shows no numbers.
                LotteryViewUtils.showHighlightedTags(context, openResultLayout, formatNumbers(info.predictNum), "[" + info.winNum + "]", ScreenUtils.dpToPx(context, 18));
            } else if (LotteryType2.ShiShiCai.lotteryTypeId == info.lotteryTypeId){
                // For ShiShiCai the raw predicted and winning strings are passed through without
                // bracketing.
                LotteryViewUtils.showSscWithHighlight(context, openResultLayout, info.predictNum, info.winNum, false);
            } else {
                openResultLayout.removeAllViews();
            }
        }
    }

    public interface OnItemChildClickListener {
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
    }
}
