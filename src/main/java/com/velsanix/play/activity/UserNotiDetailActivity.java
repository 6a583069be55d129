/*
 * Shows one notice under a fixed title. The NotiResult from the extra_noti intent extra is read
 * before the base setup runs and handed to UserNotiDetailFragment.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.UserNotiDetailFragment;
import com.velsanix.play.model.result.NotiResult;

public class UserNotiDetailActivity extends MenuDrawerActivity {

    private NotiResult notiResult;

    @Override
    public BasicFragment createFragment() {
        return UserNotiDetailFragment.newInstance(notiResult);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addToolbarTitle("公告");
        notiResult = (NotiResult) getIntent().getSerializableExtra("extra_noti");
        super.initData(savedInstanceState);
    }
}
