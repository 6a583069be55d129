/*
 * Binds draw rows whose data is a KaijiangHashInfo: a coloured period/date header, then either the
 * open numbers with one result label (mode 1) or a bet label built from the record's hash (mode
 * 5). Label sizes are computed once per adapter and shared by every holder. Holders read the
 * adapter's fields at bind time, so setDisplayMode and refresh only need to call
 * notifyDataSetChanged to restyle every visible row.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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

import lottery.LotteryType2;

import util.ScreenUtils;
import app.util.StringUtils;

public class KaijiangBjlAdapter extends CommonRecyclerViewAdapter<ListItem> {

    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    // 1:开奖结果图标 5：哈希
    private int displayMode = 1;
    /**
     * Set in the constructor and used in renderResult as both the width and the height of the
     * result label.
     */
    private int ballWidth = 0;
    /**
     * Field initialisers run after the super(context, list) call, so they use the context the base
     * adapter holds by then.
     */
    private int ballSize = ScreenUtils.dp2px(context,20);
    private int ballMargin = ScreenUtils.dp2px(context,8);
    public KaijiangBjlAdapter(Context context, List<ListItem> list) {
        super(context, list);
        ballWidth = ScreenUtils.dp2px(context,23);
    }

    /**
     * Rebinds every row using the current displayMode.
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

        /**
         * Rebuilds the content on each bind: removeAllViews drops whatever a recycled row held,
         * then adds one number strip and, when a result exists, one result label.
         */
        private void renderResult(KaijiangHashInfo info) {
            contentLayout.removeAllViews();
            LinearLayout numberLayout = new LinearLayout(context);
            numberLayout.setOrientation(LinearLayout.HORIZONTAL);
            // A width of 0 with weight 1 lets the number strip take whatever space the fixed-size
            // result label leaves along contentLayout's orientation.
            LinearLayout.LayoutParams numLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            numLayoutParam.weight = 1;

            numberLayout.setLayoutParams(numLayoutParam);
            numberLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            LotteryViewUtils.showNumberItems(context,numberLayout,info.openNum,ballSize,0,false);

            contentLayout.addView(numberLayout);
            KaijiangHashInfo.PropertyInfo property = info.property;
            // 和局输赢
            if(property!=null && !StringUtils.isEmpty(property.hxbjlResult)) {
                TextView resultView = new TextView(context);
                // The label is a ballWidth square with ballMargin on its left and three times that
                // on its right; for example, if dp2px returns 24 for 8, the margins are 24 px and
                // 72 px.
                LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(ballWidth, ballWidth);
                resultParams.leftMargin = ballMargin;
                resultParams.rightMargin = ballMargin * 3;
                resultView.setLayoutParams(resultParams);
                resultView.setText(info.property.hxbjlResult);
                String bjlResult = info.property.hxbjlResult;
                // 和庄闲
                switch (bjlResult){
                    case "和":
                        resultView.setTextColor(context.getResources().getColor(R.color.text_green));
                        break;
                    case "闲":
                        resultView.setTextColor(context.getResources().getColor(R.color.text_blue));
                        break;
                    case "庄":
                        resultView.setTextColor(context.getResources().getColor(R.color.text_red));
                        break;
                    default:
                        break;
                }
                contentLayout.addView(resultView);

            }
        }

        @Override
        public void bindData(ListItem result, int position) {
            KaijiangHashInfo info = (KaijiangHashInfo)result.getData();

            StringBuffer sb = new StringBuffer();
            sb.append(info.period).append(getString(R.string.period3)).append("\n");
            String dateStr = DateUtils.dateFormat.format(new Date(info.openTimes));
            SpannableString spanStr = new SpannableString(sb.toString() + dateStr);
            int startDate = spanStr.toString().indexOf(dateStr);
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_kaijiang_date)),startDate, startDate + dateStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeView.setText(spanStr);
            // Mode 1 builds numbers plus result; mode 5 passes HASH_BJL's type id and the record's
            // hash to showBetLabel; any other value leaves contentLayout as the recycled view last
            // had it.
            switch (displayMode){
                case 1:
                    renderResult(info);
                    break;
                case 5: // hash
                    LotteryViewUtils.showBetLabel(context, LotteryType2.HASH_BJL.lotteryTypeId, contentLayout,info.hash);
                    break;
            }

        }
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context,parent,R.layout.item_kaijiang_shifen);
    }

    /**
     * Rows read displayMode at bind time, so notifyDataSetChanged is all that is needed to show
     * the new mode.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
        notifyDataSetChanged();
    }
}
