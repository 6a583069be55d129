/*
 * Shows a paged list of hash-game draw results for one lottery, fetched from the lottery history
 * endpoint. newInstance stores every input in the argument bundle. preInit builds the list,
 * adapter and scroll listener, and initViews reads the arguments and starts the first load.
 * loadData posts the current page; its callback fills dataList, which the adapter shares, then
 * sets the no-more flag, footer and empty or content state. The page resets to 1 on retry and on a
 * refresh event, and goes up by one on each load-more.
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
import com.velsanix.play.adapter.KaijiangHashDxAdapter;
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

public class KaijiangHashDxFragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener {

    /**
     * Backing list shared by reference with the adapter; loadData changes it in place and then
     * notifies the adapter, so it must not be reassigned.
     */
    private List<ListItem> dataList = new ArrayList<>();
    private KaijiangHashDxAdapter adapter;
    /**
     * One-based page number sent as currentPage; when it is 1, the next reply replaces the list
     * instead of appending to it.
     */
    private int page = 1;
    private RecyclerView recyclerView;
    private RecyclerViewScrollListener scrollListener;
    private String lotteryId;
    private String date;
    /**
     * True when the fragment is built with a bottom button. In that mode a full page still
     * disables load-more, the empty state is not shown, and the parent's swipe refresh is not
     * touched.
     */
    private boolean fromPage;
    private LinearLayout tipLayout;
    private int lotteryTypeId;
    private TextView numberView;
    private TextView hashView;
    /**
     * Copied from the first record of the latest non-empty reply and passed to the rule dialog;
     * both stay null until such a reply arrives.
     */
    private String walletA;
    private String walletB;

    private void onHashGameRuleClick(View view) {
        // The lottery id argument is stored as a string and must be numeric text, or parseInt
        // throws.
        DialogHashGameRuleView.show(requireContext(), Integer.parseInt(getArguments().getString("extra_lotterycoe")),
                getArguments().getInt("extra_lottery_type_id"), walletA, walletB);
    }

    private void onHashCheckRuleClick(View view) {
        // Forwards the whole argument bundle, so the activity receives the same extras that
        // newInstance stored.
        HashNumCheckActivity.start(requireContext(), getArguments());
    }


    private void loadData() {
        // Guards against a fragment created without arguments; nothing is requested in that case.
        if(getArguments() == null){
            return;
        }
        LotteryHistoryParam param = new LotteryHistoryParam();
        param.lotteryId = lotteryId;
        param.date = date;
        param.currentPage = page;
        // Uses the lotteryId and date fields set in initViews, so initViews must run before the
        // first call. The callback captures param so that its pageSize can be compared with the
        // size of the reply.
        HttpRequests.request(AppConfig.getInstance().lotteryHistoryUrl, param, this, new BaseResultCallback<HashPageResult>() {
            @Override
            public void onSuccess(HashPageResult result) {
                // Without the bottom button the parent is cast to KaiJiangFragment. A load started
                // by its swipe gesture ends by stopping the spinner, and any other load ends by
                // dismissing the LoadingUtils dialog.
                if(!fromPage){
                    SwipeRefreshLayout swipeRefreshLayout = ((KaiJiangFragment)KaijiangHashDxFragment.this.getParentFragment()).swipeRefreshLayout;
                    if(swipeRefreshLayout.isRefreshing()){
                        swipeRefreshLayout.setRefreshing(false);
                    }else{
                        LoadingUtils.dismiss();
                    }
                }else {
                    LoadingUtils.dismiss();
                }

                // A first-page reply replaces the earlier rows; replies for later pages are
                // appended.
                if (page == 1) {
                    dataList.clear();
                }
                if(result!=null){
                    if (result.records!=null && !result.records.isEmpty()) {
                        List<ListItem> temps = new ArrayList<>();
                        // The wallets come from the first record only, before the rows are
                        // wrapped.
                        walletA = result.records.get(0).walletA;
                        walletB = result.records.get(0).walletB;
                        for (KaijiangHashInfo info : result.records) {
                            ListItem item = new ListItem();
                            item.setData(info);
                            temps.add(item);
                        }
                        dataList.addAll(temps);
                        adapter.notifyDataSetChanged();
                        // A short page means the server has no more rows. With a page size of 20,
                        // a reply of 12 records sets noMore, while 20 records keep load-more
                        // enabled unless fromPage is set.
                        if (result.records.size() < param.pageSize) {
                            scrollListener.setNoMore(true);
                        } else {
                            scrollListener.setNoMore(fromPage);
                        }
                    } else {
                        scrollListener.setNoMore(true);
                    }
                }else {
                    scrollListener.setNoMore(true);
                }
                // With the bottom button the content view stays visible even when the list is
                // empty.
                if(dataList.isEmpty() && !fromPage){
                    stateLayout.showEmpty();
                }else {
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
                // Called on success and on failure so that the scroll listener can start the next
                // load-more.
                scrollListener.finishLoading();
            }

            @Override
            public void onFail(ApiException error) {
                if(!fromPage){
                    SwipeRefreshLayout swipeRefreshLayout = ((KaiJiangFragment)KaijiangHashDxFragment.this.getParentFragment()).swipeRefreshLayout;
                    if(swipeRefreshLayout.isRefreshing()){
                        swipeRefreshLayout.setRefreshing(false);
                    }else{
                        LoadingUtils.dismiss();
                    }
                    stateLayout.showEmpty();
                }else{
                    LoadingUtils.dismiss();
                }

                if (page == 1) {
                    dataList.clear();
                }
                showToast(error.getMsg());
                scrollListener.finishLoading();
            }
        });
    }

    /**
     * Keeps all inputs in the argument bundle; initViews and the click handlers read them back
     * under these same keys.
     */
    public static KaijiangHashDxFragment newInstance(String lotteryId, int lotteryTypeId, String lotteryName, String date, boolean fromPage) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_lotterycoe", lotteryId);
        bundle.putInt("extra_lottery_type_id", lotteryTypeId);
        bundle.putString("extra_lottery_name", lotteryName);
        bundle.putString("extra_date", date);
        bundle.putBoolean("extra_kaijiang_from_page", fromPage);//是否有底部按钮
        KaijiangHashDxFragment fragment = new KaijiangHashDxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kaijiang_hash_big_small;
    }

    @Override
    public void onRetry() {
        // Lets the base class handle the retry first, then restarts from the first page.
        super.onRetry();
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Moves the page forward before loading, so the reply is appended to the rows already
        // shown.
        page++;
        loadData();
    }

    /**
     * Runs on the main thread because the callback touches views. Resetting to page 1 makes the
     * refreshed reply replace the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swipeRefresh(KaiJiangSwipeRefreshEvent event) {
        page = 1;
        loadData();
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View v, Bundle bundle) {
        // Depends on preInit having already assigned numberView and adapter.
        numberView.setSelected(true);
        // This dialog is closed by loadData's callback.
        LoadingUtils.show(getActivity());
        fromPage = getArguments().getBoolean("extra_kaijiang_from_page",false);//是否有底部按钮
        if (fromPage){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The footer posts a HomeEvent on the event bus; it does not load another page here.
            View llExpand = LayoutInflater.from(getActivity()).inflate(R.layout.item_more_kaijiang_btn,null);
            llExpand.setLayoutParams(params);
            adapter.setFooterView(llExpand);
            llExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new HomeEvent(1));
                }
            });
            numberView.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            hashView.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
        }

        lotteryId = getArguments().getString("extra_lotterycoe");
        lotteryTypeId = getArguments().getInt("extra_lottery_type_id", -1);
        getArguments().getString("extra_lottery_name","");
        adapter.setLotteryTypeId(lotteryTypeId);
        date = getArguments().getString("extra_date");
        // Integer.valueOf also needs a numeric lottery id. The rule and check links are inflated
        // straight into tipLayout, and only for hash games shown without the bottom button.
        if (LotteryGame.isHashGame(Integer.valueOf(lotteryId))) {
            hashView.setVisibility(View.GONE);
            if (!fromPage) {
                View ruleTipView = LayoutInflater.from(requireContext()).inflate(R.layout.include_kaijiang_hash_rule, tipLayout);
                ruleTipView.findViewById(R.id.hash_game_rule_rl).setOnClickListener(this::onHashGameRuleClick);
                ruleTipView.findViewById(R.id.hash_check_rule_rl).setOnClickListener(this::onHashCheckRuleClick);
            }
        } else {
            hashView.setVisibility(View.GONE);
        }
        loadData();
    }

    @Override
    protected void initListeners() {
        numberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberView.setSelected(true);
                hashView.setSelected(false);
                // The adapter defines what the display-mode values mean; the two tabs keep their
                // selected state mutually exclusive.
                adapter.setDisplayMode(1);
            }
        });
        hashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberView.setSelected(false);
                hashView.setSelected(true);
                adapter.setDisplayMode(5);
            }
        });
    }

    @Override
    protected void preInit(View v) {
        // Runs before initViews and initListeners, which use the views, adapter and scroll
        // listener assigned here. super.preInit comes last, once recyclerView exists for
        // getStateTargetView.
        recyclerView = v.findViewById(R.id.kaijiang_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new KaijiangHashDxAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
        tipLayout = v.findViewById(R.id.llHashTip);
        numberView = ((TextView) v.findViewById(R.id.kaijiang_number));
        hashView = ((TextView) v.findViewById(R.id.kaijiang_hash));
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);
        super.preInit(v);
    }

}
