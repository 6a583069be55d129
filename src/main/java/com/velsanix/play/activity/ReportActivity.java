/*
 * Hosts the report query screen in the drawer layout. The fragment comes from ReportFragment, the
 * toolbar title is added before the base setup runs, and afterwards the login tips area gets 100
 * px of bottom padding.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.ReportFragment;

public class ReportActivity extends MenuDrawerActivity {
    @Override
    public BasicFragment createFragment() {
        return ReportFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addToolbarTitle(getStringById(R.string.report_query));
        super.initData(savedInstanceState);
        loginTipsLayout.setPadding(0, 0, 0, 100);
    }

}
