/*
 * Binds a list of draw results into the shared item_kaijiang_shifen layout, where each ListItem
 * wraps a Jsuk3DataInfo. bindData writes the period and the open time, tinted in the date colour,
 * into the time view. It then hands the content layout, the info and the adapter-wide displayMode
 * to LotteryViewUtils.showJsk3Result, which decides what each mode shows. setDisplayMode updates
 * the mode and rebinds every row.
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
import com.velsanix.play.model.Jsuk3DataInfo;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import item.ListItem;


/**
 * 极速快三 开奖数据适配器
 *
 */
public class KaijiangJsuk3Adapter extends CommonRecyclerViewAdapter<ListItem> {

    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Passed unchanged to showJsk3Result on every bind. This adapter does not check its value.
     */
    private int displayMode = 1;

    public KaijiangJsuk3Adapter(Context context, List<ListItem> data) {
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
            Jsuk3DataInfo info = (Jsuk3DataInfo) item.getItem();
            SpannableString spanString;
            String textStr = info.period + getString(R.string.period3) + "\n";
            // openTimes is held as text and parsed with Long.valueOf as epoch milliseconds for
            // Date. A non-numeric value throws NumberFormatException.
            String timeStr = DateUtils.timeFormatAlt.format(new Date(Long.valueOf(info.openTimes)));

            textStr += timeStr;
            spanString = new SpannableString(textStr);
            // Colours only the time part on the second line. The period line keeps the view's
            // default colour.
            int index = textStr.indexOf(timeStr);
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_kaijiang_date)), index, index + timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeView.setText(spanString);

            LotteryViewUtils.showJsk3Result(context, contentLayout, info, displayMode);
        }

    }
}
