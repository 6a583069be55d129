/*
 * Turns the shared bet slip into a JSON bet request for this dice-style lottery screen and shows
 * each draw's dice icons and sum text. It plugs an odds adapter, a selection reset and the period
 * display into the base play fragment, which supplies the shared state it reads: the odds list,
 * play groups, bet view, current period and result layouts.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velsanix.play.adapter.JsuK3OddsAdapter;
import com.velsanix.play.model.LotteryNewlyInfo;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.OddsBetListParam;
import com.velsanix.play.model.params.OddsBetParam;
import com.velsanix.play.utils.LotteryViewUtils;

import app.BetSlip;

import java.util.ArrayList;
import java.util.List;

import util.LoadingUtils;
import app.util.StringUtils;

public class GameJsuK3Fragment extends GameBasePlayFragment {

    @Override
    protected void submitBet() {
        List<OddsInfo> list = BetSlip.getInstance().odds;
        // Returning here, before the loading dialog is shown, leaves nothing on screen to dismiss.
        if (list.isEmpty()) {
            return;
        }
        LoadingUtils.showWithMessage(getMainActivity(), "\u4e0b\u6ce8\u4e2d...");
        OddsBetListParam param = new OddsBetListParam();
        List<OddsBetParam> oddsParams = new ArrayList<>();
        // If every entry lacks a code, an empty bets list is still serialized and submitted.
        for (OddsInfo info : list) {
            // odds without a code cannot be bet on
            if (StringUtils.isEmpty(info.code)) {
                continue;
            }
            OddsBetParam oddsParam = new OddsBetParam();
            oddsParam.betsAmount = oddsBetView.getBetAmount();
            oddsParam.lotteryId = lotteryInfo.lotteryId;
            oddsParam.odds = info.odds;
            oddsParam.period = currentPeriod;
            oddsParam.playDetailId = info.playDetailId;
            oddsParams.add(oddsParam);
        }
        param.bets = oddsParams;
        Gson gson = new Gson();
        submitBetRequest(gson.toJson(param, OddsBetListParam.class));
    }

    @Override
    public void initBetViews() {
        // The adapter is built over the inherited odds list, so changes to that list show after
        // the adapter is notified.
        oddsAdapter = new JsuK3OddsAdapter(getActivity(), oddsList);
    }

    @Override
    public void clearChildSelection() {
        // A null or empty group list leaves nothing to reset.
        if (playGroups != null && playGroups.size() > 0) {
            for (LotteryPlayChildInfo info : playGroups) {
                info.isSelected = false;
            }
        }
    }

    // sum and big/small of the latest draw, separated by a comma
    private String buildResultText(LotteryNewlyInfo newlyInfo) {
        // Without draw properties, the count view receives an empty string.
        if (newlyInfo.property == null) {
            return "";
        }
        return newlyInfo.property.sum + "," + newlyInfo.property.bigSmall;
    }

    @Override
    public void updatePeriodViews(LotteryNewlyInfo newlyInfo) {
        // Dice icons come from the raw open numbers; the text row shows the sum and big/small
        // pair.
        LotteryViewUtils.showJxk3Icons(getActivity(), openNumberLayout, newlyInfo.openNum);
        LotteryViewUtils.showOpenCounts(getActivity(), openCountLayout, buildResultText(newlyInfo));
    }

    public static GameJsuK3Fragment newInstance(LotteryPlayParentInfo lotteryInfo) {
        Bundle bundle = new Bundle();
        // The play info travels in the fragment arguments under this key, so it survives fragment
        // recreation.
        bundle.putSerializable("extra_lottery", lotteryInfo);
        GameJsuK3Fragment fragment = new GameJsuK3Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
