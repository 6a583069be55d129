/*
 * Shows a paged draw-history list in a RecyclerView, loaded from the lottery history URL using the
 * lotteryId, date and page held in the fragment arguments. newInstance packs those arguments.
 * initViews shows a loading indicator and starts the first load, while onLoadMore, onRetry and the
 * swipe-refresh event each set the shared page counter before calling loadData again. Each
 * response is wrapped into ListItem rows and added to the same list the adapter was built on in
 * preInit, and initViews and initListeners rely on the views and adapter that preInit assigns. In
 * fromPage mode a footer button posts a HomeEvent, paging stops after the first page and the
 * parent's swipe-refresh spinner is left alone. Four tabs switch the adapter between display modes
 * 1 to 4.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.csy.g888act.R;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.KaijiangPl3Adapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.model.KaijiangPl3DataInfo;
import com.velsanix.play.model.params.LotteryHistoryParam;
import com.velsanix.play.model.result.Pl3PageResult;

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

public class KaijiangPl3Fragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener {

    private RecyclerView recyclerView;
    private KaijiangPl3Adapter adapter;
    private RecyclerViewScrollListener scrollListener;
    private TextView tabNumber, tabBigSmall, tabDshuang, tabZhihe;

    /**
     * The same list instance is handed to the adapter in preInit, so rows are changed in place
     * here and the adapter is told with notifyDataSetChanged, never by replacing the list.
     */
    private List<ListItem> list = new ArrayList<>();
    /**
     * One-based page index. It is raised before a load-more request and lowered again in onFail,
     * so it always names the last page that loaded.
     */
    private int page = 1;
    /**
     * Read from the arguments in initViews. When true, paging is disabled, the empty view is never
     * shown on success and the parent's SwipeRefreshLayout is not touched.
     */
    private boolean fromPage = false;


    /**
     * Quietly does nothing if the fragment has no arguments. Otherwise it sends one request whose
     * callback both fills the list and ends any loading UI.
     */
    private void loadData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        String lotteryId = arguments.getString("extra_lotterycoe");
        String date = arguments.getString("extra_date");
        final LotteryHistoryParam param = new LotteryHistoryParam();
        param.lotteryId = lotteryId;
        param.date = date;
        param.currentPage = page;
        HttpRequests.request(AppConfig.getInstance().lotteryHistoryUrl, param, this, new BaseResultCallback<Pl3PageResult>() {
            @Override
            public void onSuccess(Pl3PageResult result) {
                if (!fromPage) {
                    // Outside fromPage mode the parent fragment is cast to KaiJiangFragment, so
                    // hosting this fragment anywhere else throws ClassCastException here.
                    SwipeRefreshLayout swipeRefreshLayout = ((KaiJiangFragment) getParentFragment()).swipeRefreshLayout;
                    // A pull-to-refresh load stops the spinner. Any other load was started with
                    // the LoadingUtils dialog, for example the one shown in initViews, and closes
                    // that instead.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        LoadingUtils.dismiss();
                    }
                } else {
                    LoadingUtils.dismiss();
                }

                // Page 1 means a fresh load (first load, retry or swipe refresh), so old rows are
                // dropped before the new ones are added. Otherwise a refresh would duplicate them.
                if (page == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                if (result != null && result.records != null && !result.records.isEmpty()) {
                    List<ListItem> insertList = new ArrayList<>();
                    for (KaijiangPl3DataInfo info : result.records) {
                        ListItem item = new ListItem();
                        item.setData(info);
                        insertList.add(item);
                    }
                    list.addAll(insertList);
                    adapter.notifyDataSetChanged();
                    // A full page suggests more may follow. With a page size of 20, 20 records
                    // keep load-more enabled, while 7 records or fromPage mode turn it off.
                    if (result.records.size() >= param.pageSize && !fromPage) {
                        scrollListener.setNoMore(false);
                    } else {
                        scrollListener.setNoMore(true);
                    }
                } else {
                    scrollListener.setNoMore(true);
                }
                // The empty view appears only for a standalone list with no rows. The embedded
                // list keeps its content area and footer even when empty.
                if (list.isEmpty() && fromPage == false) {
                    stateLayout.showEmpty();
                } else {
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
                // Called on both success paths so the scroll listener can fire onLoadMore again.
                scrollListener.finishLoading();
            }

            @Override
            public void onFail(ApiException e) {
                if (!fromPage) {
                    SwipeRefreshLayout swipeRefreshLayout = ((KaiJiangFragment) getParentFragment()).swipeRefreshLayout;
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        LoadingUtils.dismiss();
                    }
                    // Outside fromPage mode any failure switches to the empty view, whichever page
                    // was requested.
                    stateLayout.showEmpty();
                } else {
                    LoadingUtils.dismiss();
                }
                showToast(e.getMsg());
                // Rolls back the increment made by onLoadMore. If page 3 fails, page returns to 2
                // and the next load-more asks for 3 again. A failed first page stays at 1.
                if (page > 1) {
                    page -= 1;
                }
                scrollListener.finishLoading();
            }
        });
    }


    /**
     * lotteryId and date are stored as strings and later sent unchanged as request parameters.
     */
    public static KaijiangPl3Fragment newInstance(String lotteryId, String date, boolean fromPage) {
        Bundle args = new Bundle();
        args.putString("extra_lotterycoe", lotteryId);
        args.putString("extra_date", date);
        args.putBoolean("extra_kaijiang_from_page", fromPage);
        KaijiangPl3Fragment fragment = new KaijiangPl3Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onRetry() {
        // A retry always restarts from the first page, which clears the list when the response
        // arrives.
        page = 1;
        loadData();
    }


    @Override
    public void onLoadMore() {
        // Triggered by the RecyclerViewScrollListener attached in preInit.
        page += 1;
        loadData();
    }

    /**
     * Runs on the main thread for each KaiJiangSwipeRefreshEvent this fragment receives, reloading
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swipeRefresh(KaiJiangSwipeRefreshEvent event) {
        page = 1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kaijiang_pl3;
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The number tab starts selected, and the loading dialog shown next is closed by the
        // loadData callbacks.
        tabNumber.setSelected(true);
        LoadingUtils.show(getActivity());
        // Arguments are assumed non-null here, unlike in loadData.
        fromPage = getArguments().getBoolean("extra_kaijiang_from_page", false);
        if (fromPage) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated without a parent, so its layout params are set by hand just below.
            View layoutView = inflater.inflate(R.layout.item_more_kaijiang_btn, null);
            layoutView.setLayoutParams(layoutParams);
            adapter.setFooterView(layoutView);
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new HomeEvent(1));
                }
            });
            // Embedded mode gives all four tabs the same selector background.
            tabNumber.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            tabBigSmall.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            tabDshuang.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            tabZhihe.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
        }
        loadData();
    }

    @Override
    protected void initListeners() {
        // Each tab selects itself, clears the other three so only one looks selected, and passes
        // its mode number to the adapter.
        tabNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabNumber.setSelected(true);
                tabBigSmall.setSelected(false);
                tabDshuang.setSelected(false);
                tabZhihe.setSelected(false);
                adapter.setMode(1);
            }
        });
        tabBigSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabNumber.setSelected(false);
                tabBigSmall.setSelected(true);
                tabDshuang.setSelected(false);
                tabZhihe.setSelected(false);
                adapter.setMode(2);
            }
        });
        tabDshuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabNumber.setSelected(false);
                tabBigSmall.setSelected(false);
                tabDshuang.setSelected(true);
                tabZhihe.setSelected(false);
                adapter.setMode(3);
            }
        });
        tabZhihe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabNumber.setSelected(false);
                tabBigSmall.setSelected(false);
                tabDshuang.setSelected(false);
                tabZhihe.setSelected(true);
                adapter.setMode(4);
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        recyclerView = rootView.findViewById(R.id.kaijiang_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this list reference, and loadData fills it later.
        adapter = new KaijiangPl3Adapter(getActivity(), list);
        recyclerView.setAdapter(adapter);

        tabNumber = rootView.findViewById(R.id.kaijiang_number);
        tabBigSmall = rootView.findViewById(R.id.kaijiang_bigSmall);
        tabDshuang = rootView.findViewById(R.id.kaijiang_dshuang);
        tabZhihe = rootView.findViewById(R.id.kaijiang_zhihe);

        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);
        // Called last, once recyclerView is assigned, so getStateTargetView no longer returns null
        // from this point.
        super.preInit(rootView);
    }
}
