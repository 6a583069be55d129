/*
 * Shows the long-streak and bead-road fragment, built without arguments, under a fixed toolbar
 * title; start launches it from an activity.
 */
package com.velsanix.play.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.ChanglongLuzhuFragment;

/**
 * Long-streak and bead-road (luzhu) statistics of ChanglongLuzhuFragment.
 */
public class ChanglongLuzhuActivity extends MenuDrawerActivity {

    /**
     * No extras are put on the intent, matching createFragment, which reads none.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChanglongLuzhuActivity.class));
    }

    @Override
    public BasicFragment createFragment() {
        return ChanglongLuzhuFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addToolbarTitle("长龙路珠");
    }
}
