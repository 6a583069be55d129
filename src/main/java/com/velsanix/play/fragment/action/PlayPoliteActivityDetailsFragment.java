/*
 * Shows the rule text for a promotion with the app's name inserted, and hides the activity logo;
 * all the work happens in preInit.
 */
package com.velsanix.play.fragment.action;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;

public class PlayPoliteActivityDetailsFragment extends BasicFragment {

    public static PlayPoliteActivityDetailsFragment newInstance() {
        Bundle args = new Bundle();
        PlayPoliteActivityDetailsFragment fragment = new PlayPoliteActivityDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() { return R.layout.fragment_play_polite_activity_details; }

    @Override protected void initViews(View root, Bundle savedInstanceState) {}

    @Override protected void preInit(View root) {
        String appName = getString(R.string.mapp_name);
        TextView ruleTV = root.findViewById(R.id.rule_tv);
        // The rule resource is a format string whose placeholder takes the name from mapp_name. A
        // single space is prepended to the formatted text before it is displayed.
        ruleTV.setText(" " + String.format(getString(R.string.activity_play_polite_rule), appName));
        root.findViewById(R.id.iv_activity_logo).setVisibility(View.GONE);
    }

    @Override protected void initListeners() {}
}
