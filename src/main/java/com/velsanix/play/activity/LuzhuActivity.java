/*
 * Hosts the Luzhu screen inside the drawer layout and chooses its fragment from the lottery code
 * of the selection held in BetSlip.
 */
package com.velsanix.play.activity;

import android.os.Bundle;

import app.BetSlip;

import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.play.fragment.LuZhuBjkl8Fragment;
import com.velsanix.play.fragment.LuzhuFragment;
import com.velsanix.play.fragment.LuzhuNiuniuFragment;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;

public class LuzhuActivity extends MenuDrawerActivity {

	//当前选中的彩种
	private LotteryPlayParentInfo playInfo;

	@Override
	public BasicFragment createFragment() {
		// pk10nn and csnn share LuzhuNiuniuFragment, bjkl8 gets LuZhuBjkl8Fragment, and any other
		// code or no selection falls back to LuzhuFragment.
		if (playInfo != null) {
			if ("pk10nn".equals(playInfo.lotteryCode) || "csnn".equals(playInfo.lotteryCode)) {
				return LuzhuNiuniuFragment.newInstance();
			}
			if ("bjkl8".equals(playInfo.lotteryCode)) {
				return LuZhuBjkl8Fragment.newInstance();
			}
		}
		return LuzhuFragment.newInstance();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Set before super.initData because the base initData calls createFragment, which reads
		// playInfo.
		playInfo = BetSlip.getInstance().parentInfo;
		super.initData(savedInstanceState);
	}
}
