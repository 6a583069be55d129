/*
 * Feeds a ViewPager a fixed list of fragments with one tab title per index. The fragment list and
 * title array are stored as passed, so titles[i] labels fragments.get(i).
 */
package com.velsanix.play.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList, String[] titleList) {
        super(fragmentManager);
        fragments = fragmentList;
        titles = titleList;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone. A title array shorter than that list
        // makes getPageTitle throw ArrayIndexOutOfBoundsException for the extra pages.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
