/*
 * Reads the withdraw check and the withdraw type from the launching intent, passes both to the
 * fragment, and picks the toolbar title from the same type.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.withdraw.FundWithdrawAddBankFragment;
import com.velsanix.play.model.WithdrawCheck;

/**
 * Adds a bank card (withdraw type 0) or a USDT address (type 1) in FundWithdrawAddBankFragment.
 */
public class AddBankActivity extends MenuDrawerActivity {

    @Override
    public BasicFragment createFragment() {
        return FundWithdrawAddBankFragment.newInstance((WithdrawCheck) getIntent().getSerializableExtra("extra_withdraw_check"),
                getIntent().getIntExtra("extra_withdraw_type", 0));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Type 1 gets the USDT title; 0, a missing extra or any other value gets the bank card
        // title.
        addToolbarTitle(getIntent().getIntExtra("extra_withdraw_type", 0) == 1 ? "添加USDT地址" : "添加银行卡");
    }
}
