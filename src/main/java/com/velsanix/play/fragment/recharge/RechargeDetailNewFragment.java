/*
 * Hosts one recharge channel under an action bar. It picks the child screen from the type of the
 * RechargeList passed in. Type 1 shows the bank grid and type 3 shows the online parent, each
 * titled with the list name. Type 2 shows the single USDT entry at the given position, titled with
 * that entry's bankName. showUsdtSubmit can later swap the child for the USDT submit screen. The
 * back button asks a FundParentFragment parent to show its fund screen.
 */
package com.velsanix.play.fragment.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.FundParentFragment;
import com.velsanix.play.model.RechargeInfo;
import com.velsanix.play.model.RechargeList;

public class RechargeDetailNewFragment extends BasicFragment {

    private RechargeList rechargeList;
    private int usdtPosition;

    private TextView titleView;
    private TextView backView;

    /**
     * Uses position 0, so the first USDT entry is shown for type 2.
     */
    public static RechargeDetailNewFragment newInstance(RechargeList rechargeList) {
        return newInstanceAtPosition(rechargeList, 0);
    }

    public static RechargeDetailNewFragment newInstanceAtPosition(RechargeList rechargeList, int usdtPosition) {
        Bundle args = new Bundle();
        args.putSerializable("extra_recharge_list", rechargeList);
        // preInit reads this value back, with a default of 0.
        args.putInt("extra_recharge_usdt_position", usdtPosition);
        RechargeDetailNewFragment fragment = new RechargeDetailNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_detail_new;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void preInit(View rootView) {
        backView = rootView.findViewById(R.id.tv_actionbar_left);
        titleView = rootView.findViewById(R.id.tv_actionbar_title);

        if (getArguments() != null) {
            rechargeList = (RechargeList) getArguments().getSerializable("extra_recharge_list");
            usdtPosition = getArguments().getInt("extra_recharge_usdt_position", 0);

            // A missing list leaves the title and the child container untouched.
            if (rechargeList != null) {
                bindRechargeList(rechargeList);
            }
        }
    }

    private void bindRechargeList(final RechargeList rechargeList) {
        String title = "";

        switch (rechargeList.type) {
            case 1:
                title = rechargeList.name;
                getChildFragmentManager().beginTransaction().replace(R.id.childRechargeLayout,
                        RechargeDetailBankParentFragment.newInstance(rechargeList)).commitAllowingStateLoss();
                break;
            case 2:
                // An out-of-range position returns before the title is set. Example: with two
                // entries and usdtPosition 2, the check 2 <= 2 is true, so no child is shown.
                if (rechargeList.rechargeList == null || rechargeList.rechargeList.size() <= usdtPosition) {
                    return;
                }
                title = rechargeList.rechargeList.get(usdtPosition).bankName;

                getChildFragmentManager().beginTransaction().replace(R.id.childRechargeLayout,
                        RechargeDetailUsdtFragment.newInstance(rechargeList.rechargeList.get(usdtPosition))).commitAllowingStateLoss();
                break;
            case 3:
                title = rechargeList.name;
                getChildFragmentManager().beginTransaction().replace(R.id.childRechargeLayout,
                        RechargeDetailOnlineParentFragment.newInstance(rechargeList)).commitAllowingStateLoss();
                break;
            default:
                break;
        }

        // For an unknown type the title is set to an empty string and no child is added.
        titleView.setText(title);
    }

    /**
     * This replaces whatever child is shown with the submit screen for this entry and count. It is
     * not added to the back stack, so the previous child is not restored by going back.
     */
    public void showUsdtSubmit(RechargeInfo rechargeInfo, int usdtCount) {
        getChildFragmentManager().beginTransaction().replace(R.id.childRechargeLayout,
                RechargeDetailUsdtSubmitFragment.newInstance(rechargeInfo, usdtCount)).commitAllowingStateLoss();
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back tap does something only when this fragment sits inside a
                // FundParentFragment; under any other parent it has no effect.
                if (getParentFragment() instanceof FundParentFragment) {
                    FundParentFragment fragment = (FundParentFragment) getParentFragment();
                    fragment.showFundFragment();
                }
            }
        });
    }
}
