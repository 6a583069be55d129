/*
 * Login/register screen: a tab bar over a pager whose page 0 is LoginFragment and page 1 is
 * RegisterFragment. start passes an optional trial-play setting and a page type. initData binds
 * the views and tab titles. afterCreate builds the pages, fetches the trial setting when none was
 * passed, and opens the register page when type is 1. tryLogin runs the trial login for the pages,
 * and activity results are passed on to every fragment the manager holds.
 */
package com.velsanix.play.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.csy.g888act.R;
import com.google.android.material.tabs.TabLayout;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.CustomViewpagerAdapter;
import com.velsanix.play.event.LoginEvent;
import com.velsanix.play.event.TryloginAndRegisterEvent;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.result.LoginResult;
import com.velsanix.play.model.result.TryPlaySetting;
import com.velsanix.play.utils.NetworkUtils;
import com.velsanix.play.utils.UserSession;
import com.velsanix.play.widget.CustomViewPager;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import util.LoadingUtils;
import util.SpUtils;

/**
 * 登录注册页面
 */
public class LoginAndRegisterActivity extends MyBaseActivity {
    /**
     * Created at the end of initData; tryLogin's success callback logs through it.
     */
    protected Logger logger;
    /**
     * 标签栏
     */
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private TextView tvActionbarTitle;
    private TextView tvActionbarLeft;

    /**
     * 标题
     */
    private String[] tabTitles;

    /**
     * 注册页面
     */
    private RegisterFragment registerFragment;

    /**
     * 登录页面
     */
    private LoginFragment loginFragment;
    /**
     * Comes from the launching intent, or from loadTrySetting when the intent had none; it stays
     * null if that request fails.
     */
    private TryPlaySetting trySetting; //试玩设置
    /**
     * List order is the tab order and must match tabTitles: login first, register second.
     */
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * 加载试玩接口
     */
    private void loadTrySetting() {
        // The result reaches the pages as a TryloginAndRegisterEvent, so any subscriber registered
        // at that moment receives it. A failure leaves trySetting null and posts nothing.
        HttpRequests.request(AppConfig.getInstance().tryPlaySettingUrl, new BaseParam(), this, new BaseResultCallback<TryPlaySetting>() {
            @Override
            public void onSuccess(TryPlaySetting data) {
                trySetting = data;
                EventBus.getDefault().post(new TryloginAndRegisterEvent(data));
            }

            @Override
            public void onFail(ApiException e) {
                // 失败时不处理
            }
        });
    }

    /**
     * 启动页面
     */
    public static void start(Activity activity, TryPlaySetting trySetting, int type) {
        // The extras are read back in afterCreate: the setting through getSerializableExtra, which
        // may return null, and the type with a default of 0.
        Intent intent = new Intent(activity, LoginAndRegisterActivity.class);
        intent.putExtra("TryPlaySetting", trySetting);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_register;
    }

    /**
     * 初始化fragment
     */
    private void initFragments(TryPlaySetting setting) {
        // Pages already held by the fragment manager under their simple class names are reused;
        // new ones are created only when a lookup finds nothing.
        if (getSupportFragmentManager() != null) {
            registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag(RegisterFragment.class.getSimpleName());
            loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getSimpleName());
        }
        if (registerFragment == null) {
            registerFragment = new RegisterFragment();
        }

        if (loginFragment == null) {
            loginFragment = new LoginFragment();
        }
        // The list is appended to, not cleared, so this runs once per instance, from afterCreate.
        fragments.add(loginFragment);
        fragments.add(registerFragment);
    }

    private void setupViewPager() {
        CustomViewpagerAdapter adapter = new CustomViewpagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // Starts on the login page without a scroll animation; tab selection below also switches
        // pages without animation.
        viewPager.setCurrentItem(0, false);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Public so the login page can start a trial login. A null result or empty token only
     * dismisses the loading indicator. Success stores the token and user id in UserSession and
     * sets pref_usertype to login_trial, which LoginFragment reads to hide its trial button;
     * unlike the account login, nothing is written to pref_token.
     */
    public void tryLogin() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog(getString(R.string.net_not_connect_check_try));
            return;
        }
        LoadingUtils.show(this);
        HttpRequests.execute(AppConfig.getInstance().tryLoginUrl, new BaseParam(), this, new BaseResultCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult data) {
                logger.info("试玩登录");
                LoadingUtils.dismiss();
                if (data == null || TextUtils.isEmpty(data.token)) {
                    return;
                }
                UserSession.setToken(LoginAndRegisterActivity.this, data.token);
                UserSession.setUserId(data.userId);
                SpUtils.put(LoginAndRegisterActivity.this, "pref_usertype", "login_trial");
                LoginEvent event = new LoginEvent();
                event.xtoken = data.token;
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                showErrorDialog(e.mMsg);
            }
        });
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //初始化请求试玩接口
        Intent intent = getIntent();
        // Reads viewPager and tabTitles, which initData sets, so initData has to have run first.
        trySetting = (TryPlaySetting) intent.getSerializableExtra("TryPlaySetting");
        initFragments(trySetting);
        setupViewPager();
        if (trySetting == null) {
            loadTrySetting();
        }
        // Type 1 opens the register page; any other value, or a missing extra read as 0, stays on
        // login.
        if (1 == intent.getIntExtra("type", 0)) {
            viewPager.setCurrentItem(1);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every fragment the manager holds gets the result, and LoginFragment passes it on to its
        // own children.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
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

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // Tab titles are indexed like the fragments list: login at 0, register at 1.
        tabTitles = new String[]{getString(R.string.user_login), getString(R.string.user_register)};

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setScrollEnabled(false);
        tvActionbarTitle = findViewById(R.id.tv_actionbar_title);
        tvActionbarLeft = findViewById(R.id.tv_actionbar_left);
        tvActionbarTitle.setText("");
        TextView tvVersionName = findViewById(R.id.tv_version_name);
        tvVersionName.setText("v1.6.0.2");
        logger = Logger.getLogger(this.getClass());
    }

    @Override
    protected void initViews() {
        tvActionbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
