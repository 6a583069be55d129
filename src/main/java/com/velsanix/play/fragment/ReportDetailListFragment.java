/*
 * Shows a report for a date range given at creation. newInstance stores two yyyy/MM/dd strings as
 * arguments, initViews copies them into startDate and endDate, and loadReport posts them to the
 * report list URL. The last entry of the response fills the totals row, and the other entries feed
 * the shared items list that ReportListAdapter renders. Two date pickers each change one end of
 * the range and reload, and the report also reloads whenever the fragment is shown again after
 * being hidden. preInit must bind the views before initViews and the listeners use them.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.ReportListAdapter;
import com.velsanix.play.model.ReportInfo;
import com.velsanix.play.model.params.ReportParam;
import com.velsanix.play.utils.CommonUtils;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import item.ListItem;

import util.LoadingUtils;
import app.util.StringUtils;

/**
 * 报表查询
 *
 */
public class ReportDetailListFragment extends BasicFragment {

    private TextView beginDateText;
    private TextView endDateText;
    private TextView betsCountText;
    private TextView betsAmountText;
    private TextView validAmountText;
    private TextView winLoseText;

    private ConstraintLayout beginDateLayout;
    private ConstraintLayout endDateLayout;

    private RecyclerView recyclerView;
    private ReportListAdapter adapter;
    /**
     * Owned here and handed to the adapter in preInit. loadReport clears and refills this same
     * list and then notifies the adapter, so the adapter only sees updates while both share this
     * list object.
     */
    private List<ListItem> items=new ArrayList<ListItem>();

    /**
     * Held in dateFormat's yyyy/MM/dd form, the same text the labels show; loadReport converts a
     * copy into the request form.
     */
    private String startDate;
    private String endDate;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Shows the loading indicator, builds the request from the current range, and replaces the
     * rows and totals when the response arrives. The indicator is dismissed in both the success
     * and the failure callback.
     */
    private void loadReport() {
        LoadingUtils.show(getActivity());
        ReportParam param = new ReportParam();
        String start = this.startDate;
        String end = this.endDate;

        // Slashes become dashes for the request, so yyyy/MM/dd is sent as yyyy-MM-dd; a null or
        // empty date is passed on unchanged.
        if (!StringUtils.isEmpty(start)) {
            start = start.replace("/", "-");
        }
        if (!StringUtils.isEmpty(end)) {
            end = end.replace("/", "-");
        }

        param.startDate = start;
        param.endDate = end;

        HttpRequests.request(AppConfig.getInstance().reportListUrl, param, this, new BaseResultCallback<List<ReportInfo>>() {
            @Override
            public void onSuccess(final List<ReportInfo> data) {
                LoadingUtils.dismiss();
                // Cleared before parsing, so a null or empty response leaves the list empty and
                // falls into the reset branch below.
                items.clear();

                if (data != null && data.size() > 0) {
                    List<ListItem> temp=new ArrayList<>();

                    // the last entry holds the totals, the others are list rows
                    if(data.size()>1){
                        // size is one less than the entry count, so the last entry (the totals)
                        // does not become a row; with 4 entries, indices 0 to 2 become rows.
                        for (int i=0,size=data.size()-1;i<size;i++){
                            ListItem listItem=new ListItem();
                            listItem.setReportInfo(data.get(i));
                            temp.add(listItem);
                        }
                    }


                    // With a single entry this is the only entry and no rows are built, so items
                    // stays empty and the block below overwrites these totals with 0.
                    ReportInfo reportInfo=data.get(data.size()-1);

                    betsCountText.setText(String.valueOf(reportInfo.betsCount));

                    betsAmountText.setText(CommonUtils.formatMoney(reportInfo.betsAmount));
                    validAmountText.setText(CommonUtils.formatMoney(reportInfo.validAmount));
                    winLoseText.setText(CommonUtils.formatMoney(reportInfo.winLose));

                    // A positive total is shown in blue; zero or a negative total is shown in red.
                    if (reportInfo.winLose > 0) {
                        winLoseText.setTextColor(requireContext().getResources().getColor(R.color.text_blue));
                    } else {
                        winLoseText.setTextColor(requireContext().getResources().getColor(R.color.red));
                    }

                    // Rows are collected in temp and added only after the totals are set, then the
                    // adapter is notified once for the whole list.
                    items.addAll(temp);
                    adapter.notifyDataSetChanged();
                }


                // Empty covers a null response, an empty response and a response that holds only
                // the totals entry; in each case all totals read 0 in blue.
                if (items.isEmpty()) {
                    stateLayout.showEmpty();
                    betsCountText.setText("0");
                    betsAmountText.setText("0");
                    validAmountText.setText("0");
                    winLoseText.setText("0");
                    winLoseText.setTextColor(requireContext().getResources().getColor(R.color.text_blue));
                } else {
                    stateLayout.showContent();
                }
            }

            @Override
            public void onFail(ApiException error) {
                LoadingUtils.dismiss();
                // On failure the list keeps its previous contents, but the empty state is shown
                // and the server message is toasted.
                stateLayout.showEmpty();
                showToast(error.getMsg());
            }
        });
    }


    /**
     * Both dates go under the two keys that initViews reads back; they are Strings, so getString
     * returns the values put here.
     */
    public static ReportDetailListFragment newInstance(String startDate,String endDate) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_date_start", startDate);
        bundle.putSerializable("extra_date_end",endDate);
        ReportDetailListFragment fragment = new ReportDetailListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, using whatever range is stored at
        // that moment.
        if (!hidden) {
            loadReport();
        }
    }

    @Override
    protected View getStateTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Reads the range that newInstance wrote and loads the report immediately.
        startDate=  getArguments().getString("extra_date_start");
        endDate=  getArguments().getString("extra_date_end");
        loadReport();
    }


    @Override
    protected void initListeners() {
        beginDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the date shown in the begin label, parsed by
                // CommonUtils.parseCalendar.
                Calendar cal=CommonUtils.parseCalendar(beginDateText.getText().toString());
                final DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        // Starts from the current moment and replaces only year, month and day;
                        // dateFormat keeps just the date, so the time of day is dropped.
                        Calendar calendar = new GregorianCalendar();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The label and startDate take the picked date, and the report is reloaded.
                        startDate = dateFormat.format(calendar.getTime());
                        beginDateText.setText(startDate);
                        loadReport();

                    }
                }, cal.get(Calendar.YEAR),cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

                // The begin date cannot be set later than the date shown in the end label.
                Calendar endCal=CommonUtils.parseCalendar(endDateText.getText().toString());
                datePicker.setMaxDate(endCal);

                datePicker.show(getChildFragmentManager(),"begin");
            }
        });

        endDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = CommonUtils.parseCalendar(endDateText.getText().toString());
                final DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = new GregorianCalendar();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The field and the label are updated together and the report is reloaded,
                        // mirroring the begin picker.
                        endDate = dateFormat.format(calendar.getTime());
                        endDateText.setText(endDate);
                        loadReport();

                    }
                }, cal.get(Calendar.YEAR),cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

                // The end date is capped at today and cannot fall before the begin label's date,
                // so together the two pickers keep begin no later than end.
                Calendar today = Calendar.getInstance();
                datePicker.setMaxDate(today);
                Calendar startCal=CommonUtils.parseCalendar(beginDateText.getText().toString().trim());
                datePicker.setMinDate(startCal);

                datePicker.show(getChildFragmentManager(),"end");
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        TextView tv = rootView.findViewById(R.id.tv_actionbar_left);
        tv.setVisibility(View.GONE);
        tv = rootView.findViewById(R.id.tv_actionbar_title);
        tv.setText("报表查询");

        beginDateLayout = rootView.findViewById(R.id.layout_report_date_begin);
        endDateLayout = rootView.findViewById(R.id.layout_report_date_end);
        beginDateText = rootView.findViewById(R.id.report_date_begin);
        endDateText = rootView.findViewById(R.id.report_date_end);
        betsCountText = rootView.findViewById(R.id.report_betsnumber_total);
        betsAmountText = rootView.findViewById(R.id.report_betsamount_total);
        validAmountText = rootView.findViewById(R.id.report_valid_total);
        winLoseText = rootView.findViewById(R.id.report_profitandloss_total);
        recyclerView = rootView.findViewById(R.id.report_recyclerview);
        // A vertical list with a dashed divider between rows; the adapter wraps the items list
        // that loadReport refills.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_dashes_list));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new ReportListAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_detail_list;
    }
}
