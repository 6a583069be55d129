/*
 * Shows the opened numbers plus three result cells for the hash FT game, and mirrors check box
 * toggles into a shared BetSlip. The adapter is built with its items hidden. A check box change
 * looks up the box's code in checkBoxCodes and its odds in oddsByCode, updates selectedCodes and
 * BetSlip, then raises an OddsSelectedEvent. All other lifecycle hooks defer to
 * GameBasePlayFragment.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velsanix.play.adapter.HashFtOddsAdapter;
import com.velsanix.play.event.OddsSelectedEvent;
import com.velsanix.play.model.LotteryNewlyInfo;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.utils.LotteryViewUtils;

import app.BetSlip;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.ScreenUtils;

public class GameHashFt2Fragment extends GameBasePlayFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Maps each bet check box to the odds code it stands for; onCheckedChanged resolves the
     * toggled button through it.
     */
    private HashMap<CheckBox, String> checkBoxCodes = new HashMap<>();
    /**
     * Odds entries keyed by code, used to find the OddsInfo passed to BetSlip.addOdds and
     * removeOdds.
     */
    private HashMap<String, OddsInfo> oddsByCode = new HashMap<>();
    /**
     * Codes of the bets currently chosen in this fragment.
     */
    private Set<String> selectedCodes = new HashSet<>();

    /**
     * Joins hxftResult, hxftDxResult and hxftDsResult with commas, giving three cells for
     * showOpenCountCells. Returns an empty string when property is null.
     */
    private String buildResultText(LotteryNewlyInfo lotteryNewlyInfo) {
        if (lotteryNewlyInfo.property == null) {
            return "";
        }
        return lotteryNewlyInfo.property.hxftResult + "," + lotteryNewlyInfo.property.hxftDxResult + "," + lotteryNewlyInfo.property.hxftDsResult;
    }

    public static GameHashFt2Fragment newInstance(LotteryPlayParentInfo lotteryBean) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", lotteryBean);
        GameHashFt2Fragment fragment = new GameHashFt2Fragment();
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
        oddsAdapter = new HashFtOddsAdapter(getActivity(), oddsList);
        // Builds the adapter but hides its items, so the odds list is not shown as rows.
        oddsAdapter.setItemsVisible(false);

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
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When BetSlip is already confirmed, checking a box adds nothing, while unchecking always
        // removes. The event is raised in both cases.
        String code = checkBoxCodes.get(buttonView);
        if (isChecked) {
            if (!BetSlip.getInstance().confirmed) {
                selectedCodes.add(code);
                BetSlip.getInstance().addOdds(oddsByCode.get(code));
            }
        } else {
            selectedCodes.remove(code);
            BetSlip.getInstance().removeOdds(oddsByCode.get(code));
        }
        // 通知选中状态变化
        oddsSelected(new OddsSelectedEvent());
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
        LotteryViewUtils.showSscNumbers(getActivity(), openNumberLayout, lotteryNewlyInfo.openNum, false);
        // Result cells use text size 9 and 18dp width and height, converted to pixels for the
        // device density.
        LotteryViewUtils.showOpenCountCells(getActivity(), openCountLayout, buildResultText(lotteryNewlyInfo), 9.0F, ScreenUtils.dp2px(getActivity(), 18), ScreenUtils.dp2px(getActivity(), 18));
    }
}
