/*
 * Shows a paged history of draw results for one lottery and date, with two tabs that switch the
 * adapter between number and total display. newInstance packs the lottery id, date and fromPage
 * flag into arguments. preInit builds the list, adapter and scroll listener, then registers for
 * bus events; initViews shows a loading dialog and makes the first request. Scrolling, retry and a
 * KaiJiangSwipeRefreshEvent each set page and call loadData, whose callback appends to or replaces
 * dataList, which the adapter shares. When fromPage is true the list is embedded elsewhere: it
 * keeps one page only and ends in a button that posts HomeEvent(1).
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

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import com.csy.g888act.R;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.KaijiangBjkl8Adapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.model.KaijiangKuaile8DataInfo;
import com.velsanix.play.model.params.LotteryHistoryParam;
import com.velsanix.play.model.result.KuaiLe8PageResult;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;

public class KaijiangBjkl8Fragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener {

    private RecyclerView recyclerView;
    private KaijiangBjkl8Adapter adapter;
    /**
     * Shared by reference with the adapter, so the callback changes this list in place and then
     * notifies the adapter instead of handing it a new list.
     */
    private List<ListItem> dataList = new ArrayList<>();
    private TextView numberText;
    private TextView totalText;
    /**
     * Calls onLoadMore as the list is scrolled; setNoMore and finishLoading in the response
     * callback decide whether it may fire again.
     */
    private RecyclerViewScrollListener scrollListener;

    /**
     * One-based page number sent as currentPage; reset to 1 for refresh and retry, and raised by
     * one for each load-more.
     */
    private int page = 1;

    //从主页展示时需要额外加上(更多开奖)按钮
    private boolean fromPage;

    public static KaijiangBjkl8Fragment newInstance(String lotteryId, String date, boolean fromPage) {
        KaijiangBjkl8Fragment fragment = new KaijiangBjkl8Fragment();
        Bundle bundle = new Bundle();
        // initViews and loadData read these same keys back, so a key renamed here must be renamed
        // there too.
        bundle.putString("extra_lotterycoe", lotteryId);
        bundle.putString("extra_date", date);
        bundle.putBoolean("extra_kaijiang_from_page", fromPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kaijiang_bjkl8;
    }

    @Override
    protected void preInit(View contentView) {
        recyclerView = contentView.findViewById(R.id.kaijiang_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new KaijiangBjkl8Adapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);

        numberText = contentView.findViewById(R.id.kaijiang_number);
        totalText = contentView.findViewById(R.id.kaijiang_total);

        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);

        // Registration in the base class comes after the adapter and scroll listener exist, so a
        // refresh event delivered later finds them ready.
        super.preInit(contentView);
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        numberText.setSelected(true);//默认选择号码
        LoadingUtils.show(getActivity());

        // The response callbacks depend on fromPage for the spinner, empty-state and paging rules,
        // so it must be set before loadData runs below.
        fromPage = getArguments().getBoolean("extra_kaijiang_from_page", false);
        if (fromPage) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_more_kaijiang_btn, null);
            footerView.setLayoutParams(params);
            // Only embedded mode gets this footer; clicking it posts HomeEvent(1) on the default
            // bus for the host to handle.
            adapter.setFooterView(footerView);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new HomeEvent(1));
                }
            });

            numberText.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            totalText.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
        }

        // Only the first page is requested here; later pages come from onLoadMore.
        loadData();
    }

    @Override
    protected void initListeners() {
        numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberText.setSelected(true);
                totalText.setSelected(false);
                // Mode 1 is numbers and mode 2 is totals; switching only changes the selected tab
                // and the adapter mode, and no new request is made.
                adapter.setDisplayMode(1);
            }
        });
        totalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberText.setSelected(false);
                totalText.setSelected(true);
                adapter.setDisplayMode(2);
            }
        });
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    public void onRetry() {
        // Retry restarts at the first page, so the success callback clears dataList before adding
        // rows.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Page is raised before the request and onFail rolls it back: a failed request for page 3
        // leaves page at 2, so the next scroll asks for page 3 again.
        page++;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swipeRefresh(KaiJiangSwipeRefreshEvent event) {
        page = 1;
        loadData();
    }

    private void loadData() {
        // Without arguments there is no lottery id or date to query, so no request is sent.
        if (getArguments() == null) {
            return;
        }
        String lotteryId = getArguments().getString("extra_lotterycoe");
        String date = getArguments().getString("extra_date");

        LotteryHistoryParam param = new LotteryHistoryParam();
        param.lotteryId = lotteryId;
        param.date = date;
        param.currentPage = page;

        // The request is tied to this fragment; param.pageSize, left at the value
        // LotteryHistoryParam gives it, is compared with the record count to detect the last page.
        HttpRequests.request(AppConfig.getInstance().lotteryHistoryUrl, param, this,
                new BaseResultCallback<KuaiLe8PageResult>() {
                    @Override
                    public void onFail(ApiException e) {
                        // Outside embedded mode the parent must be a KaiJiangFragment. If its
                        // pull-to-refresh spinner is running it is stopped; otherwise the loading
                        // dialog from initViews is dismissed.
                        if (!fromPage) {
                            SwipeRefreshLayout swipeRefreshLayout = ((KaiJiangFragment) getParentFragment()).swipeRefreshLayout;
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                LoadingUtils.dismiss();
                            }
                            // A failure switches to the empty state even when earlier pages are
                            // already in the list.
                            stateLayout.showEmpty();
                        } else {
                            LoadingUtils.dismiss();
                        }
                        showToast(e.getMsg());
                        if (page > 1) {
                            page--;
                        }
                        // Releases the scroll listener so another load-more can start.
                        scrollListener.finishLoading();
                    }

                    @Override
                    public void onSuccess(KuaiLe8PageResult result) {
                        if (!fromPage) {
                            SwipeRefreshLayout swipeRefreshLayout = ((KaiJiangFragment) getParentFragment()).swipeRefreshLayout;
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                LoadingUtils.dismiss();
                            }
                        } else {
                            LoadingUtils.dismiss();
                        }
                        // A first-page response replaces the list; responses for later pages
                        // append to it.
                        if (page == 1) {
                            dataList.clear();
                        }

                        if (result != null && result.records != null && !result.records.isEmpty()) {
                            List<KaijiangKuaile8DataInfo> records = result.records;
                            List<ListItem> resultList = new ArrayList<>();
                            for (KaijiangKuaile8DataInfo record : records) {
                                ListItem item = new ListItem();
                                item.setData(record);
                                resultList.add(item);
                            }

                            dataList.addAll(resultList);
                            adapter.notifyDataSetChanged();
                            // A short page ends paging: if pageSize were 20, a reply with 12
                            // records stops further loads while one with 20 allows another
                            // request. Embedded mode always stops after the first page.
                            if (result.records.size() < param.pageSize || fromPage) {
                                scrollListener.setNoMore(true);
                            } else {
                                scrollListener.setNoMore(false);
                            }
                        } else {
                            // A missing or empty record list also ends paging.
                            scrollListener.setNoMore(true);
                        }

                        // Embedded mode never shows the empty view, so its footer button stays
                        // visible even with no rows.
                        if (dataList.isEmpty() && !fromPage) {
                            stateLayout.showEmpty();
                        } else {
                            adapter.setLoadedFooter();
                            stateLayout.showContent();
                        }
                        scrollListener.finishLoading();
                    }
                });
    }
}
