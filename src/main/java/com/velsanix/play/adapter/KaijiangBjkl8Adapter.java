/*
 * Binds lottery draw rows in a RecyclerView: each ListItem carries a KaijiangKuaile8DataInfo,
 * whose period and open time fill a two-line header and whose numbers fill a content layout. The
 * adapter-wide displayMode picks one of two content styles for every row. The holder reads
 * displayMode at bind time rather than storing it, so setDisplayMode only has to trigger a rebind.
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
import com.velsanix.play.model.KaijiangKuaile8DataInfo;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import item.ListItem;

import util.ScreenUtils;

public class KaijiangBjkl8Adapter extends CommonRecyclerViewAdapter<ListItem> {

    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    private int displayMode = 1;
    public KaijiangBjkl8Adapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    /**
     * The holder is an inner (non-static) class, so each bindData sees the adapter's current
     * displayMode. Both views are looked up once, from the item_kaijiang_shifen layout.
     */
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
            // The cast expects every item's data to be a KaijiangKuaile8DataInfo; any other type
            // throws ClassCastException.
            KaijiangKuaile8DataInfo info = (KaijiangKuaile8DataInfo)result.getData();

            StringBuffer sb = new StringBuffer();
            sb.append(info.period).append(getString(R.string.period3)).append("\n");
            String dateStr = DateUtils.dateFormat.format(new Date(info.openTimes));
            // The header text is the period, the period3 string, a newline and then the formatted
            // date; only the date part gets the colour span.
            SpannableString spanStr = new SpannableString(sb.toString() + dateStr);
            // indexOf gives the date's first position in the combined text;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of that range
            // uncoloured.
            int startDate = spanStr.toString().indexOf(dateStr);
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_kaijiang_date)),startDate, startDate + dateStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeView.setText(spanStr);
            // Mode 1 draws openNum as balls, using the width ScreenUtils.dp2px gives for 23; mode
            // 2 hands the whole record to showKuaile8Total; any other value leaves contentLayout
            // untouched.
            switch (displayMode){
                case 1:
                    int xyWidth = ScreenUtils.dp2px(context,23);
                    LotteryViewUtils.showNumberBalls(context, contentLayout,info.openNum,xyWidth);
                    break;
                case 2:
                    LotteryViewUtils.showKuaile8Total(context,contentLayout,info);
                    break;
            }

        }
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context,parent,R.layout.item_kaijiang_shifen);
    }

    /**
     * notifyDataSetChanged rebinds each visible row, so the new mode applies to all rows at once.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
        notifyDataSetChanged();
    }
}
