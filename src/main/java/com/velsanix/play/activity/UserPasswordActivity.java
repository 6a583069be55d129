/*
 * Screen for changing the password: launch starts it single-top, createFragment supplies a
 * UserPasswordFragment as its content, and initData runs the base setup before setting the toolbar
 * title from the change_password string.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.UserPasswordFragment;

public class UserPasswordActivity extends MenuDrawerActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, UserPasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return UserPasswordFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        addToolbarTitle(getStringById(R.string.change_password));
    }
}
