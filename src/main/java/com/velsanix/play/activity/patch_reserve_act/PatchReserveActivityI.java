/*
 * Shows a follow-order plan's details. start puts the plan object and plan type into extras,
 * initData reads them into fields ahead of the base setup, and createFragment hands both to
 * FollowOrderPlanDetailFragment.
 */
package com.velsanix.play.activity.patch_reserve_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.activity.MenuDrawerActivity;
import com.velsanix.play.fragment.FollowOrderPlanDetailFragment;
import com.velsanix.play.model.FollowOrderInfo;

/**
 * 跟投计划详情界面;
 */
public class PatchReserveActivityI extends MenuDrawerActivity {

    private FollowOrderInfo followOrderInfo;
    private String planType;

    public static void start(Context context, FollowOrderInfo followOrderInfo, String planType) {
        Intent intent = new Intent(context, PatchReserveActivityI.class);
        intent.putExtra("extra_follow_order_info", followOrderInfo);
        intent.putExtra("extra_follow_order_plan_type", planType);
        // Single-top reuses an instance already on top of the task instead of opening another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return FollowOrderPlanDetailFragment.newInstance(followOrderInfo, planType);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        followOrderInfo = (FollowOrderInfo) intent.getSerializableExtra("extra_follow_order_info");
        planType = intent.getStringExtra("extra_follow_order_plan_type");

        // Both fields are set first because createFragment reads them. Unlike screen H, no title
        // is added here.
        super.initData(savedInstanceState);
        toolbarLayout.setVisibility(View.GONE);
    }
}
