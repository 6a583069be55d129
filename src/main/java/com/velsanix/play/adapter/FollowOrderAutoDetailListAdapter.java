/*
 * Lists the periods of an automatic follow order with their settlement result and, for two lottery
 * types, the predicted numbers against the winning number. A settleStatus of 1 shows a win in
 * blue, -1 shows a loss in red, and any other value shows not yet drawn in gray. The result tags
 * are drawn into openResultLayout by LotteryViewUtils; for other lottery types the layout is left
 * as it was.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.FollowOrderInfo;
import com.velsanix.play.utils.LotteryViewUtils;

import java.util.List;

import item.ListItem;

import lottery.LotteryType2;

import util.ScreenUtils;
import app.util.StringUtils;

public class FollowOrderAutoDetailListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public FollowOrderAutoDetailListAdapter(Context context, List<ListItem> items) {
        super(context, items);
    }

    /**
     * Wraps each comma-separated entry in brackets followed by a space: "3,7" becomes "[3] [7] ".
     * Input that StringUtils.isEmpty accepts is returned unchanged.
     */
    private String formatPredictNum(String predictNum) {
        if (StringUtils.isEmpty(predictNum)) {
            return predictNum;
        }
        String[] predicts = predictNum.split(",");
        String formattedPredictNum = "";
        for (String d : predicts) {
            formattedPredictNum += "[" + d + "] ";
        }
        return formattedPredictNum;
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context, parent, R.layout.item_follow_order_auto_detail);
    }

    public interface OnItemChildClickListener {
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
    }

    public class ViewHolder extends RecyclerViewAdapterItem<ListItem> {

        TextView periodText = getView(R.id.tvPeriod);
        TextView resultText = getView(R.id.tvResult);
        LinearLayout openResultLayout = getView(R.id.llOpenResult);

        private ViewHolder(Context context, ViewGroup parent, int autoLayoutId) {
            super(context, parent, autoLayoutId);
        }

        @Override
        public void bindData(ListItem item, int position) {
            FollowOrderInfo itemInfo = (FollowOrderInfo) item.getData();

            periodText.setText(itemInfo.period);

            // The text and colour are set together in every branch, so a recycled row never keeps
            // the colour of an earlier status.
            if (itemInfo.settleStatus == 1) {
                resultText.setText("中奖");
                resultText.setTextColor(context.getResources().getColor(R.color.text_blue));
            } else if (itemInfo.settleStatus == -1) {
                resultText.setText("未中奖");
                resultText.setTextColor(context.getResources().getColor(R.color.text_red));
            } else {
                resultText.setText("未开奖");
                resultText.setTextColor(context.getResources().getColor(R.color.text_gray));
            }

            if (LotteryType2.SaiChe.lotteryTypeId == itemInfo.lotteryTypeId) {
                // For SaiChe, the predictions are passed in the same bracketed form as the winning
                // number, for example "[3] [5] " with "[5]", and the tag height of 18dp is
                // converted to pixels.
                LotteryViewUtils.showHighlightedTags(context, openResultLayout,
                        formatPredictNum(itemInfo.predictNum),
                        "[" + itemInfo.winNum + "]",
                        ScreenUtils.dpToPx(context, 18));
            } else if (LotteryType2.ShiShiCai.lotteryTypeId == itemInfo.lotteryTypeId) {
                // For ShiShiCai, the raw prediction and winning strings are passed unchanged, with
                // false as the last argument.
                LotteryViewUtils.showSscWithHighlight(context, openResultLayout,
                        itemInfo.predictNum, itemInfo.winNum, false);
            }
        }
    }
}
