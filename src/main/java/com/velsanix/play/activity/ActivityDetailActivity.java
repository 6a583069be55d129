/*
 * Opens one promotion. start packs the banner and page type into the intent, and createFragment
 * reads the same two extras back to build the fragment, so the key strings in both places must
 * match.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.ActivityDetailNewFragment;
import com.velsanix.play.model.NewBannerInfo;

/**
 * One promotion (BANNER_INFO, PAGE_TYPE) in ActivityDetailNewFragment.
 */
public class ActivityDetailActivity extends MenuDrawerActivity {

    public static void start(Context context, NewBannerInfo banner, int pageType) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("BANNER_INFO", banner);
        intent.putExtra("PAGE_TYPE", pageType);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        // A missing PAGE_TYPE falls back to 0, and a missing BANNER_INFO reaches the fragment as
        // null through the cast.
        return ActivityDetailNewFragment.newInstance((NewBannerInfo) getIntent().getSerializableExtra("BANNER_INFO"), getIntent().getIntExtra("PAGE_TYPE", 0));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addToolbarTitle("活动详情");
    }
}
