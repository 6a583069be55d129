/*
 * Shows a screen with two parts: rank buttons from the rank endpoint, and a grid of road-bead
 * values for the selected rank from the road-bead endpoint. preInit finds the two containers, sets
 * the cell sizes and registers for refresh events. initViews takes the lottery from the BetSlip
 * singleton and requests the ranks. renderRank lays the ranks out in one or two rows; building the
 * first button selects it and requests its beads, so every rank load also loads beads. A click
 * clears all selection, selects the clicked button and requests its beads, while a refresh event
 * reloads the ranks without the first loading dialog.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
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
import com.velsanix.play.model.result.LuzhuNiuniuRankResult;
import com.velsanix.play.model.result.LuzhuNiuniuResult;
import com.velsanix.play.utils.DrawableUtils;

import app.AppConfig;
import app.BetSlip;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import util.LoadingUtils;
import util.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuzhuNiuniuFragment extends BasicFragment {
    /**
     * Cell height and the gap between cells, in pixels, both set in preInit; every width and
     * height built by the render methods comes from these two values.
     */
    private int itemHeight;
    private int itemMargin;
    /**
     * Taken from BetSlip in initViews; both requests read its lotteryId, so they start only once
     * it is non-null.
     */
    private LotteryPlayParentInfo lotteryPlayInfo;

    /**
     * rankNameLayout holds the rank buttons and is the root that clearSelection walks;
     * luzhuRankLayout holds the bead grid.
     */
    protected FrameLayout rankNameLayout;
    protected LinearLayout luzhuRankLayout;

    // 渲染路珠数据
    private void renderRoadBeads(List<String> roadBeadVals) {
        // The whole grid is rebuilt on each result, so beads from an earlier rank never linger.
        luzhuRankLayout.removeAllViews();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(itemMargin, 0, itemMargin, 0);
        layout.setLayoutParams(params);
        // The first row always splits the width into six slots even when fewer beads arrive: with
        // 4 beads each cell is (screen - 2 * margin) / 6 and two slots stay empty.
        addBeadItems(roadBeadVals, 0, 6, layout);
        luzhuRankLayout.addView(layout);

        LinearLayout layout1 = new LinearLayout(getActivity());
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(itemMargin, 0, itemMargin, 0);
        layout1.setLayoutParams(params1);
        // The second row takes every bead from index 6 on and divides the width by that count, so
        // 10 beads give four cells of (screen - 2 * margin) / 4; with six or fewer beads an empty
        // row is still added.
        addBeadItems(roadBeadVals, 6, roadBeadVals.size(), layout1);
        luzhuRankLayout.addView(layout1);
    }

    /**
     * Adds a grey, centred 13sp label with the given width and the row height to the given parent.
     */
    private void addTextCell(int width, String text, LinearLayout row) {
        TextView cell = new TextView(getActivity());
        cell.setTextColor(getResources().getColor(R.color.c_888888));
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(width, itemHeight);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(cellParams);
        row.addView(cell);
        cell.setTextSize(13f);
        cell.setText(text);
    }

    private void addBeadItems(List<String> roadBeadVals, int startIndex, int endIndex, LinearLayout layout) {
        // 空行不计算宽度，避免除以零
        if (endIndex <= startIndex) {
            return;
        }
        int width = (ScreenUtils.getScreenWidth() - itemMargin * 2) / (endIndex - startIndex);
        for (int i = startIndex; i < endIndex; i++) {
            // Skips slots past the end of the list, which happens only in the first row when fewer
            // than six beads arrive.
            if (i >= roadBeadVals.size()) {
                continue;
            }
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setBackgroundResource(R.drawable.luzhu_griditem);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, itemHeight));
            // Commas in a bead value become line breaks, so a comma-separated value stacks
            // vertically inside its cell.
            addTextCell(width, roadBeadVals.get(i).replace(",", "\n"), linearLayout);
            layout.addView(linearLayout);
        }
    }

    /**
     * start and end are absolute indexes into items, and each button's tag holds that absolute
     * index, so the click handler reads the right entry from either row.
     */
    private void addSelectableItems(final List<String> items, int start, int end, LinearLayout layout) {
        int width = 0;
        if (items.size() > 5) {
            // Width is the screen minus (cell count + 1) margins, shared by the cells of one row.
            // Above five items each row is divided by its own cell count, so 10 items give
            // (screen - 6 * margin) / 5 per cell.
            width = (ScreenUtils.getScreenWidth() - itemMargin * (end - start + 1)) / (end - start);
        } else {
            // With five or fewer items the row holds the whole list, so items.size() equals end -
            // start: 4 items give (screen - 5 * margin) / 4.
            width = (ScreenUtils.getScreenWidth() - itemMargin * (end - start + 1)) / (items.size());
        }

        for (int i = start; i < end; i++) {
            String item = items.get(i);
            TextView tv = new TextView(getActivity());
            tv.setBackgroundResource(R.drawable.selector_odds_item_bg);
            tv.setTextColor(getResources().getColorStateList(R.color.luzhu_textcolor));
            // Only index 0 matches, and it lies in the first row; it is preselected and its beads
            // are loaded at once, so every rank render triggers a bead request that shows the
            // loading dialog, even during a silent refresh.
            if (i == 0) {
                tv.setSelected(true);
                requestRoadBead(item);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, itemHeight);
            params.setMargins(0, 0, itemMargin, itemMargin);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(params);
            tv.setText(item);
            layout.addView(tv);
            tv.setTag(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing from rankNameLayout instead of from this row deselects the buttons
                    // in both rows.
                    clearSelection(rankNameLayout);
                    v.setSelected(true);
                    int index = (int) v.getTag();
                    String rank = items.get(index);
                    requestRoadBead(rank);
                }
            });
        }
    }

    // 请求路珠数据
    private void requestRoadBead(final String key) {
        LoadingUtils.show(getActivity());
        LuzhuParam param = new LuzhuParam();
        // Only the lottery id is sent; the key only picks which list to show from the response.
        param.lotteryId = lotteryPlayInfo.lotteryId;
        HttpRequests.request(AppConfig.getInstance().niuniuRoadBeadUrl, param, this, new BaseResultCallback<LuzhuNiuniuResult>() {
            @Override
            public void onSuccess(LuzhuNiuniuResult result) {
                LoadingUtils.dismiss();
                if (result == null || result.roadBead == null) {
                    return;
                }
                // The key is translated through the DrawableUtils map before the lookup in
                // roadBead; a null or empty list leaves the current grid unchanged.
                List<String> beads = result.roadBead.get(DrawableUtils.getRoadBeadKeyMap().get(key));
                if (beads != null && !beads.isEmpty()) {
                    renderRoadBeads(beads);
                }
            }

            @Override
            public void onFail(ApiException ex) {
                LoadingUtils.dismiss();
                showToast(ex.getMsg());
            }
        });
    }

    // 请求名次数据
    private void requestRank(final boolean showLoading) {
        // showLoading is false for event refreshes, so those reload silently; dismiss uses the
        // same flag, so the dialog is closed only if this call opened it.
        if (showLoading) {
            LoadingUtils.show(getActivity());
        }
        LuzhuParam param = new LuzhuParam();
        param.lotteryId = lotteryPlayInfo.lotteryId;
        HttpRequests.request(AppConfig.getInstance().niuniuRankUrl, param, this, new BaseResultCallback<LuzhuNiuniuRankResult>() {
            @Override
            public void onSuccess(LuzhuNiuniuRankResult result) {
                if (showLoading) {
                    LoadingUtils.dismiss();
                }
                if (result == null || result.ranks == null) {
                    return;
                }
                List<String> ranks = result.ranks;
                // Rendering preselects the first rank and requests its beads, which chains the
                // second request.
                renderRank(ranks);
            }

            @Override
            public void onFail(ApiException ex) {
                if (showLoading) {
                    LoadingUtils.dismiss();
                }
                showToast(ex.getMsg());
            }
        });
    }

    // 渲染名次选项
    private void renderRank(List<String> rank) {
        if (rank == null || rank.isEmpty()) {
            return;
        }
        rankNameLayout.removeAllViews();

        // Above five ranks the list splits at size / 2, so 7 ranks give 3 on the first row and 4
        // on the second; the outer column is two rows plus two margins tall.
        if (rank.size() > 5) {
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (itemHeight + itemMargin) * 2));

            LinearLayout layout1 = new LinearLayout(getActivity());
            layout1.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            params1.setMargins(0, 0, 0, itemMargin);
            layout1.setLayoutParams(params1);
            addSelectableItems(rank, 0, rank.size() / 2, layout1);
            layout.addView(layout1);

            LinearLayout layout2 = new LinearLayout(getActivity());
            layout2.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            params2.setMargins(0, 0, 0, itemMargin);
            layout2.setLayoutParams(params2);
            addSelectableItems(rank, rank.size() / 2, rank.size(), layout2);

            layout.addView(layout2);
            rankNameLayout.addView(layout);
        } else {
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            addSelectableItems(rank, 0, rank.size(), layout);
            rankNameLayout.addView(layout);
        }
    }

    /**
     * The bundle is empty; the fragment takes its lottery from BetSlip, not from its arguments.
     */
    public static LuzhuNiuniuFragment newInstance() {
        Bundle args = new Bundle();
        LuzhuNiuniuFragment fragment = new LuzhuNiuniuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Recurses through nested LinearLayouts and deselects each TextView, reaching the buttons
     * inside the column and row layouts that renderRank adds to the FrameLayout.
     */
    private void clearSelection(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof LinearLayout) {
                    clearSelection((LinearLayout) view);
                } else if (view instanceof TextView) {
                    view.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in preInit, so refresh events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    // 收到刷新事件后重新加载名次
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshChangLongLuZhuEvent event) {
        // An event can arrive before initViews has found a lottery, or when BetSlip had none; in
        // that case nothing is requested.
        if (lotteryPlayInfo == null) {
            return;
        }
        requestRank(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_luzhu;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        lotteryPlayInfo = BetSlip.getInstance().parentInfo;
        // Without a lottery no request is made and both areas stay empty.
        if (lotteryPlayInfo == null) {
            return;
        }
        requestRank(true);
    }

    @Override
    protected void preInit(View root) {
        rankNameLayout = root.findViewById(R.id.rank_name_layout);
        luzhuRankLayout = root.findViewById(R.id.luzhu_rank_layout);
        ((TextView) root.findViewById(R.id.luzhu_title_tv)).setText("筛选路珠");

        // The dp values are converted to pixels once, here, before any rendering uses them.
        itemHeight = ScreenUtils.dpToPx(getActivity(), 35);
        itemMargin = ScreenUtils.dpToPx(getActivity(), 10);

        // The isRegistered check keeps a repeated preInit from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
