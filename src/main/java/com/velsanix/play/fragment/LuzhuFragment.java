/*
 * Shows per-position statistics and road-bead sequences for the lottery held by the shared bet
 * slip, building every view in code from two network calls. On start, and on each refresh event,
 * the position list is fetched and turned into one or two rows of selectable buttons. The first
 * button is selected and requests its data at once; tapping another requests data for its 1-based
 * index. That second response fills a grid of labels with a count under each, plus a set of
 * road-bead name buttons whose first sequence is drawn as cell columns. The fields lotteryInfo,
 * rankName, rowHeight and margin are shared by these callbacks, and each rebuild clears its
 * container before adding views.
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
import com.velsanix.play.model.result.LuzhuRankResult;
import com.velsanix.play.model.result.LuzhuResult;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.DrawableUtils;
import com.velsanix.play.utils.LotteryViewUtils;

import app.AppConfig;
import app.BetSlip;
import app.error.ApiException;
import app.http.HttpRequests;
import org.greenrobot.eventbus.EventBus;
import util.LoadingUtils;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 走势 fragment
 */
public class LuzhuFragment extends BasicFragment {

    /**
     * Holds the position buttons built by showRank; clearSelection walks it to deselect them
     * before a new one is marked.
     */
    protected FrameLayout rankNameLayout;//名次选择
    /**
     * Receives the label rows and count rows from buildTwoRows or buildFourRows; both clear it
     * first.
     */
    protected LinearLayout rankNumberLayout;
    /**
     * Holds the road-bead name buttons from showRoadBeads; clicks deselect everything under it.
     */
    protected FrameLayout luzhuNameLayout;// 路珠名称
    /**
     * Holds the cell columns of the selected road-bead sequence, rebuilt by fillRoadRows on every
     * selection.
     */
    protected LinearLayout luzhuRankLayout;// 路珠名次

    /**
     * Taken from the BetSlip singleton in initViews; requests and fillLotteryCells are reached
     * only after it was found non-null there or in refreshEvent.
     */
    private LotteryPlayParentInfo lotteryInfo;

    /**
     * Name of the currently selected position, set before each loadLuzhu call so addNameButtons
     * can use it as the label of the first road-bead button.
     */
    private String rankName = "";

    /**
     * Height of one button or cell row in pixels; bead columns use multiples of it for stacked
     * entries.
     */
    private int rowHeight;
    /**
     * Gap in pixels used around rows and between buttons; every width calculation below subtracts
     * multiples of it from the screen width.
     */
    private int margin;

    /**
     * Creates the fragment with an empty argument bundle; all data comes from BetSlip and the
     * network, not from arguments.
     */
    public static LuzhuFragment newInstance() {
        Bundle args = new Bundle();
        LuzhuFragment fragment = new LuzhuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Click handlers are attached as each button is built, so nothing is needed here.
     */
    @Override
    protected void initListeners() {

    }

    /**
     * Binds the four containers, converts the row height and gap to pixels and subscribes to
     * refresh events.
     */
    @Override
    protected void preInit(View contentView) {
        rankNameLayout = contentView.findViewById(R.id.rank_name_layout);
        rankNumberLayout = contentView.findViewById(R.id.rank_number_layout);
        luzhuNameLayout = contentView.findViewById(R.id.luzhu_name_layout);
        luzhuRankLayout = contentView.findViewById(R.id.luzhu_rank_layout);
        rowHeight = ScreenUtils.toPx(getActivity(), 30);
        margin = ScreenUtils.toPx(getActivity(), 10);

        // The isRegistered check stops a repeated call from registering this object twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_luzhu;
    }

    /**
     * With no lottery on the bet slip, nothing is requested and the containers stay empty.
     */
    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        lotteryInfo = BetSlip.getInstance().parentInfo;
        if (lotteryInfo == null) {
            return;
        }
        loadRank(true);
    }

    /**
     * Removes the subscription made in preInit so refresh events stop reaching a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it rebuilds views; reloads the position list without the
     * loading dialog, which also resets the selection to the first position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshChangLongLuZhuEvent event) {
        if (lotteryInfo == null) {
            return;
        }
        loadRank(false);
    }

    /**
     * Adds the road-bead name buttons for keys start..end inclusive to one row; each tap redraws
     * the bead cells for its key from the beads map.
     */
    private void addNameButtons(List<String> rankNum, final Map<String, String> beads, int start, int end, LinearLayout layout, boolean isHasRank) {
        int screenWidth = ScreenUtils.getScreenWidth();
        // n = end - start + 1 buttons share the screen width minus n + 1 gaps, e.g. width 1080,
        // margin 30, n 5: (1080 - 180) / 5 = 180 px each.
        final int width = (screenWidth - margin * (end - start + 2)) / (end - start + 1);
        for (int i = start; i <= end; i++) {
            final String num = rankNum.get(i);
            TextView nameTV = new TextView(getActivity());
            nameTV.setBackgroundResource(R.drawable.luzhu_griditem_selector);
            nameTV.setTextColor(getResources().getColorStateList(R.color.luzhu_textcolor));
            // Only key index 0 is preselected, and its sequence is drawn immediately so beads
            // appear without a tap; later rows start above 0 and never hit this.
            if (i == 0) {
                nameTV.setSelected(true);
                fillRoadRows(beads.get(num));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, rowHeight);
            lp.setMargins(0, 0, margin, 0);
            nameTV.setGravity(Gravity.CENTER);
            nameTV.setLayoutParams(lp);
            nameTV.setTextSize(12);
            // When the caller passes true, the first button shows the selected position's name
            // instead of the label looked up for its key.
            if (i == 0 && isHasRank) {
                nameTV.setText(rankName);
            } else {
                nameTV.setText(DrawableUtils.getNameMap().get(num));
            }
            layout.addView(nameTV);
            // The key is stored as tag so the shared click logic can find its sequence in beads.
            nameTV.setTag(num);
            nameTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselects every name button in all rows, since each row is a separate
                    // LinearLayout under luzhuNameLayout.
                    clearSelection(luzhuNameLayout);
                    v.setSelected(true);
                    String tag = (String) v.getTag();
                    String luzhu = beads.get(tag);
                    fillRoadRows(luzhu);
                }
            });
        }
    }

    /**
     * Draws a comma-separated road-bead sequence as columns of cells; an empty or null sequence
     * only clears the area.
     */
    private void fillRoadRows(String luzhu) {
        luzhuRankLayout.removeAllViews();
        if (TextUtils.isEmpty(luzhu)) {
            return;
        }
        String[] roadRankArr = luzhu.split(",");
        int count = roadRankArr.length;
        // Ten or more entries use two rows of ten slots, indexes 0–9 and 10–19; fillCells skips
        // slots past the array end, so 14 entries give rows of 10 and 4, and entries after the
        // twentieth are not drawn.
        if (count >= 10) {
            // 第一行
            LinearLayout firstLayout = new LinearLayout(getActivity());
            firstLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            firstLayout.setLayoutParams(params);
            fillCells(roadRankArr, 0, 10, firstLayout);
            luzhuRankLayout.addView(firstLayout);

            // 第二行
            LinearLayout secondLayout = new LinearLayout(getActivity());
            secondLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.setMargins(margin, 0, margin, 0);
            secondLayout.setLayoutParams(params2);
            fillCells(roadRankArr, 10, 20, secondLayout);
            luzhuRankLayout.addView(secondLayout);


        } else {
            // Fewer than ten entries fit in a single row.
            LinearLayout luzhuLayout = new LinearLayout(getActivity());
            luzhuLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            luzhuLayout.setLayoutParams(params);
            fillCells(roadRankArr, 0, roadRankArr.length, luzhuLayout);
            luzhuRankLayout.addView(luzhuLayout);

        }
    }

    /**
     * Builds one row of bead columns for indexes start to end - 1, silently skipping indexes past
     * the array end; it measures first, then builds.
     */
    private void fillCells(String[] roadRankArr, int start, int end, LinearLayout luzhuLayout) {
        // Columns are always one tenth of the usable width, so a short row leaves the rest empty
        // rather than stretching.
        int w = (ScreenUtils.getScreenWidth() - margin * 2) / 10;     //每格宽度
        // Tracks the largest number of stacked lines in any column so all columns in the row get
        // the same height.
        int maxLength = 1; // 一格内最多的字数
        for (int i = start; i < end; i++) {
            if (i < roadRankArr.length) {
                String roadrank = roadRankArr[i];
                // The pipe check comes before the digit check, so an entry like 3|5|7 counts as
                // three lines, not as one string.
                if (roadrank.contains("|")) {
                    String[] subArray = roadrank.split("\\|");
                    if (maxLength < subArray.length) {
                        maxLength = subArray.length;
                    }
                } else {
                    // A digits-only entry stays one line; any other entry stacks one line per
                    // character, e.g. a two-character word counts as two.
                    if (!CommonUtils.isDigitsOnly(roadrank)) {
                        char[] chars = roadrank.toCharArray();
                        if (maxLength < chars.length) {
                            maxLength = chars.length;
                        }
                    }
                }
            }
        }
        // Second pass builds the columns using the maxLength found above.
        for (int i = start; i < end; i++) {
            if (i < roadRankArr.length) {
                LinearLayout layout = new LinearLayout(getActivity());
                layout.setBackgroundResource(R.drawable.luzhu_griditem);
                layout.setOrientation(LinearLayout.VERTICAL);
                // Column height is rowHeight times maxLength, e.g. a row holding 3|5|7 makes every
                // column three rows tall.
                layout.setLayoutParams(new LinearLayout.LayoutParams(w, rowHeight * maxLength));
                String roadrank = roadRankArr[i];
                if (roadrank.contains("|")) {
                    String[] subArray = roadrank.split("\\|");
                    for (String sub : subArray) {
                        addCell(i, w, sub, layout);
                    }
                } else {
                    // Digits stay together in one cell, so 12 is shown as one number rather than 1
                    // above 2.
                    if (CommonUtils.isDigitsOnly(roadrank)) {
                        addCell(i, w, roadrank, layout);
                    } else {
                        char[] chars = roadrank.toCharArray();
                        for (char c : chars) {
                            addCell(i, w, String.valueOf(c), layout);
                        }
                    }
                }
                luzhuLayout.addView(layout);
            }
        }
    }

    /**
     * Adds one centred grey text line, w wide and one row high, to a bead column; stacked calls
     * form the vertical column.
     */
    private void addCell(int i, int w, String roadrank, LinearLayout layout) {
        TextView road = new TextView(getActivity());
        road.setTextColor(getResources().getColor(R.color.c_888888));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(w, rowHeight);
        road.setGravity(Gravity.CENTER);
        road.setLayoutParams(textParams);
        layout.addView(road);
        road.setTextSize(13);
        road.setText(roadrank);
    }

    /**
     * Adds position buttons for indexes start..end inclusive to one row; index 0 also triggers the
     * first data load.
     */
    private void addRankButtons(final List<LuzhuRankResult.RankBean> rankBeans, int start, int end, LinearLayout layout) {
        int screenWidth = ScreenUtils.getScreenWidth();
        // Same width rule as addNameButtons: n buttons share the screen width minus n + 1 gaps.
        final int width = (screenWidth - margin * (end - start + 2)) / (end - start + 1);
        for (int i = start; i <= end; i++) {
            final LuzhuRankResult.RankBean bean = rankBeans.get(i);
            TextView rankTV = new TextView(getActivity());
            rankTV.setBackgroundResource(R.drawable.luzhu_griditem_selector);
            rankTV.setTextColor(getResources().getColorStateList(R.color.luzhu_textcolor));
            final String rankNameTemp = bean.getRankName();
            // The first button is preselected and loads ball number 1 with its own label list
            // through the non-DouNiu path, before any tap.
            if (i == 0) {
                rankTV.setSelected(true);
                List<String> rankNum = bean.getRankNum();
                rankName = rankNameTemp;
                loadLuzhu(1, rankNum, false);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, rowHeight);
            // Right and bottom gaps of 10 converted with requireContext, matching margin, which is
            // converted with the same value.
            lp.setMargins(0, 0, ScreenUtils.toPx(requireContext(), 10), ScreenUtils.toPx(requireContext(), 10));
            rankTV.setGravity(Gravity.CENTER);
            rankTV.setLayoutParams(lp);
            rankTV.setText(rankNameTemp);
            layout.addView(rankTV);
            // The list index is stored as tag; the click handler reads it back to find the bean
            // and derive the ball number.
            rankTV.setTag(i);
            rankTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears selection in both rows, since each row is a nested LinearLayout under
                    // rankNameLayout.
                    clearSelection(rankNameLayout);
                    v.setSelected(true);
                    int index = (int) v.getTag();
                    LuzhuRankResult.RankBean bean = rankBeans.get(index);
                    List<String> rankNums = bean.getRankNum();
                    final String rankName = bean.getRankName();
                    // The field is updated before the request so the road-bead buttons built on
                    // its response show this name.
                    LuzhuFragment.this.rankName = rankName;
                    // Positions whose name contains 斗牛 send their DouNiu play names as the label
                    // list and use the four-row layout; others send their rank numbers.
                    if (rankName.contains("斗牛")) {
                        loadLuzhu(index + 1, bean.getDouNiuPlays(), true);
                    } else {
                        loadLuzhu(index + 1, rankNums, false);
                    }
                }
            });
        }
    }

    /**
     * Lays out labels with their counts beneath: one label row plus one count row for up to 10
     * labels, or two such pairs split at the halfway index for up to 20; more than 20 leaves the
     * area empty.
     */
    private void buildTwoRows(List<String> rankNum, List<Integer> rankColor, boolean isDouNiu) {
        //走势图
        rankNumberLayout.removeAllViews();
        if (rankNum.size() <= 10) { // 一行
            // Labels share the width evenly, e.g. 8 labels at screen 1080 and margin 30: (1080 -
            // 60) / 8 = 127 px.
            int width = (ScreenUtils.getScreenWidth() - margin * 2) / rankNum.size();

            // 第一行
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            layoutParams.setMargins(margin, 0, margin, 0);
            layout.setLayoutParams(layoutParams);
            rankNumberLayout.addView(layout);
            fillLotteryCells(layout, rankNum, width);

            // 第二行
            LinearLayout rankLayout = new LinearLayout(getActivity());
            rankLayout.setOrientation(LinearLayout.HORIZONTAL);
            rankLayout.setLayoutParams(layoutParams);
            rankNumberLayout.addView(rankLayout);
            addNumberCells(rankColor, 0, rankColor.size(), rankLayout);
        } else if (rankNum.size() <= 20) { // 2行
            int width = (ScreenUtils.getScreenWidth() - margin * 2) / (rankNum.size() / 2);

            // 第一行
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            layoutParams.setMargins(margin, 0, margin, 0);
            layout.setLayoutParams(layoutParams);
            rankNumberLayout.addView(layout);
            List<String> rankNumSplit = new ArrayList<>();
            // Copies the first half of the labels; integer division puts the middle element of an
            // odd list in the second half.
            for (int i = 0; i < rankNum.size() / 2; i++) {
                rankNumSplit.add(rankNum.get(i));
            }
            fillLotteryCells(layout, rankNumSplit, width);

            // 第二行
            LinearLayout rankLayout = new LinearLayout(getActivity());
            rankLayout.setOrientation(LinearLayout.HORIZONTAL);
            rankLayout.setLayoutParams(layoutParams);
            rankNumberLayout.addView(rankLayout);
            // Counts are split at their own halfway index, independent of the label split.
            addNumberCells(rankColor, 0, rankColor.size() / 2, rankLayout);


            // 第三行
            LinearLayout layout2 = new LinearLayout(getActivity());
            layout2.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            layoutParams2.setMargins(margin, 0, margin, 0);
            layout2.setLayoutParams(layoutParams2);
            rankNumberLayout.addView(layout2);
            List<String> rankNumSplit2 = new ArrayList<>();
            for (int i = rankNum.size() / 2; i < rankNum.size(); i++) {
                rankNumSplit2.add(rankNum.get(i));
            }
            fillLotteryCells(layout2, rankNumSplit2, width);

            //第四行
            LinearLayout rankLayout2 = new LinearLayout(getActivity());
            rankLayout2.setOrientation(LinearLayout.HORIZONTAL);
            rankLayout2.setLayoutParams(layoutParams2);
            rankNumberLayout.addView(rankLayout2);
            addNumberCells(rankColor, rankColor.size() / 2, rankColor.size(), rankLayout2);
        }

    }

    /**
     * Lays out four label/count row pairs from fixed slices of the lists: [0,6), [6,11), [11,15)
     * and [15,19), each with its own cell width.
     */
    private void buildFourRows(List<String> rankNum, List<Integer> rankColor) {
        rankNumberLayout.removeAllViews();
        //走势图
        for (int i = 0; i < 4; i++) {
            int width = 0;
            int start = 0;
            int end = 0;
            switch (i) {
                case 0: // 前6个
                    width = (ScreenUtils.getScreenWidth() - margin * 2) / 6;
                    start = 0;
                    end = 6;
                    break;
                case 1: // 6,7,8,9,10 开始5个
                    width = (ScreenUtils.getScreenWidth() - margin * 2) / 5;
                    start = 6;
                    end = 11;
                    break;
                case 2: // 11,12,13,14   后面4个
                    width = (ScreenUtils.getScreenWidth() - margin * 2) / 4;
                    start = 11;
                    end = 15;
                    break;
                case 3: // 15,16,17,18 4个
                    width = (ScreenUtils.getScreenWidth() - margin * 2) / 4;
                    start = 15;
                    end = 19;
                    break;
            }

            List<String> subRanks = new ArrayList<>();
            List<Integer> subColors = new ArrayList<>();
            // A list shorter than the slice end leaves that slice empty; labels and counts are
            // checked separately, so one may draw while the other stays blank.
            if (rankNum.size() >= end) {
                subRanks = rankNum.subList(start, end);
            }
            if (rankColor.size() >= end) {
                subColors = rankColor.subList(start, end);
            }

            // 第一行
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            layoutParams.setMargins(margin, 0, margin, 0);
            layout.setLayoutParams(layoutParams);
            rankNumberLayout.addView(layout);
            fillLotteryCells(layout, subRanks, width);

            // 第二行
            LinearLayout rankLayout = new LinearLayout(getActivity());
            rankLayout.setOrientation(LinearLayout.HORIZONTAL);
            rankLayout.setLayoutParams(layoutParams);
            rankNumberLayout.addView(rankLayout);
            addNumberCells(subColors, 0, subColors.size(), rankLayout);

        }

    }

    /**
     * Adds the counts from start to end - 1 as grey cells in one row; an empty range adds nothing.
     */
    private void addNumberCells(List<Integer> rankColor, int start, int end, LinearLayout rankLayout) {
        int rowCount = end - start;
        if (rowCount <= 0) {
            return;
        }
        int cellWidth = 0;
        // Up to 10 counts divide the width by their number; more use half the number, e.g. 12
        // counts at 1020 usable px get 170 px cells.
        if (rowCount <= 10) {//一行10个
            cellWidth = (ScreenUtils.getScreenWidth() - margin * 2) / rowCount;
        } else {// 分两行
            cellWidth = (ScreenUtils.getScreenWidth() - margin * 2) / (rowCount / 2);
        }
        for (int i = start; i < end; i++) {
            Integer count = rankColor.get(i);
            TextView countCell = new TextView(getActivity());
            countCell.setBackgroundResource(R.drawable.luzhu_griditem_bottom);
            countCell.setTextColor(getResources().getColor(R.color.c_666666));
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(cellWidth, rowHeight);
            countCell.setGravity(Gravity.CENTER);
            countCell.setLayoutParams(childParams);
            countCell.setText(String.valueOf(count));
            countCell.setTextSize(13);
            rankLayout.addView(countCell);

        }

    }

    /**
     * Requests statistics for one ball position and, on success, rebuilds the label/count grid and
     * the road-bead buttons with the given labels and layout mode.
     */
    private void loadLuzhu(int ballNum, List<String> rankNum, boolean isDouNiu) {
        LuzhuParam luzhuParam = new LuzhuParam();
        luzhuParam.lotteryId = lotteryInfo.lotteryId;
        luzhuParam.ballNum = ballNum;
        HttpRequests.request(AppConfig.getInstance().luzhuUrl, luzhuParam, this, new BaseResultCallback<LuzhuResult>() {
            @Override
            public void onSuccess(LuzhuResult luzhuResult) {
                if (luzhuResult != null) {
                    // The raw map's values are copied in its iteration order and paired by
                    // position with the label list.
                    Map ranks = luzhuResult.ranks;
                    if (ranks != null) {
                        List<Integer> rankColors = new ArrayList<>(ranks.values());
                        if (isDouNiu) {
                            buildFourRows(rankNum, rankColors);
                        } else {
                            buildTwoRows(rankNum, rankColors, isDouNiu);
                        }
                    }
                    final Map<String, String> roadBeads = luzhuResult.roadBead;
                    // Road beads are shown even when the counts map is null.
                    showRoadBeads(roadBeads, isDouNiu);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Request failures surface as a toast with the server message; the existing views
                // stay as they were.
                showToast(e.getMsg());
            }
        });
    }

    /**
     * Fetches the position list; the loading dialog is shown only on the first load and dismissed
     * on either outcome.
     */
    private void loadRank(final boolean showLoading) {
        if (showLoading) {
            LoadingUtils.show(getActivity());
        }
        LuzhuParam luzhuParam = new LuzhuParam();
        luzhuParam.lotteryId = lotteryInfo.lotteryId;
        HttpRequests.request(AppConfig.getInstance().rankUrl, luzhuParam, this, new BaseResultCallback<LuzhuRankResult>() {
            @Override
            public void onSuccess(LuzhuRankResult luzhuRankResult) {
                if (showLoading) {
                    LoadingUtils.dismiss();
                }
                if (luzhuRankResult != null) {
                    List<LuzhuRankResult.RankBean> rank = luzhuRankResult.getRank();
                    // Rebuilding the position buttons also starts the load for the first position.
                    showRank(rank);
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (showLoading) {
                    LoadingUtils.dismiss();
                }
            }
        });
    }

    /**
     * Rebuilds the road-bead name buttons from the map's keys; a null map leaves the old buttons
     * untouched.
     */
    private void showRoadBeads(Map<String, String> roadBeads, boolean isDouNiu) {
        if (roadBeads == null) {
            return;
        }

        luzhuNameLayout.removeAllViews();
        // 路珠名称
        final List<String> roadMapKeys = new ArrayList<>(roadBeads.keySet());
        // More than 8 keys use 5 buttons per row, otherwise 4, e.g. 9 keys: 5 per row, ceil(9 / 5)
        // = 2 rows.
        int max = roadMapKeys.size() > 8 ? 5 : 4; //每行按钮的个数
        // The container height is set from this row count, so each row is rowHeight plus one gap
        // tall.
        int line = (int) Math.ceil(roadMapKeys.size() / (double) max);
        LinearLayout roadLayout = new LinearLayout(getActivity());
        roadLayout.setOrientation(LinearLayout.VERTICAL);
        roadLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rowHeight + margin) * line));
        for (int i = 0; i < line; i++) {
            LinearLayout buttonLayout = new LinearLayout(getActivity());
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight + margin));
            // Row i covers keys i*max to i*max + max - 1, clamped to the last key; with 9 keys the
            // rows are 0–4 and 5–8.
            int start = i * max;
            int end = start + max - 1;
            if (end >= roadMapKeys.size()) {
                end = roadMapKeys.size() - 1;
            }
            // For DouNiu data the first button keeps its key label instead of the position name.
            addNameButtons(roadMapKeys, roadBeads, start, end, buttonLayout, !isDouNiu);
            roadLayout.addView(buttonLayout);

        }
        luzhuNameLayout.addView(roadLayout);

    }

    /**
     * Chooses the label renderer by lottery type: ball images for type 1, a lucky grid for type 3
     * with code xync, number cells for other type 3 and type 2.
     */
    private void fillLotteryCells(LinearLayout layout, List<String> rankNum, int width) {
        int lotteryTypeId = lotteryInfo.lotteryTypeId;
        if (lotteryTypeId == 1) {
            LotteryViewUtils.showPk10Balls(getActivity(), layout, rankNum, width);
        } else if (lotteryTypeId == 3) {
            if ("xync".equals(lotteryInfo.lotteryCode)) {
                LotteryViewUtils.showLuckyGrid(getActivity(), layout, rankNum, width);
            } else {
                LotteryViewUtils.showNumberCells(getActivity(), layout, rankNum, width);
            }
        } else if (lotteryTypeId == 2) {
            LotteryViewUtils.showNumberCells(getActivity(), layout, rankNum, width);
        } else {
            // Any other type hides the whole fragment view.
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the position buttons; a null or empty list keeps the previous ones.
     */
    private void showRank(List<LuzhuRankResult.RankBean> rankBeans) {
        if (rankBeans == null || rankBeans.isEmpty()) {
            return;
        }
        rankNameLayout.removeAllViews();
        // More than 5 positions are split into two rows, e.g. 7 give 3 on the first and 4 on the
        // second, since the first takes size / 2.
        if (rankBeans.size() > 5) {// 超过5个分2排
            LinearLayout rankLayout = new LinearLayout(getActivity());
            rankLayout.setOrientation(LinearLayout.VERTICAL);
            rankLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rowHeight + margin) * 2));
            //第一行按钮
            LinearLayout buttonLayout = new LinearLayout(getActivity());
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            layoutParams.setMargins(0, 0, 0, margin);
            buttonLayout.setLayoutParams(layoutParams);
            int firstSize = rankBeans.size() / 2;
            addRankButtons(rankBeans, 0, firstSize - 1, buttonLayout);
            rankLayout.addView(buttonLayout);
            // 第二行按钮
            LinearLayout buttonLayout2 = new LinearLayout(getActivity());
            buttonLayout2.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            buttonLayout2.setLayoutParams(layoutParams2);
            layoutParams2.setMargins(0, 0, 0, margin);
            addRankButtons(rankBeans, rankBeans.size() / 2, rankBeans.size() - 1, buttonLayout2);
            rankLayout.addView(buttonLayout2);

            rankNameLayout.addView(rankLayout);
        } else {// 1排
            LinearLayout buttonLayout = new LinearLayout(getActivity());
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            layoutParams.setMargins(0, 0, 0, margin);
            buttonLayout.setLayoutParams(layoutParams);
            addRankButtons(rankBeans, 0, rankBeans.size() - 1, buttonLayout);
            rankNameLayout.addView(buttonLayout);
        }
    }

    /**
     * Recursively deselects every TextView under parent, descending through nested LinearLayouts;
     * other views are left as they are.
     */
    private void clearSelection(ViewGroup parent) {
        int childCount = parent.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof LinearLayout) {
                clearSelection((LinearLayout) view);
            } else if (view instanceof TextView) {
                view.setSelected(false);
            }
        }
    }

}
