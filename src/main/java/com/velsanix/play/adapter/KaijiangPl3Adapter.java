/*
 * Binds KaijiangPl3DataInfo rows into the item_kaijiang_shifen layout. Each row gets a label with
 * the period number and the draw time, with the time part tinted, and
 * LotteryViewUtils.showPl3Result fills the result area. The adapter-wide mode is read on every
 * bind, so setMode changes how every row renders once the list refreshes. The holder casts each
 * ListItem's data to KaijiangPl3DataInfo, so the list must hold only that type.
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
import com.velsanix.play.model.KaijiangPl3DataInfo;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import item.ListItem;

import lottery.LotteryType;


public class KaijiangPl3Adapter extends CommonRecyclerViewAdapter<ListItem> {
    /**
     * Shared by all holders through the outer-class reference and read only inside bindData.
     */
    private int mode;
    public KaijiangPl3Adapter(Context context, List<ListItem> list) {
        super(context, list);
        // Mode starts at 1 and is passed unchanged to LotteryViewUtils.showPl3Result, which
        // decides what it means.
        mode = 1;
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new KaijiangPl3Adapter.LotteryViewHolder(context, parent, R.layout.item_kaijiang_shifen);
    }

    /**
     * Non-static inner class, so bindData can reach the adapter's mode, context and getString
     * without passing them in.
     */
    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView timeText;
        LinearLayout contentLayout;
        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            // The same view ids are used by the other kaijiang adapters here, which inflate the
            // same layout.
            timeText = getView(R.id.item_kaijiang_saiche_time);
            contentLayout = getView(R.id.item_kaijiang_content_value);
        }
        @Override
        public void bindData(ListItem model, int position) {
            KaijiangPl3DataInfo item = (KaijiangPl3DataInfo)model.getData();
            // The trailing newline puts the time on its own line under the period text.
            String time = item.period+KaijiangPl3Adapter.this.getString(R.string.period3)+"\n";
            SimpleDateFormat sdf = DateUtils.timeFormatAlt;
            // openTimes is read as epoch milliseconds by new Date(long).
            String timeStr = sdf.format(new Date(item.openTimes));
            String showtime = time+timeStr;
            // Low-frequency games add the date on its own line above the time, so timeStr spans two
            // lines and the whole block gets the date colour.
            if (LotteryType.isLowFrequency(item.lotteryCode)) {
                time = item.period+KaijiangPl3Adapter.this.getString(R.string.period3)+"\n";
                timeStr = DateUtils.dateFormat.format(new Date(item.openTimes))+"\n"+sdf.format(new Date(item.openTimes));
                showtime = time+timeStr;
            }
            SpannableString spannableString = new SpannableString(showtime);
            // The colour span must cover exactly timeStr, so it starts where timeStr begins inside
            // showtime.
            int start = showtime.indexOf(timeStr);
            spannableString.setSpan(new ForegroundColorSpan(
                    KaijiangPl3Adapter.this.context.getResources().getColor(R.color.c_kaijiang_date)), start, start+timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeText.setText(spannableString);
            LotteryViewUtils.showPl3Result(KaijiangPl3Adapter.this.context,contentLayout,item,mode);
        }
    }

    /**
     * Redraws every row rather than one, since each bind reads mode directly and all rows change
     * together.
     */
    public void setMode(int mode){
        this.mode=mode;
        notifyDataSetChanged();
    }
}
