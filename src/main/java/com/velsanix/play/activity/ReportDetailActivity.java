/*
 * Shows one report entry. The ReportInfo passed in the extra_date intent extra is read before the
 * base setup runs and handed to ReportDetailFragment; afterwards the login tips area gets 100 px
 * of bottom padding.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.ReportDetailFragment;
import com.velsanix.play.model.ReportInfo;

public class ReportDetailActivity extends MenuDrawerActivity {
    private ReportInfo reportInfo;

    @Override
    public BasicFragment createFragment() {
        return ReportDetailFragment.newInstance(reportInfo);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("注单详情");
        reportInfo = (ReportInfo) getIntent().getSerializableExtra("extra_date");
        super.initData(savedInstanceState);
        loginTipsLayout.setPadding(0, 0, 0, 100);
    }

}
