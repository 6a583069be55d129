/*
 * Binds draw results into the shared item_kaijiang_shifen layout, where each ListItem wraps a
 * KaijiangNiuniuInfo. The header shows the period and the open time in the date colour. The
 * content area depends on the adapter-wide displayMode. Mode 1 lays out info.number through
 * showNiuniuSpans, using a width computed once in the constructor. Mode 2 uses showNiuniuResult,
 * mode 5 passes the hash to showSaicheDetail, and other modes leave the content area untouched.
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
import com.velsanix.play.model.KaijiangNiuniuInfo;
import com.velsanix.play.utils.DateUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import item.ListItem;

import util.ScreenUtils;

/**
 * 牛牛 开奖数据适配器
 */
public class KaijiangNiuniuAdapter extends CommonRecyclerViewAdapter<ListItem> {

    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
    private int displayMode = 1;
    private int itemWidth;

    public KaijiangNiuniuAdapter(Context context, List<ListItem> data) {
        super(context, data);
        // Splits what is left of the screen after 100 dp of padding and ten 6 dp gaps into ten
        // equal parts. For example, if dpToPx gives 300 px for 100 dp and 18 px for 6 dp on a 1080
        // px screen, itemWidth is (1080 - 300 - 180) / 10 = 60 px. Integer division drops any
        // remainder.
        int screenWidth = ScreenUtils.getScreenWidth();
        int padding = ScreenUtils.dpToPx(context, 100);
        int offest = ScreenUtils.dpToPx(context, 6) * 10;
        itemWidth = (screenWidth - padding - offest) / 10;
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
            KaijiangNiuniuInfo info = (KaijiangNiuniuInfo) item.getItem();
            SpannableString spanString;
            String textStr = info.period + getString(R.string.period3) + "\n";
            String timeStr = DateUtils.timeFormatAlt.format(new Date(info.openTimes));
            textStr += timeStr;
            spanString = new SpannableString(textStr);
            int index = textStr.indexOf(timeStr);
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_kaijiang_date)), index, index + timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeView.setText(spanString);

            switch (displayMode) {
                case 1: {
                    SpannableString name = new SpannableString(info.number);
                    // The width computed in the constructor is the same for every row. It does not
                    // depend on the row's own layout size.
                    LotteryViewUtils.showNiuniuSpans(context, name, contentLayout, itemWidth);
                    break;
                }
                case 2: {
                    // Mode 2 gives showNiuniuResult the whole info rather than a single field.
                    LotteryViewUtils.showNiuniuResult(context, info, contentLayout);
                    break;
                }
                case 5: {
                    //详情投注号
                    LotteryViewUtils.showSaicheDetail(context, contentLayout, info.hash);
                    break;
                }
            }
        }

    }
}
