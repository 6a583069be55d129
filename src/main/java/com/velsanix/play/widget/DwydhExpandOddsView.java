/*
 * Builds a grid of odds cells from a list of OddsInfo, replacing any cells already shown. Each
 * cell shows its key as an image or as text, depending on leftType and the item's name. Its odds
 * are shown, or "--" when disabled. An enabled cell forwards taps to childClickListener. Column
 * count, spacing and leftType come from the GameExpandOddsView superclass.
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
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import app.BetSlip;

import java.util.ArrayList;

import util.ScreenUtils;

public class DwydhExpandOddsView extends GameExpandOddsView {
    public DwydhExpandOddsView(Context context) {
        super(context);
        init();
    }

    public DwydhExpandOddsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DwydhExpandOddsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setChildList(ArrayList<OddsInfo> oddsInfos) {
        removeAllViews();
        // The width is that of two columns, taking 93dp and verticalSpacing off the screen width
        // and halving with integer division. For example, a 1080px screen where 93dp is 279px and
        // the spacing is 30 gives (1080 − 279 − 30) / 2 = 385.
        int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 93) - verticalSpacing) / 2;
        // A null list leaves the view empty, because removeAllViews has already run.
        if (oddsInfos == null) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < oddsInfos.size(); i++) {
            final OddsInfo info = oddsInfos.get(i);
            View childView = inflater.inflate(R.layout.item_right_child_odds_dwydh, null);
            ImageView keyImg = childView.findViewById(R.id.item_right_odds_img);
            final TextView keyText = childView.findViewById(R.id.item_right_odds_key);
            final TextView valueText = childView.findViewById(R.id.item_right_odds_value);
            childView.setSelected(info.isSelected);
            LogUtils.logDebug("投注leftType" + "-->" + leftType);
            // For -1, a name made only of digits becomes a bracketed image key, so "7" is looked
            // up as "[7]", and any other name is shown as text. 1200 always shows text, and 1210
            // always shows an image. For any other value, and for an empty name under -1, the
            // visibilities stay as inflated.
            switch (leftType) {
                case -1:
                    if (!TextUtils.isEmpty(info.detailName)) {
                        if (info.detailName.matches("^[0-9]*$")) {
                            keyText.setVisibility(GONE);
                            keyImg.setVisibility(VISIBLE);
                            keyImg.setImageResource(LotteryViewUtils.getKeyboardValue("[" + info.detailName + "]"));
                        } else {
                            keyImg.setVisibility(GONE);
                            keyText.setVisibility(VISIBLE);
                            keyText.setText(info.detailName);
                        }
                    }
                    break;
                case 1200:
                    keyImg.setVisibility(GONE);
                    keyText.setVisibility(VISIBLE);
                    keyText.setText(info.detailName);
                    break;
                case 1210: {
                    keyImg.setVisibility(VISIBLE);
                    keyText.setVisibility(GONE);
                    if (!TextUtils.isEmpty(info.detailName)) {
                        keyImg.setImageResource(LotteryViewUtils
                                .getKeyboardValue("[" + info.detailName + "]"));
                    }
                    break;
                }
            }
            valueText.setText(CommonUtils.doubleToString(info.odds));
            ImageView disableImg = childView.findViewById(R.id.item_right_odds_disable);
            disableImg.setVisibility(GONE);
            // A confirmed bet slip or odds of zero or below disables the cell. The click listener
            // is removed and the value is replaced with "--".
            if (BetSlip.getInstance().confirmed || info.odds <= 0) {
                // 禁用状态
                disableImg.setVisibility(VISIBLE);
                childView.setOnClickListener(null);
                valueText.setText("--");
            } else {
                disableImg.setVisibility(GONE);
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (childClickListener != null) {
                            childClickListener.onChildClick(v, info);
                        }
                    }
                });
            }
            RelativeLayout contentLayout = childView.findViewById(R.id.item_right_odds_content_layout);
            // The cast assumes the content layout sits in a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.width = width;
            // The items of the last row get the bottom margin. For example, 5 items with
            // columnCount 2 gives index 4.
            if (i / columnCount == (oddsInfos.size() - 1) / columnCount) {
                layoutParams.bottomMargin = horizontalSpacing;
            }
            // Every columnCount-th item, the last in its row, gets the right margin. With
            // columnCount 2 that is indices 1, 3 and 5.
            if ((i + 1) % columnCount == 0) {
                layoutParams.rightMargin = verticalSpacing;
            }
            // The same params object, already changed in place for contentLayout, is also set on
            // the disable image, so both share the width and margins.
            disableImg.setLayoutParams(layoutParams);
            addView(childView);
        }
        // One layout request is made after all the cells have been added.
        requestLayout();
    }
}
