/*
 * Shows a report summary for a date range chosen from five tabs: today, yesterday, last 7 days,
 * last 30 days, or a custom range set with two date pickers. selectDateRange turns the chosen tab
 * into startDate and endDate strings and then calls loadReport. Before 07:00, adjustForDayStart
 * moves "today" back one day. loadReport posts the range, takes the last entry of the response as
 * the totals row, and hands the remaining entries, along with the range, to ReportAdapter. preInit
 * binds every view and builds the tabs, so it must run before initViews and the listeners use
 * them.
 */
package com.velsanix.play.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.android.material.tabs.TabLayout;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.ReportAdapter;
import com.velsanix.play.model.ReportParentInfo;
import com.velsanix.play.model.params.ReportParentParam;
import com.velsanix.play.utils.CommonUtils;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import util.LoadingUtils;
import app.util.StringUtils;

/**
 * 报表查询
 *
 */
public class ReportFragment extends BasicFragment {
    /**
     * Each constant's index equals the position of its tab as built in preInit, and date holds
     * that range's label text.
     */
    public enum DateRange {
        TODAY("今日", 0),
        YESTERDAY("昨日", 1),
        LAST_7_DAYS("近7天", 2),
        LAST_30_DAYS("近30天", 3),
        CUSTOMIZE("自定义", 4);

        public String date;
        public int index;

        DateRange(String date, int index) {
            this.date = date;
            this.index = index;
        }

        /**
         * Linear search over the constants by index. An index that no constant carries returns
         * null; the shown callers pass only constant indices.
         */
        public static DateRange getEnum(int index) {
            for (DateRange type : Arrays.asList(values())) {
                if (type.index == index) {
                    return type;
                }
            }
            return null;
        }
    }


    private TextView beginDateText;
    private TextView endDateText;
    private TextView betsCountText;
    private TextView betsAmountText;
    private TextView validAmountText;
    private TextView backWaterText;
    private TextView winLoseText;

    private ConstraintLayout beginDateLayout;
    private ConstraintLayout endDateLayout;

    private RecyclerView recyclerView;
    private ReportAdapter adapter;
    /**
     * Shared with the adapter. loadReport clears and refills this list from the response before
     * passing it to setData.
     */
    private List<ReportParentInfo> reports=new ArrayList<ReportParentInfo>();

    /**
     * Kept in dateFormat's yyyy/MM/dd form; the adapter receives them in this form, while the
     * request gets a dashed copy.
     */
    private String startDate;
    private String endDate;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    private void loadReport() {
        LoadingUtils.show(getActivity());
        ReportParentParam param = new ReportParentParam();
        String start = this.startDate;
        String end = this.endDate;

        // Slashes become dashes, so yyyy/MM/dd is sent as yyyy-MM-dd; null or empty values pass
        // through unchanged.
        if (!StringUtils.isEmpty(start)) {
            start = start.replace("/", "-");
        }
        if (!StringUtils.isEmpty(end)) {
            end = end.replace("/", "-");
        }

        param.beginTime = start;
        param.endTime = end;

        HttpRequests.request(AppConfig.getInstance().reportParentUrl, param, this, new BaseResultCallback<List<ReportParentInfo>>() {
            @Override
            public void onSuccess(final List<ReportParentInfo> data) {
                LoadingUtils.dismiss();
                // Cleared first, so a null or empty response leaves no rows and reaches the reset
                // branch below.
                reports.clear();
                if (data != null && !data.isEmpty()) {
                    // the last entry holds the totals
                    ReportParentInfo reportInfo = data.get(data.size() - 1);
                    // The totals entry is removed from the response list itself, so only per-row
                    // entries are added to reports. With one entry nothing is added, and the reset
                    // branch below overwrites these totals with 0.
                    data.remove(data.size() - 1);

                    betsCountText.setText(String.valueOf(reportInfo.betsCount));

                    betsAmountText.setText(CommonUtils.formatMoney(reportInfo.totalBetsAmount));
                    validAmountText.setText(CommonUtils.formatMoney(reportInfo.totalValidAmount));
                    backWaterText.setText(CommonUtils.formatMoney(reportInfo.totalBackWater));
                    winLoseText.setText(CommonUtils.formatMoney(reportInfo.totalLoseWin));

                    // Zero or a gain is shown in blue; only a negative total is shown in red.
                    if (reportInfo.totalLoseWin >= 0) {
                        winLoseText.setTextColor(requireContext().getResources().getColor(R.color.text_blue));
                    } else {
                        winLoseText.setTextColor(requireContext().getResources().getColor(R.color.red));
                    }

                    reports.addAll(data);
                }
                // The adapter receives the range in slash form together with the rows; this runs
                // on every successful response, including an empty one.
                adapter.dateStart = startDate;
                adapter.dateEnd = endDate;
                adapter.setData(reports, true);

                // No rows means every total reads 0 in blue and the empty state is shown.
                if (reports.isEmpty()) {
                    stateLayout.showEmpty();
                    betsCountText.setText("0");
                    betsAmountText.setText("0");
                    validAmountText.setText("0");
                    backWaterText.setText("0");
                    winLoseText.setText("0");
                    winLoseText.setTextColor(requireContext().getResources().getColor(R.color.text_blue));
                } else {
                    stateLayout.showContent();
                }
            }

            @Override
            public void onFail(ApiException error) {
                LoadingUtils.dismiss();
                // On failure the previous rows stay in the list, but the empty state is shown and
                // the server message is toasted.
                stateLayout.showEmpty();
                showToast(error.getMsg());
            }
        });
    }


    /**
     * The bundle is empty; the range comes from the tabs, not from arguments.
     */
    public static ReportFragment newInstance() {
        Bundle bundle = new Bundle();
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, using the currently stored range.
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
        // Both labels start at the report day, which is today, or yesterday before 07:00.
        // Selecting the Today range then fills startDate and endDate and loads the report.
        Calendar endCal=Calendar.getInstance();
        adjustForDayStart(endCal);
        endDateText.setText(dateFormat.format(endCal.getTime()));
        beginDateText.setText(endDateText.getText().toString().trim());
        selectDateRange(DateRange.TODAY.index);
    }

    /**
     * Derives startDate and endDate from the tab index and always ends with a load. Day arithmetic
     * sets DAY_OF_MONTH to values that can be zero or negative, which Calendar's default lenient
     * mode rolls back into the previous month.
     */
    private void selectDateRange(int tabIndex) {
        Calendar nowCal = Calendar.getInstance();
        adjustForDayStart(nowCal);
        int nowCalDay = nowCal.get(Calendar.DAY_OF_MONTH);
        switch (DateRange.getEnum(tabIndex)) {
            case TODAY:
                startDate = endDate = dateFormat.format(nowCal.getTime());
                break;
            case YESTERDAY:
                // One day before the report day; on the 1st, day 0 rolls to the last day of the
                // previous month.
                nowCalDay = nowCalDay - 1;
                nowCal.set(Calendar.DAY_OF_MONTH,  nowCalDay);
                startDate = endDate = dateFormat.format(nowCal.getTime());
                break;
            case LAST_7_DAYS:
                // Seven days inclusive: on the 10th after 07:00, start is the 4th and end is the
                // 10th. End comes from a fresh calendar because nowCal has been moved.
                int weekStartDay= nowCalDay-6;
                nowCal.set(Calendar.DAY_OF_MONTH,  weekStartDay);
                startDate = dateFormat.format(nowCal.getTime());
                Calendar endCal=Calendar.getInstance();
                adjustForDayStart(endCal);
                endDate=dateFormat.format(endCal.getTime());
                break;
            case LAST_30_DAYS:
                // Thirty days inclusive: on the 10th, start is day -19, which rolls to the 11th of
                // the previous month when that month has 30 days.
                int monthStartDay= nowCalDay-29;
                nowCal.set(Calendar.DAY_OF_MONTH,  monthStartDay);
                startDate = dateFormat.format(nowCal.getTime());
                Calendar monthEndCal=Calendar.getInstance();
                adjustForDayStart(monthEndCal);
                endDate=dateFormat.format(monthEndCal.getTime());
                break;
            case CUSTOMIZE:
                // The custom range copies whatever the two labels show, so the pickers set a label
                // first and then call this.
                startDate = beginDateText.getText().toString().trim();
                endDate = endDateText.getText().toString().trim();

                break;
        }
        loadReport();
    }

    // before 7 o'clock the report day is still the previous day
    private void adjustForDayStart(Calendar nowCal){
        // Before 07:00 local time the date moves back one day; at 07:00 or later it is unchanged.
        // At 06:00 on the 1st, day 0 becomes the last day of the previous month.
        if (nowCal.get(Calendar.HOUR_OF_DAY) < 7) {
            nowCal.set(Calendar.DAY_OF_MONTH,  nowCal.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    /**
     * Tab titles in DateRange order, filled in preInit; the array's length marks the last tab as
     * the custom one.
     */
    private String[] tabLabels;

    @Override
    protected void initListeners() {
        beginDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the date shown in the begin label.
                Calendar calendar=CommonUtils.parseCalendar(beginDateText.getText().toString());
                DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        // Only year, month and day are set on the current moment; dateFormat drops
                        // the time of day.
                        Calendar calendar = new GregorianCalendar();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        beginDateText.setText(dateFormat.format(calendar.getTime()));

                        // Only the label changes here; selectDateRange with CUSTOMIZE copies both
                        // labels into the range and reloads.
                        selectDateRange(DateRange.CUSTOMIZE.index);

                    }
                }, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                // The begin date cannot be later than the end label's date.
                Calendar endCal=CommonUtils.parseCalendar(endDateText.getText().toString());
                datePicker.setMaxDate(endCal);
                datePicker.show(getChildFragmentManager(),"begin");
            }
        });

        endDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar=CommonUtils.parseCalendar(endDateText.getText().toString());
                DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = new GregorianCalendar();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        endDateText.setText(dateFormat.format(calendar.getTime()));
                        selectDateRange(DateRange.CUSTOMIZE.index);

                    }
                }, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                // End must lie between the begin label's date and today, where today is taken
                // unadjusted, without the 07:00 shift of adjustForDayStart.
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
        tv.setText(getResString(R.string.report_query));
        // Built in the same order as DateRange, so tab position i matches index i.
        tabLabels = new String[]{getResString(R.string.today),
                getResString(R.string.yesterday), getResString(R.string.last_days_7),
                getResString(R.string.last_days_30), getResString(R.string.customize)};
        RelativeLayout intervalDateLayout = rootView.findViewById(R.id.rlIntervalDate);
        beginDateLayout = rootView.findViewById(R.id.layout_report_date_begin);
        endDateLayout = rootView.findViewById(R.id.layout_report_date_end);
        beginDateText = rootView.findViewById(R.id.report_date_begin);
        endDateText = rootView.findViewById(R.id.report_date_end);
        betsCountText = rootView.findViewById(R.id.report_betsnumber_total);
        betsAmountText = rootView.findViewById(R.id.report_betsamount_total);
        validAmountText = rootView.findViewById(R.id.report_valid_total);
        backWaterText = rootView.findViewById(R.id.report_backwater_total);
        winLoseText = rootView.findViewById(R.id.report_profitandloss_total);
        TabLayout tabLayout = rootView.findViewById(R.id.tabSearchDate);
        // One text view per tab. Every tab except the first starts dimmed to 0.4 alpha, matching
        // the Today range that initViews selects.
        for (int i = 0; i < tabLabels.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            TextView textView = new TextView(requireContext());
            textView.setText(tabLabels[i]);
            textView.setTextSize(13F);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            if (i != 0) {
                textView.setAlpha(0.4F);
            }
            tab.setCustomView(textView);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().setAlpha(1.0F);
                // Only the last tab, the custom one, shows the row with the begin and end date
                // pickers.
                if (tab.getPosition() == tabLabels.length - 1) {
                    intervalDateLayout.setVisibility(View.VISIBLE);
                } else {
                    intervalDateLayout.setVisibility(View.GONE);
                }
                // Each position maps to the DateRange with the same index, which also triggers a
                // reload.
                switch (tab.getPosition()) {
                    case 0:
                        selectDateRange(DateRange.TODAY.index);
                        break;
                    case 1:
                        selectDateRange(DateRange.YESTERDAY.index);
                        break;
                    case 2:
                        selectDateRange(DateRange.LAST_7_DAYS.index);
                        break;
                    case 3:
                        selectDateRange(DateRange.LAST_30_DAYS.index);
                        break;
                    case 4:
                        selectDateRange(DateRange.CUSTOMIZE.index);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // An unselected tab returns to the dimmed 0.4 alpha.
                tab.getCustomView().setAlpha(0.4F);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        recyclerView = rootView.findViewById(R.id.report_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter wraps the reports list that loadReport refills and passes back through
        // setData.
        adapter = new ReportAdapter(getActivity(), reports);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report;
    }
}
