/*
 * Shows a paged list of hash draw records for one lottery on a single draw date and tells the host
 * activity about them. preInit builds the list, adapter and scroll listener, and initViews reads
 * the lottery id, works out the date and requests page 1. Pull-to-refresh resets currentPage to 1,
 * and scrolling to the end moves it forward; both reload through initData. Each successful
 * response replaces or extends the shared items list. When the host is a HashNumCheckActivity, it
 * also gets the wallet pair from the first record and, on page 1, up to five records. Tapping a
 * record opens a detail popup.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.HashNumCheckActivity;
import com.velsanix.play.adapter.HashOpenNumAdapter;
import com.velsanix.play.model.KaijiangHashInfo;
import com.velsanix.play.model.params.LotteryHistoryParam;
import com.velsanix.play.model.result.HashPageResult;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.DialogHashCompleteNumView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import item.ListItem;

import popup.PopupDialog;

import util.LoadingUtils;
import util.ScreenUtils;

public class HashOpenNumFragment extends BasicFragment implements RecyclerViewScrollListener.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Backing list handed to the adapter by reference; it is changed in place and then announced
     * with notifyDataSetChanged, so it must not be replaced with a new list.
     */
    private List<ListItem> items = new ArrayList<>();
    /**
     * Draw date sent to the server in yyyy-MM-dd form, set by initDate.
     */
    private String selectedDate;
    private int lotteryId;

    private HashOpenNumAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One-based page number of the last requested page; onFail steps it back when a later page
     * fails.
     */
    private int currentPage = 1; // 页码
    private RecyclerView recyclerView;
    private RecyclerViewScrollListener scrollListener;
    private int lotteryTypeId;

    /**
     * Wallet pair copied from the first record of the most recent non-empty response.
     */
    private String walletA, walletB;

    /**
     * Both values travel in the arguments Bundle so they survive the fragment being recreated;
     * lotteryTypeId is read in preInit and lotteryId in initViews.
     */
    public static HashOpenNumFragment newInstance(int lotteryId, int lotteryTypeId) {
        Bundle args = new Bundle();
        // This key must match the one read in initViews, or lotteryId silently falls back to 0.
        args.putInt("extra_lotterycoe", lotteryId);
        args.putInt("extra_lottery_type_id", lotteryTypeId);
        HashOpenNumFragment fragment = new HashOpenNumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hash_open_num;
    }

    @Override
    protected void preInit(View rootView) {
        // initData later uses the views, adapter and scroll listener created here, so this setup
        // has to run before any request.
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        lotteryTypeId = getArguments().getInt("extra_lottery_type_id", 0);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter takes the same items instance that initData fills, which is why that list is
        // cleared and appended rather than reassigned.
        adapter = new HashOpenNumAdapter(getActivity(), items, lotteryTypeId);
        recyclerView.setAdapter(adapter);
        // 初始化滑动监听
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The id and date are both read by initData, so they are set before the first request.
        lotteryId = getArguments().getInt("extra_lotterycoe", 0);
        initDate();
        initData();
    }

    @Override
    protected void initListeners() {
        adapter.setOnHashClickListener(new HashOpenNumAdapter.OnHashClickListener() {
            @Override
            public void onHashClick(KaijiangHashInfo info) {
                showCompleteNumDialog(info);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, so initData asks for the next page and
        // onFail can undo the step.
        currentPage++;
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible only recomputes the date; nothing is reloaded here, so the new date
        // takes effect on the next refresh or load-more.
        if (!hidden) {
            initDate();
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        initData();
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        // Hours before 7:00 count as the previous day's draw date: at 06:59 the calendar moves
        // back one day, and from 07:00 it keeps today.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 7) {
            calendar.add(Calendar.DATE, -1);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        selectedDate = sdf.format(calendar.getTime());
    }

    private void initData() {
        // Without arguments there is no lottery to ask for, so no request is made.
        if (getArguments() == null) {
            return;
        }
        LotteryHistoryParam lotteryHistoryParam = new LotteryHistoryParam();
        lotteryHistoryParam.lotteryId = String.valueOf(lotteryId);
        lotteryHistoryParam.date = selectedDate;
        lotteryHistoryParam.currentPage = currentPage;
        HttpRequests.request(AppConfig.getInstance().hashHistoryApi, lotteryHistoryParam, this, new BaseResultCallback<HashPageResult>() {
            @Override
            public void onSuccess(HashPageResult pageResult) {
                // Exactly one loading indicator is closed: the swipe spinner if a pull started
                // this load, otherwise the LoadingUtils indicator.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    LoadingUtils.dismiss();
                }
                if (pageResult != null) {
                    List<KaijiangHashInfo> list = pageResult.records;
                    if (list != null && !list.isEmpty()) {

                        List<ListItem> listItems = new ArrayList<>();

                        //存储A/B号包
                        walletA = pageResult.records.get(0).walletA;
                        walletB = pageResult.records.get(0).walletB;

                        //通过Activity传递A/B号包
                        passWalletsToActivity(lotteryId, walletA, walletB);

                        for (KaijiangHashInfo kaijiangHashInfo : pageResult.records) {
                            ListItem item = new ListItem();
                            item.setData(kaijiangHashInfo);
                            listItems.add(item);
                        }

                        // Page 1 replaces the list, and later pages are appended after the
                        // existing rows.
                        if (currentPage == 1) {
                            items.clear();

                            // 通过Activity传递历史记录，仅取前5条
                            int historySize = Math.min(listItems.size(), 5); // 取列表大小和5的最小值
                            List<ListItem> historyItems = listItems.subList(0, historySize);
                            passRecordsToActivity(historyItems);
                        }

                        items.addAll(listItems);
                        adapter.notifyDataSetChanged();

                        // A page shorter than the requested pageSize is taken as the last one, so
                        // further load-more calls are switched off; a full page keeps them on.
                        if (pageResult.records.size() < lotteryHistoryParam.pageSize) {
                            scrollListener.setNoMore(true);
                        } else {
                            scrollListener.setNoMore(false);
                        }
                    } else {
                        // An empty or missing page also ends paging, while the rows already shown
                        // are kept.
                        scrollListener.setNoMore(true);
                    }
                } else {
                    scrollListener.setNoMore(true);
                }

                // The empty state is chosen from the whole accumulated list, so an empty later
                // page still shows content.
                if (items.isEmpty()) {
                    stateLayout.showEmpty();
                } else {
                    adapter.setLoadedFooter();
                    //gone loading等视图
                    stateLayout.showContent();
                }
                scrollListener.finishLoading();
            }

            @Override
            public void onFail(ApiException e) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    LoadingUtils.dismiss();
                }
                // On failure, page 1 clears the list. A later page rolls currentPage back, so if
                // page 3 fails it returns to 2 and the next load-more asks for page 3 again.
                if (currentPage == 1) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    currentPage--;
                }
                if (items.isEmpty()) {
                    stateLayout.showEmpty();
                }
                scrollListener.finishLoading();
                showToast(e.getMsg());
            }
        });
    }

    /**
     * Builds the detail view for one record and shows it in a popup 335dp wide that wraps its
     * height. Check hands the record to a HashNumCheckActivity host, and search opens the explorer
     * URL with the trace id appended.
     */
    private void showCompleteNumDialog(KaijiangHashInfo info) {
        DialogHashCompleteNumView view = new DialogHashCompleteNumView(requireContext());
        view.setData(info);
        view.setOnChildClickListener(new DialogHashCompleteNumView.OnHashCompleteListener() {
            @Override
            public void onCheck() {
                if (requireActivity() instanceof HashNumCheckActivity) {
                    ((HashNumCheckActivity) requireActivity()).onHashInfoLoaded(info);
                }
            }

            @Override
            public void onSearch(String traceId) {
                CommonUtils.openUrl(requireActivity(),AppConfig.hashExplorerUrl+traceId);
            }
        });
        new PopupDialog(requireContext(), view, ScreenUtils.dp2px(requireContext(), 335), ViewGroup.LayoutParams.WRAP_CONTENT).show();
    }

    /**
     * 通过Activity传递A/B号包到HashNumCheckActivity。
     */
    private void passWalletsToActivity(int lotteryId, String walletA, String walletB) {
        // Nothing is forwarded when the fragment sits in any other activity.
        if (requireActivity() instanceof HashNumCheckActivity) {
            ((HashNumCheckActivity) requireActivity()).onExplanationLoaded(walletA, walletB);
        }
    }

    private void passRecordsToActivity(List<ListItem> records) {
        if (requireActivity() instanceof HashNumCheckActivity) {
            ((HashNumCheckActivity) requireActivity()).onItemsLoaded(records);
        }
    }

}
