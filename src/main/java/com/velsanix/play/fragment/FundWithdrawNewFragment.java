/*
 * Fetches the user's withdrawal check from the server and shows, in the child container
 * fund_withdraw_content, the single step fragment that the result calls for. preInit registers on
 * EventBus and builds the top layout reference and a reusable popup. initViews then shows a
 * spinner and calls reload. A successful response replaces withdrawCheck and passes the result to
 * showStep, which picks the first unmet condition. onWithdrawPwdSet and AddBankSuccessEvent both
 * call reload, so the step on screen follows the server's answer. showStep uses views built in
 * preInit, so it must not run before preInit.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.event.AddBankSuccessEvent;
import com.velsanix.play.fragment.withdraw.FundWithdrawAddBankFragment;
import com.velsanix.play.fragment.withdraw.FundWithdrawInsufficientBalanceFragment;
import com.velsanix.play.fragment.withdraw.FundWithdrawPersonalCenterFragment;
import com.velsanix.play.fragment.withdraw.FundWithdrawPwdFragment;
import com.velsanix.play.fragment.withdraw.FundWithdrawSubmitFragment;
import com.velsanix.play.fragment.withdraw.FundWithdrawUnReviewedFragment;
import com.velsanix.play.model.WithdrawCheck;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.utils.NetworkUtils;
import com.velsanix.play.widget.DialogSuccessView;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.PopupDialog;

import util.DisplayUtils;
import util.LoadingUtils;
import app.util.StringUtils;

public class FundWithdrawNewFragment extends BasicFragment {
    //提现规则检查
    private WithdrawCheck withdrawCheck = new WithdrawCheck();

    /**
     * Takes no input; the empty Bundle only gives the fragment a non-null arguments object.
     */
    public static FundWithdrawNewFragment newInstance() {
        Bundle args = new Bundle();
        FundWithdrawNewFragment fragment = new FundWithdrawNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_withdraw_new;
    }

    /**
     * Hidden only while the insufficient-balance step is shown, and visible for every other step.
     */
    private RelativeLayout topLayout;

    /**
     * successView is the content of successDialog; its title is set again before each show, so one
     * dialog serves both password messages.
     */
    private DialogSuccessView successView;
    private PopupDialog successDialog;


    /**
     * Re-requests the check without its own spinner; used for the first load and after password
     * setup or bank binding.
     */
    public void reload() {
        loadWithdrawCheck(false);
    }


    /**
     * The loading flag only controls whether a spinner is shown here; both callbacks dismiss the
     * spinner whether or not this call showed it.
     */
    public void loadWithdrawCheck(Boolean loading) {
        if (loading) {
            LoadingUtils.showLoading(getActivity());
        }
        HttpRequests.request(AppConfig.getInstance().withdrawCheckUrl, new BaseParam(), this, new BaseResultCallback<WithdrawCheck>() {
            @Override
            public void onSuccess(WithdrawCheck data) {
                // Dismissing here also closes the spinner that initViews opened, even though
                // reload passes false.
                LoadingUtils.dismissLoading();
                // A null result keeps the previous check, and showStep(null) returns at once, so
                // the current step stays on screen.
                if (data != null) {
                    withdrawCheck = data;
                }
                showStep(data);
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismissLoading();
                // An offline device gets a fixed network-failure toast; otherwise the server's
                // message is shown.
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    showToast("网络连接失败");
                } else {
                    showToast(e.getMsg());
                }
            }
        });

    }

    /**
     * The branches are ordered by priority, and the first unmet condition decides the step. For
     * example, with a password set, a real name present, a card bound, balance 50 and minAmount
     * 100, the insufficient-balance step is chosen and the top layout is hidden.
     */
    public void showStep(WithdrawCheck check) {
        if (check == null) {
            return;
        }
        BasicFragment stepFragment = null;
        if (!check.withDrawPwd) {
            // Besides opening the password step, this shows the popup asking the user to set a
            // withdrawal password first.
            stepFragment = FundWithdrawPwdFragment.newWithdrawPwdFragment(null, 0);
            successView.setTitle(getResString(R.string.please_set_your_withdrawal_password_first));
            successDialog.show();
        } else if (StringUtils.isEmpty(check.realName)) {
            stepFragment = FundWithdrawPersonalCenterFragment.newInstance(null);
        } else if (!check.isBind()) {
            stepFragment = FundWithdrawAddBankFragment.newInstance(check, 0);
        } else if (UserSession.getInstance().getUserInfo().balance < check.minAmount) {
            stepFragment = FundWithdrawInsufficientBalanceFragment.newInstance(check);
        } else if (check.withDrawOrder) {
            stepFragment = FundWithdrawUnReviewedFragment.newUnReviewedFragment(check);
        } else {
            stepFragment = FundWithdrawSubmitFragment.newInstance(check);
        }
        if (stepFragment instanceof FundWithdrawInsufficientBalanceFragment) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
        }
        // replace keeps exactly one step in the container. commitAllowingStateLoss lets a late
        // network callback commit without throwing after state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fund_withdraw_content, stepFragment).commitAllowingStateLoss();

    }

    /**
     * Setting the flag locally lets showStep move past the password step at once; reload then
     * brings in the server's real state.
     */
    public void onWithdrawPwdSet() {
        this.withdrawCheck.withDrawPwd = true;
        successView.setTitle(getResString(R.string.set_withdrawal_password_success));
        successDialog.show();
        showStep(withdrawCheck);
        reload();
    }

    /**
     * Delivered on the main thread; any AddBankSuccessEvent re-fetches the check so the step moves
     * past bank binding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addBankSuccess(AddBankSuccessEvent event) {
        reload();
    }

    @Override
    protected void preInit(View rootView) {
        // The guard avoids the EventBus error on double registration if preInit runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        topLayout = rootView.findViewById(R.id.rlTop);
        successView = new DialogSuccessView(getActivity());
        successView.setCloseText(getResString(R.string.confirm));
        // The popup is 225 by 90 dp, converted to pixels for the current screen.
        successDialog = new PopupDialog(getActivity(), successView, DisplayUtils.dp2px(getActivity(), 225), DisplayUtils.dp2px(getActivity(), 90));
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // This is the only spinner for the first load, because reload passes false; the request
        // callback dismisses it.
        LoadingUtils.showLoading(getActivity());
        reload();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in preInit so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
