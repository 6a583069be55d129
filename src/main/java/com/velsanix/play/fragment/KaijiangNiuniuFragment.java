/*
 * Shows a paged history of draw results for one lottery in a RecyclerView, fetched from the
 * lottery history endpoint. newInstance packs the lottery id, type id, name, date and a fromPage
 * flag into the arguments, and initViews reads them and starts the first load. loadData requests
 * the page held in page; on success each record becomes a ListItem appended to dataList, which the
 * adapter shares. page acts as the paging cursor: retry and swipe-refresh reset it to 1,
 * onLoadMore increments it, and a failed later page steps it back. With fromPage set, the parent's
 * SwipeRefreshLayout is left alone, a footer button is added and no further pages are requested.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import com.csy.g888act.R;
import com.velsanix.play.activity.HashNumCheckActivity;
import com.velsanix.play.widget.DialogHashGameRuleView;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.KaijiangNiuniuAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.model.KaijiangNiuniuInfo;
import com.velsanix.play.model.params.LotteryHistoryParam;
import com.velsanix.play.model.result.NiuniuPageResult;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import lottery.LotteryGame;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;

/**
 * Implements OnLoadMoreListener so the RecyclerViewScrollListener built in preInit can ask for the
 * next page through onLoadMore.
 */
public class KaijiangNiuniuFragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener {

    private RecyclerView recyclerView;
    private KaijiangNiuniuAdapter adapter;

    /**
     * Read in initViews. When true, loads dismiss the LoadingUtils dialog instead of the parent's
     * spinner, an empty list is not shown as the empty state, and load-more is switched off after
     * each successful page.
     */
    private boolean fromPage;

    /**
     * The same instance is handed to the adapter in preInit, so it is only cleared and appended in
     * place, never reassigned, and the adapter is then notified.
     */
    private List<ListItem>  dataList = new ArrayList<>();
    /**
     * 1-based page sent as currentPage; onRetry and swipeRefresh set it to 1, onLoadMore raises it
     * before loading, onFail lowers it again.
     */
    private int page = 1;

    private String lotteryId;
    private String date;
    private RecyclerViewScrollListener scrollListener;
    /**
     * Taken from the first record of the latest non-empty page and passed to the hash rule dialog;
     * null until such a page has loaded.
     */
    private String walletA;
    private String walletB;

    /**
     * Without arguments nothing is requested. Otherwise it uses lotteryId and date from initViews,
     * so initViews must run before the first call.
     */
    private void loadData() {
        if (getArguments() == null) return;

        LotteryHistoryParam param = new LotteryHistoryParam();
        param.lotteryId = lotteryId;
        param.date = date;
        param.currentPage = page;
        HttpRequests.request(AppConfig.getInstance().lotteryHistoryUrl, param, this, new BaseResultCallback<NiuniuPageResult>() {

            @Override
            public void onSuccess(NiuniuPageResult result) {
                // Outside fromPage mode the parent must be a KaiJiangFragment; a pull-to-refresh
                // spinner is stopped if running, otherwise the dialog shown in initViews is
                // dismissed.
                if (!fromPage ) {
                    SwipeRefreshLayout swipeRefreshLayout = ((KaiJiangFragment) getParentFragment()).swipeRefreshLayout;
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        LoadingUtils.dismiss();
                    }
                } else {
                    LoadingUtils.dismiss();
                }
                // A first-page response replaces the list, so refresh or retry does not duplicate
                // rows; later pages append.
                if (page == 1) dataList.clear();
                if(result!=null) {
                    List<KaijiangNiuniuInfo> list = result.records;
                    if (list != null && !list.isEmpty()) {
                        List<ListItem> items = new ArrayList<>();
                        walletA = result.records.get(0).walletA;
                        walletB = result.records.get(0).walletB;
                        for (KaijiangNiuniuInfo info : result.records) {
                            formatNumbers(info);

                            ListItem item = new ListItem();
                            item.setData(info);
                            items.add(item);
                        }
                        dataList.addAll(items);
                        adapter.notifyDataSetChanged();
                        // A page shorter than pageSize means nothing is left: if pageSize were 20,
                        // 20 records keep load-more on while 12 turn it off. fromPage always turns
                        // it off.
                        if (result.records.size() < param.pageSize||fromPage)
                            scrollListener.setNoMore(true);
                        else
                            scrollListener.setNoMore(false);
                    } else {
                        scrollListener.setNoMore(true);
                    }
                } else {
                    scrollListener.setNoMore(true);
                }
                // The empty state appears only when nothing is loaded and fromPage is false;
                // otherwise the footer is set to its loaded form.
                if (dataList.isEmpty()&&!fromPage) {
                    stateLayout.showEmpty();
                } else {
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
                // Reached on success and, in onFail, on failure too, so the scroll listener can
                // accept the next load-more.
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
                    stateLayout.showEmpty();
                } else {
                    LoadingUtils.dismiss();
                }
                // Undoes the increment from onLoadMore so the failed page is asked for again next
                // time; page 1 stays 1.
                if (page > 1) page--;
                scrollListener.finishLoading();
                showToast(e.getMsg());
            }
        });
    }

    private TextView numberTab;
    private TextView daxiaoTab;
    private TextView hashTab;
    private LinearLayout hashTipLayout;
    /**
     * These argument keys must match those read in initViews and the hash rule handlers;
     * HashNumCheckActivity receives the whole Bundle.
     */
    public static KaijiangNiuniuFragment newInstance(String lotteryId, int lotteryTypeId, String lotteryName, String date,boolean fromPage) {
        Bundle args = new Bundle();
        args.putString("extra_lotterycoe", lotteryId);
        args.putInt("extra_lottery_type_id", lotteryTypeId);
        args.putString("extra_date", date);
        args.putBoolean("extra_kaijiang_from_page", fromPage);
        args.putString("extra_lottery_name", lotteryName);
        KaijiangNiuniuFragment fragment = new KaijiangNiuniuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Splits openNum on commas and appends each part in brackets to info.number; "3,7,1" adds "[3]
     * [7] [1] ". It appends, so it runs once per record as the record is built.
     */
    private void formatNumbers(KaijiangNiuniuInfo info) {
        String[] numbers = info.openNum.split(",");
        for (String number : numbers) {
            info.number += "["+number + "] ";
        }
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    public void onRetry() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    /**
     * Delivered on the main thread for each posted KaiJiangSwipeRefreshEvent while this fragment
     * is registered with EventBus; reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swipeRefresh(KaiJiangSwipeRefreshEvent event) {
        page = 1;
        loadData();
    }

    /**
     * Relies on preInit having found the tabs and built the adapter. The loading dialog is shown
     * before loadData so the callback has one to dismiss.
     */
    @Override
    protected void initViews(final View parentView, Bundle savedInstanceState) {

        numberTab.setSelected(true);
        LoadingUtils.show(getActivity());
        fromPage = getArguments().getBoolean("extra_kaijiang_from_page", false);
        // The footer replaces load-more in fromPage mode; its click posts HomeEvent(1) on
        // EventBus.
        if (fromPage) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_more_kaijiang_btn, null);
            footerView.setLayoutParams(params);
            adapter.setFooterView(footerView);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new HomeEvent(1));
                }
            });
        }
        lotteryId = getArguments().getString("extra_lotterycoe");
        int lotteryTypeId = getArguments().getInt("extra_lottery_type_id", -1);
        date = getArguments().getString("extra_date");
        String lotteryName = getArguments().getString("extra_lottery_name", "");
        //去掉hash tab了
        if(LotteryGame.isHashGame(Integer.valueOf(lotteryId))){
            hashTab.setVisibility(View.GONE);
            if (!fromPage) {
                // Inflating with hashTipLayout as root attaches the tip and returns hashTipLayout,
                // where the two rule rows are then looked up.
                View item = LayoutInflater.from(requireContext()).inflate(R.layout.include_kaijiang_hash_rule, hashTipLayout);
                item.findViewById(R.id.hash_game_rule_rl).setOnClickListener(this::onHashGameRuleClick);
                item.findViewById(R.id.hash_check_rule_rl).setOnClickListener(this::onHashCheckRuleClick);
            }
        }else {
            hashTab.setVisibility(View.GONE);
        }



        loadData();
    }

    @Override
    protected void initListeners() {

        // The three tabs act as one choice: each click selects its tab, clears the other two and
        // sets the adapter mode, 1 for numberTab, 2 for daxiaoTab, 5 for hashTab.
        numberTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                numberTab.setSelected(true);
                daxiaoTab.setSelected(false);
                hashTab.setSelected(false);
                adapter.setDisplayMode(1);
            }
        });

        daxiaoTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                numberTab.setSelected(false);
                daxiaoTab.setSelected(true);
                hashTab.setSelected(false);
                adapter.setDisplayMode(2);
            }
        });

        hashTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                numberTab.setSelected(false);
                daxiaoTab.setSelected(false);
                hashTab.setSelected(true);
                adapter.setDisplayMode(5);
            }
        });
    }

    /**
     * Builds the list, adapter and scroll listener before the base preInit runs; initViews and
     * initListeners depend on these fields.
     */
    @Override
    protected void preInit(View parentView) {
        recyclerView = parentView.findViewById(R.id.kaijiang_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new KaijiangNiuniuAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
        hashTipLayout = parentView.findViewById(R.id.llHashTip);
        numberTab = parentView.findViewById(R.id.kaijiang_number);
        daxiaoTab = parentView.findViewById(R.id.kaijiang_daxiao);
        hashTab   = parentView.findViewById(R.id.kaijiang_hash);
        hashTab.setVisibility(View.GONE);

        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);
        super.preInit(parentView);
    }

    /**
     * The wallets are those of the latest loaded page and may be null.
     */
    private void onHashGameRuleClick(View view) {
        DialogHashGameRuleView.show(requireContext(), Integer.parseInt(getArguments().getString("extra_lotterycoe")),
                getArguments().getInt("extra_lottery_type_id"), walletA, walletB);
    }

    private void onHashCheckRuleClick(View view) {
        HashNumCheckActivity.start(requireContext(), getArguments());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kaijiang_niuniu;
    }
}
