/*
 * Shows the latest draw result for one of four hash lottery types as a row of labelled cells with
 * the winning cell marked. Betting, odds loading, selection and play changes all pass straight
 * through to GameBasePlayFragment. newInstance stores the play info in the arguments. initBetViews
 * supplies a ShiShiOddsAdapter over the inherited oddsList. updatePeriodViews chooses a result
 * field and a comma-separated label list by lotteryInfo.lotteryTypeId, then marks each label that
 * equals the result.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;

import com.velsanix.play.adapter.ShiShiOddsAdapter;
import com.velsanix.play.event.OddsSelectedEvent;
import com.velsanix.play.model.LotteryNewlyInfo;
import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.utils.LotteryViewUtils;

import java.util.HashSet;
import java.util.List;

import lottery.LotteryType2;

import app.util.StringUtils;

public class GameHashDxFragment extends GameBasePlayFragment {

    /**
     * Puts the play info into a Bundle as a Serializable under "extra_lottery", the same key every
     * fragment in this package uses, and attaches it with setArguments.
     */
    public static GameHashDxFragment newInstance(LotteryPlayParentInfo lotteryBean) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", lotteryBean);
        GameHashDxFragment fragment = new GameHashDxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void submitBet() {
        super.submitBet();
    }

    @Override
    public void resetBetState() {
        super.resetBetState();
    }

    // ==========================================
    // 模板方法覆写
    // ==========================================

    @Override
    public void initBetViews() {
        // 使用通用适配器
        oddsAdapter = new ShiShiOddsAdapter(getActivity(), oddsList);
    }

    @Override
    protected void onOddsLoaded(List<OddsListParentInfo> parentInfos, boolean fromServer) {
        super.onOddsLoaded(parentInfos, fromServer);
    }

    @Override
    public void oddsSelected(OddsSelectedEvent event) {
        super.oddsSelected(event);
    }

    @Override
    protected void onPlayChanged(LotteryPlayChildInfo newPlay) {
        super.onPlayChanged(newPlay);
    }

    // ==========================================
    // 开奖号码展示
    // ==========================================

    @Override
    public void updatePeriodViews(LotteryNewlyInfo lotteryNewlyInfo) {
        // The number row is cleared before the null check, so a draw without property leaves it
        // empty instead of still showing the previous period.
        openNumberLayout.removeAllViews();
        if (lotteryNewlyInfo.property == null) {
            return;
        }
        String result = "";
        String select = "";
        // For a type outside these four cases, result and select both stay empty. "".split(",")
        // then yields one empty label, and because the empty result fails the isEmpty test, no
        // index is marked.
        switch (LotteryType2.getEnum(lotteryInfo.lotteryTypeId)) {
            case HASH_DX:
                result = lotteryNewlyInfo.property.hxdxResult;
                select = "大,小";
                break;
            case HASH_DS:
                result = lotteryNewlyInfo.property.hxdsResult;
                select = "双,单";
                break;
            case HASH_LH:
                result = lotteryNewlyInfo.property.hxlhResult;
                select = "龙,虎,和";
                break;
            case HASH_XY:
                result = lotteryNewlyInfo.property.xyhxResult;
                select = "中,不中";
                break;
        }
        // Each index is the position of the matching label. For example, HASH_LH with result "虎"
        // splits into [龙, 虎, 和] and marks index 1. Only an exact equals counts, so a result
        // carrying any extra text marks nothing.
        HashSet<Integer> winIndexes = new HashSet<Integer>();
        String[] selects = select.split(",");
        for (int i = 0; i < selects.length; i++) {
            if (!StringUtils.isEmpty(result) && result.equals(selects[i])) {
                winIndexes.add(i);
            }
        }
        LotteryViewUtils.showHashOpenWinCompact(getActivity(), openCountLayout, select, true, winIndexes);
    }
}
