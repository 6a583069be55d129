/*
 * Odds grid for a game variant where leftType 196 uses 3 columns with odds hidden and other types
 * use 2 columns with odds shown. setChildList rebuilds one cell per OddsInfo, styling all-digit
 * names through LotteryViewUtils. While BetSlip's hotMissMode is nonzero, each cell shows an
 * amount from BetSlip.amountMap. Clickability depends on BetSlip state. A confirmed slip disables
 * every cell, and type 196 disables unselected cells once the slip holds three odds. Other types
 * disable cells whose odds are zero or below.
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
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import app.BetSlip;

import java.util.ArrayList;
import java.util.Map;

import util.ScreenUtils;
import app.util.StringUtils;

/**
 * pc蛋蛋
 */
public class PcddExpandOddsView extends GameExpandOddsView {

    public PcddExpandOddsView(Context context) {
        super(context);
        init();
    }

    /**
     * leftType is assigned before init, so the first column count already matches it. The other
     * constructors call init with whatever leftType the base class has set.
     */
    public PcddExpandOddsView(Context context, int leftType) {
        super(context);
        this.leftType = leftType;
        init();
    }

    public PcddExpandOddsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PcddExpandOddsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Type 196 uses 3 columns and every other type uses 2. The same rule is repeated in
     * setChildList and setLeftType, and all three must agree.
     */
    @Override
    protected  void init() {
        int columnSize = 2;//默认列数
        if (leftType == 196){
            columnSize = 3;
        }
        setColumnCount(columnSize);
    }

    @Override
    public void setChildList(ArrayList<OddsInfo> oddsList) {
        removeAllViews();
        int columnSize = 2;//默认列数
        if (leftType == 196){
            columnSize = 3;
        }
        // Width is computed once before the loop from the same rule as init. For example, with 2
        // columns on a 1080px screen at density 3 it is (1080 - 279 - 12) / 2 = 394px.
        int oddColumnWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 93) - ScreenUtils.dp2px(getContext(), 4)) / columnSize;
        if (oddsList != null) {
            // The map is read once per rebuild. A cell only looks it up while hotMissMode is
            // nonzero.
            Map<String,String> amountMap = BetSlip.getInstance().amountMap;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < oddsList.size(); i++) {
                final OddsInfo odds = oddsList.get(i);
                View v = inflater.inflate(R.layout.item_right_child_odds, null);
                TextView betButton = v.findViewById(R.id.item_right_odds_key);
                TextView betOdds = v.findViewById(R.id.item_right_odds_value);
                TextView hotMiss = v.findViewById(R.id.tvHotMiss);
                v.setSelected(odds.isSelected);

                if (leftType == 196) {
                    betOdds.setVisibility(GONE);
                } else {
                    betOdds.setVisibility(VISIBLE);
                    betOdds.setText(CommonUtils.doubleToString(odds.odds));
                }

                // Names made only of digits are drawn by LotteryViewUtils.setPcddText. Any other
                // name gets plain text in c_333333.
                if (CommonUtils.isDigitsOnly(odds.detailName)) {//组合情况数字独立处理
                    LotteryViewUtils.setPcddText(getContext(), betButton, odds.detailName);
                } else {
                    betButton.setText(odds.detailName);
                    betButton.setTextColor(getContext().getResources().getColor(R.color.c_333333));
                }

                // Per-option amounts show only while hotMissMode is nonzero. They are looked up by
                // detailName, and a missing or empty entry displays "0".
                if (BetSlip.getInstance().hotMissMode != 0) {
                    hotMiss.setVisibility(VISIBLE);
                    String amount = amountMap.get(odds.detailName);
                    if (StringUtils.isEmpty(amount)){
                        amount = "0";
                    }
                    hotMiss.setText(amount);
                }else {
                    hotMiss.setVisibility(GONE);
                }


                final ImageView disableImage = v.findViewById(R.id.item_right_odds_disable);
                if (leftType == 196) {
                    if (BetSlip.getInstance().confirmed) {//已下注，置灰所有
                        disableImage.setVisibility(VISIBLE);
                        v.setOnClickListener(null);
                        betOdds.setText("--");
                    } else {
                        // For type 196, once BetSlip holds exactly three odds, every unselected
                        // cell is greyed and unclickable while selected cells stay tappable. With
                        // two odds held, every cell stays clickable.
                        if ((!odds.isSelected) && BetSlip.getInstance().odds.size() == 3) {
                            disableImage.setVisibility(VISIBLE);
                            v.setOnClickListener(null);
                            betOdds.setText("--");
                        } else {
                            disableImage.setVisibility(GONE);
                            v.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (childClickListener != null) {
                                        childClickListener.onChildClick(v, odds);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // Besides a confirmed slip, a cell with odds of 0 or below, such as 0.0, is
                    // disabled and shows "--".
                    if (BetSlip.getInstance().confirmed || odds.odds <= 0) {//已下注，置灰所有
                        disableImage.setVisibility(VISIBLE);
                        v.setOnClickListener(null);
                        betOdds.setText("--");
                    } else {
                        disableImage.setVisibility(GONE);
                        v.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (childClickListener != null) {
                                    childClickListener.onChildClick(v, odds);
                                }
                            }
                        });
                    }
                }

                RelativeLayout betOddsLayout = v.findViewById(R.id.item_right_odds_content_layout);
                FrameLayout.LayoutParams cardViewLayoutParams = (FrameLayout.LayoutParams) betOddsLayout.getLayoutParams();
                cardViewLayoutParams.width = oddColumnWidth;
                // Cells of the last row get the bottom margin, and the last cell of each
                // full row gets the right margin. The same params object is shared with the
                // disable overlay.
                if (i / columnSize == (oddsList.size() - 1) / columnSize) {
                    cardViewLayoutParams.bottomMargin = horizontalSpacing;
                }
                if ((i + 1) % columnSize == 0) {
                    cardViewLayoutParams.rightMargin = verticalSpacing;
                }
                disableImage.setLayoutParams(cardViewLayoutParams);
                // Cells are added in list order, which fixes their row and column in the grid.
                addView(v);
            }
            // A single layout pass is requested after the whole grid is rebuilt.
            requestLayout();
        }
    }

    /**
     * Changing the type removes all current cells and resets the column count. Cells stay empty
     * until setChildList is called again.
     */
    @Override
    public void setLeftType(int leftType) {
        // The base setter runs first, so the stored leftType is already updated before the cells
        // are cleared and the column count is recomputed from the argument.
        super.setLeftType(leftType);
        removeAllViews();
        int columnSize = 2;//默认列数
        if (leftType == 196){
            columnSize = 3;
        }
        setColumnCount(columnSize);
    }
}
