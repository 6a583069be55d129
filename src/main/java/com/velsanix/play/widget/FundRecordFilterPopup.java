/*
 * A filter popup for fund records with two single-choice lists (record type and status) and a
 * start/end date pair. initViews fills both adapters in the order of recordTypes and statusNames,
 * so a row index is also an index into those arrays, and sets the dates to the last seven days.
 * bindClickListeners then wires the buttons and date fields, using the fields initViews has
 * already set. Confirm saves the chosen indices and passes the type code, the status index and
 * both date strings to the listener. The saved indices are pushed back into the adapters each time
 * the view attaches.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import popup.PopupBase;

import com.csy.g888act.R;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.velsanix.play.adapter.FundRecordFilterAdapter;
import com.velsanix.play.model.data.FundRecordType;
import com.velsanix.play.utils.CommonUtils;

import item.ListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 资金流水筛选窗
 */
public class FundRecordFilterPopup extends PopupBase {


    private TextView startDateText;
    private TextView endDateText;
    private FundRecordFilterAdapter statusAdapter;
    private FundRecordFilterAdapter typeAdapter;
    /**
     * Optional. Confirm still records the selection when it is null.
     */
    private FilterConfirmListener confirmListener;
    private FragmentManager fragmentManager;

    public interface FilterConfirmListener {
        /**
         * type is the getType value of the chosen FundRecordType. status is the raw row index into
         * statusNames, so 0 is the first entry. Both dates are the yyyy-MM-dd strings shown in the
         * text fields.
         */
        void onConfirm(FundRecordFilterPopup popup, String type, int status, String startDate, String endDate);
    }


    /**
     * Row order of the type list: typeAdapter index i maps to recordTypes[i].
     */
    FundRecordType[] recordTypes = FundRecordType.values();
    /**
     * Row order of the status list. The status sent to the listener is the index in this array.
     */
    String[] statusNames = {"全部", "待审核", "审核中", "交易中", "交易到账", "交易拒绝"};
    /**
     * Last confirmed choices. onViewAttached pushes them back to the adapters, so unconfirmed
     * taps are overwritten.
     */
    private int selectedTypeIndex = 0;
    private int selectedStatusIndex = 0;

    public FundRecordFilterPopup(Context context, FragmentManager fragmentManager) {
        super(context);
        this.fragmentManager = fragmentManager;
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before calling the listener, so the next attach restores these choices.
                // The popup is not dismissed here.
                selectedTypeIndex = typeAdapter.getSelectedIndex();
                selectedStatusIndex = statusAdapter.getSelectedIndex();
                if (confirmListener != null) {
                    String type = recordTypes[selectedTypeIndex].getType();
                    confirmListener.onConfirm(FundRecordFilterPopup.this, type, selectedStatusIndex, startDateText.getText().toString(), endDateText.getText().toString());
                }
            }
        });
        startDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the date now shown, parsed back from the field text.
                Calendar preSelectedDate = CommonUtils.parseCalendar(startDateText.getText().toString());
                DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = new GregorianCalendar();
                        calendar.set(Calendar.YEAR, year);
                        // monthOfYear goes straight into Calendar.MONTH, the same zero-based field
                        // used to seed the picker.
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The chosen date is written back in the same yyyy-MM-dd form the fields
                        // start with.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        startDateText.setText(sdf.format(calendar.getTime()));
                    }
                }, preSelectedDate.get(Calendar.YEAR),
                        preSelectedDate.get(Calendar.MONTH),
                        preSelectedDate.get(Calendar.DAY_OF_MONTH));
                // The start date cannot be set later than the end date now shown.
                dialog.setMaxDate(CommonUtils.parseCalendar(endDateText.getText().toString()));
                dialog.show(fragmentManager, "beginDate");
            }
        });
        endDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar preSelectedDate = CommonUtils.parseCalendar(endDateText.getText().toString());
                DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = new GregorianCalendar();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        endDateText.setText(sdf.format(calendar.getTime()));
                    }
                }, preSelectedDate.get(Calendar.YEAR),
                        preSelectedDate.get(Calendar.MONTH),
                        preSelectedDate.get(Calendar.DAY_OF_MONTH));
                // The end date is bounded above by today and below by the start date now shown.
                dialog.setMaxDate(Calendar.getInstance());
                dialog.setMinDate(CommonUtils.parseCalendar(startDateText.getText().toString()));
                dialog.show(fragmentManager, "endDate");
            }
        });
    }

    /**
     * 设置默认日期
     */
    private void setDefaultDates() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String endDate = null;
        String startDate = null;
        Calendar calendar = Calendar.getInstance();
        Date endTime = calendar.getTime();
        endDate = sdf.format(endTime);
        // Calendar is lenient by default, so a negative day rolls back into the previous year. On
        // January 3, day of year 3 becomes -4, which resolves to December 27 of the year before.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
        Date startTime = calendar.getTime();
        startDate = sdf.format(startTime);
        endDateText.setText(endDate);
        startDateText.setText(startDate);
    }

    private void initViews() {

        // Back press and outside touches leave the popup open, so closing is left to the button
        // handlers.
        setBackPressEnabled(false);
        setOutSideDismiss(false);
        setBackground(getContext().getResources().getDrawable(R.color.transparent));

        startDateText = findViewById(R.id.tvStartDate);
        endDateText = findViewById(R.id.tvEndDate);
        RecyclerView typeRecyclerView = findViewById(R.id.recyclerViewType);
        RecyclerView statusRecyclerView = findViewById(R.id.recyclerViewStatus);//交易状态
        List<ListItem> items = new ArrayList<ListItem>();

        ListItem item = null;
        for (FundRecordType type : recordTypes) {
            item = new ListItem();
            item.setData(type.getTName());
            items.add(item);
        }
        typeAdapter = new FundRecordFilterAdapter(getContext(), items);
        typeRecyclerView.setAdapter(typeAdapter);
        items = new ArrayList<ListItem>();
        for (String name : statusNames) {
            item = new ListItem();
            item.setData(name);
            items.add(item);
        }
        statusAdapter = new FundRecordFilterAdapter(getContext(), items);
        statusRecyclerView.setAdapter(statusAdapter);
        //设置默认日期
        setDefaultDates();
    }

    /**
     * Restores the last confirmed indices. Both start at 0, so the first row of each list is
     * selected before any confirm.
     */
    private void applySelection() {
        typeAdapter.setSelectedIndex(selectedTypeIndex);
        statusAdapter.setSelectedIndex(selectedStatusIndex);
    }

    @Override
    public View createContentView() {
        return createPopupById(R.layout.pop_fund_record_filter);
    }

    @Override
    public void onViewAttached(View view) {
        // The selection is applied before the base class handles the attach.
        applySelection();
        super.onViewAttached(view);
    }


    public void setOnConfirmClickListener(FilterConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
