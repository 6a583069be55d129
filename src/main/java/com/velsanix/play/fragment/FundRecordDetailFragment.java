/*
 * Fills a read-only detail screen for one FundRecordInfo passed in the arguments under
 * "extra_fund_record". All the work happens in preInit: plain text fields are copied straight from
 * the record, and money values go through CommonUtils.formatMoney. The record's flags decide the
 * row titles and which rows are visible. The other lifecycle hooks do nothing.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.model.FundRecordInfo;
import com.velsanix.play.utils.CommonUtils;

import app.util.StringUtils;

public class FundRecordDetailFragment extends BasicFragment {

    public static FundRecordDetailFragment newInstance(FundRecordInfo info) {
        Bundle args = new Bundle();
        // The key must match the one preInit reads back. The record is stored as Serializable, so
        // FundRecordInfo has to implement it.
        args.putSerializable("extra_fund_record", info);
        FundRecordDetailFragment fragment = new FundRecordDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recorddetail;
    }

    @Override
    protected void preInit(View rootView) {
        // Without arguments the inflated layout is left untouched, showing whatever the XML
        // defines.
        if (getArguments() == null)
            return;
        FundRecordInfo record = (FundRecordInfo) getArguments().getSerializable("extra_fund_record");
        TextView number = rootView.findViewById(R.id.recrod_detail_number);
        number.setText(record.orderNum);
        TextView date = rootView.findViewById(R.id.recrod_detail_date);
        date.setText(record.transTime);
        TextView type = rootView.findViewById(R.id.record_detail_type);
        TextView state = rootView.findViewById(R.id.record_detail_state);
        type.setText(record.getTransTypeName());
        state.setText(record.getTransStatusName());
        TextView amount = rootView.findViewById(R.id.record_detail_amount);
        amount.setText(CommonUtils.formatMoney(record.transAmount));
        TextView fee = rootView.findViewById(R.id.record_detail_fee);
        // transFee arrives as a string and is parsed before formatting. It must hold a number such
        // as "2.5", because parseDouble throws on null or on other text.
        fee.setText(CommonUtils.formatMoney(Double.parseDouble(record.transFee)));
        TextView bank = rootView.findViewById(R.id.record_detail_bank);
        TextView bankTitle = rootView.findViewById(R.id.record_detail_bank_title);
        TextView cardnumber = rootView.findViewById(R.id.record_detail_cardnumber);
        TextView cardnumberTitle = rootView.findViewById(R.id.record_detail_cardnumber_title);
        TextView remark = rootView.findViewById(R.id.record_detail_remark);
        RelativeLayout usdtCount = rootView.findViewById(R.id.rl_usdt_count);
        TextView usdtCountTv = rootView.findViewById(R.id.record_usdt_count);
        RelativeLayout usdtRate = rootView.findViewById(R.id.rl_usdt_rate);
        TextView usdtRateTv = rootView.findViewById(R.id.record_usdt_rate);

        RelativeLayout bankNameLayout = rootView.findViewById(R.id.rlBankName);
        RelativeLayout bankNumLayout = rootView.findViewById(R.id.rlBankNum);

        bank.setText(record.drawWay);
        // For transType 0 the number row falls back to payNum when drawNum is empty; for example,
        // drawNum "" and payNum "A" shows "A". Any other type shows drawNum as it is.
        if (record.transType != 0){
            cardnumber.setText(record.drawNum);
        }else{
            if (StringUtils.isEmpty(record.drawNum)){
                cardnumber.setText(record.payNum);
            }else {
                cardnumber.setText(record.drawNum);
            }
        }
        // Currency transactions relabel the bank and number rows as currency and wallet address,
        // and reveal the count and rate rows. currencyNumber and currencyRate must then be
        // non-null, since doubleValue is called on them.
        if (record.isCurrencyTrans) {
            bankTitle.setText(getResString(R.string.currency));
            cardnumberTitle.setText(getResString(R.string.wallet_address));

            usdtCount.setVisibility(View.VISIBLE);
            usdtRate.setVisibility(View.VISIBLE);
            usdtCountTv.setText(CommonUtils.formatMoney(record.currencyNumber.doubleValue()));
            usdtRateTv.setText(CommonUtils.formatMoney(record.currencyRate.doubleValue()));
        }else {
            bankTitle.setText(getResString(R.string.bank));
            cardnumberTitle.setText(getResString(R.string.card_number));

            usdtCount.setVisibility(View.GONE);
            usdtRate.setVisibility(View.GONE);
        }

        // Each row is hidden only when both of its source fields are empty; one non-empty field
        // keeps it visible.
        if (StringUtils.isEmpty(record.payWay) && StringUtils.isEmpty(record.drawWay)){
            bankNameLayout.setVisibility(View.GONE);
        }else {
            bankNameLayout.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(record.drawNum) && StringUtils.isEmpty(record.payNum)){
            bankNumLayout.setVisibility(View.GONE);
        }else {
            bankNumLayout.setVisibility(View.VISIBLE);
        }

        // checkRemake is shown unformatted as the remark text.
        remark.setText(record.checkRemake);

        TextView describe = rootView.findViewById(R.id.record_detail_describe);
        describe.setText(record.transDescription);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }
}
