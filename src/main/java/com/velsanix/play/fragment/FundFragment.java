/*
 * Hosts the recharge, withdraw and record tabs of the fund screen, plus a header with account
 * name, balance and VIP badge. showPage marks one tab and replaces the child fragment in
 * fund_content_layout. The starting page comes from the "pref_fund_page" preference, which is
 * reset to 0 right after reading, so a stored page applies once. updateUserInfoView reads the
 * cached UserSession info and requests it when absent. loadUserInfo stores the result, redraws and
 * posts UserInfoEvent, which this fragment also receives. RechargeEvent lets other code switch the
 * tab.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.event.RechargeEvent;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.fragment.recharge.FundRechargeNewFragment;
import com.velsanix.play.model.RechargeList;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.VipLevelInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import app.AppConfig;
import app.UserSession;

import app.error.ApiException;

import app.http.HttpRequests;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;
import util.SpUtils;

/**
 * 充值提现
 */
public class FundFragment extends BasicFragment {

    private TextView rechargeText;
    private TextView withdrawText;
    private TextView recordText;
    private RelativeLayout rechargeTab;
    private RelativeLayout withdrawTab;
    private RelativeLayout recordTab;
    private TextView usernameText;
    private TextView amountText;
    private ImageView refreshIcon;
    private ImageView vipIcon;

    /**
     * Clears all three text and container pairs so that showPage leaves at most one tab selected.
     */
    private void resetTabs() {
        recordText.setSelected(false);
        recordTab.setSelected(false);
        rechargeText.setSelected(false);
        rechargeTab.setSelected(false);
        withdrawText.setSelected(false);
        withdrawTab.setSelected(false);
    }

    /**
     * refresh is true only for the refresh icon, which adds stopping its spin and, on success, a
     * toast.
     */
    private void loadUserInfo(final boolean refresh) {
        HttpRequests.request(AppConfig.getInstance().userInfoUrl, new BaseParam(), this, new BaseResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                LoadingUtils.dismiss();
                if (result != null) {
                    // The cache is stored first, so updateUserInfoView finds it and does not issue
                    // another request.
                    UserSession.getInstance().setAccountInfo(result);
                    updateUserInfoView();
                    EventBus.getDefault().post(new UserInfoEvent());
                }
                // The spin stops and the success toast shows even when the result is null.
                if (refresh) {
                    refreshIcon.clearAnimation();
                    showToast(getResString(R.string.refresh_success));
                }
            }

            @Override
            public void onFail(ApiException error) {
                LoadingUtils.dismiss();
                showToast(error.getMsg());
                if (refresh) {
                    refreshIcon.clearAnimation();
                }
            }
        });
    }

    private void loadVipLevel() {
        HttpRequests.request(AppConfig.getInstance().vipLevelUrl, new BaseParam(), this, new BaseResultCallback<VipLevelInfo>() {
            @Override
            public void onSuccess(VipLevelInfo result) {
                if (result != null) {
                    // The VIP level selects a mipmap by name, so level 3 gives
                    // ic_user_center_vip3; a failed request leaves the icon unchanged.
                    vipIcon.setImageResource(CommonUtils.getMipmapId(requireContext(), "ic_user_center_vip"+result.vipLevel));
                }
            }

            @Override
            public void onFail(ApiException error) {

            }
        });
    }

    public static FundFragment newInstance() {
        Bundle args = new Bundle();
        FundFragment fragment = new FundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no cached info it requests it; loadUserInfo calls back here only when the result is
     * non-null, so a null result ends the cycle.
     */
    private void updateUserInfoView() {
        UserInfo info = UserSession.getInstance().getUserInfo();
        if (info == null) {
            loadUserInfo(false);
            return;
        }
        usernameText.setText(info.account);
        amountText.setText(CommonUtils.formatMoney(info.balance));
    }

    /**
     * 0 is recharge, 1 is withdraw and 2 is record. Any other value clears all tabs and keeps the
     * current child. Each switch creates a new child fragment instance. commitAllowingStateLoss
     * lets the switch proceed even after the state has been saved, and exceptions are caught and
     * printed.
     */
    public void showPage(int navPosition) {
        try {
            resetTabs();

            switch (navPosition){
                case 0:
                    rechargeText.setSelected(true);
                    rechargeTab.setSelected(true);
                    getChildFragmentManager().beginTransaction().replace(R.id.fund_content_layout, FundRechargeNewFragment.newInstance()).commitAllowingStateLoss();
                    break;
                case 1:
                    withdrawText.setSelected(true);
                    withdrawTab.setSelected(true);
                    getChildFragmentManager().beginTransaction().replace(R.id.fund_content_layout, FundWithdrawNewFragment.newInstance()).commitAllowingStateLoss();
                    break;
                case 2:
                    recordText.setSelected(true);
                    recordTab.setSelected(true);
                    getChildFragmentManager().beginTransaction().replace(R.id.fund_content_layout, FundRecordFragment.newInstance()).commitAllowingStateLoss();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards only when the parent is a FundParentFragment; otherwise the call does nothing.
     */
    public void showRechargeDetail(RechargeList recharge, int position) {
        if (getParentFragment() instanceof FundParentFragment) {
            ((FundParentFragment) getParentFragment()).showRechargeDetail(recharge, position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reading and then resetting the preference makes a stored page apply once; a stored 1
            // opens withdraw now, and later reveals open recharge.
            int page = (Integer) SpUtils.get(getActivity(), "pref_fund_page", 0);
            SpUtils.put(getActivity(), "pref_fund_page", 0);
            showPage(page);
            updateUserInfoView();
            loadVipLevel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recharge(RechargeEvent rechargeEvent){
        // pageIndex follows the same 0–2 mapping as showPage.
        showPage(rechargeEvent.pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userRefresh(UserInfoEvent event){
        updateUserInfoView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Same start-up path as reappearing in onHiddenChanged: stored page once, then header and
        // VIP badge.
        int page = (Integer) SpUtils.get(getActivity(), "pref_fund_page", 0);
        SpUtils.put(getActivity(), "pref_fund_page", 0);
        showPage(page);
        updateUserInfoView();
        loadVipLevel();
    }

    @Override
    protected void initListeners() {
        rechargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(0);
            }
        });
        withdrawText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(1);
            }
        });
        recordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(2);
            }
        });
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon keeps spinning until loadUserInfo(true) clears the animation in either
                // callback.
                Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                refreshIcon.startAnimation(rotate);
                loadUserInfo(true);
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        // The recharge tab is marked selected by default until initViews applies the stored page.
        rootView.findViewById(R.id.tv_actionbar_left).setVisibility(View.GONE);
        TextView title = rootView.findViewById(R.id.tv_actionbar_title);
        title.setText(getResString(R.string.recharge_and_withdrawal));
        vipIcon = rootView.findViewById(R.id.ivVipLevel);
        rechargeText = rootView.findViewById(R.id.fund_recharge_tv);
        rechargeTab = rootView.findViewById(R.id.fund_recharge_rl);
        rechargeText.setSelected(true);
        rechargeTab.setSelected(true);

        withdrawText = rootView.findViewById(R.id.fund_withdraw_tv);
        withdrawTab = rootView.findViewById(R.id.fund_withdraw_rl);

        recordText = rootView.findViewById(R.id.fund_record_tv);
        recordTab = rootView.findViewById(R.id.fund_record_rl);

        usernameText = rootView.findViewById(R.id.usercenter_username_tv);
        amountText = rootView.findViewById(R.id.usercenter_amount_tv);
        refreshIcon = rootView.findViewById(R.id.iv_refresh);
        updateUserInfoView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
