/*
 * Shows the rules of one lottery that start passes under "extra_lottery", titling the toolbar with
 * its name and building a GameRuleFragment from it.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.GameRuleFragment;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;

import util.DensityUtils;

public class GameRuleNewActivity extends MenuDrawerActivity {
    /**
     * Must be set before createFragment is called; null when the extra is missing.
     */
    private LotteryPlayParentInfo lotteryInfo;

    public static void start(Context context, LotteryPlayParentInfo lotteryPlayParentInfo) {
        Intent intent = new Intent(context, GameRuleNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_lottery", lotteryPlayParentInfo);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return GameRuleFragment.newInstance(lotteryInfo);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without the extra, finish() only schedules closing: the rest of initData, base setup
        // included, still runs with lotteryInfo null.
        LotteryPlayParentInfo parent = (LotteryPlayParentInfo) getIntent().getSerializableExtra("extra_lottery");
        lotteryInfo = parent;
        if (parent != null) {
            setTitle(parent.lotteryName);
        } else {
            finish();
        }
        // Same title styling as the rule list screen: the TextView at child index 1 goes full
        // width, centred, with 60dp of right padding.
        TextView textViewTitle = (TextView) toolbar.getChildAt(1);
        textViewTitle.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        textViewTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewTitle.setTextSize(16);
        textViewTitle.setPadding(0, 0, DensityUtils.dp2px(this, 60), 0);
        super.initData(savedInstanceState);
    }
}
