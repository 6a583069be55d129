/*
 * Grid of odds cells for a game whose cell style depends on leftType, which is inherited along
 * with the spacings, childClickListener and setColumnCount from GameExpandOddsView. Each
 * setChildList call discards the current cells and inflates one cell per OddsInfo. leftType picks
 * the label style, whether odds are shown and the column count, and each cell is sized to an equal
 * share of the screen width. Once BetSlip is confirmed, every cell is greyed out and made
 * unclickable; otherwise a tap passes the cell's OddsInfo to the child click listener.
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

import app.BetSlip;

import java.util.ArrayList;

import util.ScreenUtils;

/**
 * 排列3
 */
public class Pailie3ExpandOddsView extends GameExpandOddsView {

    public Pailie3ExpandOddsView(Context context) {
        super(context);
        init();
    }

    public Pailie3ExpandOddsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Pailie3ExpandOddsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    public void setChildList(ArrayList<OddsInfo> oddsList) {

        // Old cells are removed first, so a null list leaves the grid empty and every call fully
        // rebuilds it.
        removeAllViews();
        if (oddsList != null) {


            LayoutInflater inflater = LayoutInflater.from(getContext());
            // This starts at 2 and may be reassigned per cell inside the switch. The default
            // branch leaves it alone, so unlisted types keep 2 columns.
            int columnSize = 2;//默认列数

            for (int i = 0; i < oddsList.size(); i++) {
                final OddsInfo odds = oddsList.get(i);
                View v = inflater.inflate(R.layout.item_right_child_odds, null);
                TextView betButton = v.findViewById(R.id.item_right_odds_key);
                TextView betOdds = v.findViewById(R.id.item_right_odds_value);
                v.setSelected(odds.isSelected);
                // Types 450 and 451 show name and odds in 3 columns. Types 453, 454 and 457/458
                // show the name on a blue ball with odds hidden, in 2, 3 and 4 columns. Any other
                // type shows name and odds in 2 columns.
                switch (leftType) {
                    case 451:
                    case 450:
                        betButton.setText(odds.detailName);
                        betOdds.setText(CommonUtils.doubleToString(odds.odds));
                        columnSize = 3;
                        break;
                    case 453:
                        betButton.setText(odds.detailName);
                        betButton.setBackgroundResource(R.mipmap.lottery_ball_blue);
                        betButton.setTextColor(getContext().getResources().getColor(R.color.white));
                        betOdds.setVisibility(GONE);
                        columnSize = 2;
                        break;
                    case 454:
                        betButton.setText(odds.detailName);
                        betButton.setBackgroundResource(R.mipmap.lottery_ball_blue);
                        betButton.setTextColor(getContext().getResources().getColor(R.color.white));
                        betOdds.setVisibility(GONE);
                        columnSize = 3;
                        break;
                    case 457:
                    case 458:
                        betButton.setText(odds.detailName);
                        betButton.setBackgroundResource(R.mipmap.lottery_ball_blue);
                        betButton.setTextColor(getContext().getResources().getColor(R.color.white));
                        betOdds.setVisibility(GONE);
                        columnSize = 4;
                        break;
                    default:
                        betButton.setText(odds.detailName);
                        betOdds.setText(CommonUtils.doubleToString(odds.odds));
                }
                // This is called once per cell, but leftType does not change during the loop, so
                // every call passes the same count.
                setColumnCount(columnSize);
                // Cell width is the screen width minus 93dp and 4dp, split evenly with integer
                // division. For example, a 1080px screen at density 3 gives (1080 - 279 - 12) / 3
                // = 263px per cell.
                int oddColumnWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 93) - ScreenUtils.dp2px(getContext(), 4)) / columnSize;
                final ImageView disableImage = v.findViewById(R.id.item_right_odds_disable);
                // A confirmed bet slip disables every cell: the overlay shows, the click listener
                // is cleared and the odds text becomes "--", even for types whose odds view is
                // hidden.
                if (BetSlip.getInstance().confirmed) {//已下注，置灰所有
                    disableImage.setVisibility(VISIBLE);
                    v.setOnClickListener(null);
                    betOdds.setText("--");
                } else {
                    disableImage.setVisibility(GONE);
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks are dropped while no child click listener is set.
                            if (childClickListener != null) {
                                childClickListener.onChildClick(v, odds);
                            }
                        }
                    });
                }
                RelativeLayout betOddsLayout = v.findViewById(R.id.item_right_odds_content_layout);
                // The cast requires the content layout's parent in item_right_child_odds to be a
                // FrameLayout. The params object is modified in place, so the width and margins
                // apply to the content layout directly.
                FrameLayout.LayoutParams cardViewLayoutParams = (FrameLayout.LayoutParams) betOddsLayout.getLayoutParams();
                cardViewLayoutParams.width = oddColumnWidth;
                // The cells of the last row get the bottom margin. With 7 cells in 3 columns,
                // index 6 gets it.
                if (i / columnSize == (oddsList.size() - 1) / columnSize) {
                    cardViewLayoutParams.bottomMargin = horizontalSpacing;
                }
                // The right margin goes to the last cell of each full row. With 3 columns that is
                // indices 2, 5, 8 and so on, and a shorter final row gets none.
                if ((i + 1) % columnSize == 0) {
                    cardViewLayoutParams.rightMargin = verticalSpacing;
                }
                // The overlay receives the very same params object, so it takes the content
                // layout's width and margins and covers the cell exactly.
                disableImage.setLayoutParams(cardViewLayoutParams);
                // Cells are added in list order, so list position decides grid position under the
                // column count set above.
                addView(v);
            }
            // Layout is requested once, after all cells are added, rather than per cell.
            requestLayout();
        }
    }
}
