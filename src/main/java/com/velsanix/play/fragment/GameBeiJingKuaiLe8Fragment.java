/*
 * Betting screen built on GameBasePlayFragment for one lottery passed in under "extra_lottery". It
 * plugs BeiJingKuaiLe8OddsAdapter into the inherited odds list and clears the selection flag on
 * every play group. The drawn numbers are shown as balls 20 dp wide.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;

import com.velsanix.play.adapter.BeiJingKuaiLe8OddsAdapter;
import com.velsanix.play.model.LotteryNewlyInfo;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.utils.LotteryViewUtils;


import util.DisplayUtils;

/**
 * 北京快乐8
 */
public class GameBeiJingKuaiLe8Fragment extends GameBasePlayFragment {

    public static GameBeiJingKuaiLe8Fragment newInstance(LotteryPlayParentInfo lotteryInfo) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", lotteryInfo);
        GameBeiJingKuaiLe8Fragment fragment = new GameBeiJingKuaiLe8Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBetViews() {
        oddsAdapter = new BeiJingKuaiLe8OddsAdapter(getActivity(), oddsList);
    }

    @Override
    public void clearChildSelection() {
        // A null or empty group list leaves nothing to clear.
        if (playGroups != null && playGroups.size() > 0) {
            for (LotteryPlayChildInfo info : playGroups) {
                info.isSelected = false;
            }
        }
    }

    @Override
    public void updatePeriodViews(LotteryNewlyInfo newlyInfo) {
        //开奖号码
        int width = DisplayUtils.dp2px(getActivity(), 20);
        // The ball width is the same 20 dp whatever the screen size, and openNum is passed
        // unchanged to LotteryViewUtils.
        LotteryViewUtils.showNumberBalls(getActivity(), openNumberLayout, newlyInfo.openNum, width);
    }
}
