/*
 * Builds a grid of odds cells from a list of OddsInfo, and throws away and re-inflates every cell
 * on each setChildList call. The inherited leftType and parentPosition pick, per cell, the layout
 * and how the key is shown: plain text, an image span, a row of face images taken from the name's
 * characters, or a face name with a drawable above it. Each cell shows its odds. While BetSlip is
 * confirmed a cell is locked behind a disable overlay; otherwise its clicks go to the inherited
 * childClickListener along with its OddsInfo. Cell width comes from the screen width and
 * columnCount, and the last row and last column get the inherited spacing as margins.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.csy.g888act.R;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.DrawableUtils;

import app.BetSlip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import util.ScreenUtils;
import app.util.StringUtils;

/**
 * Odds grid whose cells are rebuilt on each setChildList call. With leftType 121 the layout and
 * key display depend on parentPosition. Any other leftType gets the face layout, with the face
 * name as text and its drawable drawn above it.
 */
public class JsuK3ExpandOddsView extends GameExpandOddsView {

    /**
     * Each constructor runs the base constructor and then init(), so all three ways of creating
     * the view set it up the same way.
     */
    public JsuK3ExpandOddsView(Context context) {
        super(context);
        init();
    }

    public JsuK3ExpandOddsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JsuK3ExpandOddsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Looks the whole text up in the face image map. On a hit, the image span covers every
     * character, so the drawable is drawn in place of the text; on a miss, the text is set as
     * plain text.
     */
    private void setTextWithImage(Context context, TextView textView, String text) {
        SpannableString spannableString = new SpannableString(text);
        Integer imageRes = DrawableUtils.getFaceImageMap().get(text);
        if (imageRes != null) {
            ImageSpan imageSpan = new ImageSpan(context, imageRes);
            spannableString.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(text);
        }
    }

    /**
     * Maps the keys "1" through "6" to face names for the non-121 layout; any other key gives an
     * empty string.
     */
    private String getFaceName(String key) {
        String value = "";
        switch (key) {
            case "1":
                value = "鱼";
                break;
            case "2":
                value = "虾";
                break;
            case "3":
                value = "葫芦";
                break;
            case "4":
                value = "金钱";
                break;
            case "5":
                value = "螃蟹";
                break;
            case "6":
                value = "鸡";
                break;
        }
        return value;
    }

    /**
     * Rebuilds fatherView as one centered row with one face image for each character of key. For
     * key "135" it adds three items, using the images mapped to "1", "3" and "5". The row is
     * attached only if at least one item was added.
     */
    private void addDiceItems(LinearLayout fatherView, String key) {
        // Cleared first so that calling this again on the same container replaces the items
        // instead of appending to them.
        fatherView.removeAllViews();
        // Quoting the empty string gives a pattern that matches between characters, so split
        // returns each character as its own element: "135" becomes "1", "3", "5".
        String split = Pattern.quote("");
        String[] arr = key.split(split);
        if (arr.length <= 0) {
            return;
        }
        List<String> stringList = Arrays.asList(arr);
        if (stringList != null && stringList.size() >= 1) {
            LinearLayout linearLayout = null;
            linearLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(params0);
            linearLayout.setGravity(Gravity.CENTER);

            for (int i = 0; i < stringList.size(); i++) {
                // Empty entries are skipped, so they add no image to the row.
                if (StringUtils.isEmpty(stringList.get(i))) {
                    continue;
                }
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_jsuk3_item, linearLayout, false);
                TextView tvTable = itemView.findViewById(R.id.tv_table);
                tvTable.setBackgroundResource(DrawableUtils.getFaceImageMap().get(stringList.get(i)));
                linearLayout.addView(itemView);
            }

            if (linearLayout.getChildCount() > 0) {
                fatherView.addView(linearLayout);
            }
        }
    }

    @Override
    public void setChildList(ArrayList<OddsInfo> childList) {
        removeAllViews();
        // Screen width minus 93dp and a further 4dp, split evenly; for example, a 1080px screen at
        // density 3 with 3 columns gives (1080 - 279 - 12) / 3 = 263px, with integer division
        // dropping any remainder.
        int itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(getContext(), 45 + 48) - ScreenUtils.dpToPx(getContext(), 4)) / columnCount;
        if (childList != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < childList.size(); i++) {
                final OddsInfo info = childList.get(i);
                final View contentView;
                // With leftType 121, positions 0 and 2 use the plain cell and positions 3 and 4
                // the dice row. Position 1 uses the plain cell only for "全骰" and the dice row for
                // every other name.
                if (leftType == 121) {
                    if (parentPosition == 0 || parentPosition == 2) {
                        contentView = inflater.inflate(R.layout.item_right_child_odds, null);
                    } else if (parentPosition == 3 || parentPosition == 4) {
                        contentView = inflater.inflate(R.layout.item_right_child_odds_jsk3, null);
                        LinearLayout contentLayout = contentView.findViewById(R.id.ll_hor);
                        addDiceItems(contentLayout, info.detailName);
                    } else if (parentPosition == 1) {
                        if ("全骰".equals(info.detailName)) {
                            contentView = inflater.inflate(R.layout.item_right_child_odds, null);
                        } else {
                            contentView = inflater.inflate(R.layout.item_right_child_odds_jsk3, null);
                            LinearLayout contentLayout = contentView.findViewById(R.id.ll_hor);
                            addDiceItems(contentLayout, info.detailName);
                        }
                    } else {
                        contentView = null;
                    }

                } else {
                    // Any other leftType uses the face layout; its key is filled below from
                    // getFaceName and the face drawable map.
                    contentView = inflater.inflate(R.layout.item_right_child_odds_jsk3_yxx, null);
                }
                final TextView keyView = contentView.findViewById(R.id.item_right_odds_key);
                final TextView valueView = contentView.findViewById(R.id.item_right_odds_value);

                // Marks the cell selected when this odds entry is already chosen, so any
                // selected-state drawables in the layout show that choice.
                contentView.setSelected(info.isSelected);
                valueView.setText(CommonUtils.doubleToString(info.odds));

                // With leftType 121, position 0 shows the name through an image span, and
                // positions 3 and 4 hide the key because the dice row already shows it. Position 1
                // shows text only for "全骰", and every other position shows the plain name in the
                // dark text color.
                if (leftType == 121) {
                    if (parentPosition == 0) {
                        setTextWithImage(getContext(), keyView, info.detailName);
                    } else if (parentPosition == 1) {
                        if ("全骰".equals(info.detailName)) {
                            keyView.setVisibility(VISIBLE);
                            keyView.setText(info.detailName);
                            keyView.setTextColor(getContext().getResources().getColor(R.color.c_333333));
                        } else {
                            keyView.setVisibility(GONE);
                        }
                    } else if (parentPosition == 3 || parentPosition == 4) {
                        keyView.setVisibility(GONE);
                    } else {
                        keyView.setVisibility(VISIBLE);
                        keyView.setText(info.detailName);
                        keyView.setTextColor(getContext().getResources().getColor(R.color.c_333333));
                    }
                } else {
                    keyView.setText(getFaceName(info.detailName));
                    Drawable drawable = getResources().getDrawable(DrawableUtils.getFaceDrawableMap().get(info.detailName));
                    // setCompoundDrawables draws nothing for a drawable that has no bounds, so the
                    // bounds are first set to the drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    keyView.setCompoundDrawables(null, drawable, null, null);
                    keyView.setTextColor(getContext().getResources().getColor(R.color.c_333333));
                }

                //禁用按钮
                ImageView disableView = contentView.findViewById(R.id.item_right_odds_disable);
                //已确定，则禁用
                if (BetSlip.getInstance().confirmed) {
                    disableView.setVisibility(VISIBLE);
                    contentView.setOnClickListener(null);
                } else {
                    disableView.setVisibility(GONE);
                    // The listener captures this cell's own OddsInfo and checks childClickListener
                    // only when a click happens, so a listener set after the rebuild still
                    // receives clicks.
                    contentView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (childClickListener != null) {
                                childClickListener.onChildClick(v, info);
                            }
                        }
                    });
                }

                //设置右边的间距
                RelativeLayout contentLayout = contentView.findViewById(R.id.item_right_odds_content_layout);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.width = itemWidth;
                // Only cells in the last row get the bottom margin; with 3 columns and 7 entries,
                // only index 6 passes, because 6 / 3 == (7 - 1) / 3 == 2.
                if (i / columnCount == (childList.size() - 1) / columnCount) {
                    layoutParams.bottomMargin = verticalSpacing;
                }
                // Every columnCount-th cell is the last in its row; with 3 columns that is index
                // 2, 5 and so on, and those cells get horizontalSpacing as a right margin.
                if ((i + 1) % columnCount == 0) {
                    layoutParams.rightMargin = horizontalSpacing;
                }
                // The disable overlay is given the content layout's own params object, so it
                // shares that object's width and margins.
                disableView.setLayoutParams(layoutParams);
                addView(contentView);
            }
            // Requested once, after all cells are added, so the grid is measured again with the
            // new children.
            requestLayout();
        }
    }

}
