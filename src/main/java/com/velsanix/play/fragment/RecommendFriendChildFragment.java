/*
 * Shows a paged list of invited friends plus summary totals (bonus and four counts) for one date
 * range, chosen by the DATE_INDEX argument. preInit wires the views and ends by calling
 * applyDateRange, which turns the index into startDate/endDate strings and requests the first
 * page. Swipe-to-refresh resets currentPage to 1 and scrolling near the end increments it, and
 * both call loadData again. Its callback merges each page into records, the list the adapter
 * shares, and sets the scroll listener's no-more flag from the server's hasNext.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.RecommendFriendShareActivity;
import com.velsanix.play.adapter.RecommendFriendListAdapter;
import com.velsanix.play.model.RecommendFriendInfo;
import com.velsanix.play.model.params.RecommendFriendParentParam;
import com.velsanix.play.model.result.RecommendFriendResult;
import com.velsanix.play.utils.DateUtils;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import item.ListItem;

import util.LoadingUtils;
import app.util.StringUtils;

public class RecommendFriendChildFragment extends BasicFragment implements RecyclerViewScrollListener.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 1-based page sent to the server; a successful page 1 replaces records, later pages append to
     * them.
     */
    private int currentPage = 1;
    private RecyclerViewScrollListener scrollListener;
    private RecyclerView recyclerView;
    private TextView inviteBonusText;
    private TextView reachNumText;
    private TextView registerNumText;
    private TextView rechargeNumText;
    private TextView betNumText;
    private TextView emptyTipView;

    /**
     * The adapter gets this same list instance in preInit, so it is changed in place and followed
     * by notifyDataSetChanged, never reassigned.
     */
    private List<ListItem> records = new ArrayList<>();
    private RecommendFriendListAdapter adapter;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Range bounds set by applyDateRange; both are empty strings for the ALL range.
     */
    private String startDate, endDate;

    private void loadData() {
        RecommendFriendParentParam param = new RecommendFriendParentParam();
        // Slashes become dashes only in the request copies; the fields keep their form, and empty
        // bounds (ALL) are sent unchanged.
        String start = startDate;
        String end = endDate;
        if (!StringUtils.isEmpty(start)) {
            start = start.replace("/", "-");
        }
        if (!StringUtils.isEmpty(end)) {
            end = end.replace("/", "-");
        }
        param.beginTime = start;
        param.endTime = end;
        // Matches the scroll listener threshold of 10 set in preInit.
        param.pageSize = 10;
        param.currentPage = currentPage;
        HttpRequests.request(AppConfig.getInstance().recommendFriendListUrl, param, this, new BaseResultCallback<RecommendFriendResult>() {
            @Override
            public void onSuccess(RecommendFriendResult data) {
                LoadingUtils.dismiss();
                // Clearing happens here, after the response, so a refresh keeps the old rows on
                // screen until the new ones arrive.
                if (currentPage == 1) {
                    records.clear();
                }

                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                if (data != null) {
                    if (data.userInviteRelationInfoBizDTOList != null) {
                        if (data.userInviteRelationInfoBizDTOList.records != null && data.userInviteRelationInfoBizDTOList.records.size() > 0) {
                            // Totals change only from a response holding at least one record; an
                            // empty page leaves them alone, and the records.isEmpty() branch below
                            // resets them to "0" when nothing is loaded at all.
                            inviteBonusText.setText(data.inviteBonus);
                            reachNumText.setText(data.reachNum);
                            registerNumText.setText(data.registerNum);
                            rechargeNumText.setText(data.rechargeNum);
                            betNumText.setText(data.betNum);

                            List<ListItem> list = new ArrayList<>();
                            for (RecommendFriendInfo info : data.userInviteRelationInfoBizDTOList.records) {
                                ListItem item = new ListItem();
                                item.setData(info);

                                list.add(item);
                            }

                            records.addAll(list);


                            // 翻页没有更多
                            if (!data.userInviteRelationInfoBizDTOList.hasNext) {
                                scrollListener.setNoMore(true);
                            } else {
                                scrollListener.setNoMore(false);
                            }
                        } else {
                            // An empty record list, a missing page object or missing data all stop
                            // further load-more calls.
                            scrollListener.setNoMore(true);
                        }
                    } else {
                        scrollListener.setNoMore(true);
                    }
                } else {
                    scrollListener.setNoMore(true);
                }

                adapter.notifyDataSetChanged();

                // Tests the accumulated list, not this page: an empty page 3 after two full pages
                // still shows the list.
                if (records.isEmpty()) {
                    showEmptyView(true);
                    inviteBonusText.setText("0");
                    reachNumText.setText("0");
                    registerNumText.setText("0");
                    rechargeNumText.setText("0");
                    betNumText.setText("0");
                } else {
                    adapter.setLoadedFooter();
                    showEmptyView(false);
                }
                scrollListener.finishLoadingConditionally(getResString(R.string.no_more), true);
            }

            @Override
            public void onFail(ApiException e) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                // The empty view is shown only when nothing has been loaded. A failed later page
                // steps currentPage back so the next load asks for it again.
                if (currentPage > 1) {
                    currentPage--;
                }
                scrollListener.finishLoading();
                showEmptyView(records.isEmpty());
                showToast(e.getMsg());
            }
        });
    }

    private void openShareActivity(View v) {
        RecommendFriendShareActivity.start(requireContext());
    }

    /**
     * The index should be one of DateRangeType's index values; preInit reads it back under the
     * same DATE_INDEX key.
     */
    public static RecommendFriendChildFragment newInstance(int dateIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("DATE_INDEX", dateIndex);
        RecommendFriendChildFragment fragment = new RecommendFriendChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置开始和结束时间
     */
    private void applyDateRange(int dateIndex) {
        Calendar calendar = Calendar.getInstance();
        // Applied before the day is read, so early-morning hours count as the previous day in
        // every range below.
        adjustForDayStart(calendar);

        int today = calendar.get(Calendar.DAY_OF_MONTH);

        switch (DateRangeType.getEnum(dateIndex)) {
            case ALL:
                startDate = "";
                endDate = "";
                break;
            case THIS_MONTH:
                // Steps back one day before taking the month; with Calendar's default lenient mode
                // day 0 rolls into the previous month, so when the adjusted day is the 1st this
                // range covers the previous month.
                calendar.set(Calendar.DAY_OF_MONTH, today - 1);
                startDate = DateUtils.formatMillisSafe(DateUtils.getFirstDayOfMonth(calendar.getTime(), 0), DateUtils.dateFormat);
                endDate = DateUtils.formatMillisSafe(DateUtils.getLastDayOfMonth(calendar.getTime(), 0), DateUtils.dateFormat);
                break;
            case LAST_MONTH:
                startDate = DateUtils.formatMillisSafe(DateUtils.getFirstDayOfMonth(calendar.getTime(), -1), DateUtils.dateFormat);
                endDate = DateUtils.formatMillisSafe(DateUtils.getLastDayOfMonth(calendar.getTime(), -1), DateUtils.dateFormat);
                break;
            case THIS_WEEK:
                startDate = DateUtils.formatMillisSafe(DateUtils.getFirstDayOfWeek(calendar.getTime()), DateUtils.dateFormat);
                endDate = DateUtils.formatMillisSafe(DateUtils.getLastDayOfWeek(calendar.getTime()), DateUtils.dateFormat);
                break;
            case LAST_WEEK:
                // Moves to Monday of the calendar's current week (the week start follows the
                // default locale), then back 7 days: on Wednesday the 15th in a Monday-first week
                // this gives Monday the 6th.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendar.add(Calendar.DATE, -7);
                startDate = DateUtils.formatMillisAlt(calendar.getTimeInMillis(), DateUtils.dateFormat);
                // A fresh calendar is needed because the one above was moved a week back; Monday
                // of this week minus one day is the Sunday ending last week, the 12th in the same
                // example.
                calendar = Calendar.getInstance();
                adjustForDayStart(calendar);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendar.add(Calendar.DATE, -1);
                endDate = DateUtils.formatMillisAlt(calendar.getTimeInMillis(), DateUtils.dateFormat);
                break;
        }
        // Every range, ALL included, ends by requesting the current page, page 1 on first use.
        loadData();
    }

    // 7点之前按前一天计算
    private void adjustForDayStart(Calendar calendar) {
        // Example: 06:30 on the 10th is treated as the 9th; at 07:00 or later the date is left as
        // it is. Only the day field changes, the hour stays.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 7) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    /**
     * Swaps the empty tip and the list so exactly one of the two is visible.
     */
    private void showEmptyView(boolean show) {
        if (show) {
            emptyTipView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyTipView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_friend_child;
    }

    @Override
    protected void preInit(View view) {
        view.findViewById(R.id.btn_recommend).setOnClickListener(v -> openShareActivity(v));

        inviteBonusText = view.findViewById(R.id.tv_invite_bonus);
        reachNumText = view.findViewById(R.id.tv_reach_num);
        registerNumText = view.findViewById(R.id.tv_register_num);
        rechargeNumText = view.findViewById(R.id.tv_recharge_num);
        betNumText = view.findViewById(R.id.tv_bet_num);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyTipView = view.findViewById(R.id.tv_empty_tip);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is given the records list itself, which loadData fills.
        adapter = new RecommendFriendListAdapter(requireContext(), records);
        recyclerView.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        scrollListener.setThreshold(10);
        recyclerView.addOnScrollListener(scrollListener);

        Bundle bundle = getArguments();
        int dateIndex = bundle.getInt("DATE_INDEX", 0);
        // Runs last, after every view field is assigned, because it starts loadData, whose
        // callbacks use them.
        applyDateRange(dateIndex);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onFail steps it back if this page fails.
        currentPage++;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Both the success and the fail callback switch the spinner off again.
        refreshLayout.setRefreshing(true);
        currentPage = 1;
        loadData();
    }

    /**
     * Resolves the DATE_INDEX argument to a range; its index values must stay equal to those of
     * RecommendFriendFragment.DateRangeTab, which the parent uses to create each page.
     */
    public enum DateRangeType {
        ALL("今日", -1),
        THIS_MONTH("本月", 1),
        LAST_MONTH("上月", 2),
        THIS_WEEK("本周", 3),
        LAST_WEEK("上周", 4);
        public String date;
        public int index;

        DateRangeType(String date, int index) {
            this.date = date;
            this.index = index;
        }

        /**
         * Linear search by index; returns null for any value that no constant has, such as 0.
         */
        public static DateRangeType getEnum(int item) {
            List<DateRangeType> list = Arrays.asList(values());
            for (DateRangeType p : list) {
                if (p.index == item) {
                    return p;
                }
            }
            return null;
        }
    }
}
