/*
 * Shows a paged, vertically scrolling list of past draw results for one lottery and date, with six
 * tabs that switch the adapter between display modes 1 to 6. newInstance packs the id, type id,
 * name, date and fromPage flag into the arguments, and initViews copies the id and date into
 * fields that every loadData call reads. Each request's callback tags the records with fillTags,
 * appends them to the list shared with the adapter, and keeps the two wallet values from the first
 * record for the rule dialog. For hash games on the full screen, initViews adds two rule entries:
 * one opens the rule dialog and the other starts the check activity with this fragment's
 * arguments.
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

import com.csy.g888act.R;
import com.velsanix.play.activity.HashNumCheckActivity;
import com.velsanix.play.widget.DialogHashGameRuleView;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.KaijiangShishiAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.model.KaijiangShishiInfo;
import com.velsanix.play.model.params.LotteryHistoryParam;
import com.velsanix.play.model.result.ShishiPageResult;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import lottery.LotteryGame;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;

public class KaijiangShishiFragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener {
    private RecyclerView recyclerView;
    private TextView numberTab;
    private TextView bigSmallTab;
    private TextView oddEvenTab;
    private TextView dragonTigerTab;
    private TextView hashTab;
    private TextView douniuTab;
    private KaijiangShishiAdapter adapter;
    /**
     * Same instance passed to the adapter in preInit and never reassigned, so rows added here
     * appear after notifyDataSetChanged.
     */
    private List<ListItem> dataList = new ArrayList<>();
    private RecyclerViewScrollListener scrollListener;
    /**
     * 1-based page sent as currentPage; reset to 1 by retry and refresh, raised by onLoadMore, and
     * lowered by one when a later page fails.
     */
    private int page = 1;
    /**
     * Set in initViews; true means an embedded preview that loads a single page, shows a footer
     * button and never touches a parent refresh layout.
     */
    private boolean fromPage;
    /**
     * Filled from the arguments in initViews, together with date; loadData sends both, so it must
     * run after initViews.
     */
    private String lotteryId;
    /**
     * walletA and walletB stay null until a non-empty response arrives, and showHashGameRule
     * passes them on as they are.
     */
    private String walletA;
    private String walletB;
    /**
     * Container that receives the hash rule entries inflated in initViews.
     */
    private LinearLayout hashTipLayout;
    private String date;

    private void loadData() {
        if (getArguments() == null) return;

        adapter.onFilterChanged(lotteryId);
        LotteryHistoryParam param = new LotteryHistoryParam();
        param.lotteryId = lotteryId;
        param.date = date;
        param.currentPage = page;

        HttpRequests.request(AppConfig.getInstance().lotteryHistoryUrl, param, this,
                new BaseResultCallback<ShishiPageResult>() {
                    @Override
                    public void onSuccess(ShishiPageResult result) {
                        // When not embedded the parent must be a KaiJiangFragment; a
                        // pull-to-refresh that started this load stops its spinner, otherwise the
                        // loading dialog is dismissed.
                        if (!fromPage) {
                            final SwipeRefreshLayout refreshLayout = ((KaiJiangFragment) getParentFragment()).swipeRefreshLayout;
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            } else {
                                LoadingUtils.dismiss();
                            }
                        } else {
                            LoadingUtils.dismiss();
                        }
                        // Page 1 replaces the rows instead of appending, so a refresh or retry
                        // does not duplicate them.
                        if (page == 1) dataList.clear();
                        if (result != null && result.records != null && !result.records.isEmpty()) {
                            // Taken from the first record of every non-empty page, including later
                            // pages, so the latest page received decides the values.
                            walletA = result.records.get(0).walletA;
                            walletB = result.records.get(0).walletB;
                            List<ListItem> list = new ArrayList<>();
                            for (KaijiangShishiInfo item : result.records) {
                                fillTags(item);
                                ListItem listItem = new ListItem();
                                listItem.setData(item);
                                list.add(listItem);
                            }
                            dataList.addAll(list);
                            adapter.notifyDataSetChanged();
                            // A short page ends paging, and an embedded view always stops after
                            // its first page; for example, if param.pageSize is 20 and 12 records
                            // arrive, noMore becomes true.
                            if (result.records.size() < param.pageSize || fromPage) {
                                scrollListener.setNoMore(true);
                            } else {
                                scrollListener.setNoMore(false);
                            }
                        } else {
                            // A null or empty response also ends paging.
                            scrollListener.setNoMore(true);
                        }

                        // The empty view is used only on the full screen; the embedded view keeps
                        // its content so the footer button stays visible.
                        if (dataList.isEmpty() && !fromPage) {
                            stateLayout.showEmpty();
                        } else {
                            adapter.setLoadedFooter();
                            stateLayout.showContent();
                        }
                        // Reached on every success path, and onFail does the same, so the scroll
                        // listener is released whatever the outcome.
                        scrollListener.finishLoading();
                    }

                    @Override
                    public void onFail(ApiException error) {
                        if (!fromPage) {
                            final SwipeRefreshLayout refreshLayout = ((KaiJiangFragment) getParentFragment()).swipeRefreshLayout;
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            } else {
                                LoadingUtils.dismiss();
                            }
                            // Only the full screen switches to the empty view after a failure; the
                            // embedded view keeps any rows it already shows.
                            stateLayout.showEmpty();
                        } else {
                            LoadingUtils.dismiss();
                        }

                        // Any failure above page 1 steps back one page; for example, a failure on
                        // page 3 sets page to 2, so the next scroll asks for 3 again.
                        if (page > 1) page = page - 1;
                        scrollListener.finishLoading();
                        showToast(error.getMsg());
                    }
                }
        );
    }

    /**
     * Pads by digit count: 135 gets 2 trailing spaces, 22 gets 4, 9 gets 6, and any other length
     * also gets 6.
     */
    private String formatCountPadded(int sum) {
        if (String.valueOf(sum).length() == 3) {
            return (sum + "") + "  ";
        } else if (String.valueOf(sum).length() == 2) {
            return (sum + "") + "    ";
        } else {
            return (sum + "") + "      ";
        }
    }

    public static KaijiangShishiFragment newInstance(String lotteryId, int lotteryTypeId, String lotteryName, String date, boolean fromPage) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_lotterycoe", lotteryId);
        bundle.putInt("extra_lottery_type_id", lotteryTypeId);
        bundle.putString("extra_date", date);
        bundle.putString("extra_lottery_name", lotteryName);
        bundle.putBoolean("extra_kaijiang_from_page", fromPage);
        KaijiangShishiFragment fragment = new KaijiangShishiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Splits openNum on commas and appends one tag per number: odd gives 单 and even gives 双; 5 or
     * more gives 大, below 5 gives 小. For "3,5,8" the result is danshuang "单,单,双" and daxiao
     * "小,大,大". A non-numeric entry makes parseInt throw NumberFormatException. Each record is
     * tagged once, right after it arrives.
     */
    private void fillTags(KaijiangShishiInfo itemInfo) {
        String[] nums = itemInfo.openNum.split(",");
        int number;
        for (String s : nums) {
            number = Integer.parseInt(s);
            if ((number & 1) != 0) {
                itemInfo.danshuang += "单,";
            } else {
                itemInfo.danshuang += "双,";
            }

            if (number >= 5) {
                itemInfo.daxiao += "大,";
            } else {
                itemInfo.daxiao += "小,";
            }
        }

        // Drops the trailing comma that the loop leaves after the last tag.
        itemInfo.daxiao = itemInfo.daxiao.substring(0, itemInfo.daxiao.length() - 1);
        itemInfo.danshuang = itemInfo.danshuang.substring(0, itemInfo.danshuang.length() - 1);
        // Seven values joined with commas: padded sum, sum big/small, sum odd/even, dragonTiger,
        // then the top, middle and tail three.
        itemInfo.longhu = formatCountPadded(itemInfo.property.sum) + "," + itemInfo.property.sumBigSmall + "," + itemInfo.property.sumSingleDouble + ","
                + itemInfo.property.dragonTiger + "," + itemInfo.property.topThree + "," + itemInfo.property.middleThree + ","
                + itemInfo.property.tailThree;
    }

    @Override
    public void onRetry() {
        // Restarting at page 1 makes the success callback clear the old rows.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onFail undoes the step if the page fails.
        page = page + 1;
        loadData();
    }

    /**
     * Delivered on the main thread, where loadData and its callback update views.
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
    protected void initViews(View convertView, Bundle savedInstanceState) {
        // The number tab starts selected.
        numberTab.setSelected(true);
        LoadingUtils.show(getActivity());

        fromPage = getArguments().getBoolean("extra_kaijiang_from_page", false);
        if (fromPage) {
            // The embedded view gets a full-width footer whose click posts HomeEvent(1) on the
            // default EventBus.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_more_kaijiang_btn, null);
            view.setLayoutParams(layoutParams);
            adapter.setFooterView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new HomeEvent(1));
                }
            });

            // In the embedded view, all six tabs get the same selector background.
            bigSmallTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            oddEvenTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            dragonTigerTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            hashTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            douniuTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            numberTab.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
        }

        lotteryId = getArguments().getString("extra_lotterycoe");
        int lotteryTypeId = getArguments().getInt("extra_lottery_type_id", -1);
        String lotteryName = getArguments().getString("extra_lottery_name", "");
        date = getArguments().getString("extra_date");

        // Integer.valueOf throws NumberFormatException if the id from the arguments is not
        // numeric. The hash tab is hidden on both branches; the branch decides only whether the
        // rule entries are added.
        if (LotteryGame.isHashGame(Integer.valueOf(lotteryId))) {
            hashTab.setVisibility(View.GONE);
            // Rule entries for hash games, only when not opened from a page
            if (!fromPage) {
                // Inflating with a non-null root attaches the layout to hashTipLayout and returns
                // that root, so the two lookups search inside hashTipLayout.
                View tipView = LayoutInflater.from(requireContext()).inflate(R.layout.include_kaijiang_hash_rule, hashTipLayout);
                tipView.findViewById(R.id.hash_game_rule_rl).setOnClickListener(v -> showHashGameRule(v));
                tipView.findViewById(R.id.hash_check_rule_rl).setOnClickListener(v -> showHashCheckRule(v));
            }
        } else {
            hashTab.setVisibility(View.GONE);
        }
        loadData();
    }

    private void showHashCheckRule(View v) {
        // Passes the fragment's whole argument bundle, so the activity receives the same id, type
        // id, name, date and flag.
        HashNumCheckActivity.start(requireContext(), getArguments());
    }

    private void showHashGameRule(View v) {
        // Parses the id again from the arguments; if the type id key is missing, getInt yields 0.
        // The wallets are those from the latest non-empty response.
        DialogHashGameRuleView.show(requireContext(), Integer.parseInt(getArguments().getString("extra_lotterycoe")),
                getArguments().getInt("extra_lottery_type_id"), walletA, walletB);
    }

    @Override
    protected void initListeners() {
        // Each tab click selects only its own tab and passes its mode, 1 to 6, to the adapter.
        numberTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberTab.setSelected(true);
                bigSmallTab.setSelected(false);
                oddEvenTab.setSelected(false);
                dragonTigerTab.setSelected(false);
                hashTab.setSelected(false);
                douniuTab.setSelected(false);
                adapter.setMode(1);
            }
        });
        bigSmallTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberTab.setSelected(false);
                bigSmallTab.setSelected(true);
                oddEvenTab.setSelected(false);
                dragonTigerTab.setSelected(false);
                hashTab.setSelected(false);
                douniuTab.setSelected(false);
                adapter.setMode(2);
            }
        });
        oddEvenTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberTab.setSelected(false);
                bigSmallTab.setSelected(false);
                oddEvenTab.setSelected(true);
                dragonTigerTab.setSelected(false);
                hashTab.setSelected(false);
                douniuTab.setSelected(false);
                adapter.setMode(3);
            }
        });
        dragonTigerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberTab.setSelected(false);
                bigSmallTab.setSelected(false);
                oddEvenTab.setSelected(false);
                dragonTigerTab.setSelected(true);
                hashTab.setSelected(false);
                douniuTab.setSelected(false);
                adapter.setMode(4);
            }
        });
        hashTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberTab.setSelected(false);
                bigSmallTab.setSelected(false);
                oddEvenTab.setSelected(false);
                dragonTigerTab.setSelected(false);
                hashTab.setSelected(true);
                douniuTab.setSelected(false);
                adapter.setMode(5);
            }
        });
        douniuTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberTab.setSelected(false);
                bigSmallTab.setSelected(false);
                oddEvenTab.setSelected(false);
                dragonTigerTab.setSelected(false);
                hashTab.setSelected(false);
                douniuTab.setSelected(true);
                adapter.setMode(6);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kaijiang_saiche;
    }

    @Override
    protected void preInit(View rootView) {
        recyclerView = rootView.findViewById(R.id.kaijiang_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new KaijiangShishiAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
        hashTipLayout = rootView.findViewById(R.id.llHashTip);
        numberTab = rootView.findViewById(R.id.kaijiang_number);
        bigSmallTab = rootView.findViewById(R.id.kaijiang_daxiao);
        oddEvenTab = rootView.findViewById(R.id.kaijiang_danshuang);
        dragonTigerTab = rootView.findViewById(R.id.kaijiang_longhu);
        // The label is set in code here, not taken from the shared layout.
        dragonTigerTab.setText("总和/形态");
        hashTab = rootView.findViewById(R.id.kaijiang_hash);
        // The hash tab starts hidden, and initViews keeps it hidden; the douniu tab is made
        // visible here.
        hashTab.setVisibility(View.GONE);
        douniuTab = rootView.findViewById(R.id.kaijiang_douniu);
        douniuTab.setVisibility(View.VISIBLE);
        // The listener calls back into onLoadMore through this fragment, and loadData later drives
        // it with setNoMore and finishLoading.
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);
        // Runs after the list, adapter, tabs and hashTipLayout exist, which initViews,
        // initListeners and loadData use without null checks.
        super.preInit(rootView);
    }
}
