/*
 * Binds KaijiangSaicheInfo rows into item_kaijiang_shifen. Each row gets a tinted period and time
 * label, and contentLayout shows one of five renderings chosen by the adapter-wide mode. The tag
 * width itemW is computed once in the constructor from the screen width, so every row shares it
 * and a later width change is not picked up. setMode stores a new mode and rebinds all rows.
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

import java.util.Date;
import java.util.List;

import item.ListItem;

import util.ScreenUtils;

/**
 * 赛车开奖结果适配器
 */
public class KaijiangSaicheAdapter extends CommonRecyclerViewAdapter<ListItem> {
    private int mode;
    /**
     * Pixel width of each of the ten tags drawn by modes 1 to 4. It is fixed for the adapter's
     * lifetime.
     */
    private int itemW;
    public KaijiangSaicheAdapter(Context context, List<ListItem> list) {
        super(context, list);
        mode = 1;
        int w = (ScreenUtils.getScreenWidth()- ScreenUtils.dp2px(context,100));//减去时间显示的长度
        // Ten tags each reserve 6dp beside them. For example, a 1080px screen at density 3 gives w
        // = 1080 - 300 = 780, minus 10 * 18 = 180, which leaves 600, so itemW = 60. Integer
        // division drops any remainder.
        itemW = (w-10* ScreenUtils.dp2px(context,6))/10;
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new KaijiangSaicheAdapter.LotteryViewHolder(context, parent, R.layout.item_kaijiang_shifen);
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
            // The cast requires every ListItem in this list to carry a KaijiangSaicheInfo.
            KaijiangSaicheInfo item = (KaijiangSaicheInfo)model.getData();
            String time = item.period+KaijiangSaicheAdapter.this.getString(R.string.period3)+"\n";
            String timeStr = DateUtils.timeFormatAlt.format(new Date(item.openTimes));
            // time now holds both lines, and timeStr marks the part that gets the date colour.
            time=time+timeStr;
            SpannableString spannableString = new SpannableString(time);
            // The span starts where timeStr begins, just after the period line.
            int start = time.indexOf(timeStr);
            spannableString.setSpan(new ForegroundColorSpan(
                    KaijiangSaicheAdapter.this.context.getResources().getColor(R.color.c_kaijiang_date)), start, start+timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeText.setText(spannableString);

            // Modes 1 to 3 send the number, daxiao or danshuang field to the same tag renderer.
            // Mode 4 passes the whole item, and mode 5 passes only its hash with no tag width. Any
            // mode outside 1 to 5 leaves contentLayout as it was.
            switch (mode){
                case 1:
					LotteryViewUtils.showBjpk10Tags(KaijiangSaicheAdapter.this.context, contentLayout,item.number,itemW);
                    break;
                case 2:
					LotteryViewUtils.showBjpk10Tags(KaijiangSaicheAdapter.this.context, contentLayout,item.daxiao,itemW);
                    break;
                case 3:
					LotteryViewUtils.showBjpk10Tags(KaijiangSaicheAdapter.this.context, contentLayout,item.danshuang,itemW);
                    break;
                case 4:
					LotteryViewUtils.showSaicheResult(KaijiangSaicheAdapter.this.context, contentLayout,item,itemW);
                    break;
                case 5:
					LotteryViewUtils.showSaicheDetail(KaijiangSaicheAdapter.this.context, contentLayout,item.hash);
                    break;
            }
        }
    }

    /**
     * Rebinds every row so that all of them switch rendering together.
     */
    public void setMode(int mode){
        this.mode=mode;
        notifyDataSetChanged();
    }
}
