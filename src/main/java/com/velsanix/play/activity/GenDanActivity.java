/*
 * Hosts a FollowOrderFragment for one lottery, whose id, type id, type code and name start passes
 * as intent extras. initData reads them before the base setup and hides the toolbar layout
 * afterwards, so this screen shows no toolbar.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.FollowOrderFragment;

public class GenDanActivity extends MenuDrawerActivity{
    /**
     * These four fields feed createFragment, so they must be read from the intent before it is
     * called.
     */
    private int lotteryId;
    private int lotteryTypeId;
    private String lotteryTypeCode;
    private String lotteryName;

    public static void start(Context context, int lotteryId, int lotteryTypeId,
                             String lotteryTypeCode, String lotteryName) {
        Intent intent = new Intent(context, GenDanActivity.class);
        intent.putExtra("LOTTERY_ID", lotteryId);
        intent.putExtra("LOTTERY_TYPE_ID", lotteryTypeId);
        intent.putExtra("LOTTERY_TYPE_CODE", lotteryTypeCode);
        intent.putExtra("LOTTERY_NAME", lotteryName);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return FollowOrderFragment.newInstance(lotteryId, lotteryTypeId, lotteryTypeCode, lotteryName);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        Intent intent = getIntent();
        // Missing int extras default to 0 and missing strings to null, and are passed on
        // unchanged.
        lotteryId = intent.getIntExtra("LOTTERY_ID", 0);
        lotteryTypeId = intent.getIntExtra("LOTTERY_TYPE_ID", 0);
        lotteryTypeCode = intent.getStringExtra("LOTTERY_TYPE_CODE");
        lotteryName = intent.getStringExtra("LOTTERY_NAME");

        super.initData(savedInstanceState);
        // Hidden only after the base setup, and GONE also frees the space it took.
        toolbarLayout.setVisibility(View.GONE);
    }
}
