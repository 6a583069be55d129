/*
 * Shows a follow-order plan in detail. start packs the plan object, its position, the plan type
 * and the lottery type code into Intent extras. initData reads them back into fields, and
 * createFragment passes all four to FollowOrderAutoDetailFragment. The extra key strings in start
 * and initData must stay identical, or the values arrive empty.
 */
package com.velsanix.play.activity.patch_reserve_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.activity.MenuDrawerActivity;
import com.velsanix.play.fragment.FollowOrderAutoDetailFragment;
import com.velsanix.play.model.FollowOrderInfo;

/**
 * 自动跟投详情界面； H-I 两个界面结构相似！
 */
public class PatchReserveActivityH extends MenuDrawerActivity {

    private FollowOrderInfo followOrderInfo;
    private String planType;
    private int planPosition;
    private String lotteryTypeCode;

    public static void start(Context context, FollowOrderInfo followOrderInfo, int planPosition,
                             String planType, String lotteryTypeCode) {
        Intent intent = new Intent(context, PatchReserveActivityH.class);
        intent.putExtra("extra_follow_order_info", followOrderInfo);
        intent.putExtra("extra_follow_order_plan_position", planPosition);
        intent.putExtra("extra_follow_order_plan_type", planType);
        intent.putExtra("extra_lottery_type_code", lotteryTypeCode);
        // With single-top, starting this screen while it is already on top of its task reuses that
        // instance instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return FollowOrderAutoDetailFragment.newInstance(followOrderInfo, planPosition, planType, lotteryTypeCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        followOrderInfo = (FollowOrderInfo) intent.getSerializableExtra("extra_follow_order_info");
        planType = intent.getStringExtra("extra_follow_order_plan_type");
        // A missing position extra reads as 0, and missing string extras read as null.
        planPosition = intent.getIntExtra("extra_follow_order_plan_position", 0);
        lotteryTypeCode = intent.getStringExtra("extra_lottery_type_code");

        // The title is read from the plan object, so start must be given a non-null
        // followOrderInfo.
        addToolbarTitle(followOrderInfo.lotteryName);
        // createFragment builds the fragment from these fields, so they are filled before the base
        // setup continues.
        super.initData(savedInstanceState);
        // The toolbar is hidden once the base setup has run, so this screen shows no toolbar above
        // the fragment.
        toolbarLayout.setVisibility(View.GONE);
    }
}
