/*
 * Shows a tip screen whose single button posts SwitchUserCenterFragmentEvent with the argument 0
 * on the default EventBus.
 */
package com.velsanix.play.fragment.withdraw;

import android.os.Bundle;
import android.view.View;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.event.SwitchUserCenterFragmentEvent;
import com.velsanix.play.model.WithdrawCheck;

import org.greenrobot.eventbus.EventBus;

public class FundWithdrawPersonalCenterFragment extends BasicFragment {
    /**
     * Stores the check under the same argument key that the other withdraw fragments use.
     */
    public static FundWithdrawPersonalCenterFragment newInstance(WithdrawCheck withdrawCheck) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_withdraw", withdrawCheck);
        FundWithdrawPersonalCenterFragment fragment = new FundWithdrawPersonalCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_personal_center;
    }


    @Override
    protected void preInit(View rootView) {
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        // The button only broadcasts an event and performs no navigation itself, so the EventBus
        // subscribers decide what happens next.
        rootView.findViewById(R.id.personal_center_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SwitchUserCenterFragmentEvent(0));
            }
        });
    }
}
