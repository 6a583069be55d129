/*
 * Opens the phone binding screen. start launches it from an activity with no extras, and the
 * fragment is built without arguments under a fixed toolbar title.
 */
package com.velsanix.play.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.BindPhoneFragment;

/**
 * Binds a phone number in BindPhoneFragment.
 */
public class BindPhoneActivity extends MenuDrawerActivity {

    /**
     * The caller's activity is the context, so the new screen joins that activity's task.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BindPhoneActivity.class));
    }

    @Override
    public BasicFragment createFragment() {
        return BindPhoneFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addToolbarTitle("绑定手机");
    }
}
