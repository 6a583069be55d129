/*
 * Binds KaijiangSaicheInfo rows into item_kaijiang_shifen. Each row shows a tinted period and time
 * label plus a result area picked by the adapter-wide mode. Unlike the saiche adapter, it computes
 * no tag width and lets the LotteryViewUtils icon and tag helpers size their own views. setMode
 * stores the mode and triggers a full rebind, so all rows change rendering at once.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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

import java.util.Date;
import java.util.List;

import item.ListItem;

public class KaijiangShifenAdapter extends CommonRecyclerViewAdapter<ListItem> {
    /**
     * Starts at 1 (icon view) and is read in every bind.
     */
    private int mode;
    public KaijiangShifenAdapter(Context context, List<ListItem> list) {
        super(context, list);
        mode = 1;
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_kaijiang_shifen);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView timeText;
        LinearLayout contentLayout;
        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            timeText = getView(R.id.item_kaijiang_saiche_time);
            contentLayout = getView(R.id.item_kaijiang_content_value);
        }
        @Override
        public void bindData(ListItem model, int position) {
            // Uses the same model class as the saiche adapter, so both adapters can share one kind
            // of list data.
            KaijiangSaicheInfo item = (KaijiangSaicheInfo)model.getData();
            String time = item.period+KaijiangShifenAdapter.this.getString(R.string.period3)+"\n";
            String timeStr = DateUtils.timeFormatAlt.format(new Date(item.openTimes));
            time=time+timeStr;
            SpannableString spannableString = new SpannableString(time);
            // timeStr follows the period line, so indexOf finds it right after the newline.
            int start = time.indexOf(timeStr);
            spannableString.setSpan(new ForegroundColorSpan(
                    KaijiangShifenAdapter.this.context.getResources().getColor(R.color.c_kaijiang_date)), start, start+timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeText.setText(spannableString);
            // Mode 1 draws openNum as icons. Modes 2, 3 and 4 all go through showDxTags with
            // daxiao, danshuang and longhu respectively. Any other mode leaves contentLayout
            // untouched.
            switch (mode){
                case 1:
                    // Only a lotteryCode equal to "xync" selects the lucky icons. Empty or other
                    // codes fall back to the ssc icons.
                    if (!TextUtils.isEmpty(item.lotteryCode) && "xync".equals(item.lotteryCode)){
                        LotteryViewUtils.showLuckyIcons(KaijiangShifenAdapter.this.context, contentLayout,item.openNum);
                    }else {
                        LotteryViewUtils.showSscIcons(KaijiangShifenAdapter.this.context, contentLayout,item.openNum);
                    }
                    break;
                case 3:
                    LotteryViewUtils.showDxTags(KaijiangShifenAdapter.this.context, contentLayout,item.danshuang);
                    break;
                case 2:
                    LotteryViewUtils.showDxTags(KaijiangShifenAdapter.this.context, contentLayout,item.daxiao);
                    break;
                case 4:
                    LotteryViewUtils.showDxTags(KaijiangShifenAdapter.this.context, contentLayout,item.longhu);
                    break;
                default:
                    break;
            }
        }
    }

    public void onFilterChanged(String filterKey){

    }

    /**
     * Redraws all rows, because the mode is adapter-wide rather than per item.
     */
    public void setMode(int mode){
        this.mode=mode;
        notifyDataSetChanged();
    }
}
