/*
 * Builds the odds grid for a second game family and rebuilds every cell on each setChildList call.
 * For each cell it picks a layout and a column count from the inherited leftType and
 * parentPosition and from the entry's playGroupId. Wide one-column cells are filled with ball or
 * zodiac items produced by the number helper in DrawableUtils; other cells sit two or three to a
 * row. Key text gets a zodiac emoji or a numbered ball background, and the odds may be hidden.
 * Whether a cell is clickable depends on the shared BetSlip singleton: its confirmed flag, how
 * many odds it holds, and for leftType 189 its autoSelect flag and selectedCount.
 */
package com.velsanix.play.widget;

import android.content.Context;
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
import com.velsanix.play.utils.DateFormatUtils;
import com.velsanix.play.utils.DrawableUtils;

import app.BetSlip;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.ScreenUtils;
import app.util.StringUtils;

public class LiuHeExpandOddsView extends GameExpandOddsView {

    /**
     * Each constructor runs the base constructor and then init(), so all three ways of creating
     * the view set it up the same way.
     */
    public LiuHeExpandOddsView(Context context) {
        super(context);
        init();
    }

    public LiuHeExpandOddsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiuHeExpandOddsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Set at construction and refreshed at the start of each setChildList, so a view kept past a
     * year change uses the current year.
     */
    int year = DateFormatUtils.getDateParts(System.currentTimeMillis()).year;

    /**
     * Field initializers run after the super constructor returns, so getContext() already returns
     * the constructor's context here. This 10dp left inset is applied to the horizontal cells that
     * are left-aligned.
     */
    private int leftPadding = ScreenUtils.dpToPx(getContext(), 10);

    /**
     * For each zodiac character listed, returns a leading space plus an emoji, so appending the
     * result to the name puts a gap between the two. Any other key gives an empty string, which
     * leaves the name unchanged.
     */
    private String getZodiacEmoji(String key) {
        String value = "";
        switch (key) {
            case "鼠":
                value = " \uD83D\uDC00";
                break;
            case "牛":
                value = " \uD83D\uDC02";
                break;
            case "虎":
                value = " \uD83D\uDC05";
                break;
            case "兔":
                value = " \uD83D\uDC07";
                break;
            case "龙":
                value = " \uD83D\uDC09";
                break;
            case "蛇":
                value = " \uD83D\uDC0D";
                break;
            case "马":
                value = " \uD83D\uDC0E";
                break;
            case "羊":
                value = " \uD83D\uDC0F";
                break;
            case "猴":
                value = " \uD83D\uDC12";
                break;
            case "鸡":
                value = " \uD83D\uDC13";
                break;
            case "狗":
                value = " \uD83D\uDC15";
                break;
            case "猪":
                value = " \uD83D\uDC16";
                break;
        }
        return value;
    }

    /**
     * Stores count in the inherited field and passes it to setColumnCount, then returns the cell
     * width: screen width minus 93dp, split evenly. On a 1080px screen at density 3, a count of 2
     * gives (1080 - 279) / 2 = 400px. This runs once per cell, so the branch of the last cell
     * decides the column count that remains.
     */
    private int applyColumnCount(int count) {
        this.columnCount = count;
        setColumnCount(count);
        return (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(getContext(), 45 + 48)) / count;
    }

    /**
     * Fills fatherView with rows of at most six ball items, each showing a number on its color
     * background. leftType 141 splits key into characters with splitChars; leftType 167 asks for
     * the numbers for the year field and key. Any other leftType leaves the list empty, and
     * nothing is added.
     */
    private void addBallRows(LinearLayout fatherView, String key) {
        fatherView.removeAllViews();
        List<String> stringList = new ArrayList<>();
        if (leftType == 141) {
            stringList = DrawableUtils.getNumberHelper().splitChars(key);
        } else if (leftType == 167) {
            stringList = DrawableUtils.getNumberHelper().getNumbersForYear(year, key);
        }
        if (stringList != null && stringList.size() >= 1) {
            LinearLayout linearLayout = null;

            for (int i = 0; i < stringList.size(); i++) {
                // A new row starts at every sixth slot, and the finished row is attached at that
                // point; with 14 entries, the rows hold slots 0-5, 6-11 and 12-13. Empty entries
                // are skipped only after this check, so they still take up a slot and a row can
                // hold fewer than six items.
                if (i % 6 == 0) {
                    if (i != 0) {
                        fatherView.addView(linearLayout);
                    }
                    linearLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setLayoutParams(params0);
                    linearLayout.setGravity(Gravity.NO_GRAVITY);
                }
                if (StringUtils.isEmpty(stringList.get(i))) {
                    continue;
                }
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_liuhe_bs_item, linearLayout, false);
                TextView tvTable = itemView.findViewById(R.id.tv_table);
                tvTable.setText(stringList.get(i));
                tvTable.setBackgroundResource(DrawableUtils.getBackgroundResource(stringList.get(i)));
                linearLayout.addView(itemView);
            }
            // The loop attaches a row only when the next row starts, so the last row is attached
            // here, and only if it received an item.
            if (linearLayout.getChildCount() > 0) {
                //布局中最多6个
                fatherView.addView(linearLayout);
            }
        }
    }

    /**
     * Places every nonempty entry of the zodiac list for key in one centered row, on a single line
     * with no wrapping.
     */
    private void addZodiacItems(LinearLayout fatherView, String key) {
        fatherView.removeAllViews();
        // Copied into an ArrayList so that the removal below works on a list this method owns,
        // whatever list type the helper returns.
        List<String> stringList = new ArrayList<>(DrawableUtils.getNumberHelper().getZodiacList(key));
        if (stringList.size() < 1) {
            return;
        }
        //与当前时间对应的项去掉49
        if (leftType == 149 && DateFormatUtils.formatDate(System.currentTimeMillis()).equals(key)) {
            // This runs only when key equals today's date as formatted by DateFormatUtils, and
            // remove(Object) drops only the first "49" entry.
            stringList.remove("49");
        }
        LinearLayout linearLayout = null;
        linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(params0);
        linearLayout.setGravity(Gravity.CENTER);

        for (int i = 0; i < stringList.size(); i++) {
            if (StringUtils.isEmpty(stringList.get(i))) {
                continue;
            }
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_liuhe_sx_item, linearLayout, false);
            TextView tvTable = itemView.findViewById(R.id.tv_table);
            tvTable.setText(stringList.get(i));
            tvTable.setBackgroundResource(DrawableUtils.getBackgroundResource(stringList.get(i)));

            linearLayout.addView(itemView);
        }

        if (linearLayout.getChildCount() > 0) {
            fatherView.addView(linearLayout);
        }
    }

    /**
     * Uses the same single centered row as addZodiacItems, but the items come from
     * getCodeList(key) and no entry is removed.
     */
    private void addNumberItems(LinearLayout fatherView, String key) {
        fatherView.removeAllViews();
        List<String> stringList = new ArrayList<>(DrawableUtils.getNumberHelper().getCodeList(key));
        if (stringList.size() < 1) return;
        LinearLayout linearLayout = null;
        linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(params0);
        linearLayout.setGravity(Gravity.CENTER);

        for (int i = 0; i < stringList.size(); i++) {
            if (StringUtils.isEmpty(stringList.get(i))) {
                continue;
            }
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_liuhe_sx_item, linearLayout, false);
            TextView tvTable = itemView.findViewById(R.id.tv_table);
            tvTable.setText(stringList.get(i));
            tvTable.setBackgroundResource(DrawableUtils.getBackgroundResource(stringList.get(i)));

            linearLayout.addView(itemView);
        }

        if (linearLayout.getChildCount() > 0) {
            fatherView.addView(linearLayout);
        }
    }

    /**
     * year is refreshed before any cell is built so that addBallRows sees the current year. The
     * first matching branch wins: 141 at position 0 and 167 use ball rows; 145, 149, 174 and 169
     * with group 170 use zodiac rows; 169 with group 171 uses number rows; 180 picks zodiac or
     * number rows by group; 178 and 189 at position 0 use three plain cells per row; 153, 151 and
     * 136 use three vertical cells; anything else uses two plain cells.
     */
    @Override
    public void setChildList(ArrayList<OddsInfo> childList) {
        removeAllViews();
        int itemWidth;
        year = DateFormatUtils.getDateParts(System.currentTimeMillis()).year;
        if (childList != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < childList.size(); i++) {
                final OddsInfo info = childList.get(i);
                final View contentView;
                if (leftType == 141 && parentPosition == 0) {
                    itemWidth = applyColumnCount(1);
                    contentView = inflater.inflate(R.layout.item_right_child_odds_bs, null);
                    LinearLayout llFoot = contentView.findViewById(R.id.ll_foot);
                    addBallRows(llFoot, info.detailName);
                } else if (leftType == 145 || (leftType == 169 && info.playGroupId == 170) || leftType == 174 || leftType == 149) {
                    itemWidth = applyColumnCount(1);
                    contentView = inflater.inflate(R.layout.item_right_child_odds_horizontal, null);
                    // Of the leftTypes in this branch, only 149 keeps the layout's own gravity and
                    // padding; the others are left-aligned and given leftPadding.
                    if (leftType != 149) {
                        LinearLayout linearLayout = contentView.findViewById(R.id.llContentLayout);
                        linearLayout.setGravity(Gravity.START);
                        linearLayout.setPadding(leftPadding, 0, 0, 0);
                    }
                    LinearLayout linearLayout = contentView.findViewById(R.id.ll_hor);
                    addZodiacItems(linearLayout, info.detailName);
                } else if (leftType == 169 && info.playGroupId == 171) {
                    itemWidth = applyColumnCount(1);
                    contentView = inflater.inflate(R.layout.item_right_child_odds_horizontal, null);
                    LinearLayout linearLayout = contentView.findViewById(R.id.llContentLayout);
                    linearLayout.setGravity(Gravity.START);
                    linearLayout.setPadding(leftPadding, 0, 0, 0);
                    LinearLayout horizontalLayout = contentView.findViewById(R.id.ll_hor);
                    addNumberItems(horizontalLayout, info.detailName);
                } else if (leftType == 167) {
                    itemWidth = applyColumnCount(1);
                    contentView = inflater.inflate(R.layout.item_right_child_odds_bs, null);
                    LinearLayout llFoot = contentView.findViewById(R.id.ll_foot);
                    addBallRows(llFoot, info.detailName);
                } else if (leftType == 178 || (leftType == 189 && parentPosition == 0)) {
                    itemWidth = applyColumnCount(3);
                    contentView = inflater.inflate(R.layout.item_right_child_odds, null);
                } else if (leftType == 180) {
                    itemWidth = applyColumnCount(1);
                    contentView = inflater.inflate(R.layout.item_right_child_odds_horizontal, null);
                    LinearLayout linearLayout = contentView.findViewById(R.id.llContentLayout);
                    linearLayout.setGravity(Gravity.START);
                    linearLayout.setPadding(leftPadding, 0, 0, 0);
                    LinearLayout horizontalLayout = contentView.findViewById(R.id.ll_hor);
                    // Groups 181-184 get zodiac items and groups 185-188 get number items; any
                    // other group leaves the row empty.
                    switch (info.playGroupId) {
                        case 181:
                        case 182:
                        case 183:
                        case 184:
                            addZodiacItems(horizontalLayout, info.detailName);
                            break;
                        case 185:
                        case 186:
                        case 187:
                        case 188:
                            addNumberItems(horizontalLayout, info.detailName);
                            break;
                    }
                } else if (leftType == 153 || leftType == 151 || leftType == 136) {
                    itemWidth = applyColumnCount(3);
                    contentView = inflater.inflate(R.layout.item_right_child_odds_ver, null);
                } else {
                    itemWidth = applyColumnCount(2);
                    contentView = inflater.inflate(R.layout.item_right_child_odds, null);
                }
                TextView keyView = contentView.findViewById(R.id.item_right_odds_key);
                final TextView valueView = contentView.findViewById(R.id.item_right_odds_value);

                contentView.setSelected(info.isSelected);
                //生肖，添加emoji
                if (info.detailName.matches("鼠|牛|虎|兔|龙|蛇|马|羊|猴|鸡|狗|猪")) {
                    String zodiacRegex = "鼠|牛|虎|兔|龙|蛇|马|羊|猴|鸡|狗|猪";
                    Pattern p = Pattern.compile(zodiacRegex);
                    Matcher m = p.matcher(info.detailName);
                    String emoji = "";
                    if (m.find()) {
                        emoji = getZodiacEmoji(m.group());
                    }
                    keyView.setText(info.detailName + emoji);
                } else {
                    keyView.setText(info.detailName);
                }
                // Numeric names are drawn as a colored ball with white text. Other names clear the
                // background with resource 0 and use the dark text color.
                if (CommonUtils.isNumber(info.detailName)) {
                    keyView.setBackgroundResource(DrawableUtils.getBackgroundResource(info.detailName));
                    keyView.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    keyView.setBackgroundResource(0);
                    keyView.setTextColor(getContext().getResources().getColor(R.color.c_333333));
                }
                // The odds value is hidden for 149, 178, and 189 at position 0; every other cell
                // shows it.
                if (leftType == 149 || leftType == 178 || (leftType == 189 && parentPosition == 0)) {
                    //不显示赔率
                    valueView.setVisibility(GONE);
                } else {
                    valueView.setVisibility(VISIBLE);
                    valueView.setText(CommonUtils.doubleToString(info.odds));
                }
                //禁用按钮
                ImageView disableView = contentView.findViewById(R.id.item_right_odds_disable);
                //已确定，则禁用
                if (leftType == 149 || leftType == 178 || leftType == 180) {
                    if (BetSlip.getInstance().confirmed) {
                        disableView.setVisibility(VISIBLE);
                        contentView.setOnClickListener(null);
                        // This runs after the odds text was set, so "--" replaces it; for 149 and
                        // 178 the value view is already hidden.
                        valueView.setText("--");
                    } else {
                        if (info.isSelected || BetSlip.getInstance().odds.size() != 11) {
                            disableView.setVisibility(GONE);
                            contentView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (childClickListener != null) {
                                        childClickListener.onChildClick(v, info);
                                    }
                                }
                            });
                        } else {
                            disableView.setVisibility(VISIBLE);
                            contentView.setOnClickListener(null);
                            valueView.setText("--");
                        }
                    }
                } else if (leftType == 189) {
                    if (BetSlip.getInstance().confirmed) {
                        disableView.setVisibility(VISIBLE);
                        contentView.setOnClickListener(null);
                        valueView.setText("--");
                    } else if (BetSlip.getInstance().autoSelect) {
                        if (BetSlip.getInstance().selectedCount == 3 || BetSlip.getInstance().selectedCount == 6) {
                            if (info.isSelected || BetSlip.getInstance().odds.size() != 10) {
                                disableView.setVisibility(GONE);
                                contentView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (childClickListener != null) {
                                            childClickListener.onChildClick(v, info);
                                        }
                                    }
                                });
                            } else {
                                disableView.setVisibility(VISIBLE);
                                contentView.setOnClickListener(null);
                                valueView.setText("--");
                            }
                        } else {
                            if (info.isSelected || BetSlip.getInstance().odds.size() != 7) {
                                disableView.setVisibility(GONE);
                                contentView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (childClickListener != null) {
                                            childClickListener.onChildClick(v, info);
                                        }
                                    }
                                });
                            } else {
                                disableView.setVisibility(VISIBLE);
                                contentView.setOnClickListener(null);
                                valueView.setText("--");
                            }
                        }
                    } else {
                        disableView.setVisibility(VISIBLE);
                        contentView.setOnClickListener(null);
                        valueView.setText("--");
                    }
                } else if (!BetSlip.getInstance().confirmed && info.odds > 0) {
                    disableView.setVisibility(GONE);
                    contentView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (childClickListener != null) {
                                childClickListener.onChildClick(v, info);
                            }
                        }
                    });
                } else {
                    //1、已确定，则禁用
                    //2、没有赔率，则不可点击
                    disableView.setVisibility(VISIBLE);
                    contentView.setOnClickListener(null);
                    valueView.setText("--");
                }

                //设置右边的间距
                RelativeLayout contentLayout = contentView.findViewById(R.id.item_right_odds_content_layout);
                // columnCount here is the value applyColumnCount set for this cell. With 3 columns
                // and 8 entries, indexes 6 and 7 form the last row (6 / 3 == 7 / 3 == 2), so both
                // get the bottom margin.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.width = itemWidth;
                if (i / columnCount == (childList.size() - 1) / columnCount) {
                    layoutParams.bottomMargin = verticalSpacing;
                }
                // With three columns, the cells at index 2, 5 and so on get horizontalSpacing as
                // right padding inside the content layout; with one column, every cell gets it.
                if ((i + 1) % columnCount == 0) {
                    contentLayout.setPadding(0, 0, horizontalSpacing, 0);
                }
                // The disable overlay is given the content layout's own params object, so it
                // shares that object's width and bottom margin.
                disableView.setLayoutParams(layoutParams);
                addView(contentView);
            }
            // Requested once, after all cells are added, so the grid is measured again with the
            // new children.
            requestLayout();
        }
    }

    /**
     * Adds nothing of its own; it only passes the value to the base class.
     */
    @Override
    public void setLeftType(int leftType) {
        super.setLeftType(leftType);
    }
}
