/*
 * Binds draw rows from KaijiangDwydhInfo. The header uses getSubPeriod instead of the raw period.
 * The content is always drawn by showKeyboardTags, fed with getFormatStr of either the open
 * numbers or one of three property values joined by commas. Two column widths are derived once
 * from the screen width in the constructor: mode 1 uses the seven-way width, and modes 2 to 4 use
 * half of the six-way width.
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
import com.velsanix.play.model.KaijiangDwydhInfo;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import item.ListItem;

import util.ScreenUtils;

public class KaijiangDwydhAdapter extends CommonRecyclerViewAdapter<ListItem> {

    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    // 1:开奖结果图标 2：大小 3：单双 4：龙虎
    private int displayMode = 1;
    private int cellWidth ; //开奖结果列宽

    private int smallCellWidth; //开奖结果列宽

    public KaijiangDwydhAdapter(Context context, List<ListItem> list) {
        super(context, list);
        // This is in dp; it is converted with dp2px and counted ten times in both widths below.
        int margin = 5;
        // Screen width minus 120 dp and ten margins, split by integer division; for example, if
        // dp2px returns 360 for 120 and 15 for 5, a 1080 px screen gives (1080 - 360 - 150) / 7 =
        // 81 px.
        cellWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(context,120) - ScreenUtils.dp2px(context, margin) * 10) / 7;
        // The same space split six ways: 570 / 6 = 95 px in the example above, so modes 2 to 4
        // pass 95 / 2 = 47 px.
        smallCellWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(context,120) - ScreenUtils.dp2px(context, margin) * 10) / 6;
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
            KaijiangDwydhInfo info = (KaijiangDwydhInfo)result.getData();

            StringBuffer sb = new StringBuffer();
            // The header shows getSubPeriod(), whereas the other draw adapters use the period
            // field directly.
            sb.append(info.getSubPeriod()).append(getString(R.string.period3)).append("\n");
            String dateStr = DateUtils.dateFormat.format(new Date(info.openTimes));
            SpannableString spanStr = new SpannableString(sb.toString() + dateStr);
            int startDate = spanStr.toString().indexOf(dateStr);
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_kaijiang_date)),startDate, startDate + dateStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeView.setText(spanStr);

            // Any mode other than 1 to 4 leaves contentLayout untouched for this row.
            switch (displayMode){
                case 1:
                    LotteryViewUtils.showKeyboardTags(context,contentLayout, info.getFormatStr(info.openNum),cellWidth);
                    break;
                case 2:
                    // String.join turns the entries into one comma-separated string before
                    // formatting; a null bigSmalls throws NullPointerException.
                    LotteryViewUtils.showKeyboardTags(context,contentLayout, info.getFormatStr(String.join(",", info.property.bigSmalls)),smallCellWidth / 2);
                    break;
                case 3:
                    LotteryViewUtils.showKeyboardTags(context,contentLayout, info.getFormatStr(String.join(",", info.property.singleDoubles)),smallCellWidth / 2);
                    break;

                case 4:
                    // String concatenation turns a null value into the text "null" rather than
                    // failing.
                    String dragonTigerNums = info.property.dragonTigerNum1 + ","
                            + info.property.dragonTigerNum2 + ","
                            + info.property.dragonTigerNum3;
                    LotteryViewUtils.showKeyboardTags(context,contentLayout, info.getFormatStr(dragonTigerNums),smallCellWidth / 2);
                    break;

            }

        }
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context,parent,R.layout.item_kaijiang_shifen);
    }

    /**
     * Rebinds every visible row so that each one picks its source and width for the new mode.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;

        notifyDataSetChanged();
    }
}
