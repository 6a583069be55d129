/*
 * Login page holding two child pages in one container, account login and phone login, switched
 * with show/hide transactions. preInit attaches or reuses the two children, fills tabFragments
 * with account at 0 and phone at 1, and shows the account page. Each tab-label click hides the
 * clicked label and shows the other, so the visible label names the page not on screen. A server
 * switch decides whether the phone tab appears, and the trial button is hidden for a session
 * already logged in as trial. A network-check button is colored by PingStatusEvent results, and a
 * LoginEvent finishes the host activity.
 */
package com.velsanix.play.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.event.LoginEvent;
import com.velsanix.play.event.PingStatusEvent;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.utils.UserSession;
import com.velsanix.play.widget.NetStatusCheckView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.CloseListener;
import popup.PopupDialog;

import util.DisplayUtils;
import util.SpUtils;

public class LoginFragment extends BasicFragment {


    /**
     * 用户名登录
     */
    private TextView tvUserLoginTab;
    /**
     * 手机登录
     */
    private TextView tvPhoneLoginTab;
    /**
     * 试玩按钮
     */
    private TextView tvTrialLogin;
    /**
     * 网络检测
     */
    private TextView tvNetCheck;
    /**
     * 试玩按钮竖线
     */
    private View viewTrialLoginDivider;
    /**
     * 网络检测
     */
    private PopupDialog netStatusPopup;
    /**
     * Index 0 is the account page and index 1 the phone page; switchTab depends on that order.
     */
    private List<Fragment> tabFragments = new ArrayList<>();


    /**
     * commitAllowingStateLoss lets the switch commit even after state has been saved, at the cost
     * of losing that show/hide change if the fragment is restored.
     */
    private void switchTab(boolean isUserTab) {
        if (isUserTab) {
            getChildFragmentManager().beginTransaction().show(tabFragments.get(0)).hide(tabFragments.get(1)).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().show(tabFragments.get(1)).hide(tabFragments.get(0)).commitAllowingStateLoss();
        }
    }

    /**
     * xToken是否为空
     */
    private boolean isTokenEmpty() {
        // Reads the session token that tryLogin and the account login set through UserSession.
        return TextUtils.isEmpty(UserSession.getToken());
    }

    /**
     * 加载手机功能开关
     */
    private void loadPhoneLoginSwitch() {
        // The divider appears only when both the phone tab and the trial button are visible; a
        // false result or a failed request hides both tab and divider.
        HttpRequests.request(AppConfig.getInstance().phoneSwitchUrl, new BaseParam(), this, new BaseResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                // true-显示，false 不显示
                if (data) {
                    tvPhoneLoginTab.setVisibility(View.VISIBLE);
                    if (tvTrialLogin.getVisibility() == View.VISIBLE) {
                        viewTrialLoginDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvPhoneLoginTab.setVisibility(View.GONE);
                    viewTrialLoginDivider.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(ApiException e) {
                tvPhoneLoginTab.setVisibility(View.GONE);
                viewTrialLoginDivider.setVisibility(View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        getActivity().finish();
    }

    /**
     * Results passed on by the host activity go on to the account and phone pages.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPingStatusTip(PingStatusEvent event) {
        // A successful ping turns the check button green, a failed one red.
        if (event.success) {
            tvNetCheck.setBackgroundResource(R.drawable.shape_green_corner50);
        } else {
            tvNetCheck.setBackgroundResource(R.drawable.shape_red_corner50);
        }
    }


    /**
     * Reloads the phone-login switch each time the pager makes this page visible.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //内部view的显示和隐藏会回调此方法。判断自己显示时加载接口数据
        if (isVisibleToUser) {
            loadPhoneLoginSwitch();
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        loadPhoneLoginSwitch();
    }

    @Override
    protected void initListeners() {
        tvUserLoginTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing the account page swaps the labels, leaving only the phone label to tap.
                switchTab(true);
                tvPhoneLoginTab.setVisibility(View.VISIBLE);
                tvUserLoginTab.setVisibility(View.GONE);
            }
        });
        tvPhoneLoginTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(false);
                tvPhoneLoginTab.setVisibility(View.GONE);
                tvUserLoginTab.setVisibility(View.VISIBLE);
            }
        });
        tvTrialLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginAndRegisterActivity) getActivity()).tryLogin();
            }
        });
        tvNetCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first click and reused afterwards; its close callback
                // only dismisses it, so the same instance shows again.
                if (netStatusPopup == null) {
                    NetStatusCheckView netStatusCheckView = new NetStatusCheckView(getActivity());
                    netStatusPopup = new PopupDialog(getActivity(), netStatusCheckView, DisplayUtils.dp2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
                    netStatusPopup.setCloseListener(new CloseListener() {
                        @Override
                        public void close() {
                            netStatusPopup.dismiss();
                        }
                    });
                }
                netStatusPopup.show();
            }
        });
    }

    @Override
    protected void preInit(View view) {
        tvUserLoginTab = view.findViewById(R.id.tvUserLogin);
        tvPhoneLoginTab = view.findViewById(R.id.tvPhoneLogin);
        tvTrialLogin = view.findViewById(R.id.tray_login_tv);
        viewTrialLoginDivider = view.findViewById(R.id.tray_login_view);
        tvNetCheck = view.findViewById(R.id.home_net_check_tv);
        TextView tvVersionName = view.findViewById(R.id.tv_version_name);
        tvVersionName.setText("1.6.0.2");
        String userType = (String) SpUtils.get(getActivity(), "pref_usertype", "");
        TextView tvWelcome = view.findViewById(R.id.tv_welcome_text);
        tvWelcome.setText(getResources().getString(R.string.regist_inactive_welcome_msg));
        // Example: after tryLogin stores login_trial with a token, reopening this page hides the
        // trial button; after an account login with type 3, pref_usertype is login_user and the
        // button shows.
        if (!isTokenEmpty() && "login_trial".equals(userType)) {//试玩登录的
            tvTrialLogin.setVisibility(View.GONE);
            viewTrialLoginDivider.setVisibility(View.GONE);
        } else {
            tvTrialLogin.setVisibility(View.VISIBLE);
            viewTrialLoginDivider.setVisibility(View.VISIBLE);
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Cleared before refilling, so a repeated preInit still leaves exactly two entries.
        tabFragments.clear();
        Fragment accountFragment = null;
        Fragment phoneFragment = null;
        // After recreation the child manager may already hold both pages; they are found by type
        // and reused instead of being added a second time.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof LoginAccountFragment) {
                accountFragment = fragment;
            } else if (fragment instanceof LoginPhoneFragment) {
                phoneFragment = fragment;
            }
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (accountFragment == null) {
            accountFragment = new LoginAccountFragment();
            transaction.add(R.id.frameLayout, accountFragment);
        }
        if (phoneFragment == null) {
            phoneFragment = new LoginPhoneFragment();
            // The phone page is added hidden, so only the account page shows once the transaction
            // runs.
            transaction.add(R.id.frameLayout, phoneFragment).hide(phoneFragment);
        }
        transaction.commitAllowingStateLoss();
        tabFragments.add(accountFragment);
        tabFragments.add(phoneFragment);

        // This transaction is committed after the add transaction and runs after it, so the pages
        // are attached before show/hide applies.
        switchTab(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }
}
