/*
 * Hosts the game-rule list fragment under a titled toolbar, opened through start with
 * FLAG_ACTIVITY_SINGLE_TOP so an instance already on top is reused.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.GameRuleListFragment;

import util.DensityUtils;

/**
 * 游戏规则
 */
public class GameRuleListActivity extends MenuDrawerActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GameRuleListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return GameRuleListFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("游戏规则");
        // The cast needs the toolbar's second child to be a TextView. Full width plus 60dp of
        // right padding centres the title 30dp left of the toolbar's middle.
        TextView textViewTitle = (TextView) toolbar.getChildAt(1);
        textViewTitle.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        textViewTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewTitle.setTextSize(16);
        textViewTitle.setPadding(0, 0, DensityUtils.dp2px(this, 60), 0);
        super.initData(savedInstanceState);
    }
}
