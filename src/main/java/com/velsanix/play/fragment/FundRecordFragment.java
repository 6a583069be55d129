/*
 * Shows a paged list of fund records filtered by transaction type, status and date range, with a
 * popup to change the filters. The filters live in fields, and loadRecords reads them together
 * with currentPage to send one request per page. A reset to page 1, which replaces the list when
 * the response arrives, comes from onResume, a confirmed filter, or a FundRecordRefreshEvent while
 * still on page 1. onLoadMore moves to the next page and appends its rows. Each response tells the
 * scroll listener whether more pages remain; tapping a row opens FundRecordDetailActivity.
 */
package com.velsanix.play.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import popup.PopupBase;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.FundRecordDetailActivity;
import com.velsanix.play.adapter.FundRecordListAdapter;
import com.velsanix.play.event.FundRecordRefreshEvent;
import com.velsanix.play.model.FundRecordInfo;
import com.velsanix.play.model.params.RecordParam;
import com.velsanix.play.model.result.FundRecordResult;
import com.velsanix.play.widget.FundRecordFilterPopup;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import item.ListItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;

public class FundRecordFragment extends BasicFragment implements RecyclerViewScrollListener.OnLoadMoreListener{

    private RecyclerView recyclerView;
    private LinearLayout filterLayout;
    private TextView transTypeView;
    private TextView transStateView;
    private TextView dateView;
    private FundRecordListAdapter adapter;
    private RecyclerViewScrollListener scrollListener;
    private List<ListItem> records = new ArrayList<>();
    /**
     * 1-based page number; onFail rolls back a failed increment so the next scroll asks for the
     * same page again.
     */
    private int currentPage = 1;
    /**
     * Both dates are "yyyy-MM-dd" strings, set first by initDateRange and later by the filter
     * popup; loadRecords turns them into whole-day bounds.
     */
    private String startDate;
    private String endDate;

    /**
     * Empty until a filter is confirmed; setTransStatus maps status position 0 back to empty.
     */
    private String transType = "";
    private String transStatus = "";
    private FundRecordFilterPopup filterPopup;


    public static FundRecordFragment newInstance() {
        Bundle args = new Bundle();
        FundRecordFragment fragment = new FundRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_record;
    }

    @Override
    protected void preInit(View rootView) {
        filterLayout = rootView.findViewById(R.id.llFilter);
        recyclerView = rootView.findViewById(R.id.fund_record_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FundRecordListAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);
        // This fragment is the load-more callback, and loadRecords reports back through setNoMore
        // and finishLoading.
        scrollListener = new RecyclerViewScrollListener(recyclerView, this);
        recyclerView.addOnScrollListener(scrollListener);

        transTypeView = rootView.findViewById(R.id.tvTransType);
        transStateView = rootView.findViewById(R.id.tvTransState);
        dateView = rootView.findViewById(R.id.tvDate);

    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The dates have to be set before the first loadRecords, or the time strings would begin
        // with "null".
        initDateRange();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ListItem item = adapter.getItem(position);
                FundRecordInfo record = (FundRecordInfo) item.getData();
                Intent intent = new Intent(getActivity(), FundRecordDetailActivity.class);
                intent.putExtra("extra_fund_record", record);
                startActivity(intent);
            }
        });
        // Each header highlights its own label and then opens the shared popup. A tap on the
        // filter bar itself opens the popup without highlighting anything.
        rootView.findViewById(R.id.rlTransType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateArrowState(0);
                showFilterPopup(v);
            }
        });
        rootView.findViewById(R.id.rlTransState).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateArrowState(1);
                showFilterPopup(v);
            }
        });
        rootView.findViewById(R.id.rlDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateArrowState(2);
                showFilterPopup(v);
            }
        });
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup(v);
            }
        });
        // Guarded so that running initListeners again does not register a second time, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Values 0, 1 and 2 turn one label blue with an up arrow and leave the others as they are. Any
     * other value, such as the -1 from the dismiss listener, resets all three labels to grey with
     * down arrows.
     */
    private void updateArrowState(int state){
        switch (state){
            case 0:
                transTypeView.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                transTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_triangle_array_up_small,0);

                break;
            case 1:
                transStateView.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                transStateView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_triangle_array_up_small,0);

                break;
            case 2:
                dateView.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                dateView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_triangle_array_up_small,0);
                break;

            default:
                transTypeView.setTextColor(getContext().getResources().getColor(R.color.c_5f5f5f));
                transTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_triangle_array_down_small,0);

                transStateView.setTextColor(getContext().getResources().getColor(R.color.c_5f5f5f));
                transStateView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_triangle_array_down_small,0);

                dateView.setTextColor(getContext().getResources().getColor(R.color.c_5f5f5f));
                dateView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_triangle_array_down_small,0);
                break;
        }

    }

    /**
     * Position 0 means no status filter and becomes ""; any other position is sent as its decimal
     * string, so 3 becomes "3".
     */
    private void setTransStatus(int position){
        if (position == 0){
            transStatus = "";
        }else {
            transStatus = String.valueOf(position);
        }

    }

    /**
     * 初始化最近七天数据
     */
    public void initDateRange(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        endDate = simpleDateFormat.format(calendar.getTime());
        // On day 3 of the year this sets the field to -4, which the lenient Calendar rolls back
        // into the previous year, still seven days earlier. With whole-day times added, the range
        // covers today plus the seven days before it.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
        startDate = simpleDateFormat.format(calendar.getTime());
    }

    public void showFilterPopup(View anchor){
        // The popup is built once, on first use; later taps reuse the same instance along with its
        // listeners.
        if (filterPopup == null){
            filterPopup = new FundRecordFilterPopup(getContext(), getChildFragmentManager());
            filterPopup.setOnConfirmClickListener(new FundRecordFilterPopup.FilterConfirmListener() {
                @Override
                public void onConfirm(FundRecordFilterPopup filterPopup, String transType, int transStatus, String startDate, String endDate) {
                    FundRecordFragment.this.transType = transType;
                    setTransStatus(transStatus);
                    FundRecordFragment.this.startDate = startDate;
                    FundRecordFragment.this.endDate = endDate;
                    // The page is reset before loading, so the response clears the old rows
                    // instead of appending to them.
                    currentPage = 1;
                    loadRecords();
                    filterPopup.dismiss();
                }
            });
            filterPopup.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
                @Override
                public void onDismiss() {
                    updateArrowState(-1);
                }
            });

        }
        filterPopup.showPopupWindow(anchor);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onFail undoes the increment if the request
        // fails.
        ++currentPage;
        loadRecords();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so coming back from the detail activity shows fresh
        // data.
        currentPage = 1;
        loadRecords();
    }

    /**
     * 加载充值提现流水
     */
    private void loadRecords(){
        RecordParam param = new RecordParam();
        param.transType = this.transType;
        param.transStatus = this.transStatus;
        // The day-only dates are widened to full days; for example, "D" becomes "D 00:00:00" for
        // the start and "D 23:59:59" for the end.
        param.startTime = this.startDate + " 00:00:00";
        param.endTime = this.endDate + " 23:59:59";
        param.currentPage = currentPage;
        LoadingUtils.show(getActivity());
        HttpRequests.request(AppConfig.getInstance().fundRecordUrl, param, this, new BaseResultCallback<FundRecordResult>() {
            @Override
            public void onSuccess(FundRecordResult data) {
                LoadingUtils.dismiss();
                // Clearing waits for the response, so the old rows stay visible while page 1
                // loads.
                if (currentPage == 1)
                    records.clear();
                if (data != null){
                    if (data.records != null && data.records.size() > 0){
                        List<ListItem> temp = new ArrayList<>();
                        for (FundRecordInfo recordInfo: data.records){
                            ListItem item = new ListItem();
                            item.setData(recordInfo);
                            temp.add(item);
                        }
                        records.addAll(temp);
                        adapter.notifyDataSetChanged();
                        // Fewer rows than the requested pageSize mark the last page; for example,
                        // if pageSize were 20 and 12 rows came back, no further load-more would be
                        // needed.
                        if (data.records.size() < param.pageSize){
                            scrollListener.setNoMore(true);
                        }else {
                            scrollListener.setNoMore(false);
                        }
                    }else{
                        scrollListener.setNoMore(true);
                    }

                }else{
                    scrollListener.setNoMore(true);
                }

                if (records.isEmpty()){
                    // This covers a page-1 response with no rows, where the list was just cleared
                    // but not yet redrawn.
                    adapter.notifyDataSetChanged();
                    stateLayout.showEmpty();
                }else{
                    adapter.setLoadedFooter();
                    stateLayout.showContent();
                }
                // Every success path ends here, so the scroll listener can accept the next
                // load-more.
                scrollListener.finishLoading();
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                if (currentPage > 1)
                    --currentPage;
                // A failure on a later page keeps the rows already shown and only toasts the
                // message.
                if (records.isEmpty())
                    stateLayout.showEmpty();
                showToast(e.getMsg());
                scrollListener.finishLoading();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(FundRecordRefreshEvent event){
        // 刷新第一页
        if (currentPage == 1)
            loadRecords();
    }


}
