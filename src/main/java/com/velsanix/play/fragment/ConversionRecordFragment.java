/*
 * Shows conversion records in a paged list with pull-to-refresh. pageIndex is the shared page
 * cursor. Every reload path (first view, becoming visible, pull-to-refresh,
 * RefreshBetsRecordEvent) resets it to 1. Scrolling near the end raises it by one before
 * loadRecords asks the server for that page. Each reply is wrapped into ListItem rows and added to
 * records, the list the adapter was built on; a page-1 reply clears the list first. The size of
 * each reply tells the scroll listener whether more pages remain.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.ConversionRecordAdapter;
import com.velsanix.play.event.RefreshBetsRecordEvent;
import com.velsanix.play.model.ConversionRecordInfo;
import com.velsanix.play.model.params.ConversionRecordParam;
import com.velsanix.play.model.result.ConversionRecordResult;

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

public class ConversionRecordFragment extends BasicFragment implements
        RecyclerViewScrollListener.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ConversionRecordAdapter adapter;
    /**
     * Calls onLoadMore as the list nears its end. setNoMore(true) stops further calls until a full
     * page arrives.
     */
    private RecyclerViewScrollListener scrollListener;
    private View contentLayout;
    /**
     * 1-based page number for the next request.
     */
    private int pageIndex = 1;
    private List<ListItem> records = new ArrayList<>();

    @Override
    protected View getStateTargetView() {
        // The state layout swaps empty and content views inside contentLayout rather than the
        // whole fragment view.
        return contentLayout;
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadRecords();
    }

    public static ConversionRecordFragment newInstance() {
        Bundle args = new Bundle();
        ConversionRecordFragment instance = new ConversionRecordFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageIndex = 1;
            loadRecords();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            pageIndex = 1;
            loadRecords();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBetsRecordEvent(RefreshBetsRecordEvent event) {
        pageIndex = 1;
        loadRecords();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        loadRecords();
    }

    private void loadRecords() {
        // param fixes the page number at send time, so the callbacks can compare it with
        // pageIndex, which may change before the reply arrives.
        final ConversionRecordParam param = new ConversionRecordParam();
        param.currentPage = pageIndex;
        HttpRequests.request(AppConfig.getInstance().conversionRecordUrl, param, this, new BaseResultCallback<ConversionRecordResult>() {

            @Override
            public void onSuccess(ConversionRecordResult result) {
                // Closes whichever indicator was used: the pull-to-refresh spinner if it is
                // spinning, otherwise the global loading view.
                if(refreshLayout != null && refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }else{
                    LoadingUtils.hideLoading();
                }
                // Page 1 replaces the list; later pages add to it. For example, after pages 1 and
                // 2 have loaded, a pull-to-refresh sets pageIndex to 1, so this reply clears both
                // pages before adding the new first page.
                if(pageIndex == 1){
                    records.clear();
                }
                if (result != null) {
                    List<ListItem> items = new ArrayList<>();
                    if(result.records != null && result.records.size() > 0) {
                        for (ConversionRecordInfo record : result.records) {
                            ListItem item = new ListItem();
                            item.setData(record);
                            items.add(item);
                        }
                    }
                    records.addAll(items);
                    // A null list, or fewer rows than param.pageSize, means this was the last
                    // page. A null result also ends paging.
                    if(result.records == null || result.records.size() < param.pageSize){
                        scrollListener.setNoMore(true);
                    } else {
                        scrollListener.setNoMore(false);
                    }
                } else {
                    scrollListener.setNoMore(true);
                }
                adapter.notifyDataSetChanged();
                // With no rows at all the empty state shows; otherwise the loaded footer and the
                // content are shown.
                if (records.isEmpty()) {
                    stateLayout.showEmpty();
                } else {
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
                scrollListener.finishLoadingConditionally(getResString(R.string.no_more), true);
            }

            @Override
            public void onFail(ApiException e) {
                // A failed load-more gives its page back, so the next attempt asks for it again.
                if (param.currentPage > 1 && pageIndex == param.currentPage) {
                    // For example, a failed load of page 3 with pageIndex still at 3 puts it back
                    // to 2. If a refresh has set pageIndex to 1 in the meantime, the check fails
                    // and 1 stays.
                    pageIndex--;
                }
                // When the fragment is not resumed, the indicators and the toast are skipped, but
                // the page fix above has already been applied.
                if (!isResumed()) {
                    return;
                }
                if(refreshLayout != null && refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }else{
                    LoadingUtils.hideLoading();
                }
                showToast(e.getMsg());
            }
        });
    }

    @Override
    protected void preInit(View view) {
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.weijie_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given this.records, the list that every load clears and fills.
        adapter = new ConversionRecordAdapter(getActivity(), this.records);
        recyclerView.setAdapter(adapter);
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        scrollListener.setThreshold(15);
        recyclerView.addOnScrollListener(scrollListener);
        contentLayout = view.findViewById(R.id.weijie_content_layout);

        // The isRegistered check stops a second preInit from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversion_record;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onRefresh() {
        // Sets the spinner explicitly so onSuccess and onFail see isRefreshing and close the
        // spinner rather than the loading view.
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        loadRecords();
    }
}
