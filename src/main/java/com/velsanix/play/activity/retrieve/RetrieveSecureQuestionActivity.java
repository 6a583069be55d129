/*
 * Screen titled with the reset_secure_question string. It is launched with no extras and shows the
 * fragment from RetrieveSecureQuestionFragment.newInstance().
 */
package com.velsanix.play.activity.retrieve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.activity.MenuDrawerActivity;
import com.velsanix.play.fragment.retrieve.RetrieveSecureQuestionFragment;

public class RetrieveSecureQuestionActivity extends MenuDrawerActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RetrieveSecureQuestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasicFragment createFragment() {
        return RetrieveSecureQuestionFragment.newInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // start puts no extras, so the only setup before the base class runs is the title.
        addToolbarTitle(getStringById(R.string.reset_secure_question));
        super.initData(savedInstanceState);
    }
}
