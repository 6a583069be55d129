/*
 * Binds a RecyclerView list of draw results into the shared item_kaijiang_shifen row layout, where
 * each ListItem wraps a KaijiangHashInfo. Each row header shows the period with the period3 suffix
 * and, on a new line, the open time in the date colour. The adapter-wide displayMode, set through
 * setDisplayMode, decides what fills the row's content layout. Mode 1 builds number balls and a
 * coloured result label from property.hxg5gResult, and mode 5 hands the hash to
 * LotteryViewUtils.showBetLabel. The pixel sizes are computed once in the constructor and shared
 * by every holder.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.KaijiangHashInfo;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import item.ListItem;

import lottery.LotteryType2;

import util.ScreenUtils;
import app.util.StringUtils;

/**
 * 官网哈希 开奖数据适配器
 */
public class KaijiangHashGwgAdapter extends CommonRecyclerViewAdapter<ListItem> {

    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Starts at 1. bindData handles only 1 and 5, so any other value leaves each row's content
     * layout as it was last bound.
     */
    private int displayMode = 1;
    private int itemWidth;
    //球图标大小
    private int ballSize;
    private int itemMargin;

    public KaijiangHashGwgAdapter(Context context, List<ListItem> data) {
        super(context, data);
        // Converts the dp sizes to pixels once: 45 dp is the result label width, 20 dp is the ball
        // size given to showNumberItems, and 8 dp is the margin on each side of the label.
        itemWidth = ScreenUtils.dpToPx(context, 45);
        ballSize = ScreenUtils.dpToPx(context, 20);
        itemMargin = ScreenUtils.dpToPx(context, 8);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_kaijiang_shifen);
    }

    /**
     * Rebinds all rows, whatever footerStatus is passed.
     */
    public void refresh(int footerStatus) {
        notifyDataSetChanged();
    }

    /**
     * 设置显示方式
     */
    public void setDisplayMode(int displayMode) {
        // The mode is stored before notifyDataSetChanged so that the rebinding pass reads the new
        // value.
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    /**
     * Holds the two views looked up once in the row layout: the period and time text, and the
     * container that bindData refills on every bind.
     */
    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        TextView timeView;
        LinearLayout contentLayout;

        private LotteryViewHolder(Context context, ViewGroup root, int layoutResId) {
            super(context, root, layoutResId);
            timeView = getView(R.id.item_kaijiang_saiche_time);
            contentLayout = getView(R.id.item_kaijiang_content_value);
        }

        @Override
        public void bindData(ListItem item, int position) {
            // The cast assumes each ListItem in this adapter wraps a KaijiangHashInfo. Any other
            // payload throws ClassCastException.
            KaijiangHashInfo info = (KaijiangHashInfo) item.getItem();
            SpannableString spanString;
            String textStr = info.period + getString(R.string.period3) + "\n";
            String timeStr = DateUtils.timeFormatAlt.format(new Date(info.openTimes));
            textStr += timeStr;
            spanString = new SpannableString(textStr);
            // The span starts where the time text begins, so only the second line gets the date
            // colour. EXCLUSIVE_EXCLUSIVE stops the span from growing if text is inserted at its
            // edges.
            int index = textStr.indexOf(timeStr);
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_kaijiang_date)), index, index + timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeView.setText(spanString);

            switch (displayMode) {
                case 1: {
                    // Cleared first because the holder is reused for other rows. With a null
                    // property the row keeps an empty content area.
                    contentLayout.removeAllViews();
                    if (info.property == null) {
                        break;
                    }
                    String result5g = info.property.hxg5gResult;

                    // An empty result adds neither the balls nor the label, so the row shows only
                    // the period and time.
                    if (!StringUtils.isEmpty(result5g)) {
                        // highlightCount comes from the first of 一 to 五 found, checked in that order. For
                        // example, a result containing both 二 and 三 gives 2. It stays 0 when none
                        // match, and it is then passed to showNumberItems.
                        int highlightCount = 0;

                        if (result5g.contains("一")) {
                            highlightCount = 1;
                        } else if (result5g.contains("二")) {
                            highlightCount = 2;
                        } else if (result5g.contains("三")) {
                            highlightCount = 3;
                        } else if (result5g.contains("四")) {
                            highlightCount = 4;
                        } else if (result5g.contains("五")) {
                            highlightCount = 5;
                        }

                        LinearLayout numberLayout = new LinearLayout(context);
                        numberLayout.setOrientation(LinearLayout.HORIZONTAL);
                        // A width of 0 with weight 1 lets the ball row take whatever space is left
                        // beside the fixed-width label added after it.
                        LinearLayout.LayoutParams numLayoutParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        numLayoutParam.weight = 1;
                        numberLayout.setLayoutParams(numLayoutParam);
                        numberLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                        LotteryViewUtils.showNumberItems(context, numberLayout, info.openNum, ballSize, highlightCount, false);
                        contentLayout.addView(numberLayout);
                    }

                    if (info.property != null && !StringUtils.isEmpty(result5g)) {

                        TextView resultView = new TextView(context);
                        // A fixed 45 dp width with 8 dp on each side keeps the labels lined up
                        // from row to row.
                        LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        resultParams.leftMargin = itemMargin;
                        resultParams.rightMargin = itemMargin;
                        resultView.setLayoutParams(resultParams);
                        resultView.setText(result5g);
                        // Text size is given in dip, so it does not follow the user's font scale.
                        resultView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                        resultView.setGravity(Gravity.CENTER_HORIZONTAL);


                        // The colour follows the same 一 to 五 order as highlightCount, so the label colour
                        // and the value given to the balls agree. Text with none of them is grey.
                        if (result5g.contains("一")) {
                            resultView.setTextColor(context.getResources().getColor(R.color.text_red));
                        } else if (result5g.contains("二")) {
                            resultView.setTextColor(context.getResources().getColor(R.color.text_green));
                        } else if (result5g.contains("三")) {
                            resultView.setTextColor(context.getResources().getColor(R.color.text_blue));
                        } else if (result5g.contains("四")) {
                            resultView.setTextColor(Color.parseColor("#AF1EDA"));
                        } else if (result5g.contains("五")) {
                            resultView.setTextColor(Color.parseColor("#F79B21"));
                        } else {
                            resultView.setTextColor(Color.parseColor("#5F5F5F"));
                        }

                        contentLayout.addView(resultView);
                    }
                    break;
                }
                case 5: {
                    //详情投注号
                    LotteryViewUtils.showBetLabel(context, LotteryType2.HASH_GWG.lotteryTypeId, contentLayout, info.hash);
                    break;
                }
            }
        }

    }
}
