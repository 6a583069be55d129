/*
 * Shows a paged list of past lottery draws in a RecyclerView, fetched from the lottery history
 * endpoint. preInit finds the views and creates the adapter and scroll listener. initViews then
 * reads the arguments that newInstance stored, sets up the tabs, the footer and the rule links,
 * and requests the first page. currentPage is shared by all entry points: retry and the
 * swipe-refresh event reset it to 1, and load more raises it by one. Each reply clears the list on
 * page 1 or appends otherwise, and keeps walletA and walletB for the game rule dialog. Outside the
 * draw page, the parent must be a KaiJiangFragment, whose refresh spinner the callbacks stop.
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
import com.velsanix.play.adapter.KaijiangHashGwgAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.model.KaijiangHashInfo;
import com.velsanix.play.model.params.LotteryHistoryParam;
import com.velsanix.play.model.result.HashPageResult;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import lottery.LotteryGame;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;

/**
 * Acts as the load-more listener of its own RecyclerViewScrollListener, so scrolling the list is
 * what triggers onLoadMore.
 */
public class KaijiangHashGwgFragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener{

    private RecyclerView recyclerView;
    private KaijiangHashGwgAdapter adapter;
    private LinearLayout hashTipContainer;
    private TextView numberTab;
    private TextView hashTab;

    /**
     * The adapter gets this same list instance in preInit, so it is only ever cleared or appended
     * to and never reassigned; the adapter shows changes after notifyDataSetChanged.
     */
    private List<ListItem> items = new ArrayList<>();

    private String lotteryId;
    private int lotteryTypeId;
    private String date;
    /**
     * The 1-based page that the next loadHistory requests.
     */
    private int currentPage = 1;
    private RecyclerViewScrollListener scrollListener;
    /**
     * Copied from the first record of each non-empty reply and passed to the game rule dialog;
     * they stay null until a page with records arrives.
     */
    private String walletA;
    private String walletB;
    private boolean fromPage; // 是否来自开奖页面


    /**
     * Uses lotteryId, date and currentPage set beforehand, so initViews must run first. Without
     * arguments nothing is requested.
     */
    private void loadHistory(){
        if (getArguments() == null) return;
        LotteryHistoryParam param = new LotteryHistoryParam();
        param.lotteryId = lotteryId;
        param.date = date;
        param.currentPage = currentPage;
        HttpRequests.request(AppConfig.getInstance().lotteryHistoryUrl, param, this, new BaseResultCallback<HashPageResult>(){

            @Override
            public void onSuccess(HashPageResult data) {
                // Either the parent's pull-to-refresh spinner or the LoadingUtils dialog is
                // showing, and whichever is active gets stopped; on the draw page only the dialog
                // can be showing.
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
                // Page 1 replaces the list and later pages append to it. For example, a swipe
                // refresh sets currentPage to 1, so the old rows are dropped before the new
                // records are added.
                if (currentPage == 1){
                    items.clear();
                }
                if (data != null) {
                    if (data.records != null && !data.records.isEmpty()) {
                        List<ListItem> temp = new ArrayList<>();
                        walletA = data.records.get(0).walletA;
                        walletB = data.records.get(0).walletB;
                        for (KaijiangHashInfo info : data.records) {
                            ListItem item = new ListItem();
                            item.setData(info);
                            temp.add(item);
                        }
                        items.addAll(temp);
                        adapter.notifyDataSetChanged();

                        // A page shorter than param.pageSize is taken as the last one. On the draw
                        // page, paging always stops after the first reply, because the footer
                        // button is used instead.
                        if (data.records.size() < param.pageSize || fromPage) {
                            scrollListener.setNoMore(true);
                        } else {
                            scrollListener.setNoMore(false);
                        }
                    } else {
                        scrollListener.setNoMore(true);
                    }
                } else {
                    scrollListener.setNoMore(true);
                }
                // On the draw page the empty state is never shown, so the content view and its
                // footer stay visible even with no rows.
                if (items.isEmpty() && !fromPage) {
                    stateLayout.showEmpty();
                } else {
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
                // Called at the end of every success path, as onFail also does, so the listener
                // learns that each request has finished.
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
                    // Outside the draw page any failure shows the empty state, even when earlier
                    // pages were already loaded.
                    stateLayout.showEmpty();
                } else {
                    LoadingUtils.dismiss();
                }
                // A failed first page empties the list. A failed later page steps currentPage
                // back, so the next load more asks for the same page again. For example, if page 3
                // fails, currentPage drops to 2 and the next scroll requests page 3 again.
                if (currentPage == 1){
                    items.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    currentPage -= 1;
                }
                scrollListener.finishLoading();
                showToast(e.getMsg());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kaijiang_hash_big_small;
    }

    /**
     * The keys must match those read in initViews. lotteryId must be a decimal integer string,
     * because initViews parses it with Integer.valueOf.
     */
    public static KaijiangHashGwgFragment newInstance(String lotteryId, int lotteryTypeId, String lotteryName, String date, boolean isFromPage) {
        Bundle args = new Bundle();
        args.putString("extra_lotterycoe", lotteryId);
        args.putInt("extra_lottery_type_id", lotteryTypeId);
        args.putString("extra_date", date);
        args.putString("extra_lottery_name", lotteryName);
        args.putBoolean("extra_kaijiang_from_page", isFromPage);

        KaijiangHashGwgFragment fragment = new KaijiangHashGwgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRetry() {
        // Starts again from page 1, so the reply replaces the whole list.
        super.onRetry();
        currentPage = 1;
        loadHistory();
    }

    @Override
    public void onLoadMore() {
        // Raises the page before the request; onFail undoes this for any page after the first.
        currentPage += 1;
        loadHistory();
    }

    /**
     * Runs on the main thread; like onRetry, it reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swipeRefresh(KaiJiangSwipeRefreshEvent event) {
        currentPage = 1;
        loadHistory();
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Uses the tabs and the adapter that preInit created, so preInit must run first.
        numberTab.setSelected(true);
        // The first loadHistory callback dismisses this dialog, unless the parent's swipe refresh
        // is the indicator that is active.
        LoadingUtils.show(getActivity());
        fromPage = getArguments().getBoolean("extra_kaijiang_from_page", false);
        // On the draw page, a footer button takes the place of further paging; clicking it posts
        // HomeEvent(1) on the default EventBus.
        if (fromPage) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            View moreBtn = LayoutInflater.from(getActivity()).inflate(R.layout.item_more_kaijiang_btn, null);
            moreBtn.setLayoutParams(layoutParams);
            adapter.setFooterView(moreBtn);
            moreBtn.setOnClickListener(v -> EventBus.getDefault().post(new HomeEvent(1)));
            numberTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            hashTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
        }
        lotteryId = getArguments().getString("extra_lotterycoe");
        lotteryTypeId = getArguments().getInt("extra_lottery_type_id", -1);
        String lotteryName = getArguments().getString("extra_lottery_name", "");
        // lotteryTypeId is -1 when the argument is missing.
        adapter.refresh(lotteryTypeId);
        date = getArguments().getString("extra_date");
        // The hash tab ends up hidden in both branches. Hash games also get the rule links, but
        // not on the draw page.
        if (LotteryGame.isHashGame(Integer.valueOf(lotteryId))) {
            hashTab.setVisibility(View.GONE);
            if (!fromPage) {
                // Because a root is given, the rule layout is attached to hashTipContainer and the
                // container is returned, so the lookups below search inside it.
                View hashTip = LayoutInflater.from(requireContext()).inflate(R.layout.include_kaijiang_hash_rule, hashTipContainer);
                View gameRule = hashTip.findViewById(R.id.hash_game_rule_rl);
                View checkRule = hashTip.findViewById(R.id.hash_check_rule_rl);
                gameRule.setOnClickListener(this::onHashGameRuleClick);
                checkRule.setOnClickListener(this::onHashCheckRuleClick);
            }
        } else {
            hashTab.setVisibility(View.GONE);
        }
        // Must come after the fields above are set, because loadHistory reads lotteryId, date and
        // currentPage.
        loadHistory();
    }

    @Override
    protected void initListeners() {
        // Tab clicks only switch the selection state and the adapter's display mode (1 for
        // numbers, 5 for hash); the loaded items stay as they are.
        numberTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberTab.setSelected(true);
                hashTab.setSelected(false);
                adapter.setDisplayMode(1);
            }
        });
        hashTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberTab.setSelected(false);
                hashTab.setSelected(true);
                adapter.setDisplayMode(5);
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        recyclerView = rootView.findViewById(R.id.kaijiang_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new KaijiangHashGwgAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        hashTipContainer = rootView.findViewById(R.id.llHashTip);
        numberTab = rootView.findViewById(R.id.kaijiang_number);
        hashTab = rootView.findViewById(R.id.kaijiang_hash);

        // Registered after the adapter is set; super.preInit is called only after every view field
        // has been assigned.
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);
        super.preInit(rootView);
    }

    private void onHashGameRuleClick(View view) {
        // Parses the id straight from the arguments; walletA and walletB can still be null if no
        // records have loaded yet.
        DialogHashGameRuleView.show(requireContext(), Integer.parseInt(getArguments().getString("extra_lotterycoe")),
                getArguments().getInt("extra_lottery_type_id"), walletA, walletB);
    }

    private void onHashCheckRuleClick(View view) {
        // Hands the fragment's whole argument bundle to the check activity.
        HashNumCheckActivity.start(requireContext(), getArguments());
    }
}
