/*
 * Betting screen that extends GameBasePlayFragment with its own odds adapter, draw-number display
 * and a combined mode for the KUAI_JIE play group. In that mode onOddsLoaded keeps every odds
 * group but shows only the first, and onPlayChanged builds a five-column grid of group titles.
 * Tapping a title toggles its position in BetSlip's selectedNums. submitBet matches each chosen
 * title position with the odds names picked in the shown group, takes the same-named odds from
 * every chosen group and sends them as one JSON bet list. Every other play group uses the
 * base-class behaviour.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.gson.Gson;
import com.velsanix.play.adapter.FastBetTitleAdapter;
import com.velsanix.play.adapter.SaicheOddsAdapter;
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

import util.DensityUtils;
import util.LoadingUtils;
import util.ScreenUtils;
import app.util.StringUtils;

public class GameSaicheFragment extends GameBasePlayFragment {
    /**
     * Backing list passed to titleAdapter; it is cleared and refilled in place so the adapter sees
     * the new titles.
     */
    private List<ListItem> titleItems = new ArrayList<>();
    /**
     * Every odds group from the last load, in order; title positions from BetSlip are indexes into
     * it.
     */
    private List<OddsListParentInfo> oddsParentList = new ArrayList<>();
    /**
     * Created in onPlayChanged for KUAI_JIE; resetBetState and onOddsLoaded use it in that mode
     * and rely on it already existing.
     */
    private FastBetTitleAdapter titleAdapter;

    /**
     * Splits on commas and wraps each number in brackets followed by a space: 01,05 becomes [01]
     * [05] with a trailing space; an empty string gives a single [] because split returns one
     * empty element.
     */
    private String formatOpenNum(String numbers) {
        String[] numList = numbers.split(",");

        String displayNum = "";
        for (String num : numList) {
            displayNum += "[" + num + "] ";
        }

        return displayNum;
    }

    /**
     * Joins sum, bigSmall, singleDouble and the five dragonTigerNum fields with commas in that
     * order; a missing property gives an empty string.
     */
    private String formatResultProperty(LotteryNewlyInfo newly) {
        if (newly.property == null) {
            return "";
        }

        return newly.property.sum + "," + newly.property.bigSmall + "," +
                newly.property.singleDouble + "," + newly.property.dragonTigerNum1 + "," +
                newly.property.dragonTigerNum2 + "," + newly.property.dragonTigerNum3 + "," +
                newly.property.dragonTigerNum4 + "," + newly.property.dragonTigerNum5;
    }

    public static GameSaicheFragment newInstance(LotteryPlayParentInfo lottery) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", lottery);
        GameSaicheFragment fragment = new GameSaicheFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void submitBet() {
        // Only KUAI_JIE needs the cross-group submit below; every other group uses the base
        // implementation.
        if (selectedPlayChild.playGroupId != LotteryPlayChildInfo.GROUP_ID.KUAI_JIE) {
            super.submitBet();
            return;
        }

        // 联合模式下按选中的标题分组提交下注
        List<OddsInfo> betOdds = BetSlip.getInstance().odds;
        // betNums holds title positions as strings, added by the title click handler in
        // onPlayChanged.
        List<String> betNums = BetSlip.getInstance().selectedNums;

        // Returns before the loading indicator is shown if there are no odds, no titles or no
        // loaded groups.
        if (betOdds.isEmpty() || betNums.isEmpty() || oddsParentList.isEmpty()) {
            return;
        }

        LoadingUtils.showLoading(getMainActivity(), "下注中...");

        // loadLotteryTime is called when no period is known; the bets below read currentPeriod
        // right after this call.
        if (StringUtils.isEmpty(currentPeriod)) {
            loadLotteryTime();
        }

        // Only names matter here, so the same name picked twice counts once.
        Set<String> oddsNames = new HashSet<>();
        for (OddsInfo odds : betOdds) {
            oddsNames.add(odds.detailName);
        }

        List<OddsInfo> betOddsList = new ArrayList<>();
        // Each position parses back to an index into oddsParentList; a value that is not a number
        // would throw NumberFormatException.
        for (String numValue : betNums) {
            // 用户下注标识
            int index = Integer.valueOf(numValue);

            // 选中标题对应的赔率分组
            OddsListParentInfo parent = oddsParentList.get(index);
            // Picking odds named A with titles 0 and 2 selected collects A from group 0 and A from
            // group 2.
            for (OddsInfo odds : parent.childInfo.oddsInfos) {
                if (oddsNames.contains(odds.detailName)) {
                    betOddsList.add(odds);
                }
            }
        }

        // The slip now holds the expanded cross-group odds instead of the odds picked in the shown
        // group.
        BetSlip.getInstance().odds = betOddsList;

        OddsBetListParam param = new OddsBetListParam();

        List<OddsBetParam> betList = new ArrayList<>();

        Set<String> addedCodes = new HashSet<>();
        // Odds with no code are skipped, and a repeated code is logged and skipped, so each code
        // is sent at most once.
        for (OddsInfo info : betOddsList) {
            if (StringUtils.isEmpty(info.code)) {
                continue;
            }

            // 重复的玩法只记录日志并跳过
            if (addedCodes.contains(info.code)) {
                logger.info("彩种：" + lotteryInfo.lotteryCode + "  下注玩法重复：" + info.code);
                continue;
            }

            addedCodes.add(info.code);

            OddsBetParam betInfo = new OddsBetParam();
            // Every bet uses the same amount from the bet view, the current period and that odds
            // entry's own odds and detail id.
            betInfo.betsAmount = oddsBetView.getBetAmount();
            betInfo.lotteryId = lotteryInfo.lotteryId;
            betInfo.odds = info.odds;
            betInfo.period = currentPeriod;
            betInfo.playDetailId = info.playDetailId;
            betList.add(betInfo);
        }

        // 下注的参数
        param.bets = betList;
        // 发起下注请求
        submitBetRequest(new Gson().toJson(param, OddsBetListParam.class));
    }

    @Override
    public void resetBetState() {
        // In KUAI_JIE mode the title toggles are also cleared, so the grid matches the emptied
        // slip.
        super.resetBetState();

        // 联合，按钮选择也要清除
        if (selectedPlayChild.playGroupId == LotteryPlayChildInfo.GROUP_ID.KUAI_JIE) {
            for (ListItem item : titleAdapter.getData()) {
                LiuHeTitleDataInfo dataInfo = (LiuHeTitleDataInfo) item.getData();
                dataInfo.setSelected(false);
            }
            titleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initBetViews() {
        // Swaps in SaicheOddsAdapter over the shared oddsList.
        oddsAdapter = new SaicheOddsAdapter(getActivity(), oddsList);
    }

    @Override
    public void clearChildSelection() {
        // Marks every play group as not selected; a null or empty list is left alone.
        if (playGroups != null && playGroups.size() > 0) {
            for (LotteryPlayChildInfo child : playGroups) {
                child.isSelected = false;
            }
        }
    }

    @Override
    protected void onOddsLoaded(List<OddsListParentInfo> list,boolean fromServer) {
        oddsParentList.clear();
        oddsParentList.addAll(list);

        List<OddsListParentInfo> tempList = new ArrayList<>();
        // Only the first group is shown; its odds stand in for every group chosen by title in
        // submitBet.
        tempList.add(list.get(0));

        //赔率列表
        oddsList.clear();
        oddsList.addAll(tempList);

        List<ListItem> titleList = new ArrayList<>();

        // 联合
        if (selectedPlayChild.playGroupId == LotteryPlayChildInfo.GROUP_ID.KUAI_JIE) {
            for (OddsListParentInfo info : oddsParentList) {
                ListItem item = new ListItem();
                LiuHeTitleDataInfo dataInfo = new LiuHeTitleDataInfo(info.name);
                item.setData(dataInfo);
                item.setType(selectedPlayChild.playGroupId);
                titleList.add(item);
            }

            titleItems.clear();
            titleItems.addAll(titleList);
            titleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 联合 重写点击按钮的方法
     *
     * @param event 刷新下注按钮
     */
    @Override
    public void oddsSelected(OddsSelectedEvent event) {
        // In KUAI_JIE mode the event is not read, which lets the title click handler pass null;
        // the bet view shows only when at least one title and one odds are chosen.
        if (selectedPlayChild.playGroupId != LotteryPlayChildInfo.GROUP_ID.KUAI_JIE) {
            super.oddsSelected(event);
        } else {
            List<String> nums = BetSlip.getInstance().selectedNums;
            List<OddsInfo> odds = BetSlip.getInstance().odds;

            boolean selected = !nums.isEmpty() && !odds.isEmpty();
            if (selected) {
                oddsBetView.showView();
            } else {
                oddsBetView.dismiss();
            }
        }
    }

    @Override
    protected void onPlayChanged(LotteryPlayChildInfo child) {
        // The title area is cleared for every play, so groups other than KUAI_JIE end up with no
        // title grid.
        liuheTitleLayout.removeAllViews();

        if (child.playGroupId != LotteryPlayChildInfo.GROUP_ID.KUAI_JIE) {
            return;
        }

        // Titles come from oddsParentList as it is now, that is, from the last odds load.
        List<ListItem> titleList = new ArrayList<>();

        // 联合
        for (OddsListParentInfo info : oddsParentList) {
            ListItem item = new ListItem();
            LiuHeTitleDataInfo dataInfo = new LiuHeTitleDataInfo(info.name);
            item.setData(dataInfo);
            item.setType(child.playGroupId);
            titleList.add(item);
        }

        titleItems.clear();
        titleItems.addAll(titleList);
        // With a parent given, inflate attaches the layout and returns liuheTitleLayout itself,
        // and the title list is then looked up inside it.
        View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_liuhe_title_rv, liuheTitleLayout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RecyclerView titleRv = titleView.findViewById(R.id.rv_title);
        titleRv.setLayoutParams(layoutParams);
        // Leaves 5 dp at the end and bottom of the title grid.
        titleRv.setPadding(0, 0, DensityUtils.dp2px(getContext(), 5f), DensityUtils.dp2px(getContext(), 5f));

        titleAdapter = new FastBetTitleAdapter(getActivity(), titleItems);
        titleRv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        titleRv.setAdapter(titleAdapter);
        titleAdapter.setOnTitleClickListener(new FastBetTitleAdapter.OnTitleClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The adapter position is what goes into BetSlip, and submitBet reads it back as
                // an index into oddsParentList.
                ListItem item = titleAdapter.getItem(position);
                if (item != null) {
                    LiuHeTitleDataInfo dataInfo = (LiuHeTitleDataInfo) item.getData();
                    dataInfo.setSelected(!dataInfo.isSelected());
                    if (dataInfo.isSelected()) {
                        BetSlip.getInstance().addNumber(position + "");
                    } else {
                        BetSlip.getInstance().removeNumber(position + "");
                    }
                    titleAdapter.notifyDataSetChanged();

                    // Refreshes the bet view right away without an event.
                    oddsSelected(null);
                }

            }
        });
    }

    @Override
    public void updatePeriodViews(LotteryNewlyInfo newly) {
        // Old draw tags are removed first so each update starts from an empty layout.
        openNumberLayout.removeAllViews();

        final int screenWidth = ScreenUtils.getScreenWidth();
        final int margin = ScreenUtils.dp2px(getActivity(), 120);
        // 6 dp is converted once and then multiplied by the 10 tags.
        final int padding = ScreenUtils.dp2px(getActivity(), 6) * 10;

        // Ten tags share what is left: a 1080 px screen at density 3 gives (1080 - 360 - 180) / 10
        // = 54 px per tag.
        final int tagSize = (screenWidth - margin - padding) / 10;
        String resultNums = formatOpenNum(newly.openNum);
        String numProperty = formatResultProperty(newly);
        LotteryViewUtils.showBjpk10Tags(getActivity(), openNumberLayout, resultNums, tagSize);
        LotteryViewUtils.showOpenCounts(getActivity(), openCountLayout, numProperty);
    }
}
