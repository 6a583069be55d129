/*
 * Shows a paged history of draw results for one lottery and date, with five tabs that set the
 * adapter's display mode from 1 to 5. newInstance stores the lottery id, type id, name, date and
 * fromPage flag as arguments. preInit builds the list and scroll listener and registers for bus
 * events; initViews caches the lottery id and date, adds either the embedded-mode footer or the
 * hash rule links, and makes the first request. loadData is reached from initViews, onLoadMore,
 * onRetry and a KaiJiangSwipeRefreshEvent; it sends the current page and fills dataList, which the
 * adapter shares. In embedded mode only one page is kept, and the list ends in a button that posts
 * HomeEvent(1).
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
import com.velsanix.play.adapter.KaijiangDwydhAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.model.KaijiangDwydhInfo;
import com.velsanix.play.model.params.LotteryHistoryParam;
import com.velsanix.play.model.result.DwydhPageResult;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import lottery.LotteryGame;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;

public class KaijiangDwydhFragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener {

    private RecyclerView recyclerView;
    private KaijiangDwydhAdapter adapter;
    /**
     * Shared by reference with the adapter, so rows are added or cleared here and the adapter is
     * then notified.
     */
    private List<ListItem> dataList = new ArrayList<>();
    //哈希彩种提示布局
    private LinearLayout hashTipLayout;
    private TextView numberText;
    private TextView daxiaoText;
    private TextView danshuangText;
    private TextView longhuText;
    private TextView hashText;
    /**
     * Calls onLoadMore as the list is scrolled; the success callback's setNoMore and finishLoading
     * decide whether it may fire again.
     */
    private RecyclerViewScrollListener scrollListener;

    /**
     * One-based page sent as currentPage; reset to 1 by refresh and retry, raised by one for each
     * load-more.
     */
    private int page = 1;

    //从主页展示时需要额外加上(更多开奖)按钮
    private boolean fromPage;

    /**
     * Filled from the arguments in initViews and read by loadData, so they are null until
     * initViews has run; lotteryId must parse as an integer for the hash-game check.
     */
    private String lotteryId;
    private String date;

    public static KaijiangDwydhFragment newInstance(String lotteryId, int lotteryTypeId, String lotteryName,
                                                    String date, boolean fromPage) {
        KaijiangDwydhFragment fragment = new KaijiangDwydhFragment();
        Bundle bundle = new Bundle();
        // initViews, the rule handlers and HashNumCheckActivity all read these keys back, so they
        // must stay in step.
        bundle.putString("extra_lotterycoe", lotteryId);
        bundle.putInt("extra_lottery_type_id", lotteryTypeId);
        bundle.putString("extra_date", date);
        bundle.putString("extra_lottery_name", lotteryName);
        bundle.putBoolean("extra_kaijiang_from_page", fromPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kaijiang_dwydh;
    }

    @Override
    protected void preInit(View contentView) {
        recyclerView = contentView.findViewById(R.id.kaijiang_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new KaijiangDwydhAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);

        hashTipLayout = contentView.findViewById(R.id.llHashTip);
        numberText = contentView.findViewById(R.id.kaijiang_number);
        daxiaoText = contentView.findViewById(R.id.kaijiang_daxiao);
        danshuangText = contentView.findViewById(R.id.kaijiang_danshuang);
        longhuText = contentView.findViewById(R.id.kaijiang_longhu);
        hashText = contentView.findViewById(R.id.kaijiang_hash);
        hashText.setVisibility(View.GONE);
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);

        // Registration in the base class comes last, after the adapter and scroll listener exist,
        // so a refresh event delivered later finds them ready.
        super.preInit(contentView);
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        numberText.setSelected(true);//默认选择号码
        LoadingUtils.show(getActivity());

        // The response callbacks depend on fromPage for the spinner, empty-state and paging rules,
        // so it is read before loadData is called.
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

            // In embedded mode all five tabs take the selector_bg_tab_item background; otherwise
            // they keep the background from the layout.
            numberText.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            daxiaoText.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            danshuangText.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            longhuText.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            hashText.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
        }
        lotteryId = getArguments().getString("extra_lotterycoe");
        getArguments().getInt("extra_lottery_type_id", -1);
        date = getArguments().getString("extra_date");
        getArguments().getString("extra_lottery_name", "");
        // The id string is parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException here.
        if (LotteryGame.isHashGame(Integer.valueOf(lotteryId))) {
            hashText.setVisibility(View.GONE);
            if (!fromPage) {
                // With a non-null root, inflate attaches the rule layout to hashTipLayout and
                // returns hashTipLayout itself, so the findViewById calls search inside it. The
                // rule links appear only for hash games outside embedded mode.
                View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.include_kaijiang_hash_rule, hashTipLayout);
                itemView.findViewById(R.id.hash_game_rule_rl).setOnClickListener(view -> onHashGameRuleClick(view));
                itemView.findViewById(R.id.hash_check_rule_rl).setOnClickListener(view -> onHashCheckRuleClick(view));
            }
        } else {
            hashText.setVisibility(View.GONE);
        }

        // Only the first page is requested here; later pages come from onLoadMore.
        loadData();
    }

    private void onHashGameRuleClick(View view){
        // The dialog gets the lottery id parsed again from the arguments and the type id stored by
        // newInstance; its last two arguments are null.
        DialogHashGameRuleView.show(requireContext(), Integer.parseInt(getArguments().getString("extra_lotterycoe")),
                getArguments().getInt("extra_lottery_type_id"), null, null);
    }
    private void onHashCheckRuleClick(View view){
        // The check screen receives the whole arguments bundle, so it sees the same keys
        // newInstance wrote.
        HashNumCheckActivity.start(requireContext(), getArguments());
    }

    @Override
    protected void initListeners() {
        numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberText.setSelected(true);
                daxiaoText.setSelected(false);
                danshuangText.setSelected(false);
                longhuText.setSelected(false);
                hashText.setSelected(false);
                // Each tab selects itself, clears the other four and sets its mode (number 1,
                // daxiao 2, danshuang 3, longhu 4, hash 5); no request is made.
                adapter.setDisplayMode(1);
            }
        });
        daxiaoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberText.setSelected(false);
                daxiaoText.setSelected(true);
                danshuangText.setSelected(false);
                longhuText.setSelected(false);
                hashText.setSelected(false);
                adapter.setDisplayMode(2);
            }
        });
        danshuangText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberText.setSelected(false);
                daxiaoText.setSelected(false);
                danshuangText.setSelected(true);
                longhuText.setSelected(false);
                hashText.setSelected(false);
                adapter.setDisplayMode(3);
            }
        });
        longhuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberText.setSelected(false);
                daxiaoText.setSelected(false);
                danshuangText.setSelected(false);
                longhuText.setSelected(true);
                hashText.setSelected(false);
                adapter.setDisplayMode(4);
            }
        });
        hashText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberText.setSelected(false);
                daxiaoText.setSelected(false);
                danshuangText.setSelected(false);
                longhuText.setSelected(false);
                hashText.setSelected(true);
                adapter.setDisplayMode(5);
            }
        });
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    public void onRetry() {
        // This retry also runs the base class's onRetry before restarting at page 1, so the
        // success callback replaces the list.
        super.onRetry();
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Page is raised before the request, so the next response is appended to the rows already
        // shown.
        page++;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swipeRefresh(KaiJiangSwipeRefreshEvent event) {
        page = 1;
        loadData();
    }

    private void loadData() {
        // Without arguments nothing is requested.
        if (getArguments() == null) {
            return;
        }
        // 彩种编号
        LotteryHistoryParam param = new LotteryHistoryParam();
        param.lotteryId = lotteryId;
        // 日期
        param.date = date;
        // The request carries the cached id and date fields rather than reading the arguments
        // again.
        param.currentPage = page;
        HttpRequests.request(AppConfig.getInstance().lotteryHistoryUrl, param, this,
                new BaseResultCallback<DwydhPageResult>() {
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
                            stateLayout.showEmpty();
                        } else {
                            LoadingUtils.dismiss();
                        }
                        // A failed first-page request clears the old rows and notifies the
                        // adapter, so a failed refresh leaves an empty list behind the empty
                        // state; a failure on a later page keeps the rows.
                        if (page == 1) {
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        showToast(e.getMsg());
                    }

                    @Override
                    public void onSuccess(DwydhPageResult result) {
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
                            List<KaijiangDwydhInfo> records = result.records;
                            List<ListItem> resultList = new ArrayList<>();
                            for (KaijiangDwydhInfo record : records) {
                                ListItem item = new ListItem();
                                item.setData(record);
                                resultList.add(item);
                            }

                            dataList.addAll(resultList);
                            adapter.notifyDataSetChanged();
                            // A short page ends paging: if pageSize were 20, a reply with 12
                            // records stops further loads while one with 20 allows another.
                            // Embedded mode always stops after the first page.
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
                        // Releases the scroll listener so another load-more can start.
                        scrollListener.finishLoading();
                    }
                });
    }
}
