/*
 * Hosts the user account fragment under the shipping-address title and is opened through start.
 */
package com.velsanix.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.UserAccountFragment;

public class UserAccountActivity extends MenuDrawerActivity {

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses the instance already on top instead of stacking another.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return UserAccountFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Here the base setup runs before the title is added.
        super.initData(savedInstanceState);
        addToolbarTitle(getStringById(R.string.shipping_address));
    }
}
