/*
 * Screen hosting UserSecurityFragment, opened single-top through launch. Unlike its sibling
 * screens it sets no title and instead hides the action bar, toolbar and toolbar layout once the
 * base setup has run.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.UserSecurityFragment;

public class UserSecurityActivity extends MenuDrawerActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, UserSecurityActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return UserSecurityFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The action bar is null-checked because none may be set, while toolbar and toolbarLayout
        // are hidden in every case.
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        toolbar.setVisibility(View.GONE);
        toolbarLayout.setVisibility(View.GONE);
    }
}
