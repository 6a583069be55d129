/*
 * Binds draw rows from KaijiangHashInfo: each row shows the period and a coloured open date, then
 * one of two content views chosen by the adapter-wide displayMode. Mode 1 hands the whole record
 * to showHashResult. Mode 2 hands only the hash string to showShiShiCaiDetail. Both setDisplayMode
 * and refresh call notifyDataSetChanged, so every visible row is rebound with the current mode.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import util.ScreenUtils;

public class KaijiangHashFtAdapter extends CommonRecyclerViewAdapter<ListItem> {

    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    // 1:开奖结果图标 2：hash
    private int displayMode = 1;
    private int xyWidth;
    private int ballMargin;
    public KaijiangHashFtAdapter(Context context, List<ListItem> list) {
        super(context, list);
        xyWidth = ScreenUtils.dp2px(context, 45);
        ballMargin = ScreenUtils.dp2px(context, 8);

    }

    /**
     * Rebinds every visible row using the current displayMode.
     */
    public void refresh(int playMethodId){
        notifyDataSetChanged();
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        TextView timeView;
        LinearLayout contentLayout;

        private LotteryViewHolder(Context context, ViewGroup parent,int resId) {
            super(context,parent,resId);
            timeView =  getView(R.id.item_kaijiang_saiche_time);
            contentLayout = getView(R.id.item_kaijiang_content_value);
        }

        @Override
        public void bindData(ListItem result, int position) {
            // The cast expects every item's data to be a KaijiangHashInfo; any other type throws
            // ClassCastException.
            KaijiangHashInfo info = (KaijiangHashInfo)result.getData();

            StringBuffer sb = new StringBuffer();
            sb.append(info.period).append(getString(R.string.period3)).append("\n");
            // The date uses the shared DateUtils.dateFormat; only the date part of the header text
            // gets the c_kaijiang_date colour.
            String dateStr = DateUtils.dateFormat.format(new Date(info.openTimes));
            SpannableString spanStr = new SpannableString(sb.toString() + dateStr);
            int startDate = spanStr.toString().indexOf(dateStr);
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_kaijiang_date)),startDate, startDate + dateStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeView.setText(spanStr);
            // Mode 1 passes the full record, while mode 2 passes only info.hash; any other value
            // leaves contentLayout as the recycled view last had it.
            switch (displayMode){
                case 1:

                    LotteryViewUtils.showHashResult(context,contentLayout,info);
                    break;
                case 2: // hash
                    LotteryViewUtils.showShiShiCaiDetail(context, contentLayout,info.hash);
                    break;
            }

        }
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context,parent,R.layout.item_kaijiang_shifen);
    }

    /**
     * Holders read displayMode in bindData, so the rebind applies the new mode to every visible
     * row.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
        notifyDataSetChanged();
    }
}
