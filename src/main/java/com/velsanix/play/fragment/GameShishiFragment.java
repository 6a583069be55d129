/*
 * Adapts the base play fragment for one family of lotteries and adds a fast-bet mode, which
 * applies when the selected play child's group id is KUAI_JIE. onOddsLoaded stores all odds
 * groups, while the visible odds list receives only the first one. onPlayChanged lays out one
 * title per group in a five-column grid, and tapping a title records its position in the shared
 * BetSlip. At submit time those positions select groups, the chosen odd names are matched in each
 * of them, and one bet per distinct code is serialized with Gson. For other plays, submission and
 * selection handling stay with the base class.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.gson.Gson;
import com.velsanix.play.adapter.FastBetTitleAdapter;
import com.velsanix.play.adapter.ShiShiOddsAdapter;
import com.velsanix.play.event.OddsSelectedEvent;
import com.velsanix.play.model.LiuHeTitleDataInfo;
import com.velsanix.play.model.LotteryNewlyInfo;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.OddsBetListParam;
import com.velsanix.play.model.params.OddsBetParam;
import com.velsanix.play.utils.LotteryViewUtils;

import app.BetSlip;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import item.ListItem;

import lottery.LotteryGame;

import util.DensityUtils;
import util.LoadingUtils;
import util.ScreenUtils;
import app.util.StringUtils;

public class GameShishiFragment extends GameBasePlayFragment {

    /**
     * Title grid adapter; it exists only after onPlayChanged has handled a fast-bet play, and it
     * is used only in that mode.
     */
    private FastBetTitleAdapter titleAdapter;
    /**
     * Data list shared with titleAdapter; it is refilled in place instead of replaced, so the
     * adapter's reference stays valid.
     */
    private List<ListItem> titleItems = new ArrayList<>();
    /**
     * Every group from the latest odds load, indexed in the same order as the title grid;
     * submitBet looks groups up by that index.
     */
    private List<OddsListParentInfo> oddsParentList = new ArrayList<>();

    /**
     * Produces nine comma-joined draw properties, from sum through douniuStud, which match the
     * nine cells requested in updatePeriodViews; a missing property gives an empty string.
     */
    private String buildPropertyText(LotteryNewlyInfo lastOpenInfo) {
        if (lastOpenInfo.property == null) {
            return "";
        }
        return lastOpenInfo.property.sum + "," +
                lastOpenInfo.property.sumSingleDouble + "," +
                lastOpenInfo.property.sumBigSmall + "," +
                lastOpenInfo.property.dragonTiger + "," +
                lastOpenInfo.property.topThree + "," +
                lastOpenInfo.property.middleThree + "," +
                lastOpenInfo.property.tailThree + "," +
                lastOpenInfo.property.douniu + "," +
                lastOpenInfo.property.douniuStud;
    }

    /**
     * Puts the play parent into the arguments under "extra_lottery"; fragment arguments are
     * restored when the system re-creates the fragment.
     */
    public static GameShishiFragment newInstance(LotteryPlayParentInfo lotteryPlayParentInfo) {
        Bundle arg = new Bundle();
        arg.putSerializable("extra_lottery", lotteryPlayParentInfo);
        GameShishiFragment sf = new GameShishiFragment();
        sf.setArguments(arg);
        return sf;
    }

    /**
     * For fast-bet plays, this returns early unless odds, selected titles and loaded groups are
     * all non-empty.
     */
    @Override
    protected void submitBet() {
        if (selectedPlayChild.playGroupId != LotteryPlayChildInfo.GROUP_ID.KUAI_JIE) {
            super.submitBet();
            return;
        }
        List<OddsInfo> odds = BetSlip.getInstance().odds;
        List<String> selectedNums = BetSlip.getInstance().selectedNums;
        if (odds.isEmpty() || selectedNums.isEmpty() || oddsParentList.isEmpty()) {
            return;
        }
        LoadingUtils.showLoading(getMainActivity(), "下注中...");

        // Without a period, a lottery-time reload is started; the bets are still built from
        // currentPeriod as it is at this point.
        if (StringUtils.isEmpty(currentPeriod)) {
            loadLotteryTime();
        }

        // Chosen odds are collected by detailName, so matching works across groups whose OddsInfo
        // objects differ.
        Set<String> oddsNames = new HashSet<>();
        for (OddsInfo oddsInfo : odds) {
            oddsNames.add(oddsInfo.detailName);
        }

        //合成投注列表
        List<OddsInfo> checkedOdds = new ArrayList<>();
        // Selected numbers are grid positions stored as strings; e.g. "1" selects oddsParentList
        // index 1, and each child there whose name was chosen is added.
        for (String selectedNum : selectedNums) {
            OddsListParentInfo currentParent = oddsParentList.get(Integer.valueOf(selectedNum));
            List<OddsInfo> children = currentParent.childInfo.oddsInfos;
            for (OddsInfo cOdd : children) {
                if (oddsNames.contains(cOdd.detailName)) {
                    checkedOdds.add(cOdd);
                }
            }
        }
        // The slip's odds list is swapped for this expanded list, which has one entry per matching
        // odd in each chosen group.
        BetSlip.getInstance().odds = checkedOdds;

        OddsBetListParam betListParam = new OddsBetListParam();
        List<OddsBetParam> bets = new ArrayList<>();
        // Codes are tracked so that an odd with no code is skipped and a duplicate code is logged
        // once and not sent again.
        Set<String> addedCodes = new HashSet<>();
        for (OddsInfo i : checkedOdds) {
            if (StringUtils.isEmpty(i.code)) {
                continue;
            }
            if (addedCodes.contains(i.code)) {
                logger.info("彩种：" + lotteryInfo.lotteryCode + "  下注玩法重复：" + i.code);
                continue;
            }
            addedCodes.add(i.code);
            OddsBetParam param = new OddsBetParam();
            // The amount, lottery id and period are the same for every bet; odds and playDetailId
            // come from each odd.
            param.betsAmount = oddsBetView.getBetAmount();
            param.lotteryId = lotteryInfo.lotteryId;
            param.odds = i.odds;
            param.period = currentPeriod;
            param.playDetailId = i.playDetailId;
            bets.add(param);
        }
        betListParam.bets = bets;
        submitBetRequest(new Gson().toJson(betListParam, OddsBetListParam.class));
    }

    /**
     * Besides the base reset, fast-bet mode unselects every title and refreshes the grid.
     */
    @Override
    public void resetBetState() {
        super.resetBetState();
        if (selectedPlayChild.playGroupId == LotteryPlayChildInfo.GROUP_ID.KUAI_JIE) {
            List<ListItem> items = titleAdapter.getData();
            for (ListItem item : items) {
                LiuHeTitleDataInfo title = (LiuHeTitleDataInfo) item.getData();
                title.setSelected(false);
            }
            titleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The odds list adapter is bound to oddsList, which onOddsLoaded fills with the first group
     * only.
     */
    @Override
    public void initBetViews() {
        oddsAdapter = new ShiShiOddsAdapter(getActivity(), oddsList);
    }

    /**
     * Unselects each play child in playGroups; nothing happens when the list is null or empty.
     */
    @Override
    public void clearChildSelection() {
        if (playGroups != null && playGroups.size() > 0) {
            for (LotteryPlayChildInfo c : playGroups) {
                c.isSelected = false;
            }
        }
    }

    /**
     * Every group is kept for titles and submission. Only the first group is listed as odds, and an
     * empty result lists none.
     */
    @Override
    protected void onOddsLoaded(List<OddsListParentInfo> oddsListParentInfos, boolean fromServer) {
        oddsParentList.clear();
        oddsParentList.addAll(oddsListParentInfos);

        List<OddsListParentInfo> data = new ArrayList<>();
        if (!oddsListParentInfos.isEmpty()) {
            data.add(oddsListParentInfos.get(0));
        }
        oddsList.clear();
        oddsList.addAll(data);

        List<ListItem> items = new ArrayList<>();
        // Only fast-bet mode rebuilds the titles; this branch needs titleAdapter, which is created
        // when onPlayChanged handles a fast-bet play.
        if (selectedPlayChild.playGroupId == LotteryPlayChildInfo.GROUP_ID.KUAI_JIE) {
            for (OddsListParentInfo i : oddsParentList) {
                ListItem item = new ListItem();
                item.setData(new LiuHeTitleDataInfo(i.name));
                item.setItemType(selectedPlayChild.playGroupId);
                items.add(item);
            }
            titleItems.clear();
            titleItems.addAll(items);
            titleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void oddsSelected(OddsSelectedEvent event) {
        // Fast-bet mode ignores the event and shows the bet view only when BetSlip has at least
        // one title and one odd selected, otherwise hides it; the click handler passes null.
        if (selectedPlayChild.playGroupId != LotteryPlayChildInfo.GROUP_ID.KUAI_JIE) {
            super.oddsSelected(event);
            return;
        }
        List<String> titles = BetSlip.getInstance().selectedNums;
        List<OddsInfo> odds = BetSlip.getInstance().odds;
        if (!titles.isEmpty() && !odds.isEmpty()) {
            oddsBetView.showView();
        } else {
            oddsBetView.dismiss();
        }
    }

    @Override
    protected void onPlayChanged(LotteryPlayChildInfo lotteryPlayChildInfo) {
        // The old grid is cleared first, so switching to a play other than fast-bet leaves the
        // title area empty.
        liuheTitleLayout.removeAllViews();
        if (lotteryPlayChildInfo.playGroupId != LotteryPlayChildInfo.GROUP_ID.KUAI_JIE) {
            return;
        }
        // One title per currently stored group, in load order; a later onOddsLoaded rebuilds them
        // from the new groups.
        List<ListItem> items = new ArrayList<>();
        for (OddsListParentInfo i : oddsParentList) {
            ListItem item = new ListItem();
            item.setData(new LiuHeTitleDataInfo(i.name));
            item.setItemType(lotteryPlayChildInfo.playGroupId);
            items.add(item);
        }
        titleItems.clear();
        titleItems.addAll(items);

        // Inflating with a root attaches the layout to liuheTitleLayout and returns that root, and
        // the RecyclerView is found inside it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_liuhe_title_rv, liuheTitleLayout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rv = view.findViewById(R.id.rv_title);

        rv.setLayoutParams(lp);
        // Pads the grid by 10dp on the right and bottom, converted to pixels.
        rv.setPadding(0, 0, DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10));
        titleAdapter = new FastBetTitleAdapter(getActivity(), titleItems);
        // Lays the titles out five per row.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rv.setAdapter(titleAdapter);
        titleAdapter.setOnTitleClickListener(new FastBetTitleAdapter.OnTitleClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Each tap flips the title and records its position as text; e.g. selecting the
                // first title adds "0", and unselecting it removes "0".
                ListItem item = titleAdapter.getItem(position);
                if (null != item) {
                    LiuHeTitleDataInfo liuHeTitleDataInfo = (LiuHeTitleDataInfo) item.getData();
                    liuHeTitleDataInfo.setSelected(!liuHeTitleDataInfo.isSelected());
                    if (liuHeTitleDataInfo.isSelected()) {
                        BetSlip.getInstance().addNumber(position + "");
                    } else {
                        BetSlip.getInstance().removeNumber(position + "");
                    }
                    titleAdapter.notifyDataSetChanged();
                    // Updates the bet view's visibility from the new selection state.
                    oddsSelected(null);
                }
            }
        });
    }

    /**
     * The CQSSC lottery shows its draw with showHlsxIcons, and the others with showSscNumbers and
     * a false flag; the properties then fill nine cells that are 18dp wide and 18dp high.
     */
    @Override
    public void updatePeriodViews(LotteryNewlyInfo lastOpenInfo) {
        if (LotteryGame.CQSSC.lotteryId == lotteryInfo.lotteryId) {
            LotteryViewUtils.showHlsxIcons(getActivity(), openNumberLayout, lastOpenInfo.openNum);
        } else {
            LotteryViewUtils.showSscNumbers(getActivity(), openNumberLayout, lastOpenInfo.openNum, false);
        }
        String text = buildPropertyText(lastOpenInfo);
        LotteryViewUtils.showOpenCountCells(getActivity(), openCountLayout, text
                , 9, ScreenUtils.dp2px(getActivity(), 18), ScreenUtils.dp2px(getActivity(), 18));
    }

}
