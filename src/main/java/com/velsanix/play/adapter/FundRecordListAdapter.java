/*
 * Fills each row of a fund-record RecyclerView list from the FundRecordInfo carried inside each
 * ListItem. The adapter builds every row as a LotteryViewHolder on the item_fund_record layout.
 * The holder finds its seven text views once, and bindData fills them each time the row is bound.
 * The numeric transType picks the detail sentence, the one-character tag text, the tag background
 * and the colour of the type text. Codes not listed in the switch fall to a default that clears
 * the tag background.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.FundRecordInfo;
import com.velsanix.play.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import item.ListItem;

import app.util.StringUtils;

/**
 * 资金记录列表Adapter
 */

public class FundRecordListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The base class keeps dataList, and getData() on each element must return a FundRecordInfo,
     * or the cast in bindData throws ClassCastException.
     */
    public FundRecordListAdapter(Context context, List<ListItem> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder class.
        return new LotteryViewHolder(context, parent, R.layout.item_fund_record);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        TextView timeView, titleView, typeView,tagView, stateView, amountView, infoView;

        /**
         * Views are looked up once here and reused when the holder is rebound to another position,
         * so bindData sets every view on each call to keep no values from an earlier row.
         */
        private LotteryViewHolder(Context context, ViewGroup parent, int id) {
            super(context, parent, id);
            timeView = getView(R.id.item_record_time);
            titleView = getView(R.id.item_record_title);
            typeView = getView(R.id.item_record_type);
            tagView = getView(R.id.tvTransTypeTag);
            stateView = getView(R.id.item_record_state);
            amountView = getView(R.id.item_record_amount);
            infoView = getView(R.id.item_record_info);
        }

        @Override
        public void bindData(ListItem source, int position) {
            FundRecordInfo data = (FundRecordInfo) source.getData();

            // A checkRemake that StringUtils reports as empty shows "--" instead.
            titleView.setText(StringUtils.isEmpty(data.checkRemake) ? "--" : data.checkRemake);
            timeView.setText(data.transTime);

            typeView.setText(data.getTransTypeName());
            stateView.setText(data.getTransStatusName());
            amountView.setText(CommonUtils.formatMoney(data.transAmount));

            // Defaults are blue type text, the transfer tag shape and empty tag text, and each
            // case overrides only what differs; for example codes 0 and 7 keep the blue colour.
            String info = "";
            int typeColorRes=R.color.text_blue;
            int tagBackgroundRes=R.drawable.shape_fund_record_transfer;
            String tagText="";
            switch (data.transType) {
                case 1:
                    // Three-way choice: if drawWay contains the fixed marker text, only drawWay
                    // and the amount are shown. Otherwise a currency transfer adds currencyNumber,
                    // drawWay, currencyRate and drawNum. Any other record puts drawNum in
                    // brackets, falling back to drawWay when drawNum is empty, so drawNum "" and
                    // drawWay "X" give "...[X]".
                    if (!StringUtils.isEmpty(data.drawWay) && data.drawWay.contains("\u4eba\u5de5\u6263\u51cf")){
                        info = data.drawWay + CommonUtils.formatMoney(data.transAmount) + "\u5143";
                    }else if (data.isCurrencyTrans) {
                        //判断是否为【代币汇款】
                        info = data.getTransTypeName() + CommonUtils.formatMoney(data.transAmount) + "\u5143 (" + data.currencyNumber + data.drawWay + "\uff0c\u6c47\u7387" + data.currencyRate + ") \u5230\u8d26\u6237\u5730\u5740" + data.drawNum;
                    } else
                        info = data.getTransTypeName() + CommonUtils.formatMoney(data.transAmount) + "\u5143\u5230[" + (StringUtils.isEmpty(data.drawNum) ? data.drawWay : data.drawNum) + "]";

                    tagBackgroundRes = R.drawable.shape_fund_record_withdraw;
                    typeColorRes = R.color.fund_record_withdraw;
                    tagText="\u63d0";
                    break;
                // Code 5 keeps the default transfer tag shape and changes only the colour and tag
                // text.
                case 5:
                    info = data.getTransTypeName() + CommonUtils.formatMoney(data.transAmount) + "\u5143\u5230[" + (StringUtils.isEmpty(data.drawNum) ? data.drawWay : data.drawNum) + "]";
                    typeColorRes = R.color.fund_record_transfer;
                    tagText="\u8f6c";
                    break;
                case 0:
                case 7:
                    // For codes 0 and 7 the plain sentence shows payNum when drawNum is empty, and
                    // appends drawee only when it is non-empty.
                    if (!StringUtils.isEmpty(data.drawWay) && data.drawWay.contains("\u4eba\u5de5\u5145\u503c")){
                        info = data.drawWay + CommonUtils.formatMoney(data.transAmount) + "\u5143";
                    }else if (data.isCurrencyTrans) {
                        //判断是否为【代币汇款】
                        info = data.getTransTypeName() + " \u901a\u8fc7 \u4ee3\u5e01\u6c47\u6b3e \u5b58\u5165 " + CommonUtils.formatMoney(data.transAmount) + "\u5143(" + data.currencyNumber + data.drawWay + "\uff0c\u6c47\u7387" + data.currencyRate + ") \u5230\u8d26\u6237\u5730\u5740[" + data.drawNum + "]";
                    } else
                        info = "\u901a\u8fc7" + data.getTransTypeName() + "\u5b58\u5165 " + CommonUtils.formatMoney(data.transAmount) + " \u5143\u5230 [" + data.drawWay + "] " + (StringUtils.isEmpty(data.drawNum) ? data.payNum : data.drawNum) + "  " + (StringUtils.isEmpty(data.drawee) ? "" : data.drawee);

                    tagBackgroundRes = R.drawable.shape_fund_record_recharge;
                    tagText="\u5145";
                    break;
                case 10:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    // These codes keep the default blue colour and transfer shape, and the
                    // sentence uses transDescription; code 11 is not listed and goes to the
                    // default branch.
                    info = "\u7cfb\u7edf\u56e0["+data.transDescription+"]\u5b58\u5165"+ CommonUtils.formatMoney(data.transAmount)+"\u5143";
                    // The tag is the first character of the type name, or empty when that name is
                    // empty, which avoids substring on an empty string.
                    tagText=StringUtils.isEmpty(data.getTransTypeName())?"":data.getTransTypeName().substring(0,1);
                    break;
                default:
                    info = data.getTransTypeName() + CommonUtils.formatMoney(data.transAmount) + "\u5143\u5230[" + (StringUtils.isEmpty(data.drawNum) ? data.drawWay : data.drawNum) + "]";
                    // Passing 0 to setBackgroundResource removes the background, so default rows
                    // show no tag shape and empty tag text.
                    tagBackgroundRes = 0;
                    break;
            }
            infoView.setText(info);
            tagView.setText(tagText);
            tagView.setBackgroundResource(tagBackgroundRes);
            // The colour is resolved through the outer adapter's context and set on every bind, so
            // a reused row never keeps an earlier colour.
            typeView.setTextColor(FundRecordListAdapter.this.context.getResources().getColor(typeColorRes));

        }
    }

}
