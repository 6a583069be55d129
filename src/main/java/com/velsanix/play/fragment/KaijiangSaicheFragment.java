/*
 * Shows a paged draw-history list, adding derived display text for each draw and extras for hash
 * games. initViews copies lotteryId and date from the arguments into fields, then starts loadData,
 * which reads those fields. Each record passes through computeDerivedFields, which appends number,
 * odd/even and big/small strings plus a combined sum and dragon-tiger line to the record before it
 * is wrapped into a ListItem. The first record of each non-empty response supplies walletA and
 * walletB, which the hash rule dialog uses later. For hash games outside fromPage mode, a rule
 * panel with two click targets is inflated into hashTipLayout. Paging, refresh and fromPage
 * handling follow the same page-counter pattern as the other history fragment.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.velsanix.play.adapter.KaijiangSaicheAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.KaiJiangSwipeRefreshEvent;
import com.velsanix.play.model.KaijiangSaicheInfo;
import com.velsanix.play.model.params.LotteryHistoryParam;
import com.velsanix.play.model.result.SaichePageResult;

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

public class KaijiangSaicheFragment extends KaijiangBaseFragment implements RecyclerViewScrollListener.OnLoadMoreListener {

    private RecyclerView recyclerView;
    private KaijiangSaicheAdapter adapter;
    private RecyclerViewScrollListener scrollListener;

    private TextView tabNumber, tabDaxiao, tabDanshuang, tabLonghu, tabHash;
    
    // HashTip Layout
    private LinearLayout hashTipLayout;

    private List<ListItem> list = new ArrayList<>();
    private int page = 1;
    private boolean fromPage = false;

    /**
     * Filled in initViews. It must hold a decimal integer string, because initViews passes it to
     * Integer.valueOf.
     */
    private String lotteryId;
    private String date;
    /**
     * Both are null until a load returns records, then overwritten from the first record of every
     * non-empty page, so later pages replace earlier values.
     */
    private String walletA;
    private String walletB;


    private void loadData() {
        // The arguments serve only as a guard here. The request values come from the lotteryId and
        // date fields.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        final LotteryHistoryParam param = new LotteryHistoryParam();
        param.lotteryId = lotteryId;
        param.date = date;
        param.currentPage = page;
        HttpRequests.request(AppConfig.getInstance().lotteryHistoryUrl, param, this, new BaseResultCallback<SaichePageResult>() {
            @Override
            public void onSuccess(SaichePageResult result) {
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

                // Page 1 drops the old rows so a refresh does not append duplicates.
                if (page == 1) {
                    list.clear();
                }
                if (result != null && result.records != null && !result.records.isEmpty()) {
                    List<ListItem> insertList = new ArrayList<>();
                    // Wallet values are taken from the first record only. The records list was
                    // checked non-empty just above, so get(0) cannot fail.
                    walletA = result.records.get(0).walletA;
                    walletB = result.records.get(0).walletB;
                    for (KaijiangSaicheInfo info : result.records) {
                        // computeDerivedFields appends to the record's strings, so each record
                        // object must go through it exactly once.
                        computeDerivedFields(info);
                        ListItem item = new ListItem();
                        item.setData(info);
                        insertList.add(item);
                    }
                    list.addAll(insertList);
                    adapter.notifyDataSetChanged();
                    // Keeps load-more on only for a full page outside fromPage mode. A short page
                    // or embedded mode turns it off.
                    if (result.records.size() >= param.pageSize && !fromPage) {
                        scrollListener.setNoMore(false);
                    } else {
                        scrollListener.setNoMore(true);
                    }
                } else {
                    scrollListener.setNoMore(true);
                }
                // The empty view appears only for a standalone list with no rows.
                if (list.isEmpty() && fromPage == false) {
                    stateLayout.showEmpty();
                } else {
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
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
                // A failed first page leaves the list empty. A failed later page rolls page back,
                // so 4 becomes 3 and the next load-more retries page 4.
                if (page == 1) {
                    list.clear();
                } else {
                    page -= 1;
                }
                scrollListener.finishLoading();
                showToast(e.getMsg());
            }
        });
    }


    /**
     * lotteryTypeId and lotteryName are stored for later readers such as onHashGameRuleClick and
     * HashNumCheckActivity. lotteryId is later parsed as an integer.
     */
    public static KaijiangSaicheFragment newInstance(String lotteryId, int lotteryTypeId, String lotteryName, String date, boolean fromPage) {
        Bundle args = new Bundle();
        args.putString("extra_lotterycoe", lotteryId);
        args.putInt("extra_lottery_type_id", lotteryTypeId);
        args.putString("extra_date", date);
        args.putString("extra_lottery_name", lotteryName);
        args.putBoolean("extra_kaijiang_from_page", fromPage);
        KaijiangSaicheFragment fragment = new KaijiangSaicheFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Pads a number with trailing spaces as a crude column. 7 becomes "7" plus four spaces and 15
     * becomes "15" plus two, so one-digit values end up one character wider.
     */
    private String formatIndex(int index) {
        if (index < 10) {
            return index + "    ";
        }
        return index + "  ";
    }

    /**
     * openNum must be comma-separated decimal integers with no spaces, or Integer.parseInt throws.
     * For "3,8", number gets "[3] [8] ", danshuang gets the odd label then the even label, and
     * daxiao gets the small label then the big label.
     */
    private void computeDerivedFields(KaijiangSaicheInfo item) {
        String[] seriesNums = item.openNum.split(",");
        for (String num : seriesNums) {
            item.number += "[" + num + "] ";
            int data = Integer.parseInt(num);
            // A set low bit means an odd value, so 3 gets the odd label and 8 the even label.
            if ((data & 0x01) != 0) {
                item.danshuang += "[单] ";
            } else {
                item.danshuang += "[双] ";
            }
            // Values above 5 count as big and 5 or below as small, so 6 is big and 5 is small.
            if (data > 5) {
                item.daxiao += "[大] ";
            } else {
                item.daxiao += "[小] ";
            }
        }
        // Builds one line from the server-supplied property: the padded sum, its big/small and
        // odd/even values, then five dragon-tiger values. item.property must be non-null.
        item.longhu = formatIndex(item.property.sum) + "[" + item.property.bigSmall + "] [" + item.property.sumSingleDouble + "]         [" + item.property.dragonTigerNum1 + "] [" + item.property.dragonTigerNum2 + "] [" + item.property.dragonTigerNum3 + "] [" + item.property.dragonTigerNum4 + "] [" + item.property.dragonTigerNum5 + "]";
    }

    @Override
    public void onRetry() {
        // Runs the base retry handling before resetting to the first page and reloading.
        super.onRetry();
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page += 1;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swipeRefresh(KaiJiangSwipeRefreshEvent event) {
        page = 1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kaijiang_saiche;
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The number tab starts selected, and the loading dialog is closed by the loadData
        // callbacks.
        tabNumber.setSelected(true);

        LoadingUtils.show(getActivity());
        fromPage = getArguments().getBoolean("extra_kaijiang_from_page", false);
        // In embedded mode a footer button posts HomeEvent(1), and all five tabs get the shared
        // selector background.
        if (fromPage) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View layoutView = inflater.inflate(R.layout.item_more_kaijiang_btn, null);
            layoutView.setLayoutParams(layoutParams);
            adapter.setFooterView(layoutView);
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new HomeEvent(1));
                }
            });
            tabNumber.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            tabDaxiao.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            tabDanshuang.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            tabLonghu.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
            tabHash.setBackground(getResources().getDrawable(R.drawable.selector_bg_tab_item));
        }
        Bundle arguments = getArguments();
        // loadData reads lotteryId and date from these fields, not from the arguments, so they
        // are assigned before the loadData call below.
        lotteryId = arguments.getString("extra_lotterycoe");
        arguments.getInt("extra_lottery_type_id", -1);
        date = arguments.getString("extra_date");
        arguments.getString("extra_lottery_name", "");
        // lotteryId must be a decimal integer string. Integer.valueOf throws otherwise, and also
        // throws on null.
        if (LotteryGame.isHashGame(Integer.valueOf(lotteryId))) {
            tabHash.setVisibility(View.GONE);
            // The rule panel is added only when the list is shown on its own, not embedded.
            if (!fromPage) {
                // With a non-null root and no attach flag, inflate attaches the layout to
                // hashTipLayout and returns hashTipLayout, so the lookups below search inside that
                // container.
                View hashTipView = LayoutInflater.from(requireContext()).inflate(R.layout.include_kaijiang_hash_rule, hashTipLayout);
                hashTipView.findViewById(R.id.hash_game_rule_rl).setOnClickListener(view -> onHashGameRuleClick(view));
                hashTipView.findViewById(R.id.hash_check_rule_rl).setOnClickListener(view -> onHashCheckRuleClick(view));
            }
        } else {
            tabHash.setVisibility(View.GONE);
        }
        // Runs after lotteryId and date are assigned above, which loadData relies on.
        loadData();
    }

    @Override
    protected void initListeners() {
        // Each tab selects itself, clears the other four and passes its mode number (1 to 5) to
        // the adapter.
        tabNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabNumber.setSelected(true);
                tabDaxiao.setSelected(false);
                tabDanshuang.setSelected(false);
                tabLonghu.setSelected(false);
                tabHash.setSelected(false);
                adapter.setMode(1);
            }
        });
        tabDaxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabNumber.setSelected(false);
                tabDaxiao.setSelected(true);
                tabDanshuang.setSelected(false);
                tabLonghu.setSelected(false);
                tabHash.setSelected(false);
                adapter.setMode(2);
            }
        });
        tabDanshuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabNumber.setSelected(false);
                tabDaxiao.setSelected(false);
                tabDanshuang.setSelected(true);
                tabLonghu.setSelected(false);
                tabHash.setSelected(false);
                adapter.setMode(3);
            }
        });
        tabLonghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabNumber.setSelected(false);
                tabDaxiao.setSelected(false);
                tabDanshuang.setSelected(false);
                tabLonghu.setSelected(true);
                tabHash.setSelected(false);
                adapter.setMode(4);
            }
        });
        tabHash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabNumber.setSelected(false);
                tabDaxiao.setSelected(false);
                tabDanshuang.setSelected(false);
                tabLonghu.setSelected(false);
                tabHash.setSelected(true);
                adapter.setMode(5);
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        recyclerView = rootView.findViewById(R.id.kaijiang_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this list reference, and loadData changes it in place.
        adapter = new KaijiangSaicheAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);

        // hashTipLayout is bound here, before initViews inflates the rule panel into it.
        hashTipLayout = rootView.findViewById(R.id.llHashTip);
        tabNumber = rootView.findViewById(R.id.kaijiang_number);
        tabDaxiao = rootView.findViewById(R.id.kaijiang_daxiao);
        tabDanshuang = rootView.findViewById(R.id.kaijiang_danshuang);
        tabLonghu = rootView.findViewById(R.id.kaijiang_longhu);
        tabHash = rootView.findViewById(R.id.kaijiang_hash);
        // The hash tab starts hidden, and both branches in initViews keep it hidden.
        tabHash.setVisibility(View.GONE);

        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);
        // Called after recyclerView is assigned, so getStateTargetView returns a real view from
        // here on.
        super.preInit(rootView);
    }

    private void onHashGameRuleClick(View view) {
        // Parses the lottery id again from the arguments. getInt without a default gives 0 if the
        // type id is missing, and walletA and walletB are whatever the latest non-empty load left,
        // or null.
        DialogHashGameRuleView.show(requireContext(), Integer.parseInt(getArguments().getString("extra_lotterycoe")),
                getArguments().getInt("extra_lottery_type_id"), walletA, walletB);
    }

    private void onHashCheckRuleClick(View view) {
        // Passes this fragment's whole arguments bundle on, including lottery id, type id, name,
        // date and the fromPage flag.
        HashNumCheckActivity.start(requireContext(), getArguments());
    }
}
