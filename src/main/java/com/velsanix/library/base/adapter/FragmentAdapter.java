/*
 * Serves pages from a list of fragments, with titles taken from a parallel list at the same index,
 * so titles needs at least as many entries as fragments.
 */
package com.velsanix.library.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private List<String> titles;


	@Override
	public int getCount() {
		return fragments.size();

	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}


	@Override
    public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	protected FragmentAdapter() {
		super(null);
	}

	public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}
}
