/*
 * Binds draw results into the shared item_kaijiang_shifen layout, where each ListItem wraps a
 * LiuHeDataInfo. The header is normally the period and the open time. For lottery codes that
 * LotteryType.isLowFrequency accepts, it becomes the period followed by a date line and a time
 * line. Whatever timeStr ends up holding is tinted in the date colour. The content area is filled
 * by LotteryViewUtils.showLiuHeResult using the adapter-wide displayMode set through
 * setDisplayMode.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.LiuHeDataInfo;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import item.ListItem;

import lottery.LotteryType;


/**
 * 六合彩 开奖数据适配器
 */
public class KaijiangLiuHeAdapter extends CommonRecyclerViewAdapter<ListItem> {

    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
    private int displayMode = 1;

    public KaijiangLiuHeAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_kaijiang_shifen);
    }

    /**
     * 设置显示方式
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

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
            // The cast assumes every ListItem here wraps a LiuHeDataInfo.
            LiuHeDataInfo weeklyInfo = (LiuHeDataInfo) item.getItem();
            SpannableString spanString;
            String textStr = weeklyInfo.period + getString(R.string.period3) + "\n";
            String timeStr = DateUtils.timeFormatAlt.format(new Date(weeklyInfo.openTimes));
            textStr += timeStr;
            if(LotteryType.isLowFrequency(weeklyInfo.lotteryCode)){
                // textStr is rebuilt from the period instead of appended to. Appending would make
                // the time added above appear twice.
                textStr = weeklyInfo.period + getString(R.string.period3) + "\n";
                String dataStr = DateUtils.dateFormat.format(new Date(weeklyInfo.openTimes));
                // 低频彩显示日期和时间，两行一起着色
                timeStr = dataStr + "\n" + DateUtils.timeFormatAlt.format(new Date(weeklyInfo.openTimes));
                textStr += timeStr;
            }

            spanString = new SpannableString(textStr);
            // timeStr may hold two lines here, so the span covers the date, the line break and the
            // time.
            int index = textStr.indexOf(timeStr);
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_kaijiang_date)), index, index + timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeView.setText(spanString);

            // Mode handling is left to showLiuHeResult. This holder only passes the info and the
            // mode through.
            LotteryViewUtils.showLiuHeResult(context, contentLayout, weeklyInfo, displayMode);
        }

    }

}
