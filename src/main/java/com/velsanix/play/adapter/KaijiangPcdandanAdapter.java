/*
 * Binds draw results into the shared item_kaijiang_shifen layout, where each ListItem wraps a
 * KaijiangSaicheInfo. The header shows the period and the open time in the date colour. The
 * adapter-wide displayMode chooses what fills the content area. Mode 1 shows balls built from the
 * open numbers with the sum appended. Mode 2 shows details derived from the hash.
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
import com.velsanix.play.model.KaijiangSaicheInfo;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import item.ListItem;

/**
 * PC蛋蛋 开奖数据适配器
 */
public class KaijiangPcdandanAdapter extends CommonRecyclerViewAdapter<ListItem> {

    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
    /**
     * Only 1 and 2 are handled. Any other value leaves each row's content layout unchanged from
     * its last bind.
     */
    private int displayMode = 1;

    public KaijiangPcdandanAdapter(Context context, List<ListItem> data) {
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
        // The mode is stored before notifyDataSetChanged so that every rebound row reads the new
        // value.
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
            KaijiangSaicheInfo info = (KaijiangSaicheInfo) item.getItem();
            SpannableString spanString;
            String textStr = info.period + getString(R.string.period3) + "\n";
            String timeStr = DateUtils.timeFormatAlt.format(new Date(info.openTimes));
            textStr += timeStr;
            spanString = new SpannableString(textStr);
            // Colours only the time on the second line, from its first index to its end.
            int index = textStr.indexOf(timeStr);
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_kaijiang_date)), index, index + timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeView.setText(spanString);

            // The sum is appended as one more comma-separated value, so open numbers 3,5,8 with
            // sum 16 become 3,5,8,16. info.property must be non-null for every row, or this line
            // throws NullPointerException. That holds even in mode 2, which does not use the
            // string.
            String number = info.openNum + "," + info.property.sum;
            switch (displayMode){
                case 1:
                    //开奖号码
                    LotteryViewUtils.showPcddBalls(context, contentLayout, number);
                    break;
                case 2:
                    //和数路线详情
                    LotteryViewUtils.showPcddDetail(context, contentLayout, info.hash);
                    break;
            }
        }

    }

}
