/*
 * Play screen that changes only how the drawn result is shown and which odds adapter is used.
 * Submitting, resetting, odds loading, selection and play changes all go straight to the base
 * fragment. updatePeriodViews marks one of three cells labelled 庄, 和, 闲 from the result text, then
 * shows the result expression.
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

import app.util.StringUtils;

public class GameHashBjlFragment extends GameBasePlayFragment {

    public static GameHashBjlFragment newInstance(LotteryPlayParentInfo lotteryInfo) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", lotteryInfo);
        GameHashBjlFragment fragment = new GameHashBjlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void updatePeriodViews(LotteryNewlyInfo model) {
        openNumberLayout.removeAllViews();
        // A missing property or an empty result ends up as empty text, so no cell is marked.
        String bjl = model.property!=null? model.property.hxbjlResult : "";
        if (StringUtils.isEmpty(bjl)) {
            bjl = "";
        }
        HashSet<Integer> winIndexes = new HashSet<>();
        // 庄 is checked before 闲. Any other non-empty result marks the middle cell, index 1.
        if (bjl.contains("庄")) {
            winIndexes.add(0);
        }else if (bjl.contains("闲")) {
            winIndexes.add(2);
        }else if (!bjl.isEmpty()) {
            winIndexes.add(1);
        }
        LotteryViewUtils.showHashOpenWinCompact(getActivity(), openCountLayout, "庄,和,闲", true, winIndexes);
        if(model.property!=null){
            LotteryViewUtils.showOpenCounts(getActivity(), openCountLayout, model.property.hxbjlExpression);
        }
    }

    @Override
    protected void submitBet() {
        super.submitBet();
    }

    @Override
    public void resetBetState() {
        super.resetBetState();
    }

    @Override
    public void initBetViews() {
        // The odds list is shown with ShiShiOddsAdapter.
        oddsAdapter = new ShiShiOddsAdapter(getActivity(), oddsList);
    }

    @Override
    protected void onOddsLoaded(List<OddsListParentInfo> parentList, boolean fromServer) {
        super.onOddsLoaded(parentList, fromServer);
    }

    @Override
    public void oddsSelected(OddsSelectedEvent event) {
        super.oddsSelected(event);
    }

    @Override
    protected void onPlayChanged(LotteryPlayChildInfo child) {
        super.onPlayChanged(child);
    }

}
