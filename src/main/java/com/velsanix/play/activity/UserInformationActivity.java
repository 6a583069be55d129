/*
 * Hosts the personal information fragment, with the toolbar title added before the base setup
 * runs.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.UserInformationFragment;

public class UserInformationActivity extends MenuDrawerActivity {

    @Override
    public BasicFragment createFragment() {
        return UserInformationFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addToolbarTitle(getStringById(R.string.personal_information));
        super.initData(savedInstanceState);
    }
}
