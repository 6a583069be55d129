/*
 * Betting screen for this game, with two modes chosen by selectedPlayChild.playGroupId. When the
 * id is not -1, betting, selection and reset fall through to GameBasePlayFragment. When it is -1
 * (fast bet), a three-column grid of titles, one per odds group, toggles group indexes into
 * BetSlip.selectedNums. The odds list shows only the first group. submitBet then takes the names
 * in BetSlip.odds and, for each selected title index, picks the odds with those names from that
 * group before building one JSON request. onOddsLoaded must keep oddsParents filled for those
 * indexes. onPlayChanged builds the header and title grid, and updatePeriodViews draws the drawn
 * numbers and three dragon-tiger values.
 */
package com.velsanix.play.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.BetSlip;

import com.csy.g888act.R;
import com.google.gson.Gson;
import com.velsanix.play.adapter.DwydhOddsAdapter;
import com.velsanix.play.adapter.FastBetTitleAdapter;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import item.ListItem;

import util.DensityUtils;
import util.DisplayUtils;
import util.LoadingUtils;
import app.util.StringUtils;

/**
 * 动物运动会
 */
public class GameDwydhFragment extends GameBasePlayFragment {


    /**
     * 快捷下注表头数据
     */
    private FastBetTitleAdapter titleAdapter;

    /**
     * Shared with titleAdapter; it is cleared and refilled in place so the adapter sees the
     * changes.
     */
    private List<ListItem> titleItems = new ArrayList<>();

    // 赔率列表数据
    private List<OddsListParentInfo> oddsParents = new ArrayList<>();

    /**
     * For example "1,2,3" becomes "[1] [2] [3] ", including the trailing space.
     */
    private String wrapNumbersInBrackets(String numString) {
        String[] numbers = numString.split(",");
        String bracketed = "";
        for (String num : numbers) {
            bracketed += "[" + num + "] ";
        }
        return bracketed;
    }


    /**
     * Returns an empty string when property is null; otherwise the three dragon-tiger values
     * joined by commas.
     */
    private String joinDragonTigerNums(LotteryNewlyInfo lotteryNewlyInfo) {
        if (lotteryNewlyInfo.property == null) return "";
        return lotteryNewlyInfo.property.dragonTigerNum1 + "," +
                lotteryNewlyInfo.property.dragonTigerNum2 + "," +
                lotteryNewlyInfo.property.dragonTigerNum3;
    }


    public static GameDwydhFragment newInstance(LotteryPlayParentInfo lotteryInfo) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", lotteryInfo);
        GameDwydhFragment fragment = new GameDwydhFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void submitBet() {
        //如果选中了一个具体的玩法项，就按单个注单提交
        if (selectedPlayChild.playGroupId != -1) {
            // This path uses the base class's single-group submission.
            super.submitBet();
            return;
        }
        // From here on is the fast-bet path; it needs at least one selected odds, one selected
        // title and loaded groups.
        List<OddsInfo> oddsList = BetSlip.getInstance().odds;
        List<String> selectedNums = BetSlip.getInstance().selectedNums;

        // Returns without showing a spinner or a message when anything is missing.
        if (oddsList.isEmpty() || selectedNums.isEmpty() || oddsParents.isEmpty()) {
            return;
        }
        LoadingUtils.showLoadingMessage(getMainActivity(), "下注中...");

        if (StringUtils.isEmpty(currentPeriod)) {
            loadLotteryTime();
        }

        // Selected odds are matched by detailName, so one pick finds the same-named entry in each
        // selected group. For example, selectedNums ["0","2"] with names {A,B} gives A and B from
        // group 0 and from group 2, four odds in all.
        Set<String> selectedNames = new HashSet<>();
        for (OddsInfo oddsInfo : oddsList) {
            selectedNames.add(oddsInfo.detailName);
        }

        //按选中的表头取出对应的赔率项
        List<OddsInfo> newOddsList = new ArrayList<OddsInfo>();
        for (String selectedNum : selectedNums) {
            // Each selected number is a title position stored as a string by the title click
            // handler, so it is parsed back into an index into oddsParents.
            OddsListParentInfo selectedOddsList = oddsParents.get(Integer.valueOf(selectedNum));

            // 添加指定赔率项
            for (OddsInfo oddsInfo : selectedOddsList.childInfo.oddsInfos) {
                if (selectedNames.contains(oddsInfo.detailName)) {
                    newOddsList.add(oddsInfo);
                }
            }
        }
        //重新组合赔率投注数据
        BetSlip.getInstance().odds = newOddsList;

        OddsBetListParam betParam = new OddsBetListParam();
        List<OddsBetParam> betParams = new ArrayList<OddsBetParam>();

        // Odds with an empty code are skipped, and a repeated code is logged and skipped, so each
        // code is bet at most once.
        Set<String> codes = new HashSet<String>();
        for (OddsInfo odds : newOddsList) {
            if (StringUtils.isEmpty(odds.code)) {
                continue;
            }

            if (codes.contains(odds.code)) {
                logger.info("彩种：" + lotteryInfo.lotteryCode + "  下注玩法重复：" + odds.code);
                continue;
            }

            codes.add(odds.code);

            OddsBetParam betOdds = new OddsBetParam();
            // Every bet in the batch uses the one amount entered in the bet view and the same
            // period.
            betOdds.betsAmount = oddsBetView.getBetAmount();
            betOdds.lotteryId = lotteryInfo.lotteryId;
            betOdds.odds = odds.odds;
            betOdds.period = currentPeriod;
            betOdds.playDetailId = odds.playDetailId;
            betParams.add(betOdds);
        }

        betParam.bets = betParams;
        // All bets go out together as one OddsBetListParam serialized to JSON.
        String json = new Gson().toJson(betParam, OddsBetListParam.class);
        submitBetRequest(json);
    }

    @Override
    public void resetBetState() {
        // After the base reset, fast-bet mode also clears every title's selected flag and redraws
        // the grid.
        super.resetBetState();
        //重置选中的状态
        if (selectedPlayChild.playGroupId == -1) {

            // titleAdapter is assigned only in onPlayChanged's fast-bet branch, so this relies on
            // that having run.
            for (ListItem listitem : titleAdapter.getData()) {
                LiuHeTitleDataInfo info = (LiuHeTitleDataInfo) listitem.getData();

                info.setSelected(false);
            }
            titleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initBetViews() {
        oddsAdapter = new DwydhOddsAdapter(getActivity(), oddsList);
    }


    @Override
    public void clearChildSelection() {
        if (playGroups != null && !playGroups.isEmpty()) {
            for (LotteryPlayChildInfo info : playGroups) {
                info.isSelected = false;
            }
        }
    }

    @Override
    protected void onOddsLoaded(List<OddsListParentInfo> parentList, boolean fromServer) {
        // oddsParents keeps every group for submitBet, while oddsList shows only the first group;
        // parentList must not be empty because get(0) is read.
        oddsParents.clear();
        oddsParents.addAll(parentList);

        List<OddsListParentInfo> initialParentData = new ArrayList<>();
        initialParentData.add(parentList.get(0));

        oddsList.clear();
        oddsList.addAll(initialParentData);

        List<ListItem> titles = new ArrayList<ListItem>();

        // Titles are rebuilt only in fast-bet mode; each item's type carries the playGroupId,
        // which is -1 here.
        if (selectedPlayChild.playGroupId == -1) {
            for (OddsListParentInfo item : oddsParents) {
                ListItem aItem = new ListItem();
                aItem.setData(new LiuHeTitleDataInfo(item.name));
                aItem.setType(selectedPlayChild.playGroupId);
                titles.add(aItem);
            }
            titleItems.clear();
            titleItems.addAll(titles);
            titleAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void oddsSelected(OddsSelectedEvent event) {
        if (selectedPlayChild.playGroupId != -1) {
            super.oddsSelected(event);
        } else {
            List<String> selectNums = BetSlip.getInstance().selectedNums;
            List<OddsInfo> selectOdds = BetSlip.getInstance().odds;

            if (selectNums.isEmpty() || selectOdds.isEmpty()) {
                oddsBetView.dismiss();
                return;
            }

            oddsBetView.showView();
        }

    }

    @Override
    protected void onPlayChanged(LotteryPlayChildInfo selectedPlayChild) {
        // The header is cleared and inflated again on every play change, so old title grids never
        // pile up.
        liuheTitleLayout.removeAllViews();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dwydh_title, liuheTitleLayout);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The statement text is kept exactly as written; the character range it highlights below
        // depends on it.
        TextView statement = view.findViewById(R.id.textView);
        String statementText = "\u8be5\u6e38\u620f\u6765\u81ea\u201c\u652f\u4ed8\u5b9d\u5b98\u65b9\u201d\u5c0f\u7a0b\u5e8f\u6e38\u620f\uff0c\u652f\u4ed8\u5b9d\u641c\u7d22\u201c\u52a8\u7269\u8fd0\u4f1a\u201d\u5373\u53ef\u6838\u5bf9\u5f00\u5956\uff0c\u6216\u8005\u8bbf\u95ee\u201c\u52a8\u7269\u8fd0\u52a8\u4f1a\u5b98\u7f51(https://www.dongwuhui.com)\u201d\u6838\u5bf9\u5f00\u5956\u3002";
        // The color and click spans cover the same range, characters 49 to 74, so the highlighted
        // part is exactly the tappable part, and a tap opens an ACTION_VIEW intent for a fixed
        // address.
        SpannableString spannableString = new SpannableString(statementText);

        // 设置高亮颜色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                        R.color.theme_main_color)),
                49, 74, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置点击事件
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View view) {
                                        // 当文本被点击时触发
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                                "https://www.dongwuhui.com"));
                                        startActivity(intent);
                                    }
                                },
                49, 74, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statement.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        statement.setMovementMethod(LinkMovementMethod.getInstance());

        statement.setLayoutParams(params);

        // For a specific play only the statement is shown; the title grid and titleAdapter aren't
        // set up.
        if (selectedPlayChild.playGroupId != -1) {
            return;
        }

        List<ListItem> titles = new ArrayList<ListItem>();
        for (OddsListParentInfo item : oddsParents) {
            ListItem aItem = new ListItem();
            aItem.setData(new LiuHeTitleDataInfo(item.name));
            aItem.setType(selectedPlayChild.playGroupId);
            titles.add(aItem);
        }
        titleItems.clear();
        titleItems.addAll(titles);

        // The titles sit in a three-column grid with 5 dp right and bottom padding.
        RecyclerView recyclerView = view.findViewById(R.id.rv_title);
        recyclerView.setLayoutParams(params);
        recyclerView.setPadding(0, 0, DensityUtils.dp2px(getContext(), 5.0F),
                DensityUtils.dp2px(getContext(), 5.0F));

        titleAdapter = new FastBetTitleAdapter(getActivity(), titleItems);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(titleAdapter);

        titleAdapter.setOnTitleClickListener(new FastBetTitleAdapter.OnTitleClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null item means the position is out of range, so the tap is ignored.
                ListItem item = titleAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                LiuHeTitleDataInfo info = (LiuHeTitleDataInfo) item.getData();

                // Each tap toggles the title, and the slip number is added or removed to match.
                info.setSelected(!info.isSelected());

                if (info.isSelected()) {
                    // The position is stored as a decimal string, which submitBet parses back into
                    // a group index.
                    BetSlip.getInstance().addNumber(position + "");
                } else {
                    BetSlip.getInstance().removeNumber(position + "");
                }

                titleAdapter.notifyDataSetChanged();

                //刷新下注状态
                oddsSelected(null);
            }
        });
    }

    @Override
    public void updatePeriodViews(LotteryNewlyInfo newlyInfo) {
        //开奖号码
        openNumberLayout.removeAllViews();

        // Ball width example: on a 1080 px screen at 3x density, the padding is 360 px and the
        // margins are 15 × 10 = 150 px, so the width is (1080 − 360 − 150) / 7 = 81 px after
        // integer division.
        int screenWidth = DisplayUtils.getScreenWidth();
        int totalPadding = DisplayUtils.dp2px(getActivity(), 120);
        // 开奖球之间间距共10个5dp
        int itemMargin = DisplayUtils.dp2px(getActivity(), 5) * 10;

        // 计算开奖球大小
        int width = (screenWidth - totalPadding - itemMargin) / 7;

        // The drawn numbers are wrapped in brackets first; the dragon-tiger values are then shown
        // separately in openCountLayout, and that row is empty when property is null.
        LotteryViewUtils.showKeyboardTags(getActivity(), openNumberLayout, wrapNumbersInBrackets(newlyInfo.openNum),
                width);

        // 龙虎斗字样
        LotteryViewUtils.showDxTags(getActivity(), openCountLayout, joinDragonTigerNums(newlyInfo));
    }


}
