/*
 * Shows one fund record: the FundRecordInfo the caller put under extra_fund_record is read back
 * and passed to the fragment, which gets null when the extra is absent.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.FundRecordDetailFragment;
import com.velsanix.play.model.FundRecordInfo;

/**
 * One fund record (extra_fund_record) in FundRecordDetailFragment.
 */
public class FundRecordDetailActivity extends MenuDrawerActivity {

    @Override
    public BasicFragment createFragment() {
        return FundRecordDetailFragment.newInstance((FundRecordInfo) getIntent().getSerializableExtra("extra_fund_record"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addToolbarTitle("资金明细");
    }
}
