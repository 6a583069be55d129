/*
 * Decides which withdraw screen fills the child container after asking the server whether the user
 * can withdraw. With a bound account and a withdraw password, WithdrawSubmitFragment is shown;
 * otherwise WithdrawAddUsdtFragment is shown. initViews shows the loading indicator and starts the
 * check, and both callbacks dismiss it. The latest non-null result is kept in withdrawCheck, and
 * an AddBankSuccessEvent switches to the submit form unless a bound check already has it showing.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.event.AddBankSuccessEvent;
import com.velsanix.play.model.WithdrawCheck;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;

/**
 * 提现页面
 */
public class FundWithdrawFragment extends BasicFragment {


    /**
     * Starts as an empty object so that the event handler has a value before any response arrives;
     * it is replaced only by a non-null response.
     */
    private WithdrawCheck withdrawCheck = new WithdrawCheck();
    /**
     * 加载提现检验  用户是否已绑定银行卡
     */
    private void loadWithdrawCheck(){
        HttpRequests.request(AppConfig.getInstance().withdrawCheckUrl, new BaseParam(), this, new BaseResultCallback<WithdrawCheck>() {
            @Override
            public void onSuccess(WithdrawCheck data) {
                LoadingUtils.dismiss();
                if (data != null){

                    withdrawCheck = data;
                    FragmentManager fragmentManager = getChildFragmentManager();
                    logger.info("用户是否已绑定银行卡：" + data.isBind());
                    // Both conditions are needed; for example, a bound account without a withdraw
                    // password still gets the add page, created with second argument 0.
                    if (data.isBind() && data.withDrawPwd){
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.fund_withdraw_content, WithdrawSubmitFragment.newInstance(data))
                                .commitAllowingStateLoss();
                    }else{
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.fund_withdraw_content, WithdrawAddUsdtFragment.newInstance(data, 0))
                                .commitAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                // A missing connection gets a fixed message instead of the server's, which might
                // not describe the real cause.
                if (!NetworkUtils.isNetworkAvailable(getActivity())){
                    showToast("网络连接失败");
                }else {

                    showToast(e.getMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_withdraw;
    }

    @Override
    protected void preInit(View rootView) {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        LoadingUtils.show(getActivity());
        loadWithdrawCheck();
    }

    @Override
    protected void initListeners() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addBankSuccess(AddBankSuccessEvent event){
        // 绑定卡片成功 填写提现单页面
        FragmentManager fragmentManager = getChildFragmentManager();

        // The container is replaced when the stored check is null or unbound, or when the
        // container holds anything other than WithdrawSubmitFragment. So only a bound check with
        // the submit form already showing is left alone. The form is built from the last stored
        // check, not from a new request.
        if ((withdrawCheck == null || !withdrawCheck.isBind() ||
                !(fragmentManager.findFragmentById(R.id.fund_withdraw_content) instanceof WithdrawSubmitFragment))){
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.fund_withdraw_content, WithdrawSubmitFragment.newInstance(withdrawCheck))
                    .commitAllowingStateLoss();
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering here stops bus events from reaching this fragment after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
