/*
 * Hosts one child container that shows either the fund page or a recharge detail page, swapping
 * between them with replace transactions on the child fragment manager. The fund page is put back
 * each time this fragment becomes visible again. It is also put back when a RechargeSuccessEvent
 * arrives on the main thread; that handler first stores page value 2 under "pref_fund_page". Bus
 * registration happens in preInit and is undone in onDestroy.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.event.RechargeSuccessEvent;
import com.velsanix.play.fragment.recharge.RechargeDetailNewFragment;
import com.velsanix.play.model.RechargeList;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.SpUtils;

public class FundParentFragment extends BasicFragment {

    public static FundParentFragment newInstance() {
        Bundle args = new Bundle();
        FundParentFragment fragment = new FundParentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_parent;
    }

    @Override
    protected void preInit(View rootView) {
        // Guarded because EventBus throws if the same subscriber is registered twice, which a
        // repeated preInit would otherwise do.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    public void showFundFragment(){
        // commitAllowingStateLoss lets the swap run even after the host has saved its state, at
        // the price of the change possibly not surviving a restore.
        getChildFragmentManager().beginTransaction().replace(R.id.fund_content_layout, FundFragment.newInstance()).commitAllowingStateLoss();
    }

    /**
     * The detail page takes the place of whatever the container holds, so the fund page is rebuilt
     * from scratch when it comes back.
     */
    public void showRechargeDetail(RechargeList recharge, int position){
        getChildFragmentManager().beginTransaction().replace(R.id.fund_content_layout, RechargeDetailNewFragment.newInstanceAtPosition(recharge, position)).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible rebuilds the content; hiding leaves the current child in
        // place.
        if (!hidden){
            showFundFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeSuccess(RechargeSuccessEvent event){
        // 充值成功
        SpUtils.put(getActivity(), "pref_fund_page", 2);
        showFundFragment();
    }
}
