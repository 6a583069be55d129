/*
 * Shows the current game's name and the account balance above a two-tab pager of child fragments.
 * preInit finds the views, reads the game name from BetSlip's parentInfo, opens the pager on the
 * second tab and registers with EventBus once. The balance text is redrawn from UserSession by
 * userRefresh, which runs on a UserInfoEvent, on a change of hidden state and when the views are
 * set up. refreshUserInfo fetches user info over HTTP, stores it in the session and posts that
 * event. Tapping the balance or the refresh icon spins the icon until the request finishes.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.csy.g888act.R;
import com.google.android.material.tabs.TabLayout;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.TabPagerAdapter;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.CustomViewPager;

import app.AppConfig;
import app.BetSlip;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GenDanFragment extends BasicFragment {

    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private TextView gameNameView;
    private TextView moneyView;
    private ImageView refreshButton;

    /**
     * A non-null result replaces the session's account info and posts a UserInfoEvent for
     * userRefresh. With showResult set, the spin stops and a success toast appears even when the
     * result is null. A failure always shows its message, and stops the spin only when showResult
     * is set.
     */
    public void refreshUserInfo(final boolean showResult) {
        HttpRequests.request(AppConfig.getInstance().userInfoUrl, new BaseParam(), null, new BaseResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo entity) {
                if (entity != null) {
                    UserSession.getInstance().setAccountInfo(entity);
                    EventBus.getDefault().post(new UserInfoEvent());
                }
                if (showResult) {
                    refreshButton.clearAnimation();
                    showToast(getResString(R.string.refresh_success));
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (showResult) {
                    refreshButton.clearAnimation();
                }
                showToast(e.getMsg());
            }
        });
    }

    /**
     * Re-reads the balance from the session whether the fragment is being hidden or shown; no
     * request is made.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        userRefresh(null);
    }

    /**
     * Receives posted events on the main thread and is also called directly with null; until the
     * session has user info, it leaves the text unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userRefresh(UserInfoEvent event) {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        moneyView.setText("¥" + CommonUtils.formatMoney(userInfo.balance));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gen_dan;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Shows the cached balance straight away; it needs moneyView, which preInit finds.
        userRefresh(null);
    }

    @Override
    protected void initListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches pages without a scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tapping the balance does the same as the refresh icon: it starts the spin and refreshes
        // with a result toast.
        moneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                refreshButton.startAnimation(animation);
                refreshUserInfo(true);
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                refreshButton.startAnimation(animation);
                refreshUserInfo(true);
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        gameNameView = rootView.findViewById(R.id.tv_game_name);
        moneyView = rootView.findViewById(R.id.tv_money);
        refreshButton = rootView.findViewById(R.id.iv_refresh_money);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.viewPager);

        // parentInfo must already be set in BetSlip, because its lotteryName is read without a
        // null check.
        LotteryPlayParentInfo lotteryPlayParentInfo = BetSlip.getInstance().parentInfo;
        gameNameView.setText(lotteryPlayParentInfo.lotteryName);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GenDanYiGenZhuanJiaFragment.newInstance());
        fragments.add(GenDanZhuanJiaPaiMingFragment.newInstance());
        // Tab titles are paired by index with the two fragments above.
        String[] titles = {"已跟专家", "专家排名"};
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setScrollEnabled(true);
        // Opens on the second tab, index 1.
        viewPager.setCurrentItem(1, false);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The check prevents a second registration if preInit runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


}
