/*
 * Rebuilds a grid of odds cells from a list of OddsInfo, reading shared bet state from the BetSlip
 * singleton. The parentInfo lottery code chooses how numeric labels are styled. hotMissMode and
 * amountMap control a count badge on each cell, and the confirmed flag disables every cell. Layout
 * fields and childClickListener come from GameExpandOddsView. An enabled cell with positive odds
 * passes its OddsInfo on a tap. A disabled cell shows a mask and "--". Each call discards the
 * earlier children.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.csy.g888act.R;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.utils.LotteryViewUtils;
import com.velsanix.play.utils.CommonUtils;

import app.BetSlip;

import java.util.ArrayList;
import java.util.Map;

import util.ScreenUtils;
import util.DensityUtils;
import app.util.StringUtils;

public class ShiShiExpandOddsView extends GameExpandOddsView {

    public ShiShiExpandOddsView(Context context) {
        super(context);
        init();
    }

    public ShiShiExpandOddsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShiShiExpandOddsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setChildList(ArrayList<OddsInfo> list) {
        removeAllViews();
        // Each cell's width is the screen width, minus 93 dp of padding and one spacing gap,
        // divided by two. For example, a 1080 px screen at 3x density with 30 px spacing gives
        // (1080 - 279 - 30) / 2 = 385 px.
        int parentPadding = ScreenUtils.dp2px(getContext(), 93);
        // two items per row
        int itemWidth = (ScreenUtils.getScreenWidth() - parentPadding - verticalSpacing) / 2;

        int iconSize = DensityUtils.dp2px(getContext(), 23.0F);
        if (list != null) {
            // Read once per call. It is used only when hotMissMode is non-zero, and is looked up
            // by each cell's detailName.
            Map<String, String> amountMap = BetSlip.getInstance().amountMap;
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            for (int i = 0; i < list.size(); i++) {
                final OddsInfo odds = list.get(i);
                View oddsItem = layoutInflater.inflate(R.layout.item_right_child_odds,
                        null);
                TextView keyText = oddsItem
                        .findViewById(R.id.item_right_odds_key);
                TextView valueText = oddsItem
                        .findViewById(R.id.item_right_odds_value);
                TextView tvHotMiss =  oddsItem
                        .findViewById(R.id.tvHotMiss);
                oddsItem.setSelected(odds.isSelected);
                // The plain name is set first. Names made only of digits are then restyled through
                // LotteryViewUtils. Any other name gets no background and the dark text color.
                keyText.setText(odds.detailName);
                if (CommonUtils.isDigitsOnly(odds.detailName)) {
                    // Lottery code "xync" uses setLuckyText and "cqssc" uses setHlsxText with the
                    // icon size. Any other code, or a null parentInfo, falls back to setSscText.
                    LotteryPlayParentInfo lotteryPlayParentInfo = BetSlip.getInstance().parentInfo;
                    if(lotteryPlayParentInfo != null && "xync".equals(lotteryPlayParentInfo.lotteryCode)){
                        LotteryViewUtils.setLuckyText(getContext(), odds.detailName, keyText);
                    }else if(lotteryPlayParentInfo != null && "cqssc".equals(lotteryPlayParentInfo.lotteryCode)){
                        LotteryViewUtils.setHlsxText(getContext(), odds.detailName, keyText, iconSize);
                    }else{
                        LotteryViewUtils.setSscText(getContext(), odds.detailName, keyText, iconSize);
                    }
                } else {
                    keyText.setBackgroundResource(0);
                    keyText.setTextColor(getContext().getResources().getColor(R.color.c_333333));
                }
                valueText.setText(CommonUtils.formatOdds(odds.odds));

                // Counts show only when hotMissMode is non-zero. A name with no entry in amountMap
                // shows "0".
                if(BetSlip.getInstance().hotMissMode != 0) {
                    tvHotMiss.setVisibility(View.VISIBLE);
                    tvHotMiss.setVisibility(View.VISIBLE);
                    // Example: with amountMap {"3": "12"}, a cell named "3" shows 12 and a cell
                    // named "4" shows 0.
                    String strCount =  amountMap.get(odds.detailName);
                    tvHotMiss.setText(StringUtils.isEmpty(strCount) ? "0" : strCount);
                    strCount = StringUtils.isEmpty(strCount) ? "0" : strCount;
                    tvHotMiss.setText(strCount);
                } else {
                    tvHotMiss.setVisibility(View.GONE);
                }

                ImageView mask = oddsItem
                        .findViewById(R.id.item_right_odds_disable);
                // A cell is disabled when the slip is confirmed or its odds are at most zero. A
                // disabled cell loses its click handler and shows "--" in place of the odds.
                if (BetSlip.getInstance().confirmed || odds.odds <= 0) {
                    mask.setVisibility(View.VISIBLE);
                    oddsItem.setOnClickListener(null);
                    valueText.setText("--");
                } else {
                    mask.setVisibility(View.GONE);
                    // odds is final, so each listener sends the OddsInfo of its own cell.
                    oddsItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (childClickListener != null) {
                                childClickListener.onChildClick(v, odds);
                            }
                        }
                    });
                }
                RelativeLayout contentLayout = oddsItem
                        .findViewById(R.id.item_right_odds_content_layout);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout
                        .getLayoutParams();
                params.width = itemWidth;
                // The cells of the last row get bottom spacing, and every columnCount-th cell
                // gets right spacing. With columnCount 2 and 6 items, indices 4 and 5 get the
                // bottom margin.
                if (i / columnCount == (list.size() - 1) / columnCount) {
                    params.bottomMargin = horizontalSpacing;
                }

                if ((i + 1) % columnCount == 0) {
                    params.rightMargin = verticalSpacing;
                }
                mask.setLayoutParams(params);
                addView(oddsItem);
            }
            // Layout is requested once, after the loop has added every cell.
            requestLayout();
        }
    }
}
