/*
 * Binds KaijiangShishiInfo rows into item_kaijiang_shifen. Each row shows a tinted period and time
 * label, and contentLayout is filled according to an adapter-wide mode with six cases. In mode 1
 * the choice of renderer also depends on the row's lotteryCode, so rows of different games can
 * look different in the same mode. setMode stores the mode and refreshes every row.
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
import com.velsanix.play.model.KaijiangShishiInfo;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import java.util.Date;
import java.util.List;

import item.ListItem;

import lottery.LotteryGame;

public class KaijiangShishiAdapter extends CommonRecyclerViewAdapter<ListItem> {

    /**
     * Read on every bind and changed only through setMode.
     */
    private int mode;
    public KaijiangShishiAdapter(Context context, List<ListItem> list) {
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
            // The cast requires each ListItem's data to be a KaijiangShishiInfo.
            KaijiangShishiInfo item = (KaijiangShishiInfo)model.getData();
            String time = item.period+KaijiangShishiAdapter.this.getString(R.string.period3)+"\n";
            String timeStr = DateUtils.timeFormatAlt.format(new Date(item.openTimes));
            time=time+timeStr;
            SpannableString spannableString = new SpannableString(time);
            int start = time.indexOf(timeStr);
            spannableString.setSpan(new ForegroundColorSpan(
                    KaijiangShishiAdapter.this.context.getResources().getColor(R.color.c_kaijiang_date)), start, start+timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeText.setText(spannableString);
            // Modes 2 to 4 pass one field each (daxiao, danshuang, longhu) to showDxTags. Mode 5
            // passes the hash, and mode 6 passes the whole item. Any other value leaves
            // contentLayout unchanged.
            switch (mode){
                case 1:
                    // Only rows whose lotteryCode matches LotteryGame.CQSSC.code get
                    // showHlsxIcons. Empty or other codes get plain numbers, with the true flag
                    // passed to showSscNumbers.
                    if (!TextUtils.isEmpty(item.lotteryCode) && LotteryGame.CQSSC.code.equals(item.lotteryCode)){
                        LotteryViewUtils.showHlsxIcons(KaijiangShishiAdapter.this.context, contentLayout,item.openNum);
                    }else {
                        LotteryViewUtils.showSscNumbers(KaijiangShishiAdapter.this.context, contentLayout,item.openNum, true);
                    }
                    break;
                case 2:
                    LotteryViewUtils.showDxTags(KaijiangShishiAdapter.this.context, contentLayout,item.daxiao);
                    break;
                case 3:
                    LotteryViewUtils.showDxTags(KaijiangShishiAdapter.this.context, contentLayout,item.danshuang);
                    break;
                case 4:
                    LotteryViewUtils.showDxTags(KaijiangShishiAdapter.this.context, contentLayout,item.longhu);
                    break;
                case 5:
                    LotteryViewUtils.showShiShiCaiDetail(KaijiangShishiAdapter.this.context, contentLayout,item.hash);
                    break;
                case 6:
                    LotteryViewUtils.showShishiDouniu(KaijiangShishiAdapter.this.context, contentLayout, item);
                default:
                    break;
            }
        }
    }

    public void onFilterChanged(String filterKey){

    }

    /**
     * Triggers a full rebind, so every row re-reads the new mode.
     */
    public void setMode(int mode){
        this.mode=mode;
        notifyDataSetChanged();
    }
}
