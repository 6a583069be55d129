/*
 * Shows one station message. The MessageInfo passed in the extra_noti intent extra is read before
 * the base setup runs and handed to UserMessageDetailFragment.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.UserMessageDetailFragment;
import com.velsanix.play.model.MessageInfo;

public class UserMessageDetailActivity extends MenuDrawerActivity {

    private MessageInfo messageInfo;

    @Override
    public BasicFragment createFragment() {
        return UserMessageDetailFragment.newInstance(messageInfo);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addToolbarTitle(getStringById(R.string.station_message));
        messageInfo = (MessageInfo) getIntent().getSerializableExtra("extra_noti");
        super.initData(savedInstanceState);
    }
}
