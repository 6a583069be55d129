/*
 * Static notice screen that only inflates fragment_withdraw_unreview_tip; its view, listener and
 * pre-init hooks are all empty.
 */
package com.velsanix.play.fragment.withdraw;

import android.os.Bundle;
import android.view.View;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.model.WithdrawCheck;

public class FundWithdrawUnReviewedFragment extends BasicFragment {
    /**
     * Stores the check result under "extra_withdraw", the same key the password fragment uses,
     * though nothing in this class reads it.
     */
    public static FundWithdrawUnReviewedFragment newUnReviewedFragment(WithdrawCheck withdrawCheck) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_withdraw", withdrawCheck);
        FundWithdrawUnReviewedFragment fragment = new FundWithdrawUnReviewedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_unreview_tip;
    }

    @Override
    protected void preInit(View rootView) {

    }
}
