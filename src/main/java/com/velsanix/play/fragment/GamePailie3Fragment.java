/*
 * Builds the bet board for a three-digit draw game and turns the player's picks into bet requests.
 * When odds arrive, onOddsLoaded reshapes the server groups for the selected play group into the
 * list the adapter shows. For several groups it also caches a group's odds as JSON in SpUtils, and
 * submitBet and showCurrentOdds read that cache back. oddsSelected decides when the bet panel may
 * open, and onPlayChanged adds tab headers whose clicks set selectedTabIndex, rebuild the odds
 * from parentInfos and clear the bet slip. The odds must load before a bet is submitted, because
 * submitBet returns without sending anything when the cache is empty or cannot be read.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.gson.Gson;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.play.adapter.LiuheTitleAdapter;
import com.velsanix.play.adapter.Pailie3OddsAdapter;
import com.velsanix.play.event.OddsSelectedEvent;
import com.velsanix.play.model.LiuHeTitleDataInfo;
import com.velsanix.play.model.LotteryNewlyInfo;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.OddsListChildInfo;
import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.OddsBetListParam;
import com.velsanix.play.model.params.OddsBetParam;
import com.velsanix.play.utils.LotteryViewUtils;
import com.velsanix.play.utils.DrawableUtils;

import app.BetSlip;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import util.SpUtils;

public class GamePailie3Fragment extends GameBasePlayFragment {

    /**
     * Tab chosen in the title bar for groups 453 and 455; onOddsLoaded uses it to pick which
     * server group(s) to show, and a fresh server load sets it back to 0.
     */
    private int selectedTabIndex = 0;
    /**
     * Odds label inflated in onPlayChanged; only set for groups 453 and 455, so setOddsText must
     * not run before that layout exists.
     */
    private TextView oddsValueView;
    /**
     * Copy of the last server odds, so a tab switch can rebuild the board without a network call.
     */
    private List<OddsListParentInfo> parentInfos = new ArrayList<>();

    /**
     * Unselects every title tab so that only the tab clicked next ends up highlighted.
     */
    private void clearSelection(List<ListItem> dataList) {
        for (ListItem data : dataList) {
            ((LiuHeTitleDataInfo) data.getData()).setSelected(false);
        }
    }

    /**
     * Packs the lottery play info into the fragment arguments under "extra_lottery".
     */
    public static GamePailie3Fragment newInstance(LotteryPlayParentInfo lotteryInfo) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", lotteryInfo);

        GamePailie3Fragment fragment = new GamePailie3Fragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void updatePeriodViews(LotteryNewlyInfo lotteryNewlyInfo) {
        // Renders the latest open numbers into the shared open-number layout.
        LotteryViewUtils.showPl3Numbers(getActivity(), openNumberLayout, lotteryNewlyInfo.openNum);
    }

    @Override
    public void initBetViews() {
        // Uses the game-specific adapter over the shared oddsList that onOddsLoaded fills.
        oddsAdapter = new Pailie3OddsAdapter(getActivity(), oddsList);
    }

    @Override
    public void clearChildSelection() {
        // Unselects every play child; a null or empty playGroups list is left alone.
        if (playGroups != null && playGroups.size() > 0) {
            for (LotteryPlayChildInfo child : playGroups) {
                child.isSelected = false;
            }
        }
    }

    @Override
    protected void onOddsLoaded(List<OddsListParentInfo> data, boolean fromServer) {
        // Collects the groups to show; at the end it replaces oddsList, except in case 454, which
        // writes oddsList itself and returns.
        List<OddsListParentInfo> processedData = new ArrayList<>();

        // Odds from the server are kept in parentInfos so a tab click can rebuild the list through
        // onOddsLoaded(parentInfos, false) without reloading. A new server load also resets the tab
        // to 0.
        if (fromServer) {
            parentInfos.clear();
            selectedTabIndex = 0;
            parentInfos.addAll(data);
        }

        // Each listed group gets its own layout, and any other group shows the server data as it
        // came.
        switch (selectedPlayChild.playGroupId) {
            case 453: { // 二字定位
                // Only three tabs exist for this group, so any other index leaves processedData
                // empty and the board blank.
                if (selectedTabIndex != 0 && selectedTabIndex != 1 && selectedTabIndex != 2) {
                    break;
                }

                // Guards against a tab index past the end of the server list, e.g. tab 2 when only
                // two groups came back.
                if (data.size() <= selectedTabIndex) {
                    break;
                }
                // The tab index doubles as the index of the server group, so tab 1 shows the
                // second group's odds.
                OddsListParentInfo parentInfo = data.get(selectedTabIndex);
                double odds = 0;
                // The odds shown come from the first odds of the group's first child; if either
                // list is empty, odds stays 0 and the label is not updated.
                if (data.size() > 0 && parentInfo.getChildList().size() > 0 &&
                        parentInfo.getChildList().get(0).oddsInfos.size() > 0) {
                    odds = parentInfo.getChildList().get(0).oddsInfos.get(0).odds;
                    setOddsText(oddsValueView, odds);
                }

                // Caches the chosen tab's group; submitBet reads "pl3_2zdw" to get playDetailId
                // and odds for every two-digit combination.
                String cache = new Gson().toJson(parentInfo);
                SpUtils.put(getActivity(), "pl3_2zdw", cache);
                // Replaces the server layout with one flat group of detail names that all share
                // the same odds and are numbered from 1; addComboBets later splits them into digit
                // positions by that number.
                OddsListParentInfo d = createOddsGroup(DrawableUtils.getInstance().getDetailNames(453), parentInfo, odds, "二字定位");
                processedData.add(d);
                break;
            }

            case 454: { // 三字定位
                OddsListParentInfo parentInfo = null;
                double odds = 0;
                // Each pass caches the first group, so the cached group matches the shown odds. The
                // odds shown always come from the first group.
                for (OddsListParentInfo datum : data) {
                    String cache = new Gson().toJson(data.get(0));
                    SpUtils.put(getActivity(), "pl3_3zdw", cache);

                    if (data.size() > 0 && data.get(0).getChildList().size() > 0 &&
                            data.get(0).getChildList().get(0).oddsInfos.size() > 0) {
                        parentInfo = data.get(0);
                        odds = data.get(0).getChildList().get(0).oddsInfos.get(0).odds;
                        // The odds text goes to the adapter rather than to oddsValueView, since
                        // this group has no title bar.
                        oddsAdapter.setOddsValue("赔率:" + odds);
                    }
                }

                if (parentInfo == null) {
                    break;
                }
                // Builds the same flat numbered group as case 453, here split into three digit
                // positions.
                OddsListParentInfo d = createOddsGroup(DrawableUtils.getInstance().getDetailNames(454), parentInfo, odds, "三字定位");
                processedData.add(d);
                // Writes oddsList directly and returns, so the shared replace at the end of the
                // method is skipped.
                oddsList.clear();
                oddsList.addAll(processedData);
                return;
            }

            case 455: {
                // Each tab shows a fixed pair of server groups: tab 0 shows 485 and 486, tab 1
                // shows 487 and 488, tab 2 shows 489 and 490; a group with any other id is not
                // shown.
                switch (selectedTabIndex) {
                    case 0:
                        for (OddsListParentInfo d : data) {
                            if (d.playGroupId == 485 || d.playGroupId == 486) {
                                processedData.add(d);
                            }
                        }
                        break;
                    case 1:
                        for (OddsListParentInfo d : data) {
                            if (d.playGroupId == 487 || d.playGroupId == 488) {
                                processedData.add(d);
                            }
                        }
                        break;
                    case 2:
                        for (OddsListParentInfo d : data) {
                            if (d.playGroupId == 489 || d.playGroupId == 490) {
                                processedData.add(d);
                            }
                        }
                        break;
                }
                break;
            }


            case 457: { // 组选三

                // Every group is written under the same key, so the last group in the list is the
                // one that stays cached.
                for (OddsListParentInfo datum : data) {
                    // 赔率保存
                    String cache = new Gson().toJson(datum);
                    SpUtils.put(getActivity(), "pl3_zx3", cache);

                    // No odds are shown until enough numbers are picked; showCurrentOdds then
                    // looks the odds up by how many are selected.
                    oddsAdapter.setOddsValue("赔率:--");

                }

                // Shows one flat group of detail names with odds 1; the real odds come from the
                // cached group at submit time.
                OddsListParentInfo d = createDefaultOddsGroup(DrawableUtils.getInstance().getDetailNames(457), "组选三");
                processedData.add(d);
                break;
            }

            case 458: { // 组选六
                for (OddsListParentInfo datum : data) {
                    String cache = new Gson().toJson(datum);
                    SpUtils.put(getActivity(), "pl3_zx6", cache);

                    oddsAdapter.setOddsValue("赔率:--");
                }

                OddsListParentInfo d = createDefaultOddsGroup(DrawableUtils.getInstance().getDetailNames(458), "组选六");
                processedData.add(d);
                break;
            }

            default:
                // Other play groups use the server groups exactly as received.
                processedData.addAll(data);
        }
        // oddsList is changed in place because the adapter was built over this same list.
        oddsList.clear();
        oddsList.addAll(processedData);
    }

    /**
     * 创建自定义的GroupInfo，组中只有一个Child，赔率默认为1
     */
    private OddsListParentInfo createDefaultOddsGroup(List<String> odds, String groupName) {
        OddsListParentInfo parentInfo = new OddsListParentInfo();
        parentInfo.name = groupName;
        parentInfo.expanded = true;

        OddsListChildInfo childInfo = new OddsListChildInfo();
        ArrayList<OddsInfo> oddsInfos = new ArrayList<>();
        for (String detailName : odds) {
            OddsInfo i = new OddsInfo();
            i.detailName = detailName;
            // The odds field is fixed at 1 because the real odds depend on the pick count and are
            // read from the cache when needed.
            i.odds = 1;
            oddsInfos.add(i);
        }
        childInfo.oddsInfos = oddsInfos;
        parentInfo.childInfo = childInfo;

        return parentInfo;
    }

    /**
     * 创建自定义的GroupInfo，组中只有一个Child，各项使用同一赔率并按顺序编号
     */
    private OddsListParentInfo createOddsGroup(List<String> odds, OddsListParentInfo group, double odd, String groupName) {
        OddsListParentInfo parentInfo = new OddsListParentInfo();
        parentInfo.name = groupName;
        parentInfo.expanded = true;
        // Keeps the server group's id so that code handling the group still sees the real play
        // group.
        parentInfo.playGroupId = group.playGroupId;

        OddsListChildInfo childInfo = new OddsListChildInfo();
        ArrayList<OddsInfo> oddsInfos = new ArrayList<>();
        for (int i = 0; i < odds.size(); i++) {
            OddsInfo j = new OddsInfo();
            j.detailName = odds.get(i);
            // Positions start at 1, which is what the parity and modulo-3 splits in addComboBets
            // and oddsSelected expect.
            j.position = i + 1;
            j.odds = odd;
            oddsInfos.add(j);
        }
        childInfo.oddsInfos = oddsInfos;
        parentInfo.childInfo = childInfo;

        return parentInfo;
    }

    private void resetSelection() {
        // 重置选择的投注
        BetSlip.getInstance().clearAll();

        // Every option is unselected as well, so the board matches the now-empty bet slip.
        for (OddsListParentInfo parent : oddsList) {
            for (OddsInfo child : parent.childInfo.oddsInfos) {
                child.isSelected = false;
            }
        }
        refreshBetList();
    }

    private void refreshBetList() {
        // The play id is set on the adapter before the list, so the adapter knows which group's
        // layout to draw.
        oddsAdapter.setPlayId(selectedPlayChild.playGroupId);
        oddsAdapter.setOddsList(oddsList, true);
        // Scrolls back to the top, since the list may have been replaced with groups of different
        // sizes.
        detailRecyclerView.scrollToPosition(0);
    }

    private void setOddsText(TextView tv, double odds) {
        String text = "赔率:" + odds;
        // 将赔率文字变成默认颜色
        SpannableString span = new SpannableString(text);
        ForegroundColorSpan foregroundColor = new ForegroundColorSpan(getResources().getColor(R.color.c_333333));
        // Colours only the first three characters, which is the "赔率:" label; the number after it
        // keeps its own colour.
        span.setSpan(foregroundColor, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(span);
    }

    @Override
    protected void submitBet() {

        // The bet slip holds every option the player picked; when nothing is picked, no request is
        // sent.
        List<OddsInfo> oddsInfos = BetSlip.getInstance().odds;
        if (oddsInfos.isEmpty()) {
            return;
        }

        OddsBetListParam param = new OddsBetListParam();
        List<OddsBetParam> list = new ArrayList<>();

        int gid = selectedPlayChild.playGroupId;

        switch (gid) {
            case 453: {// 二字定位
                // Reads the group cached by onOddsLoaded; an empty string or unreadable JSON gives
                // null, and the method returns without betting.
                String json = (String) SpUtils.get(getActivity(), "pl3_2zdw", "");
                OddsListParentInfo info = new Gson().fromJson(json, OddsListParentInfo.class);
                if (info == null || info.childInfo == null || info.childInfo.oddsInfos.size() < 1) {
                    return;
                }

                OddsInfo i = info.childInfo.oddsInfos.get(0);
                // Every combination uses the first cached option's playDetailId and odds.
                addComboBets(list, 453, i, oddsInfos);
                break;
            }

            case 454: { // 三字定位
                String json = (String) SpUtils.get(getActivity(), "pl3_3zdw", "");
                OddsListParentInfo info = new Gson().fromJson(json, OddsListParentInfo.class);
                if (info == null || info.childInfo == null || info.childInfo.oddsInfos.size() < 1) {
                    return;
                }

                OddsInfo i = info.childInfo.oddsInfos.get(0);
                addComboBets(list, 454, i, oddsInfos);
                break;
            }

            case 457: {// 组选三
                String json = (String) SpUtils.get(getActivity(), "pl3_zx3", "");
                OddsListParentInfo info = new Gson().fromJson(json, OddsListParentInfo.class);
                if (info == null || info.childInfo == null || info.childInfo.oddsInfos.size() < 1) {
                    return;
                }

                // The odds index is the pick count minus 5, so picking 5 numbers uses cached
                // option 0 and picking 7 uses option 2; the size check keeps that index inside the
                // cached list.
                if (oddsInfos.size() > 4 && oddsInfos.size() - 4 <= info.childInfo.oddsInfos.size()) {
                    OddsInfo i = info.childInfo.oddsInfos.get(oddsInfos.size() - 5);
                    // All picked numbers go into one bet as a comma-joined list.
                    OddsBetParam bet = buildSingleBet(1, i, oddsInfos);
                    list.add(bet);
                }

                break;
            }

            case 458: { // 组选六
                String json = (String) SpUtils.get(getActivity(), "pl3_zx6", "");
                OddsListParentInfo info = new Gson().fromJson(json, OddsListParentInfo.class);
                if (info == null || info.childInfo == null || info.childInfo.oddsInfos.size() < 1) {
                    return;
                }

                // The same lookup as 组选三 with an offset of 4: picking 4 numbers uses option 0 and
                // picking 6 uses option 2.
                if (oddsInfos.size() > 3 && oddsInfos.size() - 3 <= info.childInfo.oddsInfos.size()) {
                    OddsInfo i = info.childInfo.oddsInfos.get(oddsInfos.size() - 4);
                    OddsBetParam bet = buildSingleBet(1, i, oddsInfos);
                    list.add(bet);
                }

                break;
            }

            default://全部投注单注投注
                // Other groups send one bet per picked option, each with that option's own odds
                // and detail id.
                for (OddsInfo oddsInfo : BetSlip.getInstance().odds) {
                    OddsBetParam b = new OddsBetParam();
                    b.betsAmount = oddsBetView.getBetAmount();
                    b.lotteryId = lotteryInfo.lotteryId;
                    b.playDetailId = oddsInfo.playDetailId;
                    b.playContent = oddsInfo.playGroupName + " " + oddsInfo.detailName;
                    b.odds = oddsInfo.odds;
                    b.period = currentPeriod;

                    // This second assignment replaces the group-plus-name text, so the bet's
                    // content is the detail name alone.
                    b.playContent = oddsInfo.detailName;
                    list.add(b);
                }
                break;
        }

        param.bets = list;

        Gson gson = new Gson();
        // Sends every bet built above in one request, serialised as an OddsBetListParam.
        submitBetRequest(gson.toJson(param, OddsBetListParam.class));
    }

    /**
     * 生成一注投注，playContent 为所有已选号码以逗号连接
     */
    private OddsBetParam buildSingleBet(int betType, OddsInfo oddsInfo, List<OddsInfo> data) {
        OddsBetParam bet = new OddsBetParam();
        bet.betsAmount = oddsBetView.getBetAmount();
        bet.lotteryId = lotteryInfo.lotteryId;
        bet.playDetailId = oddsInfo.playDetailId;
        bet.odds = oddsInfo.odds;
        bet.period = currentPeriod;
        // Every picked number is joined with a comma, e.g. 1, 3, 5 and 7 give "1,3,5,7"; the
        // trailing comma is then removed.
        StringBuffer sb = new StringBuffer();
        for (OddsInfo info : data) {
            sb.append(info.detailName);
            sb.append(",");
        }
        String content = sb.toString();
        // sb and content have the same length, so this cuts off exactly the last comma; with no
        // picks the empty string is kept as is.
        bet.playContent = content.length() > 0 ? content.substring(0, sb.length() - 1) : content;
        return bet;
    }

    /**
     * @param list       生成的投注列表
     * @param gid        453 二字定位 454 三字定位
     * @param childInfo: 用于获取 playDetailId 与 odds(赔率)
     * @param data       已选的号码
     */
    private void addComboBets(List<OddsBetParam> list, int gid, OddsInfo childInfo, List<OddsInfo> data) {
        // Picks are sorted by their position number into digit columns, and one bet is made for
        // every combination across the columns.
        List<OddsInfo> gewei = new ArrayList<>();
        List<OddsInfo> shiwei = new ArrayList<>();
        List<OddsInfo> baiwei = new ArrayList<>();

        List<String> list1 = new ArrayList<>();

        switch (gid) {
            case 453: { // 二字定位
                for (int i = 0; i < data.size(); i++) {
                    OddsInfo info = data.get(i);
                    // Because positions alternate between the two columns, odd positions go to one
                    // column and even positions to the other.
                    if (info.position % 2 == 0) {
                        shiwei.add(data.get(i));
                    } else { //奇数
                        gewei.add(data.get(i));
                    }
                }

                // Makes one bet per pair, e.g. 2 picks in one column and 3 in the other give 6
                // bets such as "a,b"; if either column is empty, no bets are made.
                for (OddsInfo is : gewei) {
                    for (OddsInfo ii : shiwei) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(is.detailName);
                        sb.append(",");
                        sb.append(ii.detailName);
                        sb.append(",");
                        String content = sb.toString();
                        list1.add(content.substring(0, sb.length() - 1));
                    }
                }
                break;
            }

            case 454: { // 三字定位
                for (int i = 0; i < data.size(); i++) {
                    OddsInfo info = data.get(i);
                    //三字定位   一位  二位  三位
                    if (info.position % 3 == 0) {
                        baiwei.add(data.get(i));
                    } else if (info.position % 3 == 1) {
                        gewei.add(data.get(i));
                    } else {
                        shiwei.add(data.get(i));
                    }
                }

                // Nested loops give the cross product, e.g. 2, 2 and 3 picks give 12 bets; if any
                // column is empty, there are none.
                for (OddsInfo is : gewei) {
                    for (OddsInfo ii : shiwei) {
                        for (OddsInfo iii : baiwei) {
                            StringBuffer sb = new StringBuffer();
                            sb.append(is.detailName);
                            sb.append(",");
                            sb.append(ii.detailName);
                            sb.append(",");
                            sb.append(iii.detailName);
                            sb.append(",");
                            String content = sb.toString();
                            list1.add(content.substring(0, sb.length() - 1));
                        }
                    }
                }
                break;
            }
        }

        // Each combination becomes its own bet with the same stake, period, playDetailId and odds.
        for (String content : list1) {
            OddsBetParam bet = new OddsBetParam();
            bet.betsAmount = oddsBetView.getBetAmount();
            bet.lotteryId = lotteryInfo.lotteryId;
            bet.playContent = content;
            bet.playDetailId = childInfo.playDetailId;
            bet.odds = childInfo.odds;
            bet.period = currentPeriod;
            list.add(bet);
        }
    }

    @Override
    public void oddsSelected(OddsSelectedEvent event) {

        // Called after the player picks or unpicks an option; the bet panel is shown only when the
        // current picks can form at least one valid bet.
        List<OddsInfo> data = BetSlip.getInstance().odds;

        switch (selectedPlayChild.playGroupId) {
            case 453: // 二字定位
                List<OddsInfo> shiwei = new ArrayList<>();
                List<OddsInfo> gewei = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // Uses the same even/odd split as addComboBets, so the panel opens only when
                    // submitBet would make at least one combination.
                    if (data.get(i).position % 2 == 0) {
                        shiwei.add(data.get(i));
                    } else {
                        gewei.add(data.get(i));
                    }
                }
                // The product is above 0 only when both columns have at least one pick.
                if ((shiwei.size() * gewei.size()) > 0) {
                    oddsBetView.showView();
                } else {
                    oddsBetView.reset();
                }
                break;
            case 454: // 三字定位
                List<OddsInfo> bai = new ArrayList<>();
                List<OddsInfo> shi = new ArrayList<>();
                List<OddsInfo> ge = new ArrayList<>();
                // Splits picks by position mod 3; the bet panel opens only when all three columns
                // have at least one pick, matching addComboBets.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).position % 3 == 0) {
                        ge.add(data.get(i));
                    } else if (data.get(i).position % 3 == 1) {
                        bai.add(data.get(i));
                    } else {
                        shi.add(data.get(i));
                    }
                }
                if (bai.size() * shi.size() * ge.size() > 0) {
                    oddsBetView.showView();
                } else {
                    oddsBetView.reset();
                }
                break;

            case 457: { // 组选三
                // 组选三 needs at least 5 picks, the smallest count that submitBet and
                // showCurrentOdds can look up.
                if (BetSlip.getInstance().odds.size() < 5) {
                    oddsBetView.reset();
                } else {
                    showCurrentOdds();
                    oddsBetView.showView();
                }
                break;
            }

            case 458: { // 组选六
                // 组选六 needs at least 4 picks, the smallest count that has a cached odds entry.
                if (BetSlip.getInstance().odds.size() < 4) {
                    oddsBetView.reset();
                } else {
                    showCurrentOdds();
                    oddsBetView.showView();
                }
                break;
            }

            default:
                // Other groups use the base fragment's rule for showing the bet panel.
                super.oddsSelected(event);
        }
    }

    /**
     * 显示当前赔率
     */
    protected void showCurrentOdds() {
        // Stays empty for groups other than 457 and 458, so parsing returns null and the method
        // returns early.
        String json = "";
        int groupId = selectedPlayChild.playGroupId;

        if (groupId == 457) { // 组选三
            json = (String) SpUtils.get(getActivity(), "pl3_zx3", "");
        } else if (groupId == 458) { // 组选六
            json = (String) SpUtils.get(getActivity(), "pl3_zx6", "");
        }

        // Reads the group cached by onOddsLoaded; odds are shown only once the odds have loaded.
        OddsListParentInfo info = new Gson().fromJson(json, OddsListParentInfo.class);
        List<OddsInfo> data = BetSlip.getInstance().odds;
        if (info == null || info.childInfo == null || info.childInfo.oddsInfos.size() < 1) {
            return;
        }

        if (groupId == 457) {
            // Uses the same count-to-index mapping as submitBet, so the odds shown are the odds
            // the bet will be sent with.
            if (data.size() > 4 && data.size() - 4 <= info.childInfo.oddsInfos.size()) {
                OddsInfo i = info.childInfo.oddsInfos.get(data.size() - 5);
                oddsAdapter.setOddsValue("赔率:" + String.valueOf(i.odds));
                oddsAdapter.showOddsValue();
                // Refreshes only group 0, the single group these play types show.
                oddsAdapter.notifyGroupChanged(0);
            }
        } else if (groupId == 458) {
            if (data.size() > 3 && data.size() - 3 <= info.childInfo.oddsInfos.size()) {
                OddsInfo i = info.childInfo.oddsInfos.get(data.size() - 4);
                oddsAdapter.setOddsValue("赔率:" + String.valueOf(i.odds));
                oddsAdapter.showOddsValue();
                oddsAdapter.notifyGroupChanged(0);
            }
        }
    }

    /**
     * 切换玩法子项刷新标题Layout
     */
    @Override
    protected void onPlayChanged(LotteryPlayChildInfo child) {
        // Clears the previous play's header, so groups without tabs end up with no title bar at
        // all.
        liuheTitleLayout.removeAllViews();

        List<ListItem> titleList = new ArrayList<>();

        switch (child.playGroupId) {
            case 453: // 二字定位
            case 455:
                // Builds one tab per title name for the group; the first tab starts selected,
                // which matches selectedTabIndex being 0 after a server load.
                List<String> titleNames = DrawableUtils.getInstance().getTitleNames(child.playGroupId);
                for (String title : titleNames) {
                    ListItem item = new ListItem();
                    item.setData(new LiuHeTitleDataInfo(title));
                    item.setType(child.playGroupId);
                    titleList.add(item);
                }
                ((LiuHeTitleDataInfo) titleList.get(0).getData()).setSelected(true);

                LayoutInflater li = LayoutInflater.from(getActivity());
                // Inflating with a parent attaches the header to liuheTitleLayout and returns that
                // layout, so both views are found inside it.
                View view = li.inflate(R.layout.layout_liuhe_title_rv_and_odd, liuheTitleLayout);
                RecyclerView rv = view.findViewById(R.id.rv_title);
                oddsValueView = view.findViewById(R.id.item_right_odds_value);
                // Group 455 hides the odds label because its tabs show whole server groups that
                // carry their own odds.
                if (child.playGroupId == 455) {
                    oddsValueView.setVisibility(View.GONE);
                }
                LiuheTitleAdapter adapter1 = new LiuheTitleAdapter(getActivity(), titleList);
                LinearLayoutManager m1 = new LinearLayoutManager(getActivity());
                m1.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(m1);
                rv.setAdapter(adapter1);
                adapter1.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {

                        ListItem item = adapter1.getItem(pos);
                        if (item == null) {
                            return;
                        }
                        LiuHeTitleDataInfo dataInfo = (LiuHeTitleDataInfo) item.getData();
                        // Clicking the tab that is already selected does nothing, so the player's
                        // picks are not wiped.
                        if (!dataInfo.isSelected()) {
                            clearSelection(titleList);
                            dataInfo.setSelected(true);
                            adapter1.notifyDataSetChanged();
                            selectedTabIndex = pos;
                            // Rebuilds from the cached server groups with fromServer false, so the
                            // new tab index is kept rather than reset to 0.
                            onOddsLoaded(parentInfos, false);

                            // 重置选择的投注
                            resetSelection();
                            oddsBetView.reset();
                        }
                    }
                });

                break;
        }
    }
}
