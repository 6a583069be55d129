/*
 * Lays out a list of odds entries as a three-column grid of tappable name cells, with the odds
 * value hidden. Every call rebuilds the children from scratch: each cell's width is computed from
 * the screen width, its selected state comes from the entry, and clicks reach the inherited child
 * listener unless the bet slip is already confirmed, when an overlay is shown and clicks are
 * removed.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.play.model.OddsInfo;

import app.BetSlip;

import java.util.ArrayList;

import util.ScreenUtils;

/**
 * 右侧侧滑赔率弹出框内item的布局，3栏
 */
public class NiuniuExpandOddsView extends GameExpandOddsView {

    public NiuniuExpandOddsView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Sets the column count when the parent view initialises; setChildList assigns it again
        // before computing widths.
        setColumnCount(3);
    }

    @Override
    public void setChildList(ArrayList<OddsInfo> childList) {
        // Old cells are removed so repeated calls do not stack rows.
        this.removeAllViews();
        this.columnCount = 3;
        // Screen width minus 93dp and 4dp, split into three. Example: 1080px at density 3 gives
        // (1080 − 279 − 12) / 3 = 263px per cell.
        int itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 93) - ScreenUtils.dp2px(getContext(), 4)) / columnCount;

        if (childList != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());

            for (int i = 0; i < childList.size(); i++) {
                final OddsInfo oddsInfo = childList.get(i);

                View view = inflater.inflate(R.layout.item_right_child_odds, null);
                TextView keyText = view.findViewById(R.id.item_right_odds_key);
                TextView valueText = view.findViewById(R.id.item_right_odds_value);
                view.setSelected(oddsInfo.isSelected);
                valueText.setVisibility(View.GONE);
                keyText.setText(oddsInfo.detailName);
                keyText.setTextColor(getContext().getResources().getColor(R.color.c_333333));

                ImageView disableView = view.findViewById(R.id.item_right_odds_disable);
                // The confirmed state is read once per cell while building, so a later change only
                // shows after setChildList runs again.
                if (BetSlip.getInstance().confirmed) {
                    disableView.setVisibility(View.VISIBLE);
                    view.setOnClickListener(null);
                } else {
                    disableView.setVisibility(View.GONE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (childClickListener != null) {
                                childClickListener.onChildClick(view, oddsInfo);
                            }
                        }

                    });
                }

                RelativeLayout itemLayout = view.findViewById(R.id.item_right_odds_content_layout);
                // This params object belongs to the content layout, so changing its width and
                // margins resizes that layout.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) itemLayout.getLayoutParams();
                lp.width = itemWidth;

                // The items of the last row get the bottom margin. With 7 items, that is index
                // 6.
                if (i / columnCount == (childList.size() - 1) / columnCount) {
                    lp.bottomMargin = horizontalSpacing;
                }

                // The right margin goes only on the last column, e.g. indexes 2, 5 and 8.
                if ((i + 1) % columnCount == 0) {
                    lp.rightMargin = verticalSpacing;
                }
                // The same params object is also assigned to the disable overlay, so it gets the
                // same width and margins.
                disableView.setLayoutParams(lp);

                addView(view);
            }

            // A layout pass is requested once after all cells are added, not per cell.
            requestLayout();
        }
    }

}
