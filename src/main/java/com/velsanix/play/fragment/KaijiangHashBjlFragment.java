/*
 * Shows a paged history of draw results for one lottery in a RecyclerView, with a number tab and a
 * hash tab, and adds rule and check links for hash games. newInstance packs the arguments.
 * initViews copies the lottery id, type id and date into fields, configures the adapter, inflates
 * the rule tip and triggers the first load. loadHistory requests the page held in the page field
 * and appends or replaces rows; on failure it steps page back so that a later load-more asks for
 * the same page again. walletA and walletB come from the latest non-empty page and are passed to
 * the rule dialog.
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
import org.greenrobot.eventbus.EventBus;
import app.http.HttpRequests;
import item.ListItem;
import util.LoadingUtils;

import com.csy.g888act.R;
import com.velsanix.play.activity.HashNumCheckActivity;
import com.velsanix.play.widget.DialogHashGameRuleView;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.KaijiangBjlAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.model.KaijiangHashInfo;
import com.velsanix.play.model.params.LotteryHistoryParam;
import com.velsanix.play.model.result.HashPageResult;

import java.util.ArrayList;
import java.util.List;

import lottery.LotteryGame;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KaijiangHashBjlFragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener {
    private RecyclerView recyclerView;
    private KaijiangBjlAdapter adapter;
    private LinearLayout tipLayout;
    private TextView numberText;
    private TextView hashText;
    private RecyclerViewScrollListener scrollListener;
    /**
     * True when shown as a preview: there is no paging beyond the first page, no empty view and no
     * rule tip, and a footer button posts HomeEvent(1).
     */
    private boolean fromPage;

    /**
     * Copied from the arguments in initViews; loadHistory sends these fields, so it depends on
     * initViews having set them.
     */
    private String lotteryId;
    private int lotteryTypeId;
    private String date;
    /**
     * Taken from the first record of each non-empty page, and null before the first one arrives;
     * the rule dialog receives them as they are.
     */
    private String walletA;
    private String walletB;

    private List<ListItem> records = new ArrayList<>();
    /**
     * 1-based page index; onLoadMore increments it, retry and swipe refresh reset it to 1, and a
     * failed later page steps it back.
     */
    private int page = 1;

    private void loadHistory() {
        // Only checks that arguments exist; the request itself is built from the fields set in
        // initViews.
        if (getArguments() == null) {
            return;
        }
        LotteryHistoryParam param = new LotteryHistoryParam();
        param.lotteryId = lotteryId;
        param.date = date;
        param.currentPage = page;

        HttpRequests.request(AppConfig.getInstance().lotteryHistoryUrl, param, this, new BaseResultCallback<HashPageResult>() {
            @Override
            public void onSuccess(HashPageResult result) {
                if (!fromPage) {
                    // Outside fromPage mode the parent must be a KaiJiangFragment or this cast
                    // throws; a running spinner means a pull-to-refresh, so only the spinner is
                    // stopped, otherwise the loading dialog is dismissed.
                    SwipeRefreshLayout swipeRefreshLayout = ((KaiJiangFragment) getParentFragment()).swipeRefreshLayout;
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        LoadingUtils.dismiss();
                    }

                } else {
                    LoadingUtils.dismiss();
                }

                // Reads the page field when the response arrives, so a page change made while the
                // request was in flight affects whether the list is replaced.
                if (page == 1) {
                    records.clear();
                }
                if (result != null && result.records != null && !result.records.isEmpty()) {
                    List<ListItem> pageItems = new ArrayList<>();
                    walletA = result.records.get(0).walletA;
                    walletB = result.records.get(0).walletB;
                    for (KaijiangHashInfo record : result.records) {
                        ListItem item = new ListItem();
                        item.setData(record);
                        pageItems.add(item);
                    }

                    records.addAll(pageItems);
                    adapter.notifyDataSetChanged();

                    // Paging stays enabled only for a full page outside fromPage mode; e.g. with a
                    // pageSize of 20, a page of 20 rows keeps loading on and a page of 12 ends it.
                    if (result.records.size() >= param.pageSize && !fromPage) {
                        scrollListener.setNoMore(false);
                    } else {
                        scrollListener.setNoMore(true);
                    }
                } else {
                    scrollListener.setNoMore(true);
                }

                // In fromPage mode the content and footer are shown even with no rows, keeping the
                // footer button reachable.
                if (records.isEmpty()&&!fromPage) {
                    stateLayout.showEmpty();
                } else {
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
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
                    stateLayout.showEmpty();
                } else {
                    LoadingUtils.dismiss();
                }
                // A failed first page empties the list; a failed later page steps page back, e.g.
                // a failure on page 3 leaves page at 2, so the next onLoadMore asks for page 3
                // again.
                if (page == 1) {
                    records.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    page--;
                }
                scrollListener.loadComplete();
                showToast(exception.getMsg());
            }
        });
    }

    /**
     * The keys written here are read back in initViews and onHashRuleClick, and the whole bundle
     * is also passed on to HashNumCheckActivity.
     */
    public static KaijiangHashBjlFragment newInstance(String lotteryId, int lotteryTypeId, String lotteryName, String date, boolean fromPage) {
        Bundle args = new Bundle();
        args.putString("extra_lotterycoe", lotteryId);
        args.putInt("extra_lottery_type_id", lotteryTypeId);
        args.putString("extra_lottery_name", lotteryName);
        args.putString("extra_date", date);
        args.putBoolean("extra_kaijiang_from_page", fromPage);
        KaijiangHashBjlFragment fragment = new KaijiangHashBjlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRetry() {
        // Runs the base retry first, then reloads from page 1.
        super.onRetry();
        page = 1;
        loadHistory();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swipeRefresh(KaiJiangSwipeRefreshEvent event) {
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
        LoadingUtils.show(getActivity());
        fromPage = getArguments().getBoolean("extra_kaijiang_from_page", false);
        if (fromPage) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
            hashText.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
        }

        lotteryId = getArguments().getString("extra_lotterycoe");
        // Defaults to -1 when missing; the value configures the adapter before any rows arrive.
        lotteryTypeId = getArguments().getInt("extra_lottery_type_id", -1);
        getArguments().getString("extra_lottery_name", "");
        adapter.refresh(lotteryTypeId);
        date = getArguments().getString("extra_date");

        // lotteryId must be a decimal integer string; Integer.valueOf throws
        // NumberFormatException on null or any other text. The rule tip is inflated into tipLayout
        // only outside fromPage mode.
        if (LotteryGame.isHashGame(Integer.valueOf(this.lotteryId))) {
            this.hashText.setVisibility(View.GONE);
            if (!fromPage) {
                // Because tipLayout is given as the parent, the tip is attached and the call
                // returns tipLayout itself, so both rule rows are found inside it.
                View root = LayoutInflater.from(requireContext()).inflate(R.layout.include_kaijiang_hash_rule, tipLayout);
                root.findViewById(R.id.hash_game_rule_rl).setOnClickListener(this::onHashRuleClick);
                root.findViewById(R.id.hash_check_rule_rl).setOnClickListener(this::onCheckRuleClick);
            }
        } else {
            this.hashText.setVisibility(View.GONE);
        }

        loadHistory();
    }

    @Override
    protected void initListeners() {
        // The two tabs act as a radio pair: each click selects itself, clears the other and passes
        // mode 1 or 5 to the adapter.
        numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberText.setSelected(true);
                hashText.setSelected(false);
                adapter.setDisplayMode(1);
            }
        });
        hashText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberText.setSelected(false);
                hashText.setSelected(true);
                adapter.setDisplayMode(5);
            }
        });
    }

    private void onHashRuleClick(View view) {
        // Parses the lottery id again from the arguments; the type id is read with Bundle's
        // default of 0, not the -1 used in initViews.
        DialogHashGameRuleView.show(requireContext(), Integer.parseInt(getArguments().getString("extra_lotterycoe")),
                getArguments().getInt("extra_lottery_type_id"), walletA, walletB);
    }

    private void onCheckRuleClick(View view) {
        // Passes the whole argument bundle, so the activity receives every key set in newInstance.
        HashNumCheckActivity.start(requireContext(), getArguments());
    }

    @Override
    protected void preInit(View rootView) {
        // Creates the list, adapter, tip container and tabs that initViews and loadHistory use;
        // the adapter must exist before initViews sets its footer and display settings.
        recyclerView = rootView.findViewById(R.id.kaijiang_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new KaijiangBjlAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);

        tipLayout = rootView.findViewById(R.id.llHashTip);

        numberText = rootView.findViewById(R.id.kaijiang_number);
        hashText = rootView.findViewById(R.id.kaijiang_hash);

        // The listener calls onLoadMore on this fragment; setNoMore and loadComplete in the
        // response handlers control when it may do so again.
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);
        super.preInit(rootView);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the kaijiang_* ids and llHashTip that preInit looks up.
        return R.layout.fragment_kaijiang_hash_big_small;
    }
}
