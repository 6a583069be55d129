/*
 * Shows a paged, vertically scrolling list of past draw results for one lottery and date, with
 * four tabs that switch the adapter between display modes 1 to 4. newInstance packs the lottery
 * id, date and fromPage flag into the arguments. preInit builds the list, tabs and scroll
 * listener, and initViews shows a loading dialog and sends the first request. Later requests come
 * from scrolling to the end, retry or a swipe-refresh event, and all of them go through loadData.
 * Its callback tags each record with fillTags, appends it to the list shared with the adapter, and
 * updates the paging, loading and empty states.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.csy.g888act.R;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.KaijiangShifenAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.model.KaijiangSaicheInfo;
import com.velsanix.play.model.params.LotteryHistoryParam;
import com.velsanix.play.model.result.SaichePageResult;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;

public class KaijiangShifenFragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener {
    private RecyclerView recyclerView;
    private TextView numberTab;
    private TextView bigSmallTab;
    private TextView oddEvenTab;
    private TextView dragonTigerTab;

    private KaijiangShifenAdapter adapter;
    /**
     * Same instance passed to the adapter in preInit and never reassigned, so rows added here
     * appear after notifyDataSetChanged.
     */
    private List<ListItem> dataList = new ArrayList<>();
    private RecyclerViewScrollListener scrollListener;
    /**
     * 1-based page sent as currentPage; reset to 1 by retry and refresh, raised by onLoadMore, and
     * stepped back when a later page fails.
     */
    private int page = 1;
    /**
     * Set from the arguments in initViews; true means an embedded preview that loads a single
     * page, shows a footer button and never touches a parent refresh layout.
     */
    private boolean fromPage;

    /**
     * The request object captures page at call time, so the callback can compare it with page,
     * which may have changed while the request was in flight.
     */
    private void loadData() {
        if (getArguments() == null) return;

        String lotteryId = getArguments().getString("extra_lotterycoe");
        adapter.onFilterChanged(lotteryId);

        String date = getArguments().getString("extra_date");
        LotteryHistoryParam param = new LotteryHistoryParam();
        param.lotteryId = lotteryId;
        param.date = date;
        param.currentPage = page;

        HttpRequests.request(AppConfig.getInstance().lotteryHistoryUrl, param, this,
                new BaseResultCallback<SaichePageResult>() {
                    @Override
                    public void onSuccess(SaichePageResult result) {
                        // When not embedded the parent must be a KaiJiangFragment; a
                        // pull-to-refresh that started this load stops its spinner, otherwise the
                        // dialog opened by initViews is dismissed.
                        if (!fromPage) {
                            final SwipeRefreshLayout refreshLayout = ((KaiJiangFragment) getParentFragment()).swipeRefreshLayout;
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            } else {
                                LoadingUtils.dismiss();
                            }
                        } else {
                            LoadingUtils.dismiss();
                        }
                        // Page 1 replaces the rows instead of appending, so a refresh or retry
                        // does not duplicate them.
                        if (page == 1) dataList.clear();
                        if (result != null && result.records != null && !result.records.isEmpty()) {
                            List<ListItem> list = new ArrayList<>();
                            for (KaijiangSaicheInfo item : result.records) {
                                fillTags(item);
                                ListItem listItem = new ListItem();
                                listItem.setData(item);
                                list.add(listItem);
                            }
                            dataList.addAll(list);
                            adapter.notifyDataSetChanged();
                            // A short page ends paging, and an embedded view always stops after
                            // its first page; for example, if param.pageSize is 20 and 12 records
                            // arrive, noMore becomes true.
                            if (result.records.size() < param.pageSize || fromPage) {
                                scrollListener.setNoMore(true);
                            } else {
                                scrollListener.setNoMore(false);
                            }
                        } else {
                            // A null or empty response also ends paging.
                            scrollListener.setNoMore(true);
                        }

                        // The empty view is used only on the full screen; the embedded view keeps
                        // its content so the footer button stays visible.
                        if (dataList.isEmpty() && !fromPage) {
                            stateLayout.showEmpty();
                        } else {
                            adapter.setLoadedFooter();
                            stateLayout.showContent();
                        }
                        // Reached on every success path, and onFail does the same, so the scroll
                        // listener is released whatever the outcome.
                        scrollListener.finishLoading();
                    }

                    @Override
                    public void onFail(ApiException error) {
                        if (!fromPage) {
                            final SwipeRefreshLayout refreshLayout = ((KaiJiangFragment) getParentFragment()).swipeRefreshLayout;
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            } else {
                                LoadingUtils.dismiss();
                            }
                            stateLayout.showEmpty();
                        } else {
                            LoadingUtils.dismiss();
                        }

                        // Page is rolled back only while it still equals the failed request's
                        // page, so a refresh that reset it to 1 in the meantime is kept; for
                        // example, a failure loading page 3 sets page to 2, and the next scroll
                        // asks for 3 again.
                        if (param.currentPage > 1 && page == param.currentPage) {
                            page = param.currentPage - 1;
                        }
                        scrollListener.finishLoading();
                        showToast(error.getMsg());
                    }
                }
        );
    }

    /**
     * Pads by digit count: 105 gets 2 trailing spaces, 45 gets 4, 7 gets 6, and any other length,
     * such as 1234, also gets 6; -5 has length 2 and gets 4.
     */
    private String formatCountPadded(int sum) {
        if (String.valueOf(sum).length() == 3) {
            return (sum + "") + "  ";
        } else if (String.valueOf(sum).length() == 2) {
            return (sum + "") + "    ";
        } else {
            return (sum + "") + "      ";
        }
    }

    public static KaijiangShifenFragment newInstance(String lotteryId, String date, boolean fromPage) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_lotterycoe", lotteryId);
        bundle.putString("extra_date", date);
        bundle.putBoolean("extra_kaijiang_from_page", fromPage);
        KaijiangShifenFragment fragment = new KaijiangShifenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Splits openNum on commas and appends one tag per number: odd gives 单 and even gives 双; above
     * 10 gives 大, else 小. For "3,12,7" the result is danshuang "单,双,单" and daxiao "小,大,小". A
     * non-numeric entry makes parseInt throw NumberFormatException. Tags are appended to the
     * fields' existing text, and each record is tagged once, right after it arrives.
     */
    private void fillTags(KaijiangSaicheInfo item) {
        String[] nums = item.openNum.split(",");
        int number;
        for (String s : nums) {
            number = Integer.parseInt(s);
            if ((number & 1) != 0) {
                item.danshuang += "单,";
            } else {
                item.danshuang += "双,";
            }
            if (number > 10) {
                item.daxiao += "大,";
            } else {
                item.daxiao += "小,";
            }
        }
        // Drops the trailing comma that the loop leaves after the last tag.
        item.daxiao = item.daxiao.substring(0, item.daxiao.length() - 1);
        item.danshuang = item.danshuang.substring(0, item.danshuang.length() - 1);
        // Eight values joined with commas in this order: padded sum, sum odd/even, sum big/small,
        // tailSize, then dragonTigerNum1 to dragonTigerNum4.
        item.longhu = formatCountPadded(item.property.sum) + "," + item.property.sumSingleDouble + "," + item.property.sumBigSmall + ","
                + item.property.tailSize + "," + item.property.dragonTigerNum1 + "," + item.property.dragonTigerNum2 + ","
                + item.property.dragonTigerNum3 + "," + item.property.dragonTigerNum4;
    }

    @Override
    public void onRetry() {
        // Restarting at page 1 makes the success callback clear the old rows.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onFail undoes the step if the page fails.
        page = page + 1;
        loadData();
    }

    /**
     * Delivered on the main thread, where loadData and its callback update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swipeRefresh(KaiJiangSwipeRefreshEvent event) {
        page = 1;
        loadData();
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View convertView, Bundle savedInstanceState) {
        // The number tab starts selected; the other tabs change selection only when clicked.
        numberTab.setSelected(true);
        LoadingUtils.show(getActivity());

        // Read before loadData runs, because both callbacks branch on it.
        fromPage = getArguments().getBoolean("extra_kaijiang_from_page", false);
        if (fromPage) {
            // The embedded view gets a full-width footer whose click posts HomeEvent(1) on the
            // default EventBus.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_more_kaijiang_btn, null);
            view.setLayoutParams(layoutParams);
            adapter.setFooterView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new HomeEvent(1));
                }
            });

            // In the embedded view, all four tabs get the same selector background.
            numberTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            bigSmallTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            oddEvenTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            dragonTigerTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
        }
        loadData();
    }

    @Override
    protected void initListeners() {
        // Each tab click selects only its own tab and passes its mode, 1 to 4, to the adapter.
        numberTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberTab.setSelected(true);
                bigSmallTab.setSelected(false);
                oddEvenTab.setSelected(false);
                dragonTigerTab.setSelected(false);
                adapter.setMode(1);
            }
        });
        bigSmallTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberTab.setSelected(false);
                bigSmallTab.setSelected(true);
                oddEvenTab.setSelected(false);
                dragonTigerTab.setSelected(false);
                adapter.setMode(2);
            }
        });
        oddEvenTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberTab.setSelected(false);
                bigSmallTab.setSelected(false);
                oddEvenTab.setSelected(true);
                dragonTigerTab.setSelected(false);
                adapter.setMode(3);
            }
        });
        dragonTigerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberTab.setSelected(false);
                bigSmallTab.setSelected(false);
                oddEvenTab.setSelected(false);
                dragonTigerTab.setSelected(true);
                adapter.setMode(4);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kaijiang_saiche;
    }

    @Override
    protected void preInit(View rootView) {
        recyclerView = rootView.findViewById(R.id.kaijiang_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new KaijiangShifenAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
        numberTab = rootView.findViewById(R.id.kaijiang_number);
        bigSmallTab = rootView.findViewById(R.id.kaijiang_daxiao);
        oddEvenTab = rootView.findViewById(R.id.kaijiang_danshuang);
        dragonTigerTab = rootView.findViewById(R.id.kaijiang_longhu);
        dragonTigerTab.setText("总和/龙虎");
        // The listener calls back into onLoadMore through this fragment, and loadData later drives
        // it with setNoMore and finishLoading.
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);

        // Runs after the list, adapter and tabs exist, which initViews, initListeners and loadData
        // use without null checks.
        super.preInit(rootView);
    }
}
