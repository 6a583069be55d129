/*
 * Binds draw rows from KaijiangGd11X5Info: a period line above a coloured open date, then content
 * chosen by the adapter-wide displayMode. Mode 1 draws the open numbers as icons. Modes 2, 3 and 4
 * all go through showDxTags, fed with the record's daXiao, danShuang or zongHe field.
 * setDisplayMode switches every row at once by rebinding.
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
import com.velsanix.play.model.KaijiangGd11X5Info;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import item.ListItem;

public class KaijiangGd11X5Adapter extends CommonRecyclerViewAdapter<ListItem> {

    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    // 1:开奖结果图标 2：大小 3：单双 4：总和
    private int displayMode = 1;
    /**
     * No sizes are precomputed here; the helper methods size their own views.
     */
    public KaijiangGd11X5Adapter(Context context, List<ListItem> list) {
        super(context, list);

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
            // The cast expects every item's data to be a KaijiangGd11X5Info; any other type throws
            // ClassCastException.
            KaijiangGd11X5Info info = (KaijiangGd11X5Info)result.getData();

            StringBuffer sb = new StringBuffer();
            sb.append(info.period).append(getString(R.string.period3)).append("\n");
            String dateStr = DateUtils.dateFormat.format(new Date(info.openTimes));
            // Only the date part of "period + period3 text + newline + date" is coloured, starting
            // from the index that indexOf finds.
            SpannableString spanStr = new SpannableString(sb.toString() + dateStr);
            int startDate = spanStr.toString().indexOf(dateStr);
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_kaijiang_date)),startDate, startDate + dateStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeView.setText(spanStr);
            // The three tag modes share one helper and differ only in the field they pass; any
            // mode outside 1 to 4 leaves contentLayout as it was.
            switch (displayMode){
                case 1:

                    LotteryViewUtils.showSscIcons(context,contentLayout, info.openNum);
                    break;
                case 2:
                    LotteryViewUtils.showDxTags(context,contentLayout,info.daXiao);
                    break;
                case 3:
                    LotteryViewUtils.showDxTags(context,contentLayout,info.danShuang);
                    break;
                case 4:
                    LotteryViewUtils.showDxTags(context,contentLayout,info.zongHe);
                    break;

            }

        }
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context,parent,R.layout.item_kaijiang_shifen);
    }

    /**
     * notifyDataSetChanged rebinds each visible row, and each bindData reads the new displayMode.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;

        notifyDataSetChanged();
    }

    public void setSubtitle(String subtitle) {
    }
}
