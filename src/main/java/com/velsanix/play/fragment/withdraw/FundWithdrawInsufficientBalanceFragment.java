/*
 * Shows a tip with the minimum withdrawal amount, formatted from the WithdrawCheck argument, and a
 * button that posts RechargeEvent on the default EventBus.
 */
package com.velsanix.play.fragment.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.event.RechargeEvent;
import com.velsanix.play.model.WithdrawCheck;
import com.velsanix.play.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class FundWithdrawInsufficientBalanceFragment extends BasicFragment {

    /**
     * The check is stored as a serializable argument, which preInit reads back.
     */
    public static FundWithdrawInsufficientBalanceFragment newInstance(WithdrawCheck withdrawCheck) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_withdraw", withdrawCheck);
        FundWithdrawInsufficientBalanceFragment fragment = new FundWithdrawInsufficientBalanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_insufficient_balance_tip;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        rootView.findViewById(R.id.withdraw_recharge_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only broadcasts the event; handling the recharge is left to its
                // subscribers.
                EventBus.getDefault().post(new RechargeEvent());
            }
        });
    }

    @Override
    protected void preInit(View view) {
        Bundle args = getArguments();
        // Without arguments the amount text keeps whatever the layout defines.
        if (args != null) {
            WithdrawCheck withdrawCheck = (WithdrawCheck) args.getSerializable("extra_withdraw");
            TextView minAmountTv = rootView.findViewById(R.id.withdraw_min_amount_tv);
            // The resource string is a format pattern filled with the formatted minimum amount.
            minAmountTv.setText(String.format(getResString(R.string.withdrawal_amount_limit), CommonUtils.formatMoney((withdrawCheck).minAmount)));
        }
    }
}
