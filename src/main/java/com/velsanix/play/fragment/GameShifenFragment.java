/*
 * Specializes the base play fragment with a fast-bet mode, used whenever the selected play child's
 * group id is KUAI_JIE; in every other mode submitBet and oddsSelected defer to the base class. In
 * fast-bet mode, onOddsLoaded keeps all odds groups in oddsParentList, and onPlayChanged turns
 * them into a five-column grid of titles. Tapping a title stores its grid position, as a string,
 * in the shared BetSlip. submitBet then maps each stored position back to a group, collects that
 * group's odds whose detailName matches a chosen odd, and sends one bet per distinct code as Gson
 * JSON.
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
import com.velsanix.play.adapter.ShifenOddsAdapter;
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
import app.util.StringUtils;

public class GameShifenFragment extends GameBasePlayFragment {

    /**
     * Adapter for the title grid; it is only created in onPlayChanged for a fast-bet play, and
     * resetBetState and onOddsLoaded use it only in that mode.
     */
    private FastBetTitleAdapter titleAdapter;
    /**
     * List backing titleAdapter; it is cleared and refilled in place, so the adapter keeps seeing
     * the same list object.
     */
    private List<ListItem> titleItems = new ArrayList<>();
    /**
     * All groups from the last odds load, in load order; a title's grid position is its index
     * here, which submitBet relies on to find the group.
     */
    private List<OddsListParentInfo> oddsParentList = new ArrayList<>();

    /**
     * Joins five property fields of the last draw with commas, in a fixed order, for
     * showOpenCounts; a draw with no property yields an empty string.
     */
    private String buildPropertyText(LotteryNewlyInfo lastOpenInfo) {
        if (lastOpenInfo.property == null) {
            return "";
        }
        return lastOpenInfo.property.sum + "," +
                lastOpenInfo.property.sumSingleDouble + "," +
                lastOpenInfo.property.sumBigSmall + "," +
                lastOpenInfo.property.tailSize + "," +
                lastOpenInfo.property.dragonTigerNum1;
    }

    /**
     * Stores the play parent as a serializable argument under the key "extra_lottery", so it comes
     * back with the arguments when the fragment is re-created.
     */
    public static GameShifenFragment newInstance(LotteryPlayParentInfo lotteryPlayParentInfo) {
        Bundle arg = new Bundle();
        arg.putSerializable("extra_lottery", lotteryPlayParentInfo);
        GameShifenFragment sf = new GameShifenFragment();
        sf.setArguments(arg);
        return sf;
    }

    /**
     * Nothing is sent in fast-bet mode unless the slip has chosen odds, chosen titles and at least
     * one loaded group.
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

        // An empty period starts a lottery-time reload; the bets below read currentPeriod as it
        // stands when they are built.
        if (StringUtils.isEmpty(currentPeriod)) {
            loadLotteryTime();
        }

        // Chosen odds are matched by detailName rather than by object, so an odd with the same
        // name is picked up from every selected group.
        Set<String> oddsNames = new HashSet<>();
        for (OddsInfo oddsInfo : odds) {
            oddsNames.add(oddsInfo.detailName);
        }

        //合成投注列表
        List<OddsInfo> checkedOdds = new ArrayList<>();
        // Each selected number is a title position parsed back to an index; e.g. titles "0" and
        // "2" with odd X chosen add X from group 0 and X from group 2.
        for (String selectedNum : selectedNums) {
            OddsListParentInfo currentParent = oddsParentList.get(Integer.valueOf(selectedNum));
            List<OddsInfo> children = currentParent.childInfo.oddsInfos;
            for (OddsInfo cOdd : children) {
                if (oddsNames.contains(cOdd.detailName)) {
                    checkedOdds.add(cOdd);
                }
            }
        }
        // The slip's odds are replaced with this expanded list, one entry per matching odd in each
        // selected group.
        BetSlip.getInstance().odds = checkedOdds;

        OddsBetListParam betListParam = new OddsBetListParam();
        List<OddsBetParam> bets = new ArrayList<>();
        // Odds with an empty code are skipped, and a repeated code is logged and dropped, so each
        // code is sent at most once.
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
            // Every bet shares the amount from the bet view, the lottery id and the period; only
            // odds and playDetailId differ between bets.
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
     * After the base reset, fast-bet mode also unselects every title and redraws the grid so it
     * matches the cleared state.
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
     * Binds the odds adapter to the shared oddsList, which onOddsLoaded later fills with at most
     * one group.
     */
    @Override
    public void initBetViews() {
        oddsAdapter = new ShifenOddsAdapter(getActivity(), oddsList);
    }

    /**
     * Clears the selected flag of every child in playGroups; a null or empty list is left as it
     * is.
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
     * All groups are kept for the title grid and for submission. The odds list shows only the
     * first group, and an empty result shows none.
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
        // Titles are rebuilt only in fast-bet mode, one per group; titleAdapter comes from
        // onPlayChanged, so that method must have run for a fast-bet play first.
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
        // In fast-bet mode the event is ignored, and the bet view is shown only while BetSlip
        // holds both a chosen title and a chosen odd; the title click handler calls this with
        // null.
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
        // The previous title grid is removed on every play change, so plays other than fast-bet
        // show no titles.
        liuheTitleLayout.removeAllViews();
        if (lotteryPlayChildInfo.playGroupId != LotteryPlayChildInfo.GROUP_ID.KUAI_JIE) {
            return;
        }
        // Titles come from the groups already loaded; onOddsLoaded replaces them when new odds
        // arrive.
        List<ListItem> items = new ArrayList<>();
        for (OddsListParentInfo i : oddsParentList) {
            ListItem item = new ListItem();
            item.setData(new LiuHeTitleDataInfo(i.name));
            item.setItemType(lotteryPlayChildInfo.playGroupId);
            items.add(item);
        }
        titleItems.clear();
        titleItems.addAll(items);

        // Because a root is passed, the layout is attached to liuheTitleLayout and that root is
        // returned, so findViewById searches the inflated content.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_liuhe_title_rv, liuheTitleLayout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rv = view.findViewById(R.id.rv_title);

        rv.setLayoutParams(lp);
        // Adds 10dp of right and bottom padding, converted to pixels for the screen density.
        rv.setPadding(0, 0, DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10));
        titleAdapter = new FastBetTitleAdapter(getActivity(), titleItems);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rv.setAdapter(titleAdapter);
        titleAdapter.setOnTitleClickListener(new FastBetTitleAdapter.OnTitleClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap toggles the title and adds or removes its position string; e.g. tapping
                // the third title twice adds and then removes "2", which submitBet parses back
                // into a group index.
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
                    // Re-evaluates whether the bet view should show after the selection change.
                    oddsSelected(null);
                }
            }
        });
    }

    /**
     * The XYNC lottery shows its draw as lucky icons and all others as SSC icons; the property
     * text then fills the open-count row.
     */
    @Override
    public void updatePeriodViews(LotteryNewlyInfo lastOpenInfo) {
        if (LotteryGame.XYNC.lotteryId == lotteryInfo.lotteryId) {
            LotteryViewUtils.showLuckyIcons(getActivity(), openNumberLayout, lastOpenInfo.openNum);
        } else {
            LotteryViewUtils.showSscIcons(getActivity(), openNumberLayout, lastOpenInfo.openNum);
        }
        String text = buildPropertyText(lastOpenInfo);
        LotteryViewUtils.showOpenCounts(getActivity(), openCountLayout, text);
    }
}
