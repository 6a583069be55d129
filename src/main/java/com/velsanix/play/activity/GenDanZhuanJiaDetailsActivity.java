/*
 * Shares the activity_gen_dan layout and puts GenDanZhuanJiaDetailsFragment into its
 * main_content_layout container, with no action bar title or up button; afterCreate and initViews
 * are empty.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.play.fragment.GenDanZhuanJiaDetailsFragment;

public class GenDanZhuanJiaDetailsActivity extends MyBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GenDanZhuanJiaDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gen_dan;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Any fragment already in the container is replaced; committing with state loss allowed
        // avoids an exception after state is saved, at the risk of losing the change on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content_layout, GenDanZhuanJiaDetailsFragment.newInstance())
                .commitAllowingStateLoss();
    }
}
