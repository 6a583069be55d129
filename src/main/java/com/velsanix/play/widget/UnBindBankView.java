/*
 * Popup content for choosing one bound bank card from a spinner. The list overload of
 * setDataSource keeps the card list and fills the spinner with one label per card, in the same
 * order. getUnBindBankInfo can therefore map the selected spinner position back to the card
 * object. The confirm and cancel buttons only forward to the listeners registered through the
 * PopupView setters, and the host reads the selection itself.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.csy.g888act.R;
import com.velsanix.play.model.WithdrawCheck;

import java.util.List;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

public class UnBindBankView extends LinearLayout implements PopupView {
    private CloseListener closeListener;
    private ConfirmListener confirmListener;

    private Spinner spinner;

    /**
     * Must stay index-aligned with the spinner labels; only the list overload of setDataSource
     * fills both.
     */
    private List<WithdrawCheck.UserBankInfo> bankInfos;


    public UnBindBankView(Context context) {
        this(context, null);
    }

    public UnBindBankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnBindBankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 初始化view
        initViews();
    }

    private void initViews() {
        // Inflates into this LinearLayout itself, so the layout's views become this view's content
        // and findViewById can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_unbind_bank, this);
        spinner = findViewById(R.id.security_que_spinner);

        Button confirmBt = findViewById(R.id.security_confirm_button);
        confirmBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming passes no selection; the listener is expected to call
                // getUnBindBankInfo.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        View cancelBt = findViewById(R.id.security_cancel_button);
        cancelBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }



    public WithdrawCheck.UserBankInfo getUnBindBankInfo() {
        int position = spinner.getSelectedItemPosition();
        // The spinner position is used directly as the list index, which matches because labels[i]
        // was built from dataSource.get(i).
        return  bankInfos.get(position);
    }

    @Override
    public void show() {

    }

    public void setDataSource(String[] dataSource) {
        // Only replaces the spinner labels; bankInfos is not changed by this overload.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.view_spinner_item, dataSource);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
    }

    public void setDataSource(List<WithdrawCheck.UserBankInfo> dataSource) {
            bankInfos = dataSource;
            // A null or empty list still replaces bankInfos but leaves the previous spinner
            // adapter in place.
            if(dataSource!= null && dataSource.size() > 0) {
                int length = dataSource.size();
                String[] labels = new String[length];
                for (int i = 0; i < length; i++) {
                    WithdrawCheck.UserBankInfo bankItem = dataSource.get(i);
                    // A bankName of A with bankCardCode 1234 produces the label A[1234].
                    labels[i] = bankItem.bankName + "[" + bankItem.bankCardCode + "]";
                }

                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.view_spinner_item, labels);
                arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spinner.setAdapter(arrayAdapter);
            }
    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void setOnConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

}
