/*
 * Shows a paged list of past draw results for one lottery, with two tabs that change how the
 * adapter draws each row. preInit builds the list, adapter and scroll listener, and initViews then
 * reads the launch flag, shows a loading dialog and fetches page one. Later loads come from a
 * pull-to-refresh event, a retry or scrolling to the end of the list. Each load sends the lottery
 * id and date from the arguments with the shared page counter, and its reply either replaces the
 * shared item list (page one) or is appended to it. When launched with the page flag, the list
 * keeps to one page and ends in a button that posts HomeEvent(1).
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.velsanix.play.adapter.KaijiangJsuk3Adapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.model.Jsuk3DataInfo;
import com.velsanix.play.model.Jsuk3PageResult;
import com.velsanix.play.model.params.LotteryHistoryParam;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;

/**
 * 江苏快3 开奖界面碎片
 */

public class KaijiangJsuK3Fragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener{

    private RecyclerView recyclerView;
    private KaijiangJsuk3Adapter adapter;
    /**
     * Backing list passed to the adapter in preInit; loadHistory edits it in place and then
     * notifies the adapter, so the field must keep pointing at the same list.
     */
    private List<ListItem> items = new ArrayList<>();
    private RecyclerViewScrollListener scrollListener;

    private TextView numberTab;
    private TextView yxxTab;
    /**
     * Set in initViews; when true, load more stays off, the empty state is not shown, and the
     * loading dialog is closed instead of the parent's refresh spinner.
     */
    private boolean fromPage;
    /**
     * Page sent with the next request: reset to 1 by retry and refresh, raised by load more, and
     * lowered again after a failed later page.
     */
    private int page = 1;

    /**
     * 加载历史开奖信息
     */
    private void loadHistory(){
        // Without arguments there is no lottery id or date, so no request is made.
        if(getArguments() == null){
            return;
        }
        String lotteryId = getArguments().getString("extra_lotterycoe");
        String date = getArguments().getString("extra_date");
        LotteryHistoryParam param = new LotteryHistoryParam();
        param.lotteryId = lotteryId;
        param.date = date;
        // Reads the field at call time, so callers set page before calling.
        param.currentPage = page;
        HttpRequests.request(AppConfig.getInstance().lotteryHistoryUrl, param, this, new BaseResultCallback<Jsuk3PageResult>() {
            @Override
            public void onSuccess(Jsuk3PageResult result) {
                // In embedded mode the parent fragment must be a KaiJiangFragment or this cast
                // fails; a running refresh spinner means a pull-to-refresh started this load,
                // otherwise the loading dialog is dismissed.
                if(!fromPage){
                    SwipeRefreshLayout refreshLayout = ((KaiJiangFragment)getParentFragment()).swipeRefreshLayout;
                    if(refreshLayout.isRefreshing()){
                        refreshLayout.setRefreshing(false);
                    }else{
                        LoadingUtils.dismiss();
                    }
                }else{
                    LoadingUtils.dismiss();
                }
                // Page one replaces the rows, so a refresh does not stack new results on top of
                // old ones.
                if(page == 1){
                    items.clear();
                }
                if(result != null){
                    if(result.records != null && !result.records.isEmpty()){
                        List<ListItem> newItems = new ArrayList<>();
                        for(Jsuk3DataInfo item : result.records){
                            ListItem listItem = new ListItem();
                            listItem.setData(item);
                            newItems.add(listItem);
                        }
                        items.addAll(newItems);
                        adapter.notifyDataSetChanged();
                        // 判断是否需要设置允许加载更多
                        if(result.records.size() >= param.pageSize && !fromPage){
                            // A full page, with at least param.pageSize records, suggests more
                            // exist; for a page size of 20, 20 rows keep load more on while 7 rows
                            // turn it off. In page mode it is off on every path.
                            scrollListener.setNoMore(false);
                        }else{
                            scrollListener.setNoMore(true);
                        }
                    }else{
                        // A reply with no records marks the end of the history.
                        scrollListener.setNoMore(true);
                    }
                }else{
                    scrollListener.setNoMore(true);
                }
                // An empty list shows the empty state only in embedded mode; in page mode the list
                // and its footer button stay visible.
                if(items.isEmpty() && !fromPage){
                    stateLayout.showEmpty();
                }else{
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
                // Called after success and failure alike so the scroll listener's loading state is
                // cleared.
                scrollListener.finishLoading();
            }

            @Override
            public void onFail(ApiException e) {
                if(!fromPage){
                    SwipeRefreshLayout refreshLayout = ((KaiJiangFragment)getParentFragment()).swipeRefreshLayout;
                    if(refreshLayout.isRefreshing()){
                        refreshLayout.setRefreshing(false);
                    }else{
                        LoadingUtils.dismiss();
                    }
                    stateLayout.showEmpty();
                }else{
                    LoadingUtils.dismiss();
                }
                // Undoes the increment from onLoadMore so the same page is asked for next time;
                // page 3 failing returns page to 2, and the next load more asks for 3 again.
                if(page > 1){
                    page--;
                }
                scrollListener.finishLoading();
                showToast(e.getMsg());
            }
        });
    }

    /**
     * 获取新实例
     */
    public static KaijiangJsuK3Fragment newInstance(final String lotteryId, final String date, boolean fromPage){
        // Stores the three values under the keys that loadHistory and initViews read back.
        Bundle bundle = new Bundle();
        bundle.putString("extra_lotterycoe", lotteryId);
        bundle.putString("extra_date", date);
        bundle.putBoolean("extra_kaijiang_from_page", fromPage);
        KaijiangJsuK3Fragment fragment = new KaijiangJsuK3Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRetry() {
        page = 1;
        loadHistory();
    }

    /**
     * 执行加载更多动作
     */
    @Override
    public void onLoadMore() {
        // Raised before the request; onFail lowers it if that page cannot be loaded.
        page++;
        loadHistory();
    }

    /**
     * 全局下拉刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swipeRefresh(KaiJiangSwipeRefreshEvent event){
        // Delivered on the main thread through EventBus, so views can be touched; the reply then
        // stops the parent's refresh spinner.
        page = 1;
        loadHistory();
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kaijiang_jsk3;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        // Uses numberTab and adapter, so preInit must already have run.
        numberTab.setSelected(true);
        LoadingUtils.show(getActivity());
        // Must be read before loadHistory, whose callbacks branch on it.
        fromPage = getArguments().getBoolean("extra_kaijiang_from_page", false);
        if(fromPage){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Inflated without a parent, so full-width, wrap-height params are set before it
            // becomes the adapter footer.
            View footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_more_kaijiang_btn, null);
            footView.setLayoutParams(params);
            adapter.setFooterView(footView);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 主界面跳转到开奖界面
                    EventBus.getDefault().post(new HomeEvent(1));
                }
            });
            numberTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            yxxTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
        }
        loadHistory();
    }

    @Override
    protected void initListeners() {
        // Each tab selects itself, deselects the other and switches the adapter to display mode 1
        // or 2.
        numberTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberTab.setSelected(true);
                yxxTab.setSelected(false);
                adapter.setDisplayMode(1);
            }
        });
        yxxTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberTab.setSelected(false);
                yxxTab.setSelected(true);
                adapter.setDisplayMode(2);
            }
        });
    }

    @Override
    protected void preInit(View root) {
        recyclerView = root.findViewById(R.id.kaijiang_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new KaijiangJsuk3Adapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        numberTab = root.findViewById(R.id.kaijiang_number);
        yxxTab = root.findViewById(R.id.kaijiang_yxx);
        // Watches the list's scrolling and calls back into this fragment's onLoadMore.
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);
        // Base setup runs after the list exists, since getStateTargetView returns it.
        super.preInit(root);
    }
}
