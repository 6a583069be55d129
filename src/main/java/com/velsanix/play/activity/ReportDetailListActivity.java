/*
 * Shows report details for a date range. The range is taken from the extra_date_start and
 * extra_date_end intent extras, read before the base setup and passed to ReportDetailListFragment;
 * afterwards the login tips area gets 100 px of bottom padding.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.ReportDetailListFragment;

public class ReportDetailListActivity extends MenuDrawerActivity {
    private String startDate, endDate;

    @Override
    public BasicFragment createFragment() {
        return ReportDetailListFragment.newInstance(startDate, endDate);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addToolbarTitle("报表详情");
        startDate = getIntent().getStringExtra("extra_date_start");
        endDate = getIntent().getStringExtra("extra_date_end");
        super.initData(savedInstanceState);
        loginTipsLayout.setPadding(0, 0, 0, 100);
    }

}
