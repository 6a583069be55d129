/*
 * Builds the 路珠 / 两面长龙 tab screen for the lottery in the shared BetSlip. preInit reads the lottery
 * type from BetSlip's parent info, picks the child pages and their titles, and loads them into a
 * pager tied to a tab bar. initListeners makes a tab tap jump the pager to that page.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.csy.g888act.R;
import com.google.android.material.tabs.TabLayout;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.adapter.TabPagerAdapter;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.widget.CustomViewPager;

import app.BetSlip;

import java.util.ArrayList;
import java.util.List;

import lottery.LotteryType2;

/**
 * 长龙路珠
 */
public class ChanglongLuzhuFragment extends BasicFragment {

    /**
     * Tab bar whose tabs are built from the pager's adapter titles once setupWithViewPager runs.
     */
    private TabLayout tabLayout;

    private CustomViewPager viewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_changlong_luzhu;
    }

    /**
     * Stores no arguments. The set of tabs is decided later in preInit from BetSlip, not from the
     * bundle.
     */
    public static ChanglongLuzhuFragment newInstance() {
        Bundle args = new Bundle();
        ChanglongLuzhuFragment instance = new ChanglongLuzhuFragment();
        instance.setArguments(args);
        return instance;
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        // A tap moves the pager straight to the tapped page; false turns off the slide animation.
        // Unselect and reselect need no action.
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

    @Override
    protected void preInit(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        List<Fragment> fragments = new ArrayList<>();
        // Both start empty, so with no parent info the pager gets zero pages and zero titles.
        String[] titles = new String[0];
        LotteryPlayParentInfo info = BetSlip.getInstance().parentInfo;
        if (info != null) {
            LotteryType2 lotteryType = LotteryType2.getEnum(info.lotteryTypeId);
            // Each branch adds fragments and titles in the same order, so titles[i] labels page i.
            // For example, NiuNiu gives page 0 = LuzhuNiuniuFragment titled 路珠 and page 1 =
            // ChangLongFragment titled 两面长龙. PCDanDan and LiuHeCai share one branch with only the
            // second page.
            switch (lotteryType) {
                case NiuNiu:
                    fragments.add(LuzhuNiuniuFragment.newInstance());
                    fragments.add(ChangLongFragment.newInstance());
                    titles = new String[]{"路珠", "两面长龙"};
                    break;
                case Kuai8:
                    fragments.add(LuZhuBjkl8Fragment.newInstance());
                    fragments.add(ChangLongFragment.newInstance());
                    titles = new String[]{"路珠", "两面长龙"};
                    break;
                case PCDanDan:
                case LiuHeCai:
                    fragments.add(ChangLongFragment.newInstance());
                    titles = new String[]{"两面长龙"};
                    break;
                case Kuai3:
                    fragments.add(ChangLongKuai3Fragment.newInstance());
                    titles = new String[]{"两面长龙"};
                    break;
                default:
                    //路珠， 两面长龙
                    fragments.add(LuzhuFragment.newInstance());
                    fragments.add(ChangLongFragment.newInstance());
                    titles = new String[]{"路珠", "两面长龙"};
                    break;

            }
        }
        // The child fragment manager makes this fragment the owner of the page fragments.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));
        viewPager.setScrollEnabled(true);
        viewPager.setCurrentItem(0, false);
        // Comes after setAdapter because the tabs are created from the adapter's titles;
        // MODE_FIXED shows all tabs at once instead of a scrolling strip.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
