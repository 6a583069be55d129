/*
 * Draws a road-bead chart for the lottery held in BetSlip. It fetches a map from category keys to
 * comma-separated result strings, lays the keys out as selectable tabs three per row, and shows
 * the selected key's results as a grid of columns. initViews loads once with a loading dialog, and
 * each RefreshChangLongLuZhuEvent reloads without one. renderRoadBead rebuilds the tab area and
 * showRankRows rebuilds the result area, so both follow the latest successful response. itemHeight
 * and itemMargin are set in preInit and size every tab, row and cell.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.event.RefreshChangLongLuZhuEvent;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.LuzhuParam;
import com.velsanix.play.model.result.LuzhuResult;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.DrawableUtils;

import app.AppConfig;
import app.BetSlip;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;
import util.ScreenUtils;

public class LuZhuBjkl8Fragment extends BasicFragment {
    protected FrameLayout nameLayout;
    protected LinearLayout rankLayout;

    /**
     * Pixel sizes converted from 30 dp and 10 dp in preInit. itemHeight is the height of one tab
     * and of one result cell; itemMargin is the gap after each tab and the side margin of rows.
     */
    private int itemHeight, itemMargin; //默认垂直和水平边距为10dp

    /**
     * The lottery read from BetSlip in initViews. While it is null no load happens, including on
     * refresh events.
     */
    private LotteryPlayParentInfo lotteryInfo;
    /**
     * After a render this holds the first tab's display name; after a tap it holds the raw key of
     * the tapped tab.
     */
    private String currentName = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_luzhu_bjkl8;
    }


    /**
     * Adds one tab for each key from leftIndex to rightIndex inclusive. The screen width is shared
     * among the tabs of the row, less one more margin than tabs; for example, 1080 px, 30 px
     * margins and 3 tabs give (1080 - 30*4)/3 = 320 px each.
     */
    private void addNameItems(final List<String> nameList, final Map<String, String> map, int leftIndex
            , int rightIndex, LinearLayout parent) {
        final int screenWidth = ScreenUtils.getScreenWidth();
        final int itemWidth = (screenWidth - itemMargin * (rightIndex - leftIndex + 2)) / (rightIndex - leftIndex + 1);
        while (leftIndex <= rightIndex) {
            final String itemName = nameList.get(leftIndex);
            final TextView itemView = new TextView(getActivity());
            itemView.setBackgroundResource(R.drawable.luzhu_griditem_selector);
            itemView.setTextColor(getResources().getColorStateList(R.color.luzhu_textcolor));
            // Only the first row starts at index 0, so each render preselects the first key and
            // draws its results straight away.
            if (leftIndex == 0) {
                itemView.setSelected(true);
                String value = map.get(itemName);
                currentName = DrawableUtils.getNameMap().get(itemName);
                showRankRows(value);
            }
            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            itemParam.setMargins(0, 0, itemMargin, 0);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextSize(12f);
            itemView.setLayoutParams(itemParam);
            if (leftIndex == 0)
                itemView.setText(currentName);
            else
                itemView.setText(DrawableUtils.getNameMap().get(itemName));
            parent.addView(itemView);
            // The raw key is stored as the tag so the click handler can look up its value in map.
            itemView.setTag(itemName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // nameLayout is passed rather than parent so clearSelection can recurse into
                    // every row and deselect tabs across all rows.
                    clearSelection(nameLayout);
                    v.setSelected(true);
                    String itemName = (String) v.getTag();
                    String value = map.get(itemName);
                    currentName = itemName;
                    showRankRows(value);
                }
            });
            leftIndex++;
        }
    }


    /**
     * Replaces the result area with columns for one comma-separated string; null or empty content
     * leaves it blank. With 10 or more entries, indices 0 to 9 and 10 to 19 go into two rows, so
     * 15 entries give rows of 10 and 5. Fewer than 10 entries fit in one row.
     */
    private void showRankRows(String rankContent) {
        rankLayout.removeAllViews();
        if (TextUtils.isEmpty(rankContent))
            return;
        String []nameItems = rankContent.split(",");

        if(nameItems.length >= 10){
            LinearLayout firstRow = new LinearLayout(getActivity());
            firstRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowParam.setMargins(itemMargin, 0, itemMargin, 0);
            firstRow.setLayoutParams(rowParam);
            addRankRow(nameItems, 0, 10, firstRow);
            rankLayout.addView(firstRow);

            LinearLayout secondRow = new LinearLayout(getActivity());
            secondRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParam2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowParam2.setMargins(itemMargin, 0, itemMargin, 0);
            secondRow.setLayoutParams(rowParam2);
            addRankRow(nameItems, 10, 20, secondRow);
            rankLayout.addView(secondRow);
        }else{
            LinearLayout firstRow = new LinearLayout(getActivity());
            firstRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowParam.setMargins(itemMargin, 0, itemMargin, 0);
            firstRow.setLayoutParams(rowParam);
            addRankRow(nameItems, 0, nameItems.length, firstRow);
            rankLayout.addView(firstRow);
        }
    }

    /**
     * Draws the columns from leftIndex up to rightIndex - 1 that exist in nameArray. Each column
     * is a tenth of the screen width after both side margins. A first pass finds the tallest
     * column so every column in the row shares one height.
     */
    private void addRankRow(String[] nameArray, int leftIndex, int rightIndex, LinearLayout parent) {
        final int screenWidth = ScreenUtils.getScreenWidth();
        final int itemWidth = (screenWidth - itemMargin * 2) / 10;
        // Column height counted in cells: a '|'-separated entry counts its parts, a non-numeric
        // entry counts its characters, and a digits-only entry counts as 1. For example, '12',
        // 'x|y' and 'ABC' give 3.
        int maxItemCount = 1;
        for (int i = leftIndex; i < rightIndex; i++) {
            if(i < nameArray.length) {
                String charStr = nameArray[i];
                if (charStr.contains("|")) {
                    String[] charArray = charStr.split("\\|");
                    if (maxItemCount < charArray.length) {
                        maxItemCount = charArray.length;
                    }
                } else {
                    if(!CommonUtils.isDigitsOnly(charStr)) {
                        char[] charArray = charStr.toCharArray();
                        if (maxItemCount < charArray.length) {
                            maxItemCount = charArray.length;
                        }
                    }
                }
            }
        }

        for (int i = leftIndex; i < rightIndex; i++) {
            if(i < nameArray.length) {
                LinearLayout itemLayout = new LinearLayout(getActivity());
                itemLayout.setBackgroundResource(R.drawable.luzhu_griditem);
                itemLayout.setOrientation(LinearLayout.VERTICAL);
                // Every column takes maxItemCount cells of height even when it holds fewer; for
                // example, 3 cells at 90 px give 270 px.
                LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(itemWidth, itemHeight * maxItemCount);
                itemLayout.setLayoutParams(itemParam);

                String rankValue = nameArray[i];
                if (rankValue.contains("|")) {
                    String[] charArray = rankValue.split("\\|");
                    for (String charItem : charArray) {
                        addRankCell(i, itemWidth, charItem, itemLayout);
                    }
                } else {
                    // A digits-only value such as '12' stays one cell; any other value without '|'
                    // gets one cell per character.
                    if(CommonUtils.isDigitsOnly(rankValue)) {
                        addRankCell(i, itemWidth, rankValue, itemLayout);
                    }else{
                        char[] charArray = rankValue.toCharArray();
                        for (char charItem : charArray) {
                            addRankCell(i, itemWidth, String.valueOf(charItem), itemLayout);
                        }
                    }
                }
                parent.addView(itemLayout);
            }
        }
    }

    /**
     * Adds one centred grey text cell, itemWidth wide and itemHeight tall, to the bottom of the
     * column.
     */
    private void addRankCell(int columnIndex, int itemWidth, String itemValue, LinearLayout parent) {
        final TextView cellView = new TextView(getActivity());
        cellView.setTextColor(getResources().getColor(R.color.c_888888));
        LinearLayout.LayoutParams boxParam =
                new LinearLayout.LayoutParams(itemWidth, itemHeight);
        cellView.setGravity(Gravity.CENTER);
        cellView.setLayoutParams(boxParam);
        parent.addView(cellView);
        cellView.setTextSize(13f);
        cellView.setText(itemValue);
    }


    public static LuZhuBjkl8Fragment newInstance() {
        Bundle args = new Bundle();
        LuZhuBjkl8Fragment fragment = new LuZhuBjkl8Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

        // Without a lottery in BetSlip nothing is loaded, and both areas stay empty.
        lotteryInfo = BetSlip.getInstance().parentInfo;
        if (lotteryInfo == null)
            return;

        loadRoadBead(true);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Walks the view tree depth-first, descending into LinearLayouts and deselecting TextViews;
     * other view types are skipped and not descended into.
     */
    private void clearSelection(ViewGroup group) {
        int childCount = group.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childView = group.getChildAt(i);
                if (childView instanceof LinearLayout) {
                    clearSelection((LinearLayout) childView);
                } else if (childView instanceof TextView) {
                    childView.setSelected(false);
                }
            }
        }
    }

    /**
     * Rebuilds the tab area from the map's keys in the map's own iteration order, so the first tab
     * is whichever key that order returns first.
     */
    private void renderRoadBead(Map<String, String> roadBead) {
        if (roadBead == null)
            return;
        List<String> nameList = new ArrayList<>(roadBead.keySet());
        // One row per three names, rounded up: 7 names gives 3 rows; 6 names gives 2.
        int rows = (nameList.size() + 2) / 3;

        LinearLayout contentView = new LinearLayout(getActivity());
        contentView.setOrientation(LinearLayout.VERTICAL);
        // Height fits all rows at itemHeight + itemMargin each; for example, 3 rows of 90 + 30 px
        // give 360 px.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (itemHeight + itemMargin) * rows));

        for (int i = 0; i < rows; i++) {
            LinearLayout childView = new LinearLayout(getActivity());
            childView.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams listParam =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight + itemMargin);
            listParam.setMargins(itemMargin, 0, 0, 0);
            childView.setLayoutParams(listParam);
            int leftIndex = i * 3;
            // The last row is clamped to the list end: with 7 keys, row 2 gets leftIndex 6 and
            // rightIndex min(8, 6) = 6, a single tab.
            int rightIndex = leftIndex + 3 - 1;
            if (rightIndex >= nameList.size()) {
                rightIndex = nameList.size() - 1;
            }
            addNameItems(nameList, roadBead, leftIndex, rightIndex, childView);
            contentView.addView(childView);
        }
        // Old tabs are removed only after the new tree is built; addNameItems has already redrawn
        // the result area for the first key.
        nameLayout.removeAllViews();
        nameLayout.addView(contentView);
    }

    @Override
    protected void preInit(View rootView) {

        nameLayout = rootView.findViewById(R.id.luzhu_name_layout);
        rankLayout = rootView.findViewById(R.id.luzhu_rank_layout);

        this.itemHeight = ScreenUtils.dp2px(getActivity(), 30);
        this.itemMargin = ScreenUtils.dp2px(getActivity(), 10);

        // The check avoids registering twice if preInit runs again, since EventBus rejects a
        // second register call for the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }


    /** 加载路珠数据 */
    private void loadRoadBead(final boolean isShowProgress) {
        // Only the initial load shows a dialog, and hide is called only when show was.
        if (isShowProgress) LoadingUtils.show(getActivity());
        LuzhuParam param = new LuzhuParam();
        param.lotteryId = lotteryInfo.lotteryId;
        HttpRequests.request(AppConfig.getInstance().roadBeadUrl, param, LuZhuBjkl8Fragment.this, new BaseResultCallback<LuzhuResult>() {
            @Override
            public void onSuccess(LuzhuResult result) {
                if (isShowProgress) LoadingUtils.hide();
                if (result != null) {
                    Map<String, String> roadBead = result.roadBead;
                    // A null map is ignored by renderRoadBead, so the previous tabs stay on
                    // screen.
                    renderRoadBead(roadBead);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Failures are silent, and the previous chart remains.
                if (isShowProgress) LoadingUtils.hide();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in preInit so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each refresh event and reloads the chart without a loading
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshChangLongLuZhuEvent event) {
        if (lotteryInfo == null)
            return;
        loadRoadBead(false);
    }
}
