/*
 * Screen titled with the reset_withdraw_password string. It is launched with no extras and shows
 * the fragment from RetrieveWithdrawPwdFragment.newInstance().
 */
package com.velsanix.play.activity.retrieve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.activity.MenuDrawerActivity;
import com.velsanix.play.fragment.retrieve.RetrieveWithdrawPwdFragment;

/**
 * 重置取款密码;
 */
public class RetrieveWithdrawPwdActivity extends MenuDrawerActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RetrieveWithdrawPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return RetrieveWithdrawPwdFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // No extras are sent by start, so only the title is set before the base setup runs.
        addToolbarTitle(getStringById(R.string.reset_withdraw_password));
        super.initData(savedInstanceState);
    }
}
