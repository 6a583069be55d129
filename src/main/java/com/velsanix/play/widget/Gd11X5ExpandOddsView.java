/*
 * Rebuilds a grid of odds cells from a list of OddsInfo on each setChildList call, reading shared
 * state from the BetSlip singleton. For each entry it inflates a cell, lets the inherited leftType
 * pick the column count and how the key is drawn, sizes the cell to a share of the screen width,
 * and then decides whether it can be clicked. A confirmed slip blocks every cell. Type 726 blocks
 * a cell whose pair or triple partner is already in the slip. Type 725 blocks unselected cells
 * once the slip reaches a cap set by selectedCount.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.DensityUtils;
import util.ScreenUtils;

/**
 * 广东11选5 底部选区域
 */
public class Gd11X5ExpandOddsView extends GameExpandOddsView {

    /**
     * All three constructors call init() after super, so a view built in code or from XML gets the
     * same setup.
     */
    public Gd11X5ExpandOddsView(Context context) {
        super(context);
        init();
    }
    public Gd11X5ExpandOddsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public Gd11X5ExpandOddsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Old cells are removed first, so each call fully replaces the grid; a null list leaves it
     * empty and skips requestLayout. The slip's odds list is read once and reused for every cell's
     * blocking check.
     */
    @Override
    public void setChildList(ArrayList<OddsInfo> childInfos) {
        removeAllViews();
        if (childInfos != null) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            final List<OddsInfo> selectedOdds = BetSlip.getInstance().odds;
            // 遍历
            for (int i = 0; i < childInfos.size(); ) {
                // The loop header has no increment: i advances in the right-margin test at the end
                // of the body, so that test must run on every pass or the loop never ends.
                final OddsInfo info = childInfos.get(i);
                // Inflated without a parent, so the item root's XML layout params are not applied;
                // the fixed width is set on an inner layout further down.
                final View view = inflater.inflate(R.layout.item_right_child_odds,  null);
                TextView key = view.findViewById(R.id.item_right_odds_key);
                TextView value = view.findViewById(R.id.item_right_odds_value);
                view.setSelected(info.isSelected);
                switch (leftType) {
                    // Any leftType other than 726 or 725 uses two columns. A digits-only key is
                    // drawn as an icon, any other key as dark plain text with its background
                    // cleared, and the odds value is shown.
                    default:
                        columnCount = 2;
                        if (CommonUtils.isDigitsOnly(info.detailName))
                            LotteryViewUtils.setSscIconText(getContext(), info.detailName, key, DensityUtils.dp2px(getContext(), 23));
                        else {
                            key.setBackgroundResource(0);
                            key.setTextColor(getContext().getResources().getColor(R.color.c_333333));
                            key.setText(info.detailName);
                        }
                        value.setText(CommonUtils.doubleToString(info.odds));
                        break;
                    // Matches the grouping that applyDisabledState uses: two columns when
                    // selectedCount is 740 (pairs), three otherwise (triples). Only the key icon
                    // is shown.
                    case 726:
                        if(BetSlip.getInstance().selectedCount==740){
                            columnCount = 2;
                        }else{
                            columnCount = 3;
                        }
                        LotteryViewUtils.setSscIconText(getContext(), info.detailName, key, DensityUtils.dp2px(getContext(), 23));
                        value.setVisibility(GONE);
                        break;
                    case 725:
                        columnCount = 4;
                        LotteryViewUtils.setSscIconText(getContext(), info.detailName, key, DensityUtils.dp2px(getContext(), 23));
                        value.setVisibility(GONE);
                        break;
                }
                // columnCount is not declared here; the value the switch sets is used by the width
                // and margin math below. Width is (screen − 93dp − 4dp) / columnCount, rounded
                // down: on a 1080px screen at density 3 with three columns, (1080 − 279 − 12) / 3
                // = 263px.
                setColumnCount(columnCount);
                // 计算出每个子元素的宽度
                final int childWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 93) - ScreenUtils.dp2px(getContext(), 4)) / columnCount;
                ImageView disable = view.findViewById(R.id.item_right_odds_disable);
                // A confirmed slip overrides every leftType rule: each cell shows the overlay,
                // loses its click listener and shows "--".
                if (BetSlip.getInstance().confirmed) {
                    //禁用
                    disable.setVisibility(VISIBLE);
                    view.setOnClickListener(null); //取消点击事件
                    value.setText("--");
                } else {
                    switch (leftType) {
                        case 726:
                            applyDisabledState(selectedOdds, info, view, value, disable);
                            break;
                        case 725:
                            //disabled == true 说明不可点击
                            boolean disabled = true;
                            // For 725, selectedCount sets how many odds the slip may hold. Once
                            // selectedOdds reaches that size, unselected items are blocked, while
                            // selected ones stay clickable so they can be removed. Counts not
                            // listed keep the initial true.
                            switch (BetSlip.getInstance().selectedCount) {
                                // For example, with selectedCount 2270 and four odds in the slip,
                                // disabled is true, so every unpicked cell is blocked. 2275 and
                                // 2276 share the cap of five with 2271.
                                case 2268:
                                    disabled = selectedOdds.size() >= 2;
                                    break;
                                case 2269:
                                    disabled = selectedOdds.size() >= 3;
                                    break;
                                case 2270:
                                    disabled = selectedOdds.size() >= 4;
                                    break;
                                case 2271:
                                    disabled = selectedOdds.size() >= 5;
                                    break;
                                case 2272:
                                    disabled = selectedOdds.size() >= 6;
                                    break;
                                case 2273:
                                    disabled = selectedOdds.size() >= 7;
                                    break;
                                case 2274:
                                    disabled = selectedOdds.size() >= 8;
                                    break;
                                case 2275:
                                    disabled = selectedOdds.size() >= 5;
                                    break;
                                case 2276:
                                    disabled = selectedOdds.size() >= 5;
                                    break;
                                default:
                                    break;
                            }
                            if (disabled && !info.isSelected) {
                                disable.setVisibility(VISIBLE);
                                view.setOnClickListener(null); //取消点击事件
                                value.setText("--");
                            } else {
                                disable.setVisibility(GONE);
                                view.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (childClickListener != null) {
                                            childClickListener.onChildClick(v, info);
                                        }
                                    }
                                });
                            }
                            break;
                        // Any other leftType leaves every cell clickable while the slip is
                        // unconfirmed.
                        default:
                            disable.setVisibility(GONE);
                            view.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (childClickListener != null) {
                                        childClickListener.onChildClick(v, info);
                                    }
                                }
                            });
                            break;
                    }
                }
                // 将每个子元素设置成特定宽度
                RelativeLayout contentLayout = view.findViewById(R.id.item_right_odds_content_layout);
                // The cast assumes the content layout's parent is a FrameLayout. Its params object
                // gets the width and margins, and that same object is then set on the disable
                // overlay.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                params.width = childWidth;
                //贴边处理
                // 最后一行设置下边距
                if (i >= (childInfos.size() - 1) / columnCount * columnCount) {
                    // The threshold (size − 1) / columnCount * columnCount is the index of the
                    // first cell in the last row. With 10 cells in 3 columns it is 9, so only the
                    // tenth cell gets the margin; with 9 cells it is 6.
                    params.bottomMargin = horizontalSpacing;
                }
                // i becomes 1-based for this test, so with three columns the cells at 0-based
                // indexes 2, 5 and 8 close their rows.
                if (++i % columnCount == 0) {
                    // 每行最后一个设置右边距
                    params.rightMargin = verticalSpacing;
                }
                disable.setLayoutParams(params);
                addView(view);
            }
            requestLayout();
        }
    }

    /**
     * Blocks a cell when another member of its group is already in the slip. Its own position is
     * not checked, so a picked cell stays clickable. With selectedCount 740 the groups are pairs
     * (1,2), (3,4)…: an odd position checks position + 1 and an even one checks position − 1, so 4
     * checks 3. The set of positions is rebuilt for every cell.
     */
    private void applyDisabledState(final List<OddsInfo> selectedOdds, final OddsInfo info, View view, TextView value, ImageView disable) {
        Set<Integer> positions = new HashSet<>();
        for (OddsInfo tmp : selectedOdds) {
            positions.add(tmp.position);
        }

        boolean disabled;   //true 禁用
        if (BetSlip.getInstance().selectedCount == 740) {
            int pos2 = (info.position % 2) == 1 ? info.position + 1 : info.position - 1;
            disabled = positions.contains(pos2);
        } else {
            // The value is 0 for the first cell of a triple, 1 for the middle and 2 for the last.
            // Position 5 gives 7 % 3 = 1 and checks 4 and 6; position 6 gives 2 and checks 5 and
            // 4.
            int mod = (info.position + 2) % 3;
            int pos2, pos3;
            if (mod == 0) {
                pos2 = info.position + 1;
                pos3 = info.position + 2;
            } else if (mod == 1) {
                pos2 = info.position - 1;
                pos3 = info.position + 1;
            } else {
                pos2 = info.position - 1;
                pos3 = info.position - 2;
            }
            disabled = positions.contains(pos2) || positions.contains(pos3);
        }

        // The value label is already hidden for 726, so the "--" is not seen.
        if (disabled) {
            disable.setVisibility(VISIBLE);
            view.setOnClickListener(null); //取消点击事件
            value.setText("--");
        } else {
            disable.setVisibility(GONE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childClickListener != null) {
                        childClickListener.onChildClick(v, info);
                    }
                }
            });
        }
    }
}
