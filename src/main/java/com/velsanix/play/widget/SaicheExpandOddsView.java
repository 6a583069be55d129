/*
 * Builds a grid of odds cells, one inflated cell for each OddsInfo. The column count, spacing,
 * leftType and click listener are inherited from GameExpandOddsView. Each call to setChildList
 * discards the old children and rebuilds them all. For each cell it chooses a label style from
 * leftType and shows the formatted odds. It then either disables the cell or attaches a click
 * handler that forwards that cell's OddsInfo. A cell is disabled when the shared BetSlip singleton
 * is marked confirmed or when its odds are zero or negative. Every constructor calls init() after
 * super.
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
import com.velsanix.play.utils.LotteryViewUtils;
import com.velsanix.play.utils.CommonUtils;

import app.BetSlip;

import java.util.ArrayList;

import util.ScreenUtils;
import util.DensityUtils;

public class SaicheExpandOddsView extends GameExpandOddsView {
    public SaicheExpandOddsView(Context context) {
        super(context);
        init();
    }

    public SaicheExpandOddsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SaicheExpandOddsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setChildList(ArrayList<OddsInfo> list) {
        // Clears the previous cells, so calling this again does not stack duplicate cells.
        removeAllViews();
        // Each cell's width is the screen width, minus 93 dp of padding and one vertical spacing
        // gap, divided by two. For example, on a 1080 px screen at 3x density with a spacing of 30
        // px: (1080 - 279 - 30) / 2 = 385 px.
        int parentPadding = ScreenUtils.dp2px(getContext(), 93);
        // two items per row
        int itemWidth = (ScreenUtils.getScreenWidth() - parentPadding - verticalSpacing) / 2;

        // This icon size is passed to buildSaicheSpannable for the icons in the label.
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
                // leftType 1 or 3 shows the plain name. leftType -1 uses the icon spannable only
                // for names made entirely of digits; the regex also matches an empty name. Any
                // other leftType always uses the spannable.
                if (leftType == 1 || leftType == 3) {
                    keyText.setText(odds.detailName);
                } else if (leftType == -1) {
                    if(odds.detailName.matches("^[0-9]*$")){
                        keyText.setText(LotteryViewUtils.buildSaicheSpannable(getContext(),odds.detailName, iconSize));
                    }else{
                        keyText.setText(odds.detailName);
                    }
                } else {
                    keyText.setText(LotteryViewUtils.buildSaicheSpannable(getContext(),odds.detailName, iconSize));
                }
                valueText.setText(CommonUtils.formatOdds(odds.odds));
                ImageView mask = oddsItem
                        .findViewById(R.id.item_right_odds_disable);
                mask.setVisibility(View.GONE);
                // A disabled cell shows the mask, has its click handler removed, and shows "--" in
                // place of the odds.
                if (BetSlip.getInstance().confirmed || odds.odds <= 0) {
                    mask.setVisibility(View.VISIBLE);
                    oddsItem.setOnClickListener(null);
                    valueText.setText("--");
                } else {
                    mask.setVisibility(View.GONE);
                    // odds is final, so each listener captures the OddsInfo of its own cell.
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
                // gets right spacing. With columnCount 2 and 5 items, index 4 gets the
                // bottom margin, and 1 and 3 get the right margin.
                if (i / columnCount == (list.size() - 1) / columnCount) {
                    params.bottomMargin = horizontalSpacing;
                }
                if ((i + 1) % columnCount == 0) {
                    params.rightMargin = verticalSpacing;
                }
                mask.setLayoutParams(params);
                addView(oddsItem);
            }
            // Layout is requested once, after all children have been added.
            requestLayout();
        }
    }
}
