/*
 * Runs the bet board for a sum-style game that draws three numbers, using the shared base flow
 * with its own adapter. Group 196 combines all picks into a single bet and needs at least three
 * picks before the bet panel opens. Every other group turns each pick into a separate bet and
 * opens the panel as soon as any option is picked.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velsanix.play.adapter.PcddOddsAdapter;
import com.velsanix.play.event.OddsSelectedEvent;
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

public class GamePcDandanFragment extends GameBasePlayFragment {

    /**
     * Packs the lottery play info into the fragment arguments under "extra_lottery".
     */
    public static GamePcDandanFragment newInstance(LotteryPlayParentInfo lotteryInfo) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", lotteryInfo);

        GamePcDandanFragment fragment = new GamePcDandanFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void submitBet() {

        List<OddsInfo> odds = BetSlip.getInstance().odds;
        if (odds.isEmpty()) {
            return;
        }
        // The loading dialog only appears once there is something to submit.
        LoadingUtils.show(getActivity(), "下注中...");

        OddsBetListParam param = new OddsBetListParam();
        List<OddsBetParam> list = new ArrayList<>();

        // Group 196 sends a single bet whose content is all picks joined by commas, using the
        // first pick's playDetailId and odds.
        if (selectedPlayChild.playGroupId == 196) {
            OddsBetParam bet = new OddsBetParam();
            bet.betsAmount = oddsBetView.getBetAmount();
            bet.lotteryId = lotteryInfo.lotteryId;
            if (odds.size() > 0) {
                bet.playDetailId = odds.get(0).playDetailId;
                bet.odds = odds.get(0).odds;
            } else {
                showToast("下注失败");
                return;
            }
            bet.period = currentPeriod;

            StringBuilder sb = new StringBuilder();
            for (OddsInfo oddsInfo : odds) {
                sb.append(oddsInfo.detailName);
                sb.append(",");
            }
            String content = sb.toString();
            // Removes the trailing comma; the list is known to be non-empty here, so at least one
            // comma was added.
            bet.playContent = content.substring(0, sb.length() - 1);

            list.add(bet);
        } else {
            // Each pick becomes its own bet identified by its playDetailId; no playContent is set.
            for (OddsInfo i : odds) {
                OddsBetParam bet = new OddsBetParam();
                bet.betsAmount = oddsBetView.getBetAmount();
                bet.lotteryId = lotteryInfo.lotteryId;
                bet.odds = i.odds;
                bet.period = currentPeriod;

                bet.playDetailId = i.playDetailId;

                list.add(bet);
            }
        }

        param.bets = list;
        submitBetRequest(new Gson().toJson(param, OddsBetListParam.class));
    }

    @Override
    public void initBetViews() {
        oddsAdapter = new PcddOddsAdapter(getActivity(), oddsList);
    }

    @Override
    public void clearChildSelection() {
        if (playGroups != null && playGroups.size() > 0) {
            for (LotteryPlayChildInfo child : playGroups) {
                child.isSelected = false;
            }
        }
    }

    @Override
    public void oddsSelected(OddsSelectedEvent event) {
        if (selectedPlayChild == null) {
            return;
        }
        // Group 196 needs at least 3 picks before the panel opens, matching its combined bet.
        if (selectedPlayChild.playGroupId == 196) {
            if (BetSlip.getInstance().odds.size() < 3) {
                oddsBetView.reset();
            } else {
                oddsBetView.showView();
            }
        } else {
            if (BetSlip.getInstance().odds.isEmpty()) {
                oddsBetView.reset();
            } else {
                oddsBetView.showView();
            }
        }
    }

    @Override
    public void updatePeriodViews(LotteryNewlyInfo newestInfo) {
        // Adds the draw's sum after the open numbers, separated by a comma, so the formula view
        // gets the numbers and the total as one string.
        String openNumStr = newestInfo.openNum + "," + newestInfo.property.sum;
        LotteryViewUtils.showPcddFormula(getActivity(), openNumberLayout, openNumStr);
    }
}
