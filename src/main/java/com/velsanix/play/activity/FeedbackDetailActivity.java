/*
 * Shows one feedback item: the FeedbackInfo the caller put under extra_feedback is read back and
 * passed to the fragment, which gets null when the extra is absent.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.FeedbackDetailFragment;
import com.velsanix.play.model.FeedbackInfo;

/**
 * One feedback item (extra_feedback) in FeedbackDetailFragment.
 */
public class FeedbackDetailActivity extends MenuDrawerActivity {

    @Override
    public BasicFragment createFragment() {
        return FeedbackDetailFragment.newInstance((FeedbackInfo) getIntent().getSerializableExtra("extra_feedback"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addToolbarTitle("反馈详情");
    }
}
