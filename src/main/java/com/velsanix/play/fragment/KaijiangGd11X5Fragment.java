/*
 * Shows a paged history of draw results for one lottery in a RecyclerView, with four tabs that
 * switch the adapter's display mode. newInstance stores the lottery id, date and fromPage flag in
 * the arguments. preInit wires up the list, the tabs and the scroll listener; initViews reads
 * fromPage and starts the first load. loadHistory then fetches one page per call, using the page
 * counter that retry and swipe refresh reset to 1 and load-more increments. The fromPage flag
 * decides which progress indicator is dismissed, and whether paging and the empty state are used.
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
import org.greenrobot.eventbus.EventBus;
import app.http.HttpRequests;
import item.ListItem;
import util.LoadingUtils;

import com.csy.g888act.R;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.KaijiangGd11X5Adapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.model.KaijiangGd11X5Info;
import com.velsanix.play.model.params.LotteryHistoryParam;
import com.velsanix.play.model.result.Gd11X5PageResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KaijiangGd11X5Fragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener {
    private RecyclerView recyclerView;
    private KaijiangGd11X5Adapter adapter;
    private TextView numberText;
    private TextView daXiaoText;
    private TextView danShuangText;
    private TextView longHuText;

    private RecyclerViewScrollListener scrollListener;

    /**
     * True when shown as a preview: paging stops after the first page, the empty view is never
     * shown, and a footer button posts HomeEvent(1) instead.
     */
    private boolean fromPage;

    /**
     * List handed to the adapter in preInit; loadHistory changes it in place and then calls
     * notifyDataSetChanged, so the field is never reassigned.
     */
    private List<ListItem> records = new ArrayList<>();
    /**
     * 1-based page index sent as currentPage; onLoadMore increments it before loading, and retry
     * and swipe refresh reset it to 1.
     */
    private int page = 1;

    /**
     * Returns without a request when there are no arguments; otherwise it asks for the page in the
     * page field and, when the response arrives, appends the rows, or replaces the list for page
     * 1.
     */
    private void loadHistory() {
        if (getArguments() == null) {
            return;
        }
        String lotteryId = getArguments().getString("extra_lotterycoe");
        adapter.setSubtitle(lotteryId);
        String date = getArguments().getString("extra_date");
        LotteryHistoryParam param = new LotteryHistoryParam();
        param.lotteryId = lotteryId;
        param.date = date;
        param.currentPage = page;

        HttpRequests.request(AppConfig.getInstance().lotteryHistoryUrl, param, this, new BaseResultCallback<Gd11X5PageResult>() {
            @Override
            public void onSuccess(Gd11X5PageResult result) {
                if (!fromPage) {
                    // Outside fromPage mode the parent must be a KaiJiangFragment or this cast
                    // throws; if its spinner is running, the load came from pull-to-refresh and
                    // only the spinner is stopped, otherwise the loading dialog is dismissed.
                    SwipeRefreshLayout swipeRefreshLayout = ((KaiJiangFragment) getParentFragment()).swipeRefreshLayout;
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        LoadingUtils.dismiss();
                    }

                } else {
                    LoadingUtils.dismiss();
                }

                // Compares the page captured in this request, not the field, so a page++ made
                // while the request is in flight does not change whether the list is replaced.
                if (param.currentPage == 1) {
                    records.clear();
                }
                if (result != null && result.records != null && !result.records.isEmpty()) {
                    List<ListItem> pageItems = new ArrayList<>();
                    for (KaijiangGd11X5Info record : result.records) {
                        // Each record gets its joined text fields filled in before it is wrapped,
                        // so the adapter can read them directly.
                        fillDerivedFields(record);
                        ListItem item = new ListItem();
                        item.setData(record);
                        pageItems.add(item);
                    }
                    records.addAll(pageItems);
                    adapter.notifyDataSetChanged();
                    // More pages stay enabled only when this page came back full and not in
                    // fromPage mode; e.g. with a pageSize of 20, a page of 20 rows keeps loading
                    // on and a page of 7 ends it.
                    if (result.records.size() >= param.pageSize && !fromPage) {
                        scrollListener.setNoMore(false);
                    } else {
                        scrollListener.setNoMore(true);
                    }
                } else {
                    scrollListener.setNoMore(true);
                }

                // In fromPage mode the content and footer are shown even with no rows, so the
                // footer button stays reachable.
                if (records.isEmpty()&&!fromPage) {
                    stateLayout.showEmpty();
                } else {
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
                // Clears the scroll listener's loading state so the next scroll to the bottom can
                // call onLoadMore again.
                scrollListener.loadComplete();
            }

            @Override
            public void onFail(ApiException exception) {
                if (!fromPage) {
                    SwipeRefreshLayout swipeRefreshLayout = ((KaiJiangFragment) getParentFragment()).swipeRefreshLayout;
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        LoadingUtils.dismiss();
                    }
                    // Any failure outside fromPage mode switches to the empty view, even when
                    // earlier pages are already on screen.
                    stateLayout.showEmpty();
                } else {
                    LoadingUtils.dismiss();
                }
                showToast(exception.getMsg());
                scrollListener.loadComplete();
            }
        });
    }

    /**
     * The keys written here are the ones loadHistory and initViews read back; date may be null and
     * is sent as it is.
     */
    public static KaijiangGd11X5Fragment newInstance(String lotteryId, String date, boolean fromPage) {
        Bundle args = new Bundle();
        args.putString("extra_lotterycoe", lotteryId);
        args.putString("extra_date", date);
        args.putBoolean("extra_kaijiang_from_page", fromPage);
        KaijiangGd11X5Fragment fragment = new KaijiangGd11X5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Joins bigSmalls and singleDoubles with commas and then cuts the trailing comma, e.g. entries
     * X and Y give "X,Y," and then "X,Y"; each list needs at least one entry, because an empty one
     * makes substring(0, -1) throw. zongHe joins five property values in a fixed order.
     */
    private void fillDerivedFields(KaijiangGd11X5Info info) {
        StringBuilder daXiaoBuilder = new StringBuilder();
        for (String str : info.property.bigSmalls) {
            daXiaoBuilder.append(str).append(",");
        }
        String daxiao = daXiaoBuilder.toString();
        info.daXiao = daxiao.substring(0, daxiao.length() - 1);
        StringBuilder danshuangBuilder = new StringBuilder();
        for (String str : info.property.singleDoubles) {
            danshuangBuilder.append(str).append(",");
        }
        String danshuang = danshuangBuilder.toString();
        info.danShuang = danshuang.substring(0, danshuang.length() - 1);
        info.zongHe = info.property.sum + "," + info.property.sumBigSmall + "," + info.property.sumSingleDouble + ","
                + info.property.sumTailBigSmall + "," + info.property.dragonTiger;
    }

    @Override
    public void onRetry() {
        // Starting again at page 1 makes the response replace the list rather than append to it.
        page = 1;
        loadHistory();
    }

    @Override
    public void onLoadMore() {
        // Advanced before loading so the request asks for the next page.
        page++;
        loadHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swipeRefresh(KaiJiangSwipeRefreshEvent event) {
        // Runs on the main thread for each KaiJiangSwipeRefreshEvent received and reloads from
        // page 1; the response handlers then stop the parent's spinner.
        page = 1;
        loadHistory();
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        numberText.setSelected(true);
        // This dialog is dismissed by the first response unless the parent's swipe spinner is
        // running at that time.
        LoadingUtils.show(getActivity());
        // Read before loadHistory is called, because both response handlers branch on it.
        fromPage = getArguments().getBoolean("extra_kaijiang_from_page", false);
        if (fromPage) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Inflated with no parent, so the explicit FrameLayout params are what give it full
            // width.
            View footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_more_kaijiang_btn, null);
            footView.setLayoutParams(params);
            adapter.setFooterView(footView);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new HomeEvent(1));
                }
            });
            numberText.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            daXiaoText.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            danShuangText.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            longHuText.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
        }

        loadHistory();
    }

    @Override
    protected void initListeners() {
        // The four tabs act as one radio group: each click selects its own view, clears the other
        // three and passes its mode number, 1 to 4, to the adapter.
        numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberText.setSelected(true);
                daXiaoText.setSelected(false);
                danShuangText.setSelected(false);
                longHuText.setSelected(false);
                adapter.setDisplayMode(1);
            }
        });
        daXiaoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberText.setSelected(false);
                daXiaoText.setSelected(true);
                danShuangText.setSelected(false);
                longHuText.setSelected(false);
                adapter.setDisplayMode(2);
            }
        });
        danShuangText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberText.setSelected(false);
                daXiaoText.setSelected(false);
                danShuangText.setSelected(true);
                longHuText.setSelected(false);
                adapter.setDisplayMode(3);
            }
        });
        longHuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberText.setSelected(false);
                daXiaoText.setSelected(false);
                danShuangText.setSelected(false);
                longHuText.setSelected(true);
                adapter.setDisplayMode(4);
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        // Creates the list, adapter and tab views used by the later methods; the adapter must
        // exist before initViews sets its footer and before loadHistory sets its subtitle.
        recyclerView = rootView.findViewById(R.id.kaijiang_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new KaijiangGd11X5Adapter(getActivity(), records);
        recyclerView.setAdapter(adapter);

        numberText = rootView.findViewById(R.id.kaijiang_number);
        daXiaoText = rootView.findViewById(R.id.kaijiang_daxiao);
        danShuangText = rootView.findViewById(R.id.kaijiang_danshuang);
        longHuText = rootView.findViewById(R.id.kaijiang_longhu);
        longHuText.setText("总和/龙虎");

        // The listener calls onLoadMore on this fragment; setNoMore and loadComplete in the
        // response handlers control when it may do so again.
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);
        super.preInit(rootView);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every kaijiang_* id that preInit looks up.
        return R.layout.fragment_kaijiang_saiche;
    }
}
