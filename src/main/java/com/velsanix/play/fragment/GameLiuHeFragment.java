/*
 * Drives a lottery betting screen for a family of play groups identified by numeric ids. It
 * filters the loaded odds into the list the adapter shows, builds tab rows above that list,
 * decides when the bet panel may open and turns the picks into a bet request. Odds arrive through
 * onOddsLoaded, which keeps the full list in parentOddsList and copies the subset for the current
 * play group and titleIndex into the inherited oddsList; tab clicks change titleIndex or
 * BetSlip.selectedCount and then re-filter or clear. State is shared through the BetSlip singleton
 * (picked odds, selectedCount, autoSelect, confirmed) and through SpUtils entries that
 * onOddsLoaded writes and refreshOddsDisplay and submitBet read back. For groups 149, 178 and 189
 * the visible items are name-only entries, and the real odds come from those cached entries when
 * the bet is shown or submitted.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.play.adapter.LiuHeOddsAdapter;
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
import com.velsanix.play.utils.GsonProvider;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.DateFormatUtils;
import com.velsanix.play.utils.Combinatorics;

import app.BetSlip;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import util.SpUtils;
import util.LoadingUtils;

public class GameLiuHeFragment extends GameBasePlayFragment {
    /**
     * Position of the selected tab in the title grid. onOddsLoaded filters by it, and oddsSelected
     * derives group 180's minimum pick count from it. It must match the item preselected in
     * onPlayChanged, which is why both use 1 for group 136 and 0 otherwise.
     */
    private int titleIndex = 0;
    /**
     * Complete odds list from the last load with refreshTitle true; tab clicks re-filter from this
     * copy instead of loading again.
     */
    private List<OddsListParentInfo> parentOddsList = new ArrayList<>();
    /**
     * The six code tabs created by setupTitleButtons, kept so onSpecialPlayChanged can deselect
     * them; empty until that method has run.
     */
    private List<TextView> titleViews = new ArrayList<>();

    /**
     * Stores the play parent in the fragment arguments as a Serializable under the key
     * extra_lottery before the fragment is attached.
     */
    public static GameLiuHeFragment newInstance(LotteryPlayParentInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_lottery", info);
        GameLiuHeFragment fragment = new GameLiuHeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapter is built over the inherited oddsList field, which onOddsLoaded clears and
     * refills in place rather than reassigning; later changes reach the adapter through
     * refreshBetList.
     */
    @Override
    public void initBetViews() {
        oddsAdapter = new LiuHeOddsAdapter(getActivity(), oddsList);
    }

    /**
     * Unmarks every play child of the current parent; a null or empty playGroups is left alone.
     */
    @Override
    public void clearChildSelection() {
        if (playGroups != null && playGroups.size() > 0) {
            for (LotteryPlayChildInfo info : playGroups) {
                info.isSelected = false;
            }
        }
    }

    /**
     * Shows the odds for group 149 or 178 from the cached server odds, choosing the entry by how
     * many items the user has picked. The cache is written by onOddsLoaded. For any other group,
     * or when the parsed cache is null or holds no odds, the method returns without touching the
     * adapter.
     */
    protected void refreshOddsDisplay() {
        String strCache = "";
        if (selectedPlayChild.playGroupId == 149) {
            strCache = (String) SpUtils.get(getActivity(), "lhx_hexiao", "");
        } else if (selectedPlayChild.playGroupId == 178) {
            strCache = (String) SpUtils.get(getActivity(), "lhx_zxbz", "");
        }
        OddsListParentInfo hexiao = new Gson()
                .fromJson(strCache, OddsListParentInfo.class);
        List<OddsInfo> betList = BetSlip.getInstance().odds;
        if (hexiao == null || hexiao.childInfo == null || hexiao.childInfo.oddsInfos.size() < 1) {
            return;
        }
        // Group 149 needs at least two picks and maps them to entry size minus 2, so 2 picks show
        // entry 0 and 4 picks show entry 2. The size - 1 <= count check keeps that index below the
        // number of cached entries; 6 cached entries allow up to 7 picks.
        if (selectedPlayChild.playGroupId == 149) {
            if (betList.size() > 1 && betList.size() - 1 <= hexiao.childInfo.oddsInfos.size()) {
                OddsInfo info = hexiao.childInfo.oddsInfos.get(betList.size() - 2);
                oddsAdapter.setOddsValue("赔率:" + String.valueOf(info.odds));
                oddsAdapter.showOddsValue();
            }
        } else if (selectedPlayChild.playGroupId == 178) {
            if (betList.size() > 4 && betList.size() - 4 <= hexiao.childInfo.oddsInfos.size()) {
                OddsInfo info = hexiao.childInfo.oddsInfos.get(betList.size() - 5);
                oddsAdapter.setOddsValue("赔率:" + String.valueOf(info.odds));
                oddsAdapter.showOddsValue();
            }
        }
    }

    /**
     * Rebuilds the visible list for the current play group. The parameter oddsList shadows the
     * inherited field, which is written only at the end through this.oddsList. When refreshTitle
     * is true the full list is saved and titleIndex is reset. Tab clicks call back with
     * parentOddsList and false so that the current tab is kept.
     */
    @Override
    protected void onOddsLoaded(List<OddsListParentInfo> oddsList, boolean refreshTitle) {
        if (refreshTitle) {
            parentOddsList.clear();
            // Group 136 starts on its second tab, matching the item onPlayChanged marks as
            // selected.
            if (136 == selectedPlayChild.playGroupId) {
                titleIndex = 1;
            } else {
                titleIndex = 0;
            }
            parentOddsList.addAll(oddsList);
        }
        List<OddsListParentInfo> listInfos = new ArrayList<>();
        switch (selectedPlayChild.playGroupId) {
            // Group 136 shows only group 137 on tab 0 and only group 138 on any other tab.
            case 136: {
                if (titleIndex == 0) {
                    for (OddsListParentInfo info : oddsList) {
                        if (info.playGroupId == 137) {
                            listInfos.add(info);
                        }
                    }
                } else {
                    for (OddsListParentInfo info : oddsList) {
                        if (info.playGroupId == 138) {
                            listInfos.add(info);
                        }
                    }
                }
                break;
            }
            // Server group 150 is saved as JSON for refreshOddsDisplay and submitBet, and the odds
            // label is reset to its empty form. The list itself shows name-only items, because
            // here the odds depend on the pick count, not on the item picked.
            case 149:
                for (OddsListParentInfo info : oddsList) {
                    if (info.playGroupId == 150) {
                        String json = new Gson().toJson(info);
                        SpUtils.put(getActivity(), "lhx_hexiao", json);
                        oddsAdapter.setOddsValue("赔率:--");
                    }
                }
                listInfos.add(buildNamedParent(DrawableUtils.getInstance().getHexiaoNames(), "合肖"));
                break;
            // Rebuilds the six code tabs from the full list on every load and caches the whole
            // list under lhx_lm, which submitBet indexes by BetSlip.selectedCount; the visible
            // list holds only names.
            case 189: {
                setupTitleButtons(oddsList);
                String json = new Gson().toJson(oddsList);
                SpUtils.put(getActivity(), "lhx_lm", json);
                List<String> lianMaNames = DrawableUtils.getInstance().getLianmaNames();
                listInfos.add(buildNamedParent(lianMaNames, "连码"));
                break;
            }
            // Group 180 maps tab positions 0 to 7 onto groups 181 to 188 in order; a titleIndex
            // outside that range leaves the list empty.
            case 180: {
                switch (titleIndex) {
                    case 0:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 181) {
                                listInfos.add(info);
                            }
                        }
                        break;
                    case 1:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 182) {
                                listInfos.add(info);
                            }
                        }
                        break;
                    case 2:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 183) {
                                listInfos.add(info);
                            }
                        }
                        break;
                    case 3:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 184) {
                                listInfos.add(info);
                            }
                        }
                        break;
                    case 4:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 185) {
                                listInfos.add(info);
                            }
                        }
                        break;
                    case 5:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 186) {
                                listInfos.add(info);
                            }
                        }
                        break;
                    case 6:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 187) {
                                listInfos.add(info);
                            }
                        }
                        break;
                    case 7:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 188) {
                                listInfos.add(info);
                            }
                        }
                        break;
                }
                break;
            }
            // Each group 153 tab pulls in two groups: tab 0 takes 154 and 199, tab 1 takes 155 and
            // 200, and so on up to tab 5 with 159 and 204. Other positions leave the list empty.
            case 153: {
                switch (titleIndex) {
                    case 0:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 154
                                    || info.playGroupId == 199) {
                                listInfos.add(info);
                            }
                        }
                        break;
                    case 1:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 155
                                    || info.playGroupId == 200) {
                                listInfos.add(info);
                            }
                        }
                        break;
                    case 2:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 156
                                    || info.playGroupId == 201) {
                                listInfos.add(info);
                            }
                        }
                        break;
                    case 3:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 157
                                    || info.playGroupId == 202) {
                                listInfos.add(info);
                            }
                        }
                        break;
                    case 4:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 158
                                    || info.playGroupId == 203) {
                                listInfos.add(info);
                            }
                        }
                        break;
                    case 5:
                        for (OddsListParentInfo info : oddsList) {
                            if (info.playGroupId == 159
                                    || info.playGroupId == 204) {
                                listInfos.add(info);
                            }
                        }
                        break;
                }
                break;
            }
            // Group 169 shows group 170 on tab 0 and group 171 on any other tab.
            case 169: {
                if (titleIndex == 0) {
                    for (OddsListParentInfo info : oddsList) {
                        if (info.playGroupId == 170) {
                            listInfos.add(info);
                        }
                    }
                } else {
                    for (OddsListParentInfo info : oddsList) {
                        if (info.playGroupId == 171) {
                            listInfos.add(info);
                        }
                    }
                }
                break;
            }
            // Same scheme as group 149: server group 179 is cached under lhx_zxbz, and the visible
            // items come from the shared name list.
            case 178: {
                for (OddsListParentInfo info : oddsList) {
                    if (info.playGroupId == 179) {
                        String json = new Gson().toJson(info);
                        SpUtils.put(getActivity(), "lhx_zxbz", json);
                        oddsAdapter.setOddsValue("赔率:--");
                    }
                }
                listInfos.add(buildNamedParent(DrawableUtils.getInstance().getLianmaNames(), "自选不中"));
                break;
            }
            // Any other play group shows everything it received, unfiltered.
            default:
                listInfos.addAll(oddsList);
                break;
        }

        // The field is cleared and refilled in place rather than replaced, so anything holding
        // this list object sees the new content.
        this.oddsList.clear();
        this.oddsList.addAll(listInfos);
    }

    /**
     * Opens the bet panel only when enough odds are picked for the current play group, and resets
     * it otherwise. The minimums line up with what submitBet needs: 2 for group 149, 5 for group
     * 178, a count from titleIndex for 180, a count from BetSlip.selectedCount for 189, and 1 for
     * every other group.
     */
    @Override
    public void oddsSelected(OddsSelectedEvent event) {
        if (selectedPlayChild == null) {
            return;
        }
        // The number of picks is the size of the slip's odds list.
        int selectedCount = BetSlip.getInstance().odds.size();
        if (selectedPlayChild.playGroupId == 149) {
            if (selectedCount < 2) {
                oddsBetView.reset();
            } else {
                refreshOddsDisplay();
                oddsBetView.showView();
            }
        } else if (selectedPlayChild.playGroupId == 178) {
            if (selectedCount < 5) {
                oddsBetView.reset();
            } else {
                refreshOddsDisplay();
                oddsBetView.showView();
            }
        } else if (selectedPlayChild.playGroupId == 180) {
            //根据不同选项对应不同数字
            if (titleIndex <= 3) {
                // Tabs 0 to 3 need titleIndex + 2 picks (2 to 5), and tabs 4 to 7 need titleIndex
                // - 2 (tab 4 needs 2, tab 7 needs 5). These equal the group sizes
                // groupOddsByPosition uses for groups 181 to 188.
                if ((titleIndex + 2) > selectedCount) {
                    oddsBetView.reset();
                    return;
                }
            } else {
                int limit = titleIndex - 2;
                if ((limit) > selectedCount) {
                    oddsBetView.reset();
                    return;
                }
            }
            oddsBetView.showView();
        } else if (selectedPlayChild.playGroupId == 189) {
            if (BetSlip.getInstance().selectedCount == 1
                    || BetSlip.getInstance().selectedCount == 3) {
                if (selectedCount < 3) {
                    oddsBetView.reset();
                    return;
                }
                oddsBetView.showView();
            } else if (BetSlip.getInstance().selectedCount == 2
                    || BetSlip.getInstance().selectedCount == 4
                    || BetSlip.getInstance().selectedCount == 5) {
                if (selectedCount < 2) {
                    oddsBetView.reset();
                    return;
                }
                oddsBetView.showView();
            } else if (BetSlip.getInstance().selectedCount == 6) {
                if (selectedCount < 4) {
                    oddsBetView.reset();
                    return;
                }
                oddsBetView.showView();
            }
        } else {
            // Every other group opens the panel as soon as one item is picked.
            if (BetSlip.getInstance().odds.isEmpty()) {
                oddsBetView.reset();
            } else {
                oddsBetView.showView();
            }
        }
    }

    /**
     * Builds the six code tabs for group 189, labels them from the matching server groups and
     * wires them as an exclusive choice that sets BetSlip.selectedCount. autoSelect is cleared
     * first so a rebuilt row starts with no active tab. The tabs are attached and stored before
     * the early return, so an empty list still leaves six unlabeled tabs that onSpecialPlayChanged
     * can reset.
     */
    private void setupTitleButtons(List<OddsListParentInfo> listInfo) {
        liuheTitleLayout.removeAllViews();
        BetSlip.getInstance().autoSelect = false;
        // With liuheTitleLayout as the root, the inflated layout is attached to it and liuheTitleLayout is
        // returned. The lookups below search inside it.
        View titleView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_liuhe_title_code, liuheTitleLayout);
        TextView tvOne = titleView.findViewById(R.id.tv_one);
        TextView tvTwo = titleView.findViewById(R.id.tv_two);
        TextView tvThree = titleView.findViewById(R.id.tv_three);
        TextView tvFour = titleView.findViewById(R.id.tv_four);
        TextView tvFive = titleView.findViewById(R.id.tv_five);
        TextView tvSix = titleView.findViewById(R.id.tv_six);
        // Replaced on every rebuild so onSpecialPlayChanged always works on the views currently on
        // screen.
        titleViews.clear();
        titleViews.add(tvOne);
        titleViews.add(tvTwo);
        titleViews.add(tvThree);
        titleViews.add(tvFour);
        titleViews.add(tvFive);
        titleViews.add(tvSix);

        if (listInfo == null || listInfo.size() < 1) {
            return;
        }
        // Groups 190 and 193 carry two odds each and fill the first two tabs; groups 191, 192, 194
        // and 195 carry one each and fill tabs three to six. Any other id is ignored.
        for (OddsListParentInfo info : listInfo) {
            switch (info.playGroupId) {
                case 190:
                    tvOne.setText(buildPairOddsText(info, 1));
                    break;
                case 193:
                    tvTwo.setText(buildPairOddsText(info, 2));
                    break;
                case 191:
                    tvThree.setText(buildSingleOddsText(info, 3, tvThree));
                    break;
                case 192:
                    tvFour.setText(buildSingleOddsText(info, 4, tvFour));
                    break;
                case 194:
                    tvFive.setText(buildSingleOddsText(info, 5, tvFive));
                    break;
                case 195:
                    tvSix.setText(buildSingleOddsText(info, 6, tvSix));
                    break;
            }
        }
        // Every tab listener follows the same rule. Taps are ignored once the slip is confirmed.
        // Selecting a tab deselects the other five, turns autoSelect on and stores the tab's
        // number, 1 to 6, in selectedCount. Tapping the selected tab clears it and autoSelect but
        // leaves selectedCount unchanged. Either way the bet panel and all picks are reset, since
        // the required pick count has changed.
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BetSlip.getInstance().confirmed) {
                    return;
                }
                if (!tvOne.isSelected()) {
                    tvOne.setSelected(true);
                    tvTwo.setSelected(false);
                    tvThree.setSelected(false);
                    tvFour.setSelected(false);
                    tvFive.setSelected(false);
                    tvSix.setSelected(false);
                    BetSlip.getInstance().autoSelect = true;
                    BetSlip.getInstance().selectedCount = 1;
                } else {
                    BetSlip.getInstance().autoSelect = false;
                    tvOne.setSelected(false);
                }
                oddsBetView.reset();
                clearOddsSelection();
            }
        });
        // Same as the first tab, storing selectedCount 2.
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BetSlip.getInstance().confirmed) {
                    return;
                }
                if (!tvTwo.isSelected()) {
                    tvOne.setSelected(false);
                    tvTwo.setSelected(true);
                    tvThree.setSelected(false);
                    tvFour.setSelected(false);
                    tvFive.setSelected(false);
                    tvSix.setSelected(false);
                    BetSlip.getInstance().autoSelect = true;
                    BetSlip.getInstance().selectedCount = 2;
                } else {
                    tvTwo.setSelected(false);
                    BetSlip.getInstance().autoSelect = false;
                }
                oddsBetView.reset();
                clearOddsSelection();
            }
        });
        // Same pattern, storing selectedCount 3.
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BetSlip.getInstance().confirmed) {
                    return;
                }
                if (!tvThree.isSelected()) {
                    tvOne.setSelected(false);
                    tvTwo.setSelected(false);
                    tvThree.setSelected(true);
                    tvFour.setSelected(false);
                    tvFive.setSelected(false);
                    tvSix.setSelected(false);
                    BetSlip.getInstance().autoSelect = true;
                    BetSlip.getInstance().selectedCount = 3;
                } else {
                    tvThree.setSelected(false);
                    BetSlip.getInstance().autoSelect = false;
                }
                oddsBetView.reset();
                clearOddsSelection();
            }
        });
        // Same pattern, storing selectedCount 4.
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BetSlip.getInstance().confirmed) {
                    return;
                }
                if (!tvFour.isSelected()) {
                    tvOne.setSelected(false);
                    tvTwo.setSelected(false);
                    tvThree.setSelected(false);
                    tvFour.setSelected(true);
                    tvFive.setSelected(false);
                    tvSix.setSelected(false);
                    BetSlip.getInstance().autoSelect = true;
                    BetSlip.getInstance().selectedCount = 4;
                } else {
                    tvFour.setSelected(false);
                    BetSlip.getInstance().autoSelect = false;
                }
                oddsBetView.reset();
                clearOddsSelection();
            }
        });
        // Same pattern, storing selectedCount 5.
        tvFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BetSlip.getInstance().confirmed) {
                    return;
                }
                if (!tvFive.isSelected()) {
                    tvOne.setSelected(false);
                    tvTwo.setSelected(false);
                    tvThree.setSelected(false);
                    tvFour.setSelected(false);
                    tvFive.setSelected(true);
                    tvSix.setSelected(false);
                    BetSlip.getInstance().autoSelect = true;
                    BetSlip.getInstance().selectedCount = 5;
                } else {
                    tvFive.setSelected(false);
                    BetSlip.getInstance().autoSelect = false;
                }
                oddsBetView.reset();
                clearOddsSelection();
            }
        });
        // Same pattern, storing selectedCount 6.
        tvSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BetSlip.getInstance().confirmed) {
                    return;
                }
                if (!tvSix.isSelected()) {
                    tvOne.setSelected(false);
                    tvTwo.setSelected(false);
                    tvThree.setSelected(false);
                    tvFour.setSelected(false);
                    tvFive.setSelected(false);
                    tvSix.setSelected(true);
                    BetSlip.getInstance().autoSelect = true;
                    BetSlip.getInstance().selectedCount = 6;
                } else {
                    tvSix.setSelected(false);
                    BetSlip.getInstance().autoSelect = false;
                }
                oddsBetView.reset();
                clearOddsSelection();
            }
        });
    }

    /**
     * Builds a two-line label from the first child's first two odds entries: the group name, then
     * the first detail name, its odds, a comma, the second detail name and its odds. Each odds of
     * 0 is shown as --. Types 1 and 2 produce the same text.
     */
    private SpannableString buildPairOddsText(OddsListParentInfo info, int type) {
        OddsInfo oddsInfo1 = null;
        OddsInfo oddsInfo2 = null;
        if (info != null && info.getChildList() != null && info.getChildList().size() > 0
                && info.getChildList().get(0).oddsInfos != null
                && info.getChildList().get(0).oddsInfos.size() > 1) {
            oddsInfo1 = info.getChildList().get(0).oddsInfos.get(0);
            oddsInfo2 = info.getChildList().get(0).oddsInfos.get(1);
        }
        String strText = "";
        String strFirst = "";
        String strSpan = "";
        if (type == 1) {
            strFirst = oddsInfo1.playGroupName + "\n" + oddsInfo1.detailName;
            strSpan = oddsInfo1.odds == 0 ? "--" : String.valueOf(oddsInfo1.odds);
            strText = strFirst + strSpan + "," + oddsInfo2.detailName + (oddsInfo2.odds == 0 ? "--" : String.valueOf(oddsInfo2.odds));
        } else if (type == 2) {
            strFirst = oddsInfo1.playGroupName + "\n" + oddsInfo1.detailName;
            strSpan = oddsInfo1.odds == 0 ? "--" : String.valueOf(oddsInfo1.odds);
            strText = strFirst + strSpan + "," + oddsInfo2.detailName + (oddsInfo2.odds == 0 ? "--" : String.valueOf(oddsInfo2.odds));
        }

        // The first span covers exactly the first odds value. The second starts three characters
        // after that value ends, which skips the comma and the two characters after it, and runs
        // to the end. For a second detail name YZ with odds 2.0, the span covers exactly 2.0.
        SpannableString content = new SpannableString(strText);
        content.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.text_red)), strFirst.length(), strFirst.length() + strSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.text_red)), strFirst.length() + strSpan.length() + 3, strText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    /**
     * Builds a label of the first odds entry's detail name above its odds. A zero odds is shown as
     * -- and disables the tab so it cannot be chosen; a nonzero odds enables the tab again.
     */
    private SpannableString buildSingleOddsText(OddsListParentInfo info, int type, View view) {
        OddsInfo oddsInfo1 = null;
        if (info != null && info.getChildList() != null && info.getChildList().size() > 0
                && info.getChildList().get(0).oddsInfos != null
                && info.getChildList().get(0).oddsInfos.size() > 0) {
            oddsInfo1 = info.getChildList().get(0).oddsInfos.get(0);
        }
        String strText = "";

        if (type == 3 || type == 4 || type == 5 || type == 6) {
            strText = oddsInfo1.detailName + "\n" + (oddsInfo1.odds == 0 ? "--" : String.valueOf(oddsInfo1.odds));
            if (oddsInfo1.odds == 0) {
                view.setEnabled(false);
            } else {
                view.setEnabled(true);
            }
        }

        // The span starts at the newline after the name, so the whole odds line turns red. For
        // detail X with odds 2.5 the text is X, a newline and 2.5, and the span covers characters
        // 1 to 5.
        SpannableString content = new SpannableString(strText);
        content.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.red)), oddsInfo1.detailName.length(), strText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    /**
     * Replaces the tab area for a new play choice. Only groups 136, 153, 169 and 180 get a tab
     * grid here; group 189 gets its code tabs later from onOddsLoaded, and any other group is left
     * with an empty area.
     */
    @Override
    protected void onPlayChanged(LotteryPlayChildInfo info) {
        liuheTitleLayout.removeAllViews();
        List<ListItem> listItems = new ArrayList<>();
        if (info.playGroupId == 136
                || info.playGroupId == 153
                || info.playGroupId == 169
                || info.playGroupId == 180) {
            for (String title : DrawableUtils.getInstance().getTitleNames(info.playGroupId)) {
                ListItem listItem = new ListItem();
                listItem.setData(new LiuHeTitleDataInfo(title));
                listItem.setType(info.playGroupId);
                listItems.add(listItem);
            }
            // Preselects item 1 for group 136 and item 0 otherwise, the same positions
            // onOddsLoaded gives titleIndex on a fresh load. The title list for 136 must therefore
            // hold at least two names.
            LiuHeTitleDataInfo firstInfo = null;
            if (136 == info.playGroupId) {
                firstInfo = (LiuHeTitleDataInfo) listItems.get(1).getData();
            } else {
                firstInfo = (LiuHeTitleDataInfo) listItems.get(0).getData();
            }
            firstInfo.setSelected(true);
            View titleView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.layout_liuhe_title_rv, liuheTitleLayout);
            RecyclerView gridRv = titleView.findViewById(R.id.rv_title);
            final LiuheTitleAdapter titleAdapter = new LiuheTitleAdapter(getActivity(), listItems);
            // Groups 180 and 153 use a four-column grid; groups 169 and 136 use two columns.
            if (180 == info.playGroupId
                    || 153 == info.playGroupId) {
                gridRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                titleAdapter.setFullWidth(true);
            } else if (169 == info.playGroupId
                    || 136 == info.playGroupId) {
                gridRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                titleAdapter.setFullWidth(true);
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                gridRv.setLayoutManager(linearLayoutManager);
            }
            gridRv.setAdapter(titleAdapter);
            // A tap on the tab already selected does nothing. Otherwise the mark moves to the
            // tapped tab, and titleIndex is set to its position before onOddsLoaded re-filters the
            // saved parentOddsList. Picks and panel are then reset, because the old picks belong
            // to another group.
            titleAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ListItem item = titleAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    LiuHeTitleDataInfo dataInfo = (LiuHeTitleDataInfo) item.getData();
                    if (dataInfo.isSelected()) {
                        return;
                    }
                    clearSelection(listItems);
                    dataInfo.setSelected(true);
                    titleAdapter.notifyDataSetChanged();
                    titleIndex = position;
                    onOddsLoaded(parentOddsList, false);
                    clearOddsSelection();
                    oddsBetView.reset();
                }
            });
        }
    }

    /**
     * Builds one expanded parent holding a single child with one entry per name. Each entry gets
     * odds 1 and no other field, and the real odds are looked up later by pick count.
     */
    private OddsListParentInfo buildNamedParent(List<String> groupNames, String displayName) {
        OddsListParentInfo parentInfo = new OddsListParentInfo();
        parentInfo.name = displayName;
        parentInfo.expanded = true;
        OddsListChildInfo childInfo = new OddsListChildInfo();
        ArrayList<OddsInfo> childList = new ArrayList<>();
        for (String hexiaoName : groupNames) {
            OddsInfo infoHexiao = new OddsInfo();
            infoHexiao.detailName = hexiaoName;
            infoHexiao.odds = 1;
            childList.add(infoHexiao);
        }
        childInfo.oddsInfos = childList;
        parentInfo.childInfo = childInfo;
        return parentInfo;
    }

    /**
     * Unmarks every tab item so the next one marked becomes the only selection.
     */
    private void clearSelection(List<ListItem> listItems) {
        for (ListItem item : listItems) {
            LiuHeTitleDataInfo info = (LiuHeTitleDataInfo) item.getData();
            info.setSelected(false);
        }
    }

    /**
     * Deselects all code tabs and turns autoSelect off, but does nothing until setupTitleButtons
     * has filled titleViews; selectedCount is left unchanged.
     */
    @Override
    protected void onSpecialPlayChanged() {
        if (titleViews != null && titleViews.size() >= 1) {
            for (TextView tvTitle : titleViews) {
                tvTitle.setSelected(false);
            }
            BetSlip.getInstance().autoSelect = false;
        }
    }

    /**
     * Empties the slip and unmarks every visible entry so the adapter shows no picks, then
     * refreshes the list. Each parent in oddsList must have a childInfo.
     */
    private void clearOddsSelection() {
        BetSlip.getInstance().clearAll();
        for (OddsListParentInfo info : oddsList) {
            for (OddsInfo oddsInfo : info.childInfo.oddsInfos) {
                oddsInfo.isSelected = false;
            }
        }
        refreshBetList();
    }

    /**
     * Tells the adapter the current play id before handing it the list, then scrolls the detail
     * list back to the top.
     */
    private void refreshBetList() {
        oddsAdapter.setPlayId(selectedPlayChild.playGroupId);
        oddsAdapter.setOddsList(oddsList, true);
        detailRecyclerView.scrollToPosition(0);
    }

    /**
     * Turns the slip into bet parameters, serializes them with Gson, logs the JSON, shows a
     * loading dialog and submits. Groups 149 and 178 send one bet holding all picks at the cached
     * odds chosen by pick count. Group 180 sends one bet per group of picks. Group 189 sends one
     * bet with all picks at the odds of the chosen code tab. Any other group sends one bet per
     * pick.
     */
    @Override
    protected void submitBet() {
        List<OddsInfo> betList = BetSlip.getInstance().odds;
        if (betList.isEmpty()) {
            return;
        }
        OddsBetListParam params = new OddsBetListParam();
        List<OddsBetParam> betParams = new ArrayList<>();
        int size = betList.size();
        if (selectedPlayChild.playGroupId == 149) {
            String strCache = (String) SpUtils.get(getActivity(), "lhx_hexiao", "");
            OddsListParentInfo hexiao = new Gson()
                    .fromJson(strCache, OddsListParentInfo.class);
            if (hexiao == null || hexiao.childInfo == null || hexiao.childInfo.oddsInfos.size() < 1) {
                return;
            }
            // Uses the same index rule as refreshOddsDisplay, so the submitted odds match the ones
            // shown: 3 picks use cached entry 1.
            if (size > 1 && size - 1 <= hexiao.childInfo.oddsInfos.size()) {
                OddsInfo info = hexiao.childInfo.oddsInfos.get(size - 2);
                OddsBetParam betParam = buildBetParam(1, info, betList);
                betParams.add(betParam);
            }
        } else if (selectedPlayChild.playGroupId == 178) {
            String strCache = (String) SpUtils.get(getActivity(), "lhx_zxbz", "");
            OddsListParentInfo hexiao = new Gson()
                    .fromJson(strCache, OddsListParentInfo.class);
            if (hexiao == null || hexiao.childInfo == null || hexiao.childInfo.oddsInfos.size() < 1) {
                return;
            }
            // Five picks use cached entry 0, and six picks use entry 1.
            if (size > 4 && size - 4 <= hexiao.childInfo.oddsInfos.size()) {
                OddsInfo info = hexiao.childInfo.oddsInfos.get(size - 5);
                OddsBetParam betParam = buildBetParam(0, info, betList);
                betParams.add(betParam);
            }
        } else if (selectedPlayChild.playGroupId == 180) {
            //判断最小双选数量
            if (size < 1) {
                return;
            }

            // Splits the picks into groups sized by the first pick's play group; each group
            // becomes a separate bet.
            List<List<OddsInfo>> groups = groupOddsByPosition(betList);
            if (groups == null || groups.size() < 1) {
                return;
            }

            for (List<OddsInfo> list : groups) {
                OddsBetParam betParam = new OddsBetParam();
                StringBuffer buffer = new StringBuffer();
                double odds = -1;
                int playId = 0;
                // A null or empty group returns from submitBet, so no bet at all is sent, even if
                // bets for earlier groups were already built.
                if (list == null || list.size() < 1) {
                    return;
                }
                // The odds and detail id come from a pick whose name equals today's date as
                // formatted by DateFormatUtils, or from one named by the literal 0尾. When several
                // picks match, the last one wins; when none does, the group's first pick is used.
                // Every name in the group is appended with a comma.
                for (OddsInfo info : list) {
                    String currentDay = DateFormatUtils.format(System.currentTimeMillis());
                    if (currentDay.equals(info.detailName) || "0尾".equals(info.detailName)) {
                        odds = info.odds;
                        playId = info.playDetailId;
                    }
                    buffer.append(info.detailName);
                    buffer.append(",");
                }
                if (odds != -1) {
                    betParam.odds = odds;
                    betParam.playDetailId = playId;
                } else {
                    betParam.odds = list.get(0).odds;
                    betParam.playDetailId = list.get(0).playDetailId;
                }
                // StringBuffer's length equals the string's length, so this drops only the
                // trailing comma: picks A and B give A,B.
                String strContent = buffer.toString();
                if (strContent.length() > 0) {
                    strContent = strContent.substring(0, buffer.length() - 1);
                }
                betParam.betsAmount = oddsBetView.getBetAmount();
                betParam.lotteryId = lotteryInfo.lotteryId;
                betParam.period = currentPeriod;
                betParam.playContent = strContent;
                betParams.add(betParam);
            }
        } else if (selectedPlayChild.playGroupId == 189) {
            //判断最小双选数量
            if (size < 1) {
                return;
            }

            // The groups are only counted for the remark. The bet content lists every pick, not
            // the separate groups.
            List<List<OddsInfo>> groups = groupOddsByCount(betList);
            if (groups == null || groups.size() < 1) {
                return;
            }
            StringBuffer buffer = new StringBuffer();
            for (OddsInfo info : betList) {
                buffer.append(info.detailName);
                buffer.append(",");
            }
            String strContent = buffer.toString();
            if (strContent.length() > 0) {
                strContent = strContent.substring(0, buffer.length() - 1);
            }
            OddsBetParam betParam = new OddsBetParam();
            // The full group 189 list cached by onOddsLoaded. Its order is the order of the server
            // response, and the switch below takes entries by fixed position.
            String lhxCache = (String) SpUtils.get(getContext(), "lhx_lm", "");
            List<OddsListParentInfo> lianMaList = GsonProvider.getGson()
                    .fromJson(lhxCache, new TypeToken<List<OddsListParentInfo>>() {
                    }.getType());
            if (lianMaList == null || lianMaList.size() < 1) {
                return;
            }

            // Tab numbers map to cached positions as follows: 1 to 0, 2 to 3, 3 to 1, 4 to 2, 5 to
            // 4 and 6 to 5. Each takes the first odds entry at that position, and only tabs 1 and
            // 2 also send a detail code.
            switch (BetSlip.getInstance().selectedCount) {
                case 1:
                    betParam.playDetailId = lianMaList.get(0).childInfo.oddsInfos.get(0).playDetailId;
                    betParam.odds = lianMaList.get(0).childInfo.oddsInfos.get(0).odds;
                    betParam.playDetailCode = lianMaList.get(0).childInfo.oddsInfos.get(0).code;
                    break;
                case 2:
                    betParam.playDetailId = lianMaList.get(3).childInfo.oddsInfos.get(0).playDetailId;
                    betParam.odds = lianMaList.get(3).childInfo.oddsInfos.get(0).odds;
                    betParam.playDetailCode = lianMaList.get(3).childInfo.oddsInfos.get(0).code;
                    break;
                case 3:
                    betParam.playDetailId = lianMaList.get(1).childInfo.oddsInfos.get(0).playDetailId;
                    betParam.odds = lianMaList.get(1).childInfo.oddsInfos.get(0).odds;
                    break;
                case 4:
                    betParam.playDetailId = lianMaList.get(2).childInfo.oddsInfos.get(0).playDetailId;
                    betParam.odds = lianMaList.get(2).childInfo.oddsInfos.get(0).odds;
                    break;
                case 5:
                    betParam.playDetailId = lianMaList.get(4).childInfo.oddsInfos.get(0).playDetailId;
                    betParam.odds = lianMaList.get(4).childInfo.oddsInfos.get(0).odds;
                    break;
                case 6:
                    betParam.playDetailId = lianMaList.get(5).childInfo.oddsInfos.get(0).playDetailId;
                    betParam.odds = lianMaList.get(5).childInfo.oddsInfos.get(0).odds;
                    break;
            }
            // Fills the bet_group string with the number of groups that groupOddsByCount produced.
            betParam.remark = String.format(getResString(R.string.bet_group), groups.size());
            betParam.betsAmount = oddsBetView.getBetAmount();
            betParam.lotteryId = lotteryInfo.lotteryId;
            betParam.period = currentPeriod;
            betParam.playContent = strContent;
            betParams.add(betParam);
        } else {
            // Each pick becomes a separate bet with its own odds, detail id, code and name.
            for (OddsInfo oddsInfo : betList) {
                OddsBetParam betParam = new OddsBetParam();
                betParam.betsAmount = oddsBetView.getBetAmount();
                betParam.lotteryId = lotteryInfo.lotteryId;
                betParam.odds = oddsInfo.odds;
                betParam.playDetailId = oddsInfo.playDetailId;
                betParam.period = currentPeriod;
                betParam.playDetailCode = oddsInfo.code;
                betParam.playContent = oddsInfo.detailName;
                betParams.add(betParam);
            }
        }
        // All bets are sent together as a single JSON body built from OddsBetListParam.
        params.bets = betParams;
        String paramsJson = new Gson().toJson(params, OddsBetListParam.class);
        LogUtils.logErrorTagged("requestBetOdds", paramsJson);
        LoadingUtils.show(getActivity(), "下注中...");
        submitBetRequest(paramsJson);
    }

    /**
     * Fills one bet from the looked-up odds entry, using the shared amount, lottery and period;
     * the content is every pick's name joined by commas. Groups 149 and 178 both use it.
     */
    private OddsBetParam buildBetParam(int type, OddsInfo info, List<OddsInfo> betList) {
        OddsBetParam betParam = new OddsBetParam();
        betParam.betsAmount = oddsBetView.getBetAmount();
        betParam.lotteryId = lotteryInfo.lotteryId;
        betParam.odds = info.odds;
        betParam.period = currentPeriod;
        betParam.playDetailId = info.playDetailId;
        StringBuffer buffer = new StringBuffer();
        for (OddsInfo oddsInfo : betList) {
            buffer.append(oddsInfo.detailName);
            buffer.append(",");
        }
        String strContent = buffer.toString();
        if (strContent.length() > 0) {
            strContent = strContent.substring(0, buffer.length() - 1);
        }
        betParam.playContent = strContent;
        return betParam;
    }

    /**
     * Hands drawing of the latest draw result for openNumberLayout to LotteryViewUtils.
     */
    @Override
    public void updatePeriodViews(LotteryNewlyInfo lotteryInfo) {
        LotteryViewUtils.showLotteryNewly(getActivity(), openNumberLayout, lotteryInfo);
    }

    /**
     * Chooses the group size from the first pick's play group: 181 and 185 give 2, 182 and 186
     * give 3, 183 and 187 give 4, and 184 and 188 give 5. Any other id leaves the size at 0. The
     * picks and the size are passed to Combinatorics.combinations, and a null or empty slip
     * returns an empty list.
     */
    private List<List<OddsInfo>> groupOddsByPosition(List<OddsInfo> betList) {
        if (betList == null || betList.size() < 1) {
            return new ArrayList<>();
        }

        OddsInfo firstOdds = betList.get(0);
        int count = 0;
        switch (firstOdds.playGroupId) {
            case 181:
            case 185:
                count = 2;
                break;
            case 182:
            case 186:
                count = 3;
                break;
            case 183:
            case 187:
                count = 4;
                break;
            case 184:
            case 188:
                count = 5;
                break;
        }
        return Combinatorics.combinations(betList, count);
    }

    /**
     * Sizes the groups by the chosen code tab: tabs 1 and 3 use 3, tabs 2, 4 and 5 use 2, tab 6
     * uses 4, and any other value leaves 0. These are the same minimum pick counts that
     * oddsSelected checks for group 189.
     */
    private List<List<OddsInfo>> groupOddsByCount(List<OddsInfo> betList) {
        if (betList == null || betList.size() < 1) {
            return new ArrayList<>();
        }

        int count = 0;
        switch (BetSlip.getInstance().selectedCount) {
            case 1:
            case 3:
                count = 3;
                break;
            case 2:
            case 4:
            case 5:
                count = 2;
                break;
            case 6:
                count = 4;
                break;
        }
        return Combinatorics.combinations(betList, count);
    }
}
