/*
 * Shows the feedback fragment, built without arguments, under a fixed toolbar title; the activity
 * defines no start helper and reads no intent extras.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.FeedbackFragment;

/**
 * The feedback list and form of FeedbackFragment.
 */
public class FeedBackActivity extends MenuDrawerActivity {

    @Override
    public BasicFragment createFragment() {
        return FeedbackFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addToolbarTitle("意见反馈");
    }
}
