/*
 * Hosts five RecommendFriendChildFragment pages, one per date range, in a swipeable pager tied to
 * a fixed tab bar, under an action bar whose left item closes the activity and whose right item
 * opens the detail screen. preInit builds the titles, pages and pager in one pass, and
 * initListeners then keeps the pager in step with tab taps.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.csy.g888act.R;
import com.google.android.material.tabs.TabLayout;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.activity.RecommendFriendDetailActivity;
import com.velsanix.play.adapter.TabPagerAdapter;
import com.velsanix.play.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecommendFriendFragment extends BasicFragment {

    private TabLayout tabLayout;
    private CustomViewPager viewPager;

    /**
     * Filled from resources in preInit; its order must match the fragments list, one title per
     * page.
     */
    private String[] tabTitles;

    private void openLearnMore(View v) {
        RecommendFriendDetailActivity.start(requireContext());
    }

    public static RecommendFriendFragment newInstance() {
        Bundle bundle = new Bundle();
        RecommendFriendFragment fragment = new RecommendFriendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_friend;
    }

    @Override
    protected void preInit(View view) {
        // Five titles in the same order as the five pages added below.
        tabTitles = new String[]{
                getResString(R.string.all),
                getResString(R.string.this_month),
                getResString(R.string.last_month),
                getResString(R.string.this_week),
                getResString(R.string.last_week),
        };

        view.findViewById(R.id.tv_actionbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back item ends the whole host activity, not only this fragment.
                requireActivity().finish();
            }
        });

        TextView titleText = view.findViewById(R.id.tv_actionbar_title);
        titleText.setText(getResString(R.string.recommend_friend_data));

        TextView learnMoreText = view.findViewById(R.id.tv_actionbar_right);
        learnMoreText.setText(getResString(R.string.learn_more));
        learnMoreText.setOnClickListener(v -> openLearnMore(v));

        //日期筛选
        List<Fragment> fragments = new ArrayList<>();
        // Each page receives its range as the enum index; RecommendFriendChildFragment resolves it
        // with its own DateRangeType, so both enums must keep the same index values.
        fragments.add(RecommendFriendChildFragment.newInstance(DateRangeTab.ALL.index));
        fragments.add(RecommendFriendChildFragment.newInstance(DateRangeTab.THIS_MONTH.index));
        fragments.add(RecommendFriendChildFragment.newInstance(DateRangeTab.LAST_MONTH.index));
        fragments.add(RecommendFriendChildFragment.newInstance(DateRangeTab.THIS_WEEK.index));
        fragments.add(RecommendFriendChildFragment.newInstance(DateRangeTab.LAST_WEEK.index));

        tabLayout = view.findViewById(R.id.tabSearchDate);
        viewPager = view.findViewById(R.id.viewPager);
        // getChildFragmentManager() keeps the nested pages owned by this fragment.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        viewPager.setScrollEnabled(true);
        // Starts on the ALL page without animation.
        viewPager.setCurrentItem(0, false);
        // Tabs are built from the pager's adapter, so this has to follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        // Relies on preInit having already assigned tabLayout and viewPager; a tapped tab jumps to
        // its page without smooth scrolling.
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
     * 天数类型
     */
    public enum DateRangeTab {
        /**
         * These index values are what each child page receives; ALL uses -1 and the others 1 to 4.
         */
        ALL("今日", -1),
        THIS_MONTH("本月", 1),
        LAST_MONTH("上月", 2),
        THIS_WEEK("本周", 3),
        LAST_WEEK("上周", 4);
        public String date;
        public int index;

        DateRangeTab(String date, int index) {
            this.date = date;
            this.index = index;
        }

        /**
         * Returns the constant with a matching index, or null when none has it.
         */
        public static DateRangeTab getEnum(int item) {
            List<DateRangeTab> list = Arrays.asList(values());
            for (DateRangeTab p : list) {
                if (p.index == item) {
                    return p;
                }
            }
            return null;
        }
    }
}
