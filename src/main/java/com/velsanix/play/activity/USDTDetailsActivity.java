/*
 * Hosts the USDT tutorial fragment under a fixed toolbar title, opened through start.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.action.USDTActivityDetailsFragment;

public class USDTDetailsActivity extends MenuDrawerActivity {

    /**
     * FLAG_ACTIVITY_SINGLE_TOP makes an instance already on top get reused instead of a copy being
     * stacked.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, USDTDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return USDTActivityDetailsFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addToolbarTitle("USDT存提款教程");
        super.initData(savedInstanceState);
    }
}
