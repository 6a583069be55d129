/*
 * Shows a paged list of past lottery draws, fetched from the lottery history endpoint and drawn by
 * KaijiangNNAdapter. preInit builds the RecyclerView, the adapter and the scroll listener.
 * initViews reads the arguments stored by newInstance, sets up the tabs, the footer and the hash
 * rule links, and requests page 1. currentPage is changed by retry, by the swipe-refresh event and
 * by load more. Each reply is checked against the page it asked for, then clears or extends items
 * and records walletA and walletB for the rule dialog. When not shown on the draw page, the parent
 * fragment must be a KaiJiangFragment.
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
import com.velsanix.play.adapter.KaijiangNNAdapter;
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
 * Serves as the load-more listener for the scroll listener it builds in preInit.
 */
public class KaijiangHashNNFragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener{

    private RecyclerView recyclerView;
    private KaijiangNNAdapter adapter;
    private LinearLayout hashTipContainer;
    private TextView numberTab;
    private TextView hashTab;

    /**
     * Shared with the adapter by reference from preInit onward, so it is cleared and extended in
     * place rather than replaced.
     */
    private List<ListItem> items = new ArrayList<>();

    private String lotteryId;
    private int lotteryTypeId;
    private String date;
    /**
     * The 1-based page that loadHistory asks for next; it is reset to 1 on refresh or retry and
     * incremented on load more.
     */
    private int currentPage = 1;
    private RecyclerViewScrollListener scrollListener;
    /**
     * Taken from the first record of a non-empty reply for the game rule dialog; null before that.
     */
    private String walletA;
    private String walletB;
    private boolean fromPage; // 是否来自开奖页面


    /**
     * Reads lotteryId, date and currentPage, which initViews fills. Does nothing when there are
     * no arguments.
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
                // A reply for a page other than the current one belongs to an older request.
                if (param.currentPage != currentPage) return;
                // Stops whichever loading indicator is active: the parent's refresh spinner if it
                // is refreshing, otherwise the LoadingUtils dialog.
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
                // For example, after a swipe refresh currentPage is 1, so the previous rows are
                // cleared before this reply's records are appended.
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

                        // If fewer records than param.pageSize arrive, paging is switched off. On
                        // the draw page it is always switched off after one reply.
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
                // The draw page never shows the empty state; its footer button stays reachable.
                if (items.isEmpty() && !fromPage) {
                    stateLayout.showEmpty();
                } else {
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
                // Every success path ends here, as does onFail, so the scroll listener is told
                // that this request is finished.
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
                    // Outside the draw page, any failure switches to the empty state, whatever
                    // rows were loaded before.
                    stateLayout.showEmpty();
                } else {
                    LoadingUtils.dismiss();
                }
                // Tests the page that was requested, not the field, so only a failed first page
                // clears the list. currentPage is left unchanged after a failure.
                if (param.currentPage == 1){
                    items.clear();
                    adapter.notifyDataSetChanged();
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
     * Keys here must match those read in initViews. lotteryId has to parse as an integer there.
     */
    public static KaijiangHashNNFragment newInstance(String lotteryId, int lotteryTypeId, String lotteryName, String date, boolean isFromPage) {
        Bundle args = new Bundle();
        args.putString("extra_lotterycoe", lotteryId);
        args.putInt("extra_lottery_type_id", lotteryTypeId);
        args.putString("extra_date", date);
        args.putString("extra_lottery_name", lotteryName);
        args.putBoolean("extra_kaijiang_from_page", isFromPage);

        KaijiangHashNNFragment fragment = new KaijiangHashNNFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Back to page 1, so the reply replaces all rows.
        currentPage = 1;
        loadHistory();
    }

    @Override
    public void onLoadMore() {
        // Increments before requesting, so loadHistory asks for the following page.
        currentPage += 1;
        loadHistory();
    }

    /**
     * Runs on the main thread and reloads from page 1.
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
        // Relies on the tabs and the adapter from preInit, which must therefore have run.
        numberTab.setSelected(true);
        // Closed by the first reply's callback, unless the parent's swipe refresh is the active
        // indicator.
        LoadingUtils.show(getActivity());
        fromPage = getArguments().getBoolean("extra_kaijiang_from_page", false);
        // On the draw page, a footer button replaces paging; tapping it posts HomeEvent(1) on the
        // default EventBus.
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
        // Receives -1 when no lottery type id was passed.
        adapter.refresh(lotteryTypeId);
        date = getArguments().getString("extra_date");
        // The hash tab is hidden either way. Only hash games outside the draw page get the rule
        // links.
        if (LotteryGame.isHashGame(Integer.valueOf(lotteryId))) {
            hashTab.setVisibility(View.GONE);
            if (!fromPage) {
                // With a root given, inflate attaches the layout to hashTipContainer and returns
                // that container, so findViewById searches within it.
                View hashTip = LayoutInflater.from(requireContext()).inflate(R.layout.include_kaijiang_hash_rule, hashTipContainer);
                View gameRule = hashTip.findViewById(R.id.hash_game_rule_rl);
                View checkRule = hashTip.findViewById(R.id.hash_check_rule_rl);
                gameRule.setOnClickListener(this::onHashGameRuleClick);
                checkRule.setOnClickListener(this::onHashCheckRuleClick);
            }
        } else {
            hashTab.setVisibility(View.GONE);
        }
        // Runs after lotteryId, date and fromPage are set, since loadHistory and its callbacks
        // read them.
        loadHistory();
    }

    @Override
    protected void initListeners() {
        // Changing tabs only changes the adapter's display mode (1 or 5) and the selection state;
        // no new request is made.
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
        adapter = new KaijiangNNAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        hashTipContainer = rootView.findViewById(R.id.llHashTip);
        numberTab = rootView.findViewById(R.id.kaijiang_number);
        hashTab = rootView.findViewById(R.id.kaijiang_hash);

        // super.preInit is called last, once every view field and listener here is assigned.
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);
        super.preInit(rootView);
    }

    private void onHashGameRuleClick(View view) {
        // Re-reads the id from the arguments; the wallet values are null if no records have been
        // loaded.
        DialogHashGameRuleView.show(requireContext(), Integer.parseInt(getArguments().getString("extra_lotterycoe")),
                getArguments().getInt("extra_lottery_type_id"), walletA, walletB);
    }

    private void onHashCheckRuleClick(View view) {
        // Passes the whole argument bundle on to the check activity.
        HashNumCheckActivity.start(requireContext(), getArguments());
    }
}
