/*
 * Binds draw rows from KaijiangHashInfo for several hash game types, with lotteryTypeId choosing
 * how the result is shown. In mode 1, renderResult clears the row, adds the open numbers in a
 * weighted strip and then one result cell, styled per type: a dice background for HASH_DX and
 * HASH_DS, a labelled coloured box for HASH_XY and HASH_LH. In mode 5 the hash goes to
 * showBetLabel with the same type id. setLotteryTypeId and setDisplayMode both rebind every row,
 * because holders read those fields only at bind time.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * 说明：哈希大小/哈希单双
 */
public class KaijiangHashDxAdapter extends CommonRecyclerViewAdapter<ListItem> {

    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    // 1:开奖结果图标 5：哈希
    private int displayMode = 1;
    /**
     * This is the default size of the result cell, which is square; HASH_XY widens it to xyWidth.
     */
    private int ballSize = ScreenUtils.dp2px(context,20);
    private int ballMargin = ScreenUtils.dp2px(context,8);
    /**
     * Starts at 0 until setLotteryTypeId is called; renderResult and mode 5 both read it on every
     * bind.
     */
    private int lotteryTypeId;
    /**
     * This is the width of the HASH_XY result cell, twice the 20 passed for ballSize, while its
     * height stays ballSize.
     */
    int xyWidth = ScreenUtils.dp2px(context, 40);
    public KaijiangHashDxAdapter(Context context, List<ListItem> list) {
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
        /**
         * Clearing first matters because holders are recycled; when property is null the early
         * return leaves the row's content empty.
         */
        private void renderResult(KaijiangHashInfo info) {
            contentLayout.removeAllViews();
            if (info.property == null) {
                return;
            }
            LinearLayout numberLayout = new LinearLayout(context);
            numberLayout.setOrientation(LinearLayout.HORIZONTAL);
            // A width of 0 with weight 1 lets the number strip fill the space the fixed-width
            // result cell leaves along contentLayout's orientation.
            LinearLayout.LayoutParams numLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            numLayoutParam.weight = 1;

            numberLayout.setLayoutParams(numLayoutParam);
            numberLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            if (LotteryType2.HASH_XY.lotteryTypeId == lotteryTypeId) {
                LotteryViewUtils.showNumberItems(context,numberLayout,info.openNum,ballSize,0,false);

            } else {
                LotteryViewUtils.showNumberItems(context, numberLayout, info.openNum, ballSize, 0, false);
            }
            contentLayout.addView(numberLayout);
            TextView resultView = new TextView(context);
            // The text view fills its RelativeLayout cell; the cell's size comes from resultParams.
            RelativeLayout.LayoutParams resultTextParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            resultView.setLayoutParams(resultTextParams);
            resultView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            resultView.setGravity(Gravity.CENTER);
            // The default cell is a ballSize square; only HASH_XY replaces these params, before
            // the margins are applied.
            LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(ballSize, ballSize);
            // When getEnum yields null, no case runs, and the cell holds an unstyled, empty text
            // view.
            LotteryType2 type = LotteryType2.getEnum(lotteryTypeId);
            if (null != type && info.property != null) {
                switch (type) {
                    // For dice types the text is cleared so that only the background chosen by
                    // getDiceBackground for the result string shows.
                    case HASH_DX:
                        resultView.setBackgroundResource(LotteryViewUtils.getDiceBackground(info.property.hxdxResult));
                        resultView.setText("");
                        break;
                    case HASH_DS:
                        resultView.setBackgroundResource(LotteryViewUtils.getDiceBackground(info.property.hxdsResult));
                        resultView.setText("");
                        break;
                    case HASH_XY:
                        // Makes the cell xyWidth wide and ballSize tall; for example, if dp2px
                        // returns 120 for 40 and 60 for 20, the cell is 120 by 60 px.
                        resultParams = new LinearLayout.LayoutParams(xyWidth, ballSize);
                        resultView.setText(info.property.xyhxResult);
                        resultView.setTextColor(context.getResources().getColor(R.color.white));
                        // For "中", the text view shrinks to a ballSize square, which resultCell's
                        // CENTER gravity places in the middle of the wider cell; other results
                        // fill the whole cell.
                        if ("中".equals(info.property.xyhxResult)) {
                            resultView.setLayoutParams(new RelativeLayout.LayoutParams(ballSize, ballSize));
                            resultView.setBackgroundResource(R.drawable.shape_tv_blue_corner3);
                        } else {
                            resultView.setBackgroundResource(R.drawable.shape_tv_shuang_corner3);
                        }
                        break;
                    case HASH_LH:
                        String lhResult = info.property.hxlhResult;
                        resultView.setTextColor(context.getResources().getColor(R.color.white));
                        // An empty result leaves the view with no text and no background, with
                        // only the white text colour set.
                        if (!StringUtils.isEmpty(lhResult)) {
                            resultView.setText(lhResult);
                            switch (lhResult){
                                case "和":
                                    resultView.setBackgroundResource(R.drawable.shape_tv_green_corner3);
                                    break;
                                case "龙":
                                    resultView.setBackgroundResource(R.drawable.shape_tv_blue_corner3);
                                    break;
                                case "虎":
                                    resultView.setBackgroundResource(R.drawable.shape_tv_shuang_corner3);
                                    break;
                                default:
                                    // A result other than "和", "龙" or "虎" gets dark c_333333 text
                                    // and no background.
                                    resultView.setTextColor(context.getResources().getColor(R.color.c_333333));
                                    break;
                            }
                        }
                        break;
                }
            }
            // Margins are set after the switch because HASH_XY swaps in a new resultParams; if they
            // were set earlier, they would be lost.
            resultParams.leftMargin = ballMargin;
            resultParams.rightMargin = ballMargin * 3;

            // The RelativeLayout wrapper carries the size and margins, so the text view inside can
            // either fill it or sit centred.
            RelativeLayout resultCell = new RelativeLayout(context);
            resultCell.setGravity(Gravity.CENTER);
            resultCell.setLayoutParams(resultParams);
            resultCell.addView(resultView);
            contentLayout.addView(resultCell);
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
            // Mode 1 builds numbers and a result cell; mode 5 passes this adapter's lotteryTypeId
            // to showBetLabel; any other value leaves contentLayout unchanged.
            switch (displayMode){
                case 1:
                    renderResult(info);
                    break;
                case 5: // hash
                    LotteryViewUtils.showBetLabel(context, lotteryTypeId, contentLayout,info.hash);
                    break;
            }

        }
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context,parent,R.layout.item_kaijiang_shifen);
    }

    /**
     * The rebind is needed because renderResult's type switch and mode 5 read this value for each
     * row.
     */
    public void setLotteryTypeId(int lotteryTypeId) {
        this.lotteryTypeId = lotteryTypeId;
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged makes each visible row rebind under the new mode.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
        notifyDataSetChanged();
    }
}
