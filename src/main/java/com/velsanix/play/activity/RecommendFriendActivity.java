/*
 * Container screen that hides the action bar title and up button, then places
 * RecommendFriendFragment into the main content layout during initData.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.play.fragment.RecommendFriendFragment;

public class RecommendFriendActivity extends MyBaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gen_dan;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of the change not being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content_layout, RecommendFriendFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    protected void initViews() {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendFriendActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top of the task instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
