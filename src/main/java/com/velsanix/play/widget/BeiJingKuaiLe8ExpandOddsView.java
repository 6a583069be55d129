/*
 * Lays out a grid of odds items in two equal columns, rebuilding every child each time
 * setChildList is called. Each item shows a name, styled as a coloured circle when the name is a
 * number, and its odds value. An item whose odds are zero, or any item once the shared BetSlip is
 * confirmed, shows a disabled overlay and "--" and takes no clicks. Clicks on other items go to
 * childClickListener together with their OddsInfo.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.text.TextUtils;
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

public class BeiJingKuaiLe8ExpandOddsView extends GameExpandOddsView {

    public BeiJingKuaiLe8ExpandOddsView(Context context) {
        super(context);
        init();
    }

    public BeiJingKuaiLe8ExpandOddsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BeiJingKuaiLe8ExpandOddsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setChildList(ArrayList<OddsInfo> childList) {
        // Old children are dropped first, so a null list leaves the grid empty.
        removeAllViews();
        // The width left beside the 86+7dp and 4dp insets is split into two columns. For example,
        // on a 1080px screen where these convert to 279px and 12px, width is 789 and each column
        // is 394px, since integer division drops the half.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 86 + 7) - ScreenUtils.dp2px(getContext(), 4);
        int w = width / 2;

        if (childList != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < childList.size(); i++) {
                final OddsInfo odds = childList.get(i);
                View view = inflater.inflate(R.layout.item_right_child_odds, null);
                TextView odds_key = view.findViewById(R.id.item_right_odds_key);
                TextView odds_value = view.findViewById(R.id.item_right_odds_value);

                view.setSelected(odds.isSelected);
                odds_key.setText(odds.detailName);

                // An empty name, which isDigitsOnly accepts, gets the plain style below.
                if (!TextUtils.isEmpty(odds.detailName) && CommonUtils.isDigitsOnly(odds.detailName)) {
                    // Numbers up to 40 get one circle background and 41 or more the other: "40"
                    // gives azury, "41" gives mazarine blue.
                    if (Integer.parseInt(odds.detailName) < 41) {
                        odds_key.setBackgroundResource(R.drawable.text_circle_azury);
                    } else {
                        odds_key.setBackgroundResource(R.drawable.text_circle_mazarine_blue);
                    }

                    odds_key.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    odds_key.setBackgroundResource(0);
                    odds_key.setTextColor(getContext().getResources().getColor(R.color.c_333333));
                }

                odds_value.setText(CommonUtils.doubleToString(odds.odds));
                ImageView odds_disable = view.findViewById(R.id.item_right_odds_disable);

                // The confirmed check is read while the views are built, so items built before
                // confirmation keep their click listeners.
                if (odds.odds == 0 || BetSlip.getInstance().confirmed) {
                    odds_disable.setVisibility(View.VISIBLE);
                    view.setOnClickListener(null);
                    odds_value.setText("--");
                } else {
                    odds_disable.setVisibility(View.GONE);
                    // The listener captures this item's odds, so each click reports its own entry.
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (childClickListener != null) {
                                childClickListener.onChildClick(v, odds);
                            }
                        }
                    });
                }

                RelativeLayout oddsContentLayout = view.findViewById(R.id.item_right_odds_content_layout);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) oddsContentLayout.getLayoutParams();
                params.width = w;

                // Indices 0 and 1 form the first row and are the only ones given a top margin.
                if (i == 0 || i == 1) {
                    params.topMargin = horizontalSpacing;
                }

                // True for i = 1, 3, 5 and so on, which are the right-hand column.
                if ((i + 1) % 2 == 0) {
                    params.rightMargin = verticalSpacing;
                }

                odds_disable.setLayoutParams(params);
                addView(view);
            }
            requestLayout();
        }
    }
}
