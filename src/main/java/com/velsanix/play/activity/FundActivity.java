/*
 * Shows the fund fragment, built without arguments, under a fixed toolbar title; the activity
 * defines no start helper and reads no intent extras.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.FundFragment;

/**
 * Recharge, withdraw and fund records in FundFragment.
 */
public class FundActivity extends MenuDrawerActivity {

    @Override
    public BasicFragment createFragment() {
        return FundFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addToolbarTitle("资金");
    }
}
