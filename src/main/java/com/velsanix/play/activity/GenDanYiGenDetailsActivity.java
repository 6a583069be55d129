/*
 * Shows GenDanYiGenDetailsFragment in the main_content_layout container of the activity_gen_dan
 * layout, with the action bar's title and up button turned off; afterCreate and initViews do
 * nothing.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.play.fragment.GenDanYiGenDetailsFragment;

public class GenDanYiGenDetailsActivity extends MyBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GenDanYiGenDetailsActivity.class);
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

        // replace swaps out whatever fragment the container holds. commitAllowingStateLoss does
        // not throw once state has been saved, but the change can then be lost when the activity
        // is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content_layout, GenDanYiGenDetailsFragment.newInstance())
                .commitAllowingStateLoss();
    }
}
