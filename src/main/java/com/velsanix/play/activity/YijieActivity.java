/*
 * Screen showing WeiJieFragment created with the argument "1" and titled by the today_settled
 * string. It has no launch helper, and its title is added before super.initData, the reverse of
 * the order in the sibling screens.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.WeiJieFragment;

public class YijieActivity extends MenuDrawerActivity{
    @Override
    public BasicFragment createFragment() {
        return WeiJieFragment.newInstance("1");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addToolbarTitle(getStringById(R.string.today_settled));
        super.initData(savedInstanceState);
    }
}
