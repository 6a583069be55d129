/*
 * Lottery play screen that takes over the betting flow for play groups 725 and 726 and passes
 * every other group to the base fragment. When odds arrive, onOddsLoaded rebuilds oddsList. For
 * 725 it draws a row of tappable code views and saves the whole parent list under "gd11x5_lm". For
 * 726 it builds one synthetic parent from title names and saves the chosen parent under
 * "gd11x5_zx". oddsSelected decides from the picks in the BetSlip singleton whether the bet view
 * can be shown. submitBet reads the saved JSON back to fill the bet parameters and sends them in
 * one request.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.play.adapter.Gd11X5OddsAdapter;
import com.velsanix.play.adapter.LiuheTitleAdapter;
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
import com.velsanix.play.utils.Combinations;
import com.velsanix.play.utils.GsonProvider;

import app.BetSlip;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import util.SpUtils;

public class GameGd11X5Fragment extends GameBasePlayFragment {

    /**
     * Last odds list received from the server. Title taps in group 726 rebuild oddsList from this
     * copy instead of fetching again.
     */
    private List<OddsListParentInfo> parentInfos = new ArrayList<>();
    /**
     * The nine code views of the 725 row, in layout order. The click handler walks this list to
     * keep at most one of them selected.
     */
    private List<TextView> codeViews = new ArrayList<>();
    /**
     * Index of the parent entry that onOddsLoaded reads odds from. It is reset to 0 whenever group
     * 726 is chosen and changed by title taps.
     */
    private int selectedIndex;
    /**
     * Odds label inflated with the 726 title row. It stays null until that play has been chosen.
     */
    private TextView rightOddsView;
    /**
     * playGroupId of the chosen 726 parent's first odds entry. The value 740 means picks split
     * into two position columns; any other value means three.
     */
    private int selectedPlayGroupId;

    /**
     * Passes the lottery info as a Serializable argument under "extra_lottery".
     */
    public static GameGd11X5Fragment newInstance(LotteryPlayParentInfo lotteryInfo) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", lotteryInfo);
        GameGd11X5Fragment fragment = new GameGd11X5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void updatePeriodViews(LotteryNewlyInfo periodInfo) {
        // Shows the drawn numbers as icons and the property fields joined by buildPropertyText.
        LotteryViewUtils.showSscIcons(getActivity(), openNumberLayout, periodInfo.openNum);
        LotteryViewUtils.showOpenCounts(getActivity(), openCountLayout, buildPropertyText(periodInfo));
    }

    @Override
    public void clearChildSelection() {
        // Guarded because playGroups may be null or empty; only the isSelected flags are cleared.
        if (playGroups != null && playGroups.size() > 0) {
            for (LotteryPlayChildInfo cInfo : playGroups) {
                cInfo.isSelected = false;
            }
        }
    }

    @Override
    public void initBetViews() {
        // The adapter gets the shared oddsList that onOddsLoaded refills.
        oddsAdapter = new Gd11X5OddsAdapter(getActivity(), oddsList);
    }


    @Override
    protected void onOddsLoaded(List<OddsListParentInfo> parentList, boolean fromServer) {
        // Only server data replaces the cache. A local re-render passes parentInfos itself with
        // fromServer false, so clearing first would empty the very list being copied.
        if (fromServer) {
            parentInfos.clear();
            parentInfos.addAll(parentList);
        }

        List<OddsListParentInfo> newOddsList = new ArrayList<>();
        // Groups 725 and 726 show a single synthetic parent made by buildParentInfo, and any other
        // group shows the list as received.
        switch (selectedPlayChild.playGroupId) {
            case 725:
                // Odds for the synthetic list come from the first odds entry of the first child of
                // the parent at selectedIndex.
                OddsListParentInfo parentInfo = parentList.get(selectedIndex);
                OddsInfo oddsInfo = parentInfo.getChildList().get(0).oddsInfos.get(0);
                if (oddsInfo == null) return;
                // The code row is built from the first parent of the whole list, not from the one
                // at selectedIndex.
                renderLianmaCodes(parentList);
                //保存连码数据到本地
                String lmJson = new Gson().toJson(parentList);
                // submitBet parses this saved list to find the odds of the tapped code, so a 725
                // bet needs this write to have happened first.
                SpUtils.put(getActivity(), "gd11x5_lm", lmJson);
                // Every synthetic entry carries the same odds value taken from oddsInfo.
                newOddsList.add(buildParentInfo(DrawableUtils.getInstance().getOddsNames(725), parentInfo, oddsInfo.odds, "连码"));
                break;
            case 726:
                OddsListParentInfo parentInfo2 = parentList.get(selectedIndex);
                OddsInfo oddsInfo2 = parentInfo2.getChildList().get(0).oddsInfos.get(0);
                if (oddsInfo2 == null) return;
                // Stored both here and as BetSlip.selectedCount. oddsSelected reads the field, and
                // submitBet reads the BetSlip copy to pick the 740 or 741 column split.
                selectedPlayGroupId = oddsInfo2.playGroupId;
                BetSlip.getInstance().selectedCount = selectedPlayGroupId;
                double odds = oddsInfo2.odds;
                if (parentList.size() > 0 && parentInfo2.getChildList().size() > 0 && parentInfo2.getChildList().get(0).oddsInfos.size() > 0) {
                    // rightOddsView is set only once onPlayChanged has inflated the 726 title row.
                    setOddsText(rightOddsView, odds);
                }
                // Unlike 725, only the selected parent is saved, and submitBet parses it back as a
                // single object.
                String zxJson = new Gson().toJson(parentInfo2);
                //保存直选到本地
                SpUtils.put(getActivity(), "gd11x5_zx", zxJson);
                // Only 740 uses its own name list; every other playGroupId uses the 741 names.
                if (selectedPlayGroupId == 740) {
                    newOddsList.add(buildParentInfo(DrawableUtils.getInstance().getOddsNames(740), parentInfo2, odds, "直选"));
                } else {
                    newOddsList.add(buildParentInfo(DrawableUtils.getInstance().getOddsNames(741), parentInfo2, odds, "直选"));
                }
                break;
            default:
                newOddsList.addAll(parentList);
                break;
        }

        // Refilled in place rather than reassigned, so every holder of this list object sees the
        // new entries.
        oddsList.clear();
        oddsList.addAll(newOddsList);
    }

    @Override
    public void oddsSelected(OddsSelectedEvent event) {
        // Current picks collected in the BetSlip singleton.
        List<OddsInfo> indexs = BetSlip.getInstance().odds;
        switch (selectedPlayChild.playGroupId) {
            case 725:
                int selectedCount = BetSlip.getInstance().selectedCount;
                boolean canOn = false;
                // Each code id needs a minimum number of picks: 2268 to 2274 need 2 up to 8, one
                // more per id, 2275 needs 2 and 2276 needs 3. Any other id, including -1 after the
                // code is deselected, keeps the bet view reset.
                switch (selectedCount) {
                    case 2268:
                        if (indexs.size() >= 2) {
                            canOn = true;
                        }
                        break;
                    case 2269:
                        if (indexs.size() >= 3) {
                            canOn = true;
                        }
                        break;
                    case 2270:
                        if (indexs.size() >= 4) {
                            canOn = true;
                        }
                        break;
                    case 2271:
                        if (indexs.size() >= 5) {
                            canOn = true;
                        }
                        break;
                    case 2272:
                        if (indexs.size() >= 6) {
                            canOn = true;
                        }
                        break;
                    case 2273:
                        if (indexs.size() >= 7) {
                            canOn = true;
                        }
                        break;
                    case 2274:
                        if (indexs.size() >= 8) {
                            canOn = true;
                        }
                        break;
                    case 2275:
                        if (indexs.size() >= 2) {
                            canOn = true;
                        }
                        break;
                    case 2276:
                        if (indexs.size() >= 3) {
                            canOn = true;
                        }
                        break;
                }
                if (canOn) {
                    oddsBetView.showView();
                } else {
                    oddsBetView.reset();
                }
                break;
            case 726:
                // Picks are split into columns by position, which buildParentInfo numbers from 1.
                // Under 740, odd positions go to the first column and even ones to the second.
                // Otherwise position % 3 giving 1, 2 or 0 selects column one, two or three; for
                // example position 5 gives 5 % 3 = 2, the second column.
                List<OddsInfo> firstColumn = new ArrayList<>();
                List<OddsInfo> secondColumn = new ArrayList<>();
                List<OddsInfo> thirdColumn = new ArrayList<>();
                for (OddsInfo info : indexs) {
                    if (selectedPlayGroupId == 740) {
                        if (info.position % 2 == 1) {
                            firstColumn.add(info);
                        } else {
                            secondColumn.add(info);
                        }
                    } else {
                        if (info.position % 3 == 1) {
                            firstColumn.add(info);
                        } else if (info.position % 3 == 2) {
                            secondColumn.add(info);
                        } else {
                            thirdColumn.add(info);
                        }
                    }
                }

                boolean canBet;

                // The product is zero whenever any column is empty, so betting needs at least one
                // pick in each column.
                if (selectedPlayGroupId == 740)
                    canBet = firstColumn.size() * secondColumn.size() > 0;
                else
                    canBet = firstColumn.size() * secondColumn.size() * thirdColumn.size() > 0;

                if (canBet) {
                    oddsBetView.showView();
                } else {
                    oddsBetView.reset();
                }
                break;
            default:
                // Groups other than 725 and 726 keep the base behaviour.
                super.oddsSelected(event);
                break;
        }
    }

    @Override
    protected void onPlayChanged(LotteryPlayChildInfo info) {
        // The title area is emptied for every play. Group 725 is refilled later by
        // renderLianmaCodes when odds load, 726 is filled here, and other groups stay empty.
        liuheTitleLayout.removeAllViews();
        List<ListItem> mListItems = new ArrayList<>();
        switch (info.playGroupId) {
            case 725:
                break;
            case 726:
                List<String> titles = DrawableUtils.getInstance().getTitleNames(info.playGroupId);
                for (String title : titles) {
                    ListItem item = new ListItem();
                    item.setData(new LiuHeTitleDataInfo(title));
                    item.setType(info.playGroupId);
                    mListItems.add(item);
                }
                ((LiuHeTitleDataInfo) mListItems.get(0).getData()).setSelected(true);
                // Requires at least one title, since the first one is marked selected and matches
                // selectedIndex 0.
                selectedIndex = 0;

                // Inflating into liuheTitleLayout attaches the row and returns that root, so the
                // lookups below search inside it.
                View zhuxuanContentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_liuhe_title_rv_and_odd, liuheTitleLayout);
                RecyclerView rvTitleCode = zhuxuanContentView.findViewById(R.id.rv_title);
                rightOddsView = zhuxuanContentView.findViewById(R.id.item_right_odds_value);

                LiuheTitleAdapter adapter = new LiuheTitleAdapter(getActivity(), mListItems);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvTitleCode.setLayoutManager(layoutManager);
                rvTitleCode.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ListItem itemData = adapter.getItem(position);
                        if (itemData != null) {
                            LiuHeTitleDataInfo titleInfo = (LiuHeTitleDataInfo) itemData.getData();
                            // Tapping the title that is already selected does nothing, so current
                            // picks survive.
                            if (titleInfo.isSelected()) return;
                            clearTitleSelection(mListItems);
                            titleInfo.setSelected(true);
                            adapter.notifyDataSetChanged();
                            selectedIndex = position;
                            // Rebuilds the list from the cached server data for the new index,
                            // then drops all picks and resets the bet view.
                            onOddsLoaded(parentInfos, false);
                            clearSelection();
                            oddsBetView.reset();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void submitBet() {
        // Nothing is sent while there are no picks.
        if (BetSlip.getInstance().odds.isEmpty()) return;
        List<OddsInfo> indexs = BetSlip.getInstance().odds;
        int selectedCount = BetSlip.getInstance().selectedCount;

        OddsBetListParam listParam = new OddsBetListParam();
        List<OddsBetParam> betList = new ArrayList<>();

        switch (selectedPlayChild.playGroupId) {
            case 725:
                // Joins the pick names with commas, then cuts the trailing comma; picks named 01,
                // 02 and 03 give "01,02,03".
                StringBuilder sb = new StringBuilder();
                for (OddsInfo oInfo : indexs) {
                    sb.append(oInfo.detailName);
                    sb.append(",");
                }
                String playContent = sb.toString();

                if (playContent.length() > 0) {
                    playContent = playContent.substring(0, sb.length() - 1);
                }

                OddsBetParam param = new OddsBetParam();
                // Reads the list saved by onOddsLoaded. An empty stored value parses to null and
                // the bet is dropped.
                String lmJson = (String) SpUtils.get(getContext(), "gd11x5_lm", "");
                Type type = new TypeToken<List<OddsListParentInfo>>() {
                }.getType();
                List<OddsListParentInfo> list = GsonProvider.getGson().fromJson(lmJson, type);
                if (list == null || list.size() < 1) {
                    return;
                }
                String detaileName = "";
                // Finds the entry whose playDetailId equals the tapped code's id held in
                // selectedCount. If none matches, the param keeps its defaults and the name stays
                // empty.
                List<OddsInfo> infos = list.get(0).childInfo.oddsInfos;
                for (OddsInfo info : infos) {
                    if (info.playDetailId == selectedCount) {
                        param.playDetailId = info.playDetailId;
                        param.odds = info.odds;
                        param.playDetailCode = info.code;
                        detaileName = info.detailName;
                    }
                }
                // Group count shown in the remark: 1, unless the code is 2275 or 2276. For those
                // it is the result length of Combinations over the picks taken 2 or 3 at a time.
                int groupCount = 1;
                if (BetSlip.getInstance().selectedCount == 2275) {
                    String[] codes = playContent.split(",");
                    // If building the combinations throws, groupCount stays at 1.
                    try {
                        Combinations combinations = new Combinations(codes, 2);
                        groupCount = combinations.getResult().length;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (BetSlip.getInstance().selectedCount == 2276) {
                    String[] codes = playContent.split(",");
                    try {
                        Combinations combinations = new Combinations(codes, 3);
                        groupCount = combinations.getResult().length;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String remark = String.format(getResString(R.string.bet_group), groupCount);
                param.remark = remark;
                param.betsAmount = oddsBetView.getBetAmount();
                param.lotteryId = lotteryInfo.lotteryId;
                param.period = currentPeriod;
                // Content is the code's name, a space, then the joined picks.
                param.playContent = detaileName + " " + playContent;
                betList.add(param);
                break;
            case 726:
                // Reads the parent saved by onOddsLoaded. Its first odds entry supplies the
                // playDetailId and odds for every generated bet.
                String zxJson = (String) SpUtils.get(getActivity(), "gd11x5_zx", "");
                OddsListParentInfo oInfo = new Gson().fromJson(zxJson, OddsListParentInfo.class);
                if (oInfo == null) return;
                if (oInfo.childInfo == null || oInfo.childInfo.oddsInfos.size() < 1) {
                    return;
                }
                betList = buildBetParams(betList, selectedCount, oInfo.childInfo.oddsInfos.get(0), indexs);
                break;
            default:
                // Other groups use the base submission and return before reaching the request code
                // below.
                super.submitBet();
                return;
        }


        // All bets travel in one request as the JSON of OddsBetListParam.
        listParam.bets = betList;
        Gson gson = new Gson();
        String betJson = gson.toJson(listParam, OddsBetListParam.class);
        submitBetRequest(betJson);
    }

    /**
     * Builds one expanded parent with a single child whose entries are the titles, numbered from
     * position 1 and all sharing the given odds. The column splits in oddsSelected and
     * buildBetParams depend on this numbering.
     */
    private OddsListParentInfo buildParentInfo(List<String> titles, OddsListParentInfo oInfo, double odds, String name) {
        OddsListParentInfo parent = new OddsListParentInfo();
        parent.name = name;
        parent.expanded = true;
        parent.playGroupId = oInfo.playGroupId;
        OddsListChildInfo child = new OddsListChildInfo();
        ArrayList<OddsInfo> oddsInfos = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            OddsInfo item = new OddsInfo();
            item.detailName = titles.get(i);
            item.position = i + 1;
            item.odds = odds;
            oddsInfos.add(item);
        }
        child.oddsInfos = oddsInfos;
        parent.childInfo = child;
        return parent;
    }

    // 740 splits the picks into two positions, 741 into three; every cross combination is one bet
    private List<OddsBetParam> buildBetParams(List<OddsBetParam> betList, int selectedCount, OddsInfo info, List<OddsInfo> indexs) {
        // Same column split as oddsSelected, but keyed on the selectedCount argument.
        List<OddsInfo> firstColumn = new ArrayList<>();
        List<OddsInfo> secondColumn = new ArrayList<>();
        List<OddsInfo> thirdColumn = new ArrayList<>();
        List<String> playContents = new ArrayList<>();
        // A selectedCount other than 740 or 741 yields no bets.
        switch (selectedCount) {
            case 740:
                for (int i = 0; i < indexs.size(); i++) {
                    if (indexs.get(i).position % 2 == 1) {
                        firstColumn.add(indexs.get(i));
                    } else {
                        secondColumn.add(indexs.get(i));
                    }
                }
                // Example under 740: picks at positions 1, 3 and 2 give a first column of 1 and 3
                // and a second column of 2, so two bets result: names at 1 and 2, then at 3 and 2.
                for (OddsInfo first : firstColumn) {
                    for (OddsInfo second : secondColumn) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(first.detailName);
                        sb.append(",");
                        sb.append(second.detailName);
                        sb.append(",");
                        // The comma added after the last name is cut off, leaving the names joined
                        // by commas.
                        playContents.add(sb.toString().substring(0, sb.length() - 1));
                    }
                }
                break;
            case 741:
                for (int i = 0; i < indexs.size(); i++) {
                    int position = indexs.get(i).position;
                    if (position % 3 == 1) {
                        firstColumn.add(indexs.get(i));
                    } else if (position % 3 == 2) {
                        secondColumn.add(indexs.get(i));
                    } else {
                        thirdColumn.add(indexs.get(i));
                    }
                }
                for (OddsInfo first : firstColumn) {
                    for (OddsInfo second : secondColumn) {
                        for (OddsInfo third : thirdColumn) {
                            StringBuffer sb = new StringBuffer();
                            sb.append(first.detailName);
                            sb.append(",");
                            sb.append(second.detailName);
                            sb.append(",");
                            sb.append(third.detailName);
                            sb.append(",");
                            playContents.add(sb.toString().substring(0, sb.length() - 1));
                        }
                    }
                }
                break;
        }
        for (String playContent : playContents) {
            OddsBetParam param = new OddsBetParam();
            param.betsAmount = oddsBetView.getBetAmount();
            param.lotteryId = lotteryInfo.lotteryId;
            param.playDetailId = info.playDetailId;
            param.odds = info.odds;
            param.period = currentPeriod;
            param.playContent = playContent;
            // Each bet holds exactly one combination, hence a single group.
            param.remark = "[1组]";
            betList.add(param);
        }

        return betList;
    }

    /**
     * Clears every title flag so that only the one set next stays selected.
     */
    private void clearTitleSelection(List<ListItem> mListItems) {
        for (ListItem t : mListItems) {
            ((LiuHeTitleDataInfo) t.getData()).setSelected(false);
        }
    }

    /**
     * Draws the 725 code row from the first parent's odds entries and gives each view a click
     * handler that allows a single selection.
     */
    private void renderLianmaCodes(List<OddsListParentInfo> parentList) {
        liuheTitleLayout.removeAllViews();
        // autoSelect is false after each redraw and turns true only while a code is chosen.
        BetSlip.getInstance().autoSelect = false;
        View zhuxuanContentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_gd11x5_lianma_title_code, liuheTitleLayout);

        TextView tv0 = zhuxuanContentView.findViewById(R.id.tv_one);
        TextView tv1 = zhuxuanContentView.findViewById(R.id.tv_two);
        TextView tv2 = zhuxuanContentView.findViewById(R.id.tv_three);
        TextView tv3 = zhuxuanContentView.findViewById(R.id.tv_four);
        TextView tv4 = zhuxuanContentView.findViewById(R.id.tv_five);
        TextView tv5 = zhuxuanContentView.findViewById(R.id.tv_six);
        TextView tv6 = zhuxuanContentView.findViewById(R.id.tv_seven);
        TextView tv7 = zhuxuanContentView.findViewById(R.id.tv_eight);
        TextView tv8 = zhuxuanContentView.findViewById(R.id.tv_nine);

        codeViews.clear();
        codeViews.add(tv0);
        codeViews.add(tv1);
        codeViews.add(tv2);
        codeViews.add(tv3);
        codeViews.add(tv4);
        codeViews.add(tv5);
        codeViews.add(tv6);
        codeViews.add(tv7);
        codeViews.add(tv8);

        // Only the first nine entries get a view; later entries are skipped, and views past the
        // entry count are left untouched.
        if (parentList != null && parentList.size() >= 1 && parentList.get(0).childInfo != null && parentList.get(0).childInfo.oddsInfos != null) {
            List<OddsInfo> oddsLists = parentList.get(0).childInfo.oddsInfos;
            for (int i = 0; i < oddsLists.size(); i++) {
                if (i < codeViews.size()) {
                    TextView tv = codeViews.get(i);
                    SpannableString ss = buildOddsText(oddsLists.get(i), tv);
                    tv.setText(ss);
                    // The tag carries the entry so the click handler can read its playDetailId.
                    tv.setTag(oddsLists.get(i));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps are ignored once the bet is confirmed.
                            if (BetSlip.getInstance().confirmed) return;
                            OddsInfo data = (OddsInfo) v.getTag();
                            // Choosing a code deselects all the others and stores its playDetailId
                            // as selectedCount. Tapping the chosen code again clears it, and sets
                            // selectedCount to -1 if it held that code's id.
                            if (!v.isSelected()) {
                                for (TextView cv : codeViews) {
                                    cv.setSelected(cv == v);
                                }
                                BetSlip.getInstance().autoSelect = true;
                                BetSlip.getInstance().selectedCount = data.playDetailId;
                            } else {
                                if (BetSlip.getInstance().selectedCount == data.playDetailId) {
                                    BetSlip.getInstance().selectedCount = -1;
                                }
                                BetSlip.getInstance().autoSelect = false;
                                v.setSelected(false);
                            }
                            // Any code change resets the bet view and drops the picks, because the
                            // minimum pick count in oddsSelected depends on the code.
                            oddsBetView.reset();
                            clearSelection();
                        }
                    });
                }
            }
        }
    }

    /**
     * Label is the name, a space, then the odds, or "--" when odds are 0, which also disables the
     * view. Everything after the name is red; for example name "A" with odds 6.5 gives "A 6.5"
     * with " 6.5" red.
     */
    private SpannableString buildOddsText(OddsInfo item, View view) {
        StringBuilder sb1 = new StringBuilder();
        sb1.append(item.detailName);
        sb1.append(" ");
        sb1.append(item.odds == 0 ? "--" : String.valueOf(item.odds));

        if (item.odds == 0) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }

        SpannableString ss = new SpannableString(sb1.toString());
        ss.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.red)), item.detailName.length(), sb1.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Returns empty text when property is null; otherwise the four property fields are joined with
     * commas in the order shown.
     */
    private String buildPropertyText(LotteryNewlyInfo info) {
        if (info.property == null) return "";
        StringBuilder sb = new StringBuilder();
        sb.append(info.property.sum);
        sb.append(",");
        sb.append(info.property.sumSingleDouble);
        sb.append(",");
        sb.append(info.property.sumBigSmall);
        sb.append(",");
        sb.append(info.property.dragonTiger);
        return sb.toString();
    }

    /**
     * Shows the odds resource text followed by the value, with the first three characters colored.
     */
    private void setOddsText(TextView textView, double odds) {
        String oddsStr = String.valueOf(odds);
        SpannableString ss = new SpannableString(getResString(R.string.odds) + oddsStr);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_333333)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * Empties the BetSlip, clears the selected flag of every shown entry, then redraws.
     */
    private void clearSelection() {
        BetSlip.getInstance().clearAll();
        for (OddsListParentInfo parent : oddsList) {
            for (OddsInfo childItem : parent.childInfo.oddsInfos) {
                childItem.isSelected = false;
            }
        }
        refreshOdds();
    }

    /**
     * Hands the adapter the current play group and oddsList, then scrolls back to the first row.
     */
    private void refreshOdds() {
        oddsAdapter.setPlayId(selectedPlayChild.playGroupId);
        oddsAdapter.setOddsList(oddsList, true);
        detailRecyclerView.scrollToPosition(0);
    }
}
