/*
 * Screen that shows the notice list: launch opens it single-top so an instance already at the top
 * of the task is reused, createFragment supplies a UserNotiFragment as its content, and initData
 * sets the notice title after the base setup.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.UserNotiFragment;

public class UserNoticeActivity extends MenuDrawerActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, UserNoticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return UserNotiFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addToolbarTitle(getStringById(R.string.notice));
    }
}
