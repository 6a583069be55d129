/*
 * Hosts the submit fragment for one USDT recharge, building it from the RechargeInfo and the count
 * that initData reads from the intent.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.recharge.RechargeDetailUsdtSubmitFragment;
import com.velsanix.play.model.RechargeInfo;

public class RechargeDetailUsdtSubmitActivity extends MenuDrawerActivity {

    private RechargeInfo rechargeInfo;
    private int usdtCount;

    @Override
    public BasicFragment createFragment() {
        return RechargeDetailUsdtSubmitFragment.newInstance(rechargeInfo, usdtCount);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both extras are read before super.initData. usdtCount falls back to 0 when absent.
        rechargeInfo = (RechargeInfo) getIntent().getSerializableExtra("extra_recharge");
        usdtCount = getIntent().getIntExtra("extra_recharge_usdt_count", 0);

        // The toolbar is titled with the entry's bankName, so the recharge extra must be present
        // when this screen starts.
        addToolbarTitle(rechargeInfo.bankName);
        super.initData(savedInstanceState);
    }
}
