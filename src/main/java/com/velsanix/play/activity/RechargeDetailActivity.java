/*
 * Shows the detail for one recharge option passed in the intent. Type 2 options open a USDT
 * fragment for the entry at the given position, and other types open the general recharge
 * fragment; the toolbar is titled from the chosen entry.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.recharge.RechargeDetailNewFragment;
import com.velsanix.play.fragment.recharge.RechargeDetailUsdtFragment;
import com.velsanix.play.model.RechargeList;

public class RechargeDetailActivity extends MenuDrawerActivity {

    private RechargeList rechargeList;
    private int usdtPosition;

    @Override
    public BasicFragment createFragment() {
        if (rechargeList != null && rechargeList.type == 2) {//usdt
            // A null sub-list, or a position at or past its end (such as position 3 in a list of
            // size 3), finishes the screen. A general fragment is still returned because the
            // method must return one.
            if (rechargeList.rechargeList == null || rechargeList.rechargeList.size() <= usdtPosition) {
                finish();
                return RechargeDetailNewFragment.newInstance(rechargeList);
            }
            addToolbarTitle(rechargeList.rechargeList.get(usdtPosition).bankName);
            return RechargeDetailUsdtFragment.newInstance(rechargeList.rechargeList.get(usdtPosition));
        } else {
            addToolbarTitle(rechargeList.name);
        }
        return RechargeDetailNewFragment.newInstance(rechargeList);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both extras are read before super.initData, and createFragment reads both fields.
        rechargeList = (RechargeList) getIntent().getSerializableExtra("extra_recharge_list");
        usdtPosition = getIntent().getIntExtra("extra_recharge_usdt_position", -1);

        super.initData(savedInstanceState);
    }
}
