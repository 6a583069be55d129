/*
 * Settings screen that fills the MenuDrawerActivity shell with PhoneSettingFragment and sets its
 * title from the phone_setting string during initData.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.PhoneSettingFragment;

public class PhoneSettingActivity extends MenuDrawerActivity {

    @Override
    public BasicFragment createFragment() {
        // A new fragment instance is built each time the shell asks for one.
        return PhoneSettingFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title is set before super.initData runs.
        setTitle(getStringById(R.string.phone_setting));
        super.initData(savedInstanceState);
    }
}
