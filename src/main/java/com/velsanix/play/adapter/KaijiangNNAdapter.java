/*
 * Binds draw results into the shared item_kaijiang_shifen layout, where each ListItem wraps a
 * KaijiangHashInfo. Each row header shows the period and the open time in the date colour. In
 * display mode 1 the content area is rebuilt with the open numbers as balls. When
 * property.hxnnResult has text, mode 1 also adds a fixed-width label reduced to 庄, 闲 or 和, and 庄
 * and 闲 also get an icon under the text chosen from the number in the result. Mode 5 passes the
 * hash to showBetLabel. Sizes are computed in the constructor and shared by all holders.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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

/**
 * 哈希牛牛 开奖数据适配器
 */
public class KaijiangNNAdapter extends CommonRecyclerViewAdapter<ListItem> {

    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
    private int displayMode = 1;
    private int itemWidth;
    //球图标大小
    private int ballSize;
    private int itemMargin;

    public KaijiangNNAdapter(Context context, List<ListItem> data) {
        super(context, data);
        // These are a 35 dp label width, 20 dp balls and an 8 dp margin unit. The label's right
        // margin uses three of these units.
        itemWidth = ScreenUtils.dpToPx(context, 35);
        ballSize = ScreenUtils.dpToPx(context, 20);
        itemMargin = ScreenUtils.dpToPx(context, 8);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_kaijiang_shifen);
    }

    public void refresh(int footerStatus) {
        notifyDataSetChanged();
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
            KaijiangHashInfo info = (KaijiangHashInfo) item.getItem();
            SpannableString spanString;
            String textStr = info.period + getString(R.string.period3) + "\n";
            String timeStr = DateUtils.timeFormatAlt.format(new Date(info.openTimes));
            textStr += timeStr;
            spanString = new SpannableString(textStr);
            int index = textStr.indexOf(timeStr);
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_kaijiang_date)), index, index + timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeView.setText(spanString);

            // Only modes 1 and 5 change the content area. Other values leave it as last bound.
            switch (displayMode) {
                case 1: {
                    // Cleared because the holder is reused. Without this, views from an earlier
                    // row would stay.
                    contentLayout.removeAllViews();

                    LinearLayout numberLayout = new LinearLayout(context);
                    numberLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams numLayoutParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    numLayoutParam.weight = 1;
                    numberLayout.setLayoutParams(numLayoutParam);
                    numberLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Passes 0 as the highlight value for every row, whatever the result text
                    // says.
                    LotteryViewUtils.showNumberItems(context, numberLayout, info.openNum, ballSize, 0, false);
                    contentLayout.addView(numberLayout);

                    KaijiangHashInfo.PropertyInfo propertyInfo = info.property;
                    // With no property only the balls are shown and the label is skipped.
                    if (propertyInfo != null) {

                        String resultNN = propertyInfo.hxnnResult;

                        if (!StringUtils.isEmpty(resultNN)) {

                            TextView resultView = new TextView(context);
                            LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                            resultParams.leftMargin = itemMargin;
                            // The right margin is three times the left, 24 dp against 8 dp, which
                            // leaves extra room after the label.
                            resultParams.rightMargin = itemMargin * 3;
                            resultView.setLayoutParams(resultParams);
                            resultView.setText(resultNN);
                            resultView.setGravity(Gravity.CENTER_HORIZONTAL);

                            // Only the 庄 and 闲 branches set this, so a 和 label never gets an icon.
                            boolean isIcon = false;
                            // 庄 is checked before 闲, so text containing both shows 庄. Text with
                            // neither shows 和 in green. Each branch replaces the full result text
                            // set above with the single word.
                            if (resultNN.contains("庄")) {
                                isIcon = true;
                                resultView.setTextColor(context.getResources().getColor(R.color.text_red));
                                resultView.setText("庄");
                            } else if (resultNN.contains("闲")) {
                                isIcon = true;
                                resultView.setTextColor(context.getResources().getColor(R.color.text_blue));
                                resultView.setText("闲");
                            } else {
                                resultView.setTextColor(context.getResources().getColor(R.color.text_green));//和
                                resultView.setText("和");
                            }

                            if (isIcon) {
                                resultView.setCompoundDrawablePadding(ScreenUtils.dpToPx(context, 4));
                                //截取数字
                                String numStr = resultNN.replaceAll("[^\\d]", "");
                                // replaceAll keeps every digit in order. For example, 闲牛5 gives 5.
                                // With no digits the words are mapped instead: 牛牛 becomes 10 and
                                // 无牛 becomes 0. Text with neither word leaves numStr empty when it
                                // reaches getNiuniuIconId.
                                if(StringUtils.isEmpty(numStr)){
                                    if(resultNN.contains("牛牛")){
                                        numStr = "10";
                                    }else if(resultNN.contains("无牛")){
                                        numStr = "0";
                                    }
                                }
                                // A resource id of 0 puts no drawable on the left, top or right,
                                // so the icon sits under the text with the 4 dp padding set above.
                                resultView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, LotteryViewUtils.getNiuniuIconId(numStr, true));
                            }

                            contentLayout.addView(resultView);
                        }
                    }
                    break;
                }
                case 5: {
                    //详情投注号
                    LotteryViewUtils.showBetLabel(context, LotteryType2.HASH_NN.lotteryTypeId, contentLayout, info.hash);
                    break;
                }
            }
        }

    }
}
