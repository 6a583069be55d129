/*
 * Shows a paged history of draw results for one lottery in a RecyclerView, loaded page by page
 * from the lottery history endpoint. newInstance packs the lottery id, type id, name, date and a
 * fromPage flag into the arguments; initViews reads them, sets up the tabs and starts the first
 * load. loadData reads the id and date straight from the arguments and requests the current page;
 * on success each record gets a combined longhu string and becomes a ListItem appended to
 * dataList, which the adapter shares. page is reset to 1 by retry and swipe-refresh and raised by
 * onLoadMore. With fromPage set, a footer button is added and paging stops after each successful
 * load.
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
import com.velsanix.play.adapter.KaijiangPcdandanAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.model.KaijiangSaicheInfo;
import com.velsanix.play.model.params.LotteryHistoryParam;
import com.velsanix.play.model.result.SaichePageResult;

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
public class KaijiangPcdandanFragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener {

    private RecyclerView recyclerView;
    private KaijiangPcdandanAdapter adapter;

    /**
     * The adapter receives this same list in preInit, so it is cleared and appended in place and
     * never reassigned.
     */
    private List<ListItem> dataList = new ArrayList<>();
    /**
     * 1-based page sent as currentPage; onFail leaves it unchanged.
     */
    private int page = 1;

    private RecyclerViewScrollListener scrollListener;

    private boolean fromPage;
    private String lotteryId;
    /**
     * Set from the first record of the latest non-empty page and passed to the hash rule dialog;
     * null until such a page loads.
     */
    private String walletA;
    private String walletB;

    /**
     * Without arguments nothing is requested. The id and date come from the arguments on every
     * call, not from the fields.
     */
    private void loadData() {
        if(getArguments() == null) return;

        String lotteryId = getArguments().getString("extra_lotterycoe");
        String date = getArguments().getString("extra_date");

        LotteryHistoryParam param = new LotteryHistoryParam();
        param.lotteryId = lotteryId;
        param.date = date;
        param.currentPage = page;
        HttpRequests.request(AppConfig.getInstance().lotteryHistoryUrl, param, this, new BaseResultCallback<SaichePageResult>() {

            @Override
            public void onSuccess(SaichePageResult result) {
                // Outside fromPage mode the parent must be a KaiJiangFragment; its spinner is
                // stopped if a pull started this load, otherwise the LoadingUtils dialog from
                // initViews is dismissed.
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
                // The first page replaces the list so a refresh does not duplicate rows; later
                // pages append.
                if (page == 1) dataList.clear();

                if (result != null) {
                    List<KaijiangSaicheInfo> listBean = result.records;
                    if (listBean != null && !listBean.isEmpty()) {
                        walletA = result.records.get(0).walletA;
                        walletB = result.records.get(0).walletB;
                        List<ListItem> items = new ArrayList<>();
                        for (KaijiangSaicheInfo info : result.records) {
                            // Must run before the item is added so the adapter sees the longhu
                            // value.
                            composeLonghu(info);
                            ListItem item = new ListItem();
                            item.setData(info);
                            items.add(item);
                        }

                        dataList.addAll(items);
                        adapter.notifyDataSetChanged();
                        // A page shorter than pageSize ends paging: with a pageSize of 20, 12
                        // records stop load-more and 20 keep it. fromPage stops it regardless.
                        if (result.records.size() < param.pageSize || fromPage)
                            scrollListener.setNoMore(true);
                        else
                            scrollListener.setNoMore(false);
                    } else {
                        scrollListener.setNoMore(true);
                    }
                } else {
                    scrollListener.setNoMore(true);
                }

                // The empty state is used only when no rows are loaded and fromPage is false;
                // otherwise the loaded footer and the content are shown.
                if (dataList.isEmpty()&&!fromPage) {
                    stateLayout.showEmpty();
                } else {
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
                // The scroll listener is released on success as well as in onFail.
                scrollListener.finishLoading();
            }

            @Override
            public void onFail(ApiException e) {
                // Outside fromPage mode a failure also shows the empty state, even when earlier
                // pages are still in dataList.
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
                showToast(e.getMsg());
                scrollListener.finishLoading();
            }
        });
    }

    private TextView longhuTab;
    private TextView hashTab;
    private LinearLayout hashTipLayout;
    /**
     * The keys written here are the ones read in loadData, initViews and the hash rule handlers;
     * HashNumCheckActivity gets the whole Bundle.
     */
    public static KaijiangPcdandanFragment newInstance(String lotteryId, int lotteryTypeId, String lotteryName, String date, boolean fromPage) {
        Bundle args = new Bundle();
        args.putString("extra_lotterycoe", lotteryId);
        args.putString("extra_date", date);
        args.putString("extra_lottery_name", lotteryName);
        args.putInt("extra_lottery_type_id", lotteryTypeId);
        args.putBoolean("extra_kaijiang_from_page", fromPage);

        KaijiangPcdandanFragment fragment = new KaijiangPcdandanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends the sum to the draw numbers as a further comma-separated value; openNum "1,2,3" with
     * sum 6 gives "1,2,3,6". property must not be null.
     */
    private void composeLonghu(KaijiangSaicheInfo info) {
        info.longhu = info.openNum + "," + info.property.sum;

    }


    /**
     * Hands the RecyclerView to the base class as the view its state layout works on.
     */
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
     * Depends on preInit having found the tabs and built the adapter. The dialog is shown before
     * loadData so the callback has one to dismiss.
     */
    @Override
    protected void initViews(final View parentView, Bundle savedInstanceState) {
        LoadingUtils.show(getActivity());
        fromPage = getArguments().getBoolean("extra_kaijiang_from_page", false);
        // In fromPage mode the footer's click posts HomeEvent(1), and both tabs switch to the
        // selector_bg_tab_item background.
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

            longhuTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            hashTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
        }
        lotteryId = getArguments().getString("extra_lotterycoe");
        int lotteryTypeId = getArguments().getInt("extra_lottery_type_id", -1);
        String lotteryName = getArguments().getString("extra_lottery_name", "");
        String date = getArguments().getString("extra_date");
        //去掉hash tab了
        if(LotteryGame.isHashGame(Integer.valueOf(lotteryId))){
            hashTab.setVisibility(View.GONE);
            if (!fromPage) {
                // With hashTipLayout as root the tip is attached and hashTipLayout is returned, so
                // the rows are found inside it.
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
        // The two tabs form one choice: longhuTab sets adapter mode 1, hashTab mode 2, and each
        // clears the other's selection.
        longhuTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                longhuTab.setSelected(true);
                hashTab.setSelected(false);
                adapter.setDisplayMode(1);

            }
        });
        hashTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                longhuTab.setSelected(false);
                hashTab.setSelected(true);
                adapter.setDisplayMode(2);
            }
        });
    }

    /**
     * Sets up the list, adapter, scroll listener and tabs before the base preInit runs; longhuTab
     * starts selected to match the adapter's default view.
     */
    @Override
    protected void preInit(View parentView) {
        recyclerView = parentView.findViewById(R.id.kaijiang_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new KaijiangPcdandanAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);

        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);
        hashTipLayout = parentView.findViewById(R.id.llHashTip);
        longhuTab = parentView.findViewById(R.id.kaijiang_longhu);
        hashTab   = parentView.findViewById(R.id.kaijiang_hash);
        hashTab.setVisibility(View.GONE);
        longhuTab.setSelected(true);
        super.preInit(parentView);
    }

    /**
     * Passes the id parsed from the arguments, the type id and the wallets of the latest page,
     * which may be null.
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
        return R.layout.fragment_kaijiang_pcdandan;
    }
}
