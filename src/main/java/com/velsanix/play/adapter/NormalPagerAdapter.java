/*
 * Feeds a list of fragments to a ViewPager through FragmentPagerAdapter. The page count is the
 * size of the list, and each page index returns the fragment stored at that index.
 */
package com.velsanix.play.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class NormalPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    protected NormalPagerAdapter() {
        super(null);
    }

    public NormalPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks getItem for a page.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
