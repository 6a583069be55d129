/*
 * Shows the bets of one report day: totals from the ReportInfo argument appear at once, and a
 * paged list of ReportDetailInfo rows is fetched for that day's date. preInit sets up the views
 * and scroll listener, initViews reads the argument, shows a loading indicator and requests the
 * first page, and scrolling near the end calls onLoadMore for the next page. There is no refresh,
 * so records only grow and currentPage only moves forward, except when a request fails.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.ReportDetailAdapter;
import com.velsanix.play.model.ReportDetailInfo;
import com.velsanix.play.model.ReportInfo;
import com.velsanix.play.model.params.ReportDetailsParam;
import com.velsanix.play.model.result.ReportDetailResult;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.DateUtils;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import util.LoadingUtils;

public class ReportDetailFragment extends BasicFragment implements RecyclerViewScrollListener.OnLoadMoreListener {

    /**
     * pageSize feeds the request, the scroll threshold and the last-page check in onSuccess.
     */
    private int currentPage = 1, pageSize = 15;
    private RecyclerViewScrollListener scrollListener;
    private RecyclerView recyclerView;
    private TextView betsCountText;
    private TextView betsAmountText;
    private TextView winLoseText;

    /**
     * Shared with the adapter; pages are appended in order and never cleared.
     */
    private List<ListItem> records = new ArrayList<>();
    private ReportDetailAdapter adapter;
    /**
     * Read in initViews; loadData needs its betsTime, so no request may run before it is set.
     */
    private ReportInfo reportInfo;

    public static ReportDetailFragment newInstance(ReportInfo reportInfo) {
        Bundle bundle = new Bundle();
        // Stored as a Serializable under extra_date, the key initViews reads back.
        bundle.putSerializable("extra_date", reportInfo);
        ReportDetailFragment reportDetailFragment = new ReportDetailFragment();
        reportDetailFragment.setArguments(bundle);
        return reportDetailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reportdetail;
    }

    @Override
    protected void preInit(View view) {
        betsCountText = view.findViewById(R.id.report_betsnumber_total);
        betsAmountText = view.findViewById(R.id.report_betsamount_total);
        winLoseText = view.findViewById(R.id.report_profitandloss_total);
        recyclerView = view.findViewById(R.id.report_recyclerview);

        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);
        adapter = new ReportDetailAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        scrollListener.setThreshold(pageSize);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            reportInfo = (ReportInfo) getArguments().getSerializable("extra_date");
            // The indicator is dismissed in both onSuccess and onFail.
            LoadingUtils.show(getActivity());
            loadData();

            // Runs right after the request is sent and before its response, so a page-1 response
            // with rows later replaces these totals with the server's figures.
            betsCountText.setText(String.valueOf(reportInfo.betsCount));
            betsAmountText.setText(CommonUtils.formatMoney(reportInfo.betsAmount));
            winLoseText.setText(CommonUtils.formatMoney(reportInfo.winLose));
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected View getStateTargetView() {
        // Gives the recycler view as the target for the base class's state handling; onSuccess
        // switches stateLayout between empty and content.
        return recyclerView;
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onFail steps it back.
        currentPage++;
        loadData();
    }

    private void loadData() {
        ReportDetailsParam param = new ReportDetailsParam();
        // betsTime is parsed with DateUtils.dateFormat and formatted again as yyyy-MM-dd for the
        // request.
        param.date = new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.parseDate(reportInfo.betsTime, DateUtils.dateFormat));
        param.currentPage = currentPage;
        param.pageSize = pageSize;
        HttpRequests.request(AppConfig.getInstance().reportDetailsUrl, param, this, new BaseResultCallback<ReportDetailResult>() {
            @Override
            public void onSuccess(ReportDetailResult data) {
                LoadingUtils.dismiss();

                if (data != null) {
                    if (data.pageInfo != null && !data.pageInfo.records.isEmpty()) {
                        List<ListItem> list = new ArrayList<ListItem>();

                        for (ReportDetailInfo info : data.pageInfo.records) {
                            ListItem listItem = new ListItem();
                            listItem.setData(info);
                            list.add(listItem);
                        }
                        // Server totals replace the argument's totals only on the first page, and
                        // only when it has rows.
                        if (currentPage == 1) {
                            betsCountText.setText(String.valueOf(data.betsCount));
                            betsAmountText.setText(CommonUtils.formatMoney(data.betsAmount));
                            winLoseText.setText(CommonUtils.formatMoney(data.winLose));
                        }

                        records.addAll(list);
                        adapter.notifyDataSetChanged();

                        // A short page marks the end: 7 rows stop loading, while exactly 15 rows
                        // allow one more request, which then comes back empty and takes the else
                        // branch below.
                        if (data.pageInfo.records.size() < pageSize) {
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

                // Decided by everything loaded so far, so an empty later page keeps the list
                // shown.
                if (records.isEmpty()) {
                    stateLayout.showEmpty();
                } else {
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
                scrollListener.finishLoading();
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the list and totals stay as they were, and currentPage goes
                // back so the same page is requested again.
                LoadingUtils.dismiss();
                if (currentPage > 1) {
                    currentPage--;
                }
                scrollListener.finishLoading();
                showToast(e.getMsg());
            }
        });
    }
}
