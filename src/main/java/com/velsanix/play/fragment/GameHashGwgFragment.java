/*
 * Shows the result of the hash pass-stage game as five fixed stage cells, with every stage up to
 * the reached one marked. Betting, odds loading, selection and play changes all defer to
 * GameBasePlayFragment, and the odds list uses a ShiShiOddsAdapter. updatePeriodViews reads
 * hxg5gResult, maps it to a cumulative set of indexes, and passes that set together with the
 * labels from buildResultText to showHashOpenWinCompact.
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

import java.util.List;

import app.util.StringUtils;

public class GameHashGwgFragment extends GameBasePlayFragment {

    /**
     * The labels do not depend on the draw; property is only checked for null, in which case no
     * cells are labelled.
     */
    private String buildResultText(LotteryNewlyInfo lotteryNewlyInfo) {
        if (lotteryNewlyInfo.property == null) {
            return "";
        }
        return "过一关" + "," + "过二关" + "," + "过三关" + "," + "过四关" + "," + "过五关";
    }

    /**
     * Wraps the play info under "extra_lottery" in the fragment arguments.
     */
    public static GameHashGwgFragment newInstance(LotteryPlayParentInfo lotteryBean) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", lotteryBean);
        GameHashGwgFragment fragment = new GameHashGwgFragment();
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
        openNumberLayout.removeAllViews();

        // A null property or empty hxg5gResult becomes "", which matches none of the checks below
        // and marks nothing.
        String result = lotteryNewlyInfo.property != null && !StringUtils.isEmpty(lotteryNewlyInfo.property.hxg5gResult)
                ? lotteryNewlyInfo.property.hxg5gResult : "";
        java.util.HashSet<Integer> winIndexes = new java.util.HashSet<Integer>();
        // The first character found decides the set, and each later branch marks all lower indexes
        // too. For example, a result containing "三" marks 0, 1 and 2. A result containing both "一"
        // and "三" stops at the first branch and marks only 0.
        if (result.contains("一")) {
            winIndexes.add(0);
        } else if (result.contains("二")) {
            winIndexes.add(0);
            winIndexes.add(1);
        } else if (result.contains("三")) {
            winIndexes.add(0);
            winIndexes.add(1);
            winIndexes.add(2);
        } else if (result.contains("四")) {
            winIndexes.add(0);
            winIndexes.add(1);
            winIndexes.add(2);
            winIndexes.add(3);
        } else if (result.contains("五")) {
            winIndexes.add(0);
            winIndexes.add(1);
            winIndexes.add(2);
            winIndexes.add(3);
            winIndexes.add(4);
        }
        // Drawn into openCountLayout. openNumberLayout stays empty after the clear above.
        LotteryViewUtils.showHashOpenWinCompact(getActivity(), openCountLayout, buildResultText(lotteryNewlyInfo), true, winIndexes);
    }
}
