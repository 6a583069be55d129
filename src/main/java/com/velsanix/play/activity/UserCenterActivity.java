/*
 * Hosts the personal center fragment, adding the toolbar title after the base setup has run.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.UserCenterFragment;

public class UserCenterActivity extends MenuDrawerActivity {

    @Override
    public BasicFragment createFragment() {
        return  UserCenterFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addToolbarTitle(getStringById(R.string.personal_center));
    }
}
