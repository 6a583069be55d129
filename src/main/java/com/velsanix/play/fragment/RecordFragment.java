/*
 * Shows two WeiJieFragment pages, created with "0" and "1" and titled unsettled details and today
 * settled, in a pager with fixed tabs. The extra_state argument, selectTab and HomeEvent messages
 * from EventBus each pick the page. When a tab is selected or this fragment is shown again, the
 * current page gets onHiddenChanged(false). EventBus registration starts in preInit and ends in
 * onDestroyView.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.csy.g888act.R;
import com.google.android.material.tabs.TabLayout;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.adapter.TabPagerAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.widget.CustomViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordFragment extends BasicFragment {

    private TabLayout tabLayout;
    private CustomViewPager viewPager;

    /**
     * Kept across view recreation and filled only when empty, so the same two page instances are
     * reused and indexes 0 and 1 exist once preInit has run.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static RecordFragment newInstance(String state) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_state", state);
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void preInit(View view) {
        // The check avoids registering twice when preInit runs again for a new view of the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        if (fragments.isEmpty()) {
            fragments.add(WeiJieFragment.newInstance("0"));
            fragments.add(WeiJieFragment.newInstance("1"));
        }

        String[] tabTitles = new String[]{
                getResString(R.string.unsettled_details),
                getResString(R.string.today_settled)};

        // Missing arguments or a missing key mean "0", the first page; any other value opens the
        // second page below.
        String extraState = getArguments() != null ? getArguments().getString("extra_state", "0") : "0"; //默认位置
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles));

        if (!"0".equals(extraState)) {
            viewPager.setCurrentItem(1, false);
        }

        viewPager.setScrollEnabled(true);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
                if (viewPager.getCurrentItem() == 0) {
                    // Same forwarding as in onHiddenChanged below, applied to the page that was
                    // just selected.
                    fragments.get(0).onHiddenChanged(false);
                } else {
                    fragments.get(1).onHiddenChanged(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void selectTab(String state) {
        // Any state other than "0", null included, selects the second page.
        int index = "0".equals(state) ? 0 : 1;
        viewPager.setCurrentItem(index, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeSwitch(HomeEvent event) {
        // Position 2 selects the first page and 5 the second, both with smooth scrolling; any
        // other position is ignored.
        int action = event.homePosition;
        switch (action) {
            case 2:
                viewPager.setCurrentItem(0);
                break;
            case 5:
                viewPager.setCurrentItem(1);
                break;
            default: {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in preInit, so events stop arriving once the view, and
        // viewPager with it, is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible is forwarded, and only to the current page; hiding this fragment
        // is not passed on.
        if (!hidden) {
            if (viewPager.getCurrentItem() == 0) {
                fragments.get(0).onHiddenChanged(hidden);
            } else {
                fragments.get(1).onHiddenChanged(hidden);
            }
        }
    }
}
