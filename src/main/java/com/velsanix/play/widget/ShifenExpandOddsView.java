/*
 * Rebuilds a grid of odds cells from a list of OddsInfo, with layout fields and childClickListener
 * inherited from GameExpandOddsView. Numeric labels are styled according to the lottery code in
 * the BetSlip singleton. "xync" and "cqssc" use LotteryViewUtils helpers. Any other code gets
 * circle backgrounds: red for "19" and "20", blue for every other name. All numeric labels use
 * white text. Only BetSlip's confirmed flag disables cells; the odds value is not checked here.
 * Each call discards the earlier children.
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

import util.ScreenUtils;
import util.DensityUtils;

public class ShifenExpandOddsView extends GameExpandOddsView {

    public ShifenExpandOddsView(Context context) {
        super(context);
        init();
    }

    public ShifenExpandOddsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShifenExpandOddsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setChildList(ArrayList<OddsInfo> list) {
        removeAllViews();
        // No spacing gap is subtracted here. On a 1080 px screen at 3x density, each cell is (1080
        // - 279) / 2 = 400 px wide.
        int parentPadding = ScreenUtils.dp2px(getContext(), 93);
        // two items per row
        int itemWidth = (ScreenUtils.getScreenWidth() - parentPadding) / 2;

        int iconSize = DensityUtils.dp2px(getContext(), 23.0F);
        if (list != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            for (int i = 0; i < list.size(); i++) {
                final OddsInfo odds = list.get(i);
                View oddsItem = layoutInflater.inflate(R.layout.item_right_child_odds,
                        null);
                TextView keyText = oddsItem
                        .findViewById(R.id.item_right_odds_key);
                TextView valueText = oddsItem
                        .findViewById(R.id.item_right_odds_value);
                oddsItem.setSelected(odds.isSelected);
                keyText.setText(odds.detailName);
                // Only names made entirely of digits get styled backgrounds. Any other name is
                // reset to no background and the dark text color.
                if (CommonUtils.isDigitsOnly(odds.detailName)) {
                    LotteryPlayParentInfo lotteryPlayParentInfo = BetSlip.getInstance().parentInfo;
                    if(lotteryPlayParentInfo != null && "xync".equals(lotteryPlayParentInfo.lotteryCode)){
                        LotteryViewUtils.setLuckyText(getContext(), odds.detailName, keyText);
                    }else if(lotteryPlayParentInfo != null && "cqssc".equals(lotteryPlayParentInfo.lotteryCode)){
                        LotteryViewUtils.setHlsxText(getContext(), odds.detailName, keyText, iconSize);
                    }else{
                        // Under any lottery code other than the two above, only the names "19" and
                        // "20" get the red circle. Every other digit-only name gets blue.
                        if ("19".equals(odds.detailName) || "20".equals(odds.detailName)) {
                            keyText.setBackgroundResource(R.drawable.text_circle_red);
                        } else {
                            keyText.setBackgroundResource(R.drawable.text_circle_blue);
                        }
                    }
                    // The white text color applies after all three numeric branches, including
                    // those that go through the helpers.
                    keyText.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    keyText.setBackgroundResource(0);
                    keyText.setTextColor(getContext().getResources().getColor(R.color.c_333333));
                }
                valueText.setText(CommonUtils.formatOdds(odds.odds));
                ImageView mask = oddsItem
                        .findViewById(R.id.item_right_odds_disable);
                // When the slip is confirmed, every cell shows the mask and "--" and has its click
                // handler removed.
                if (BetSlip.getInstance().confirmed) {
                    mask.setVisibility(View.VISIBLE);
                    oddsItem.setOnClickListener(null);
                    valueText.setText("--");
                } else {
                    mask.setVisibility(View.GONE);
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
                // gets right spacing.
                if (i / columnCount == (list.size() - 1) / columnCount) {
                    // Example: with columnCount 3 and 7 items, only index 6 falls in the last row
                    // (6 / 3 = 2 = (7 - 1) / 3). Indices 2 and 5 get the right margin.
                    params.bottomMargin = horizontalSpacing;
                }
                if ((i + 1) % columnCount == 0) {
                    params.rightMargin = verticalSpacing;
                }
                mask.setLayoutParams(params);
                addView(oddsItem);
            }
            // Layout is requested once, after all the cells have been added.
            requestLayout();
        }
    }
}
