/*
 * Shows the long-streak fragment, built without arguments, under a fixed toolbar title; the
 * activity defines no start helper and reads no intent extras.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.ChangLongFragment;

/**
 * The long-streak (changlong) statistics of ChangLongFragment.
 */
public class ChanglongActivity extends MenuDrawerActivity {

    @Override
    public BasicFragment createFragment() {
        return ChangLongFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addToolbarTitle("长龙");
    }
}
