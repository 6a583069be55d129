/*
 * Betting screen for the Niuniu card game, built on GameBasePlayFragment and working through its
 * inherited fields such as oddsList, playGroups, lotteryLayout, openNumberLayout, oddsBetView,
 * lotteryInfo and currentPeriod. newInstance stores the lottery under extra_lottery. The class
 * plugs a NiuNiuAdapter into the odds list and draws the latest result as a three-column grid of
 * banker and player hands with the winners highlighted. It sizes the opened-number icons ten to a
 * row and turns each selected odds entry into one bet for submitBetRequest.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.google.gson.Gson;
import com.velsanix.play.adapter.NiuNiuAdapter;
import com.velsanix.play.model.LotteryNewlyInfo;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.OddsBetListParam;
import com.velsanix.play.model.params.OddsBetParam;
import com.velsanix.play.utils.LotteryViewUtils;

import app.BetSlip;

import util.LoadingUtils;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明: 牛牛
 */
public class GameNiuniuFragment extends GameBasePlayFragment {

    /**
     * 获取下注界面
     */
    public static GameNiuniuFragment newInstance(LotteryPlayParentInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", info);
        GameNiuniuFragment fragment = new GameNiuniuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBetViews() {
        // 列表适配器
        oddsAdapter = new NiuNiuAdapter(getActivity(), oddsList);
        // The odds column label is set to 赔率 (odds) right after the adapter is created over
        // oddsList.
        oddsAdapter.setOddsValue("赔率");
    }

    @Override
    public void clearChildSelection() {
        // Unselects every play group; a null or empty list is left as it is.
        if (playGroups != null && playGroups.size() > 0) {
            for (LotteryPlayChildInfo group : playGroups) {
                group.isSelected = false;
            }
        }
    }

    @Override
    protected void onLotteryInfoUpdated(LotteryNewlyInfo lotteryNewInfo) {
        // Old result views are removed first, so missing or empty detail data leaves the area
        // blank rather than showing stale results.
        lotteryLayout.removeAllViews();

        if (lotteryNewInfo != null && lotteryNewInfo.property != null &&
                lotteryNewInfo.property.details.size() >= 1) {

            // Cell width is a third of the screen minus 155dp of fixed space. For example, a 1080
            // px screen at density 3 gives 1080 - 390 - 75 = 615, which is 205 px per cell.
            int mediumWidth = ScreenUtils.getScreenWidth()
                    - ScreenUtils.dp2px(getActivity(), 100 + 30)
                    - ScreenUtils.dp2px(getActivity(), 25);
            int itemWidth = mediumWidth / 3;
            int itemHeight = ScreenUtils.dp2px(getActivity(), 24);
            int itemMargin = ScreenUtils.dp2px(getActivity(), 5);
            TextView contentTextView;
            // 添加结果内容
            GridLayout gridLayout = new GridLayout(getActivity());
            gridLayout.setColumnCount(3);
            // Index 0 is labelled as the banker and indexes 1 to 5 as players one to five; a
            // seventh or later detail is still added, as an empty cell.
            for (int i = 0; i < lotteryNewInfo.property.details.size(); i++) {
                LotteryNewlyInfo.CardDetail cardDetail = lotteryNewInfo.property.details.get(i);
                contentTextView = new TextView(getActivity());
                contentTextView.setGravity(Gravity.CENTER);
                contentTextView.setTextColor(
                        getResources().getColor(R.color.c_333333));
                contentTextView.setTextSize(12);
                contentTextView.setBackgroundResource(R.drawable.niuniu_game_text_selector);

                // 赋值内容
                switch (i) {
                    case 0:
                        contentTextView.setText("庄 " + getCardName(cardDetail.result));
                        break;
                    case 1:
                        contentTextView.setText("闲一 " + getCardName(cardDetail.result));
                        break;
                    case 2:
                        contentTextView.setText("闲二 " + getCardName(cardDetail.result));
                        break;
                    case 3:
                        contentTextView.setText("闲三 " + getCardName(cardDetail.result));
                        break;
                    case 4:
                        contentTextView.setText("闲四 " + getCardName(cardDetail.result));
                        break;
                    case 5:
                        contentTextView.setText("闲五 " + getCardName(cardDetail.result));
                        break;
                    default:
                        break;
                }

                // A result with lossWin 1 is marked selected, which switches the cell to the
                // selector's selected background.
                contentTextView.setSelected(cardDetail.lossWin == 1);
                gridLayout.addView(contentTextView);
                // GridLayout assigns its own LayoutParams during addView, so the cast, size and
                // margins are applied only after the view is added.
                GridLayout.LayoutParams params = (GridLayout.LayoutParams) contentTextView.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;
                params.topMargin = itemMargin;
                params.rightMargin = itemMargin;
            }
            lotteryLayout.addView(gridLayout);
            // This cast requires lotteryLayout to be a LinearLayout; the margins give the grid 5dp
            // on both sides.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridLayout.getLayoutParams();
            params.leftMargin = itemMargin;
            params.rightMargin = itemMargin;
        }
    }

    @Override
    public void updatePeriodViews(LotteryNewlyInfo periodInfo) {
        String openNum = periodInfo.openNum;
        // Ten icons share the width left after 125dp of fixed space and 6dp per icon. For example,
        // 1080 px at density 3 gives (1080 - 300 - 75 - 180) / 10 = 52 px each. periodInfo must be
        // non-null because openNum is read directly.
        int imageWidth = (ScreenUtils.getScreenWidth()-ScreenUtils.dp2px(getActivity(),30+70)-ScreenUtils.dp2px(getActivity(),25)-ScreenUtils.dp2px(getActivity(),6)*10)/10;
        LotteryViewUtils.showNiuniuIcons(getActivity(), openNumberLayout, openNum,imageWidth);
    }

    // 牛牛下注
    @Override
    protected void submitBet() {
        List<OddsInfo> odds = BetSlip.getInstance().odds;
        // An empty slip returns before the loading dialog is shown.
        if (odds.isEmpty()) {
            return;
        }
        LoadingUtils.show(getActivity(), "下注中...");
        OddsBetListParam params = new OddsBetListParam();
        List<OddsBetParam> oddsParamList = new ArrayList<>();
        for (OddsInfo odd : odds) {
            OddsBetParam param = new OddsBetParam();
            // Every bet in the batch uses the single amount from the bet view and the current
            // period; only the odds and the detail id differ per entry.
            param.betsAmount = oddsBetView.getBetAmount();
            param.lotteryId = lotteryInfo.lotteryId;
            param.odds = odd.odds;
            param.period = currentPeriod;
            param.playDetailId = odd.playDetailId;

            oddsParamList.add(param);
        }
        params.bets = oddsParamList;
        // The whole batch is sent as one JSON body of OddsBetListParam.
        submitBetRequest(new Gson().toJson(params, OddsBetListParam.class));
    }

    /**
     * 获取牛牛的牌
     */
    private String getCardName(int result) {
        // Maps 0 to 无牛 (no bull), 1 to 9 to 牛一 through 牛九, and 10 to 牛牛; any other value returns
        // null.
        switch (result) {
            case 0:
                return "无牛";
            case 1:
                return "牛一";
            case 2:
                return "牛二";
            case 3:
                return "牛三";
            case 4:
                return "牛四";
            case 5:
                return "牛五";
            case 6:
                return "牛六";
            case 7:
                return "牛七";
            case 8:
                return "牛八";
            case 9:
                return "牛九";
            case 10:
                return "牛牛";
            default:
                break;
        }
        return null;
    }

}
