/*
 * Popup for editing five quick-bet amounts. On creation it fills five fields from the amounts
 * BetSlip has stored. It falls back to the fixed defaults unless exactly five values come back.
 * Confirm requires every field to be non-empty, joins the fields with commas, saves them through
 * BetSlip and then closes the popup. Only the close listener is kept, and the confirm listener
 * passed in is discarded.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.csy.g888act.R;
import com.velsanix.play.utils.CommonUtils;

import app.BetSlip;

import java.util.List;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

/**
 * 类功能描述：设置快速下注金额界面
 */

public class OddsSetAmountView extends RelativeLayout implements PopupView {

    /**
     * This is the only listener stored. setOnConfirmListener ignores its argument, so confirming
     * here never calls a confirm listener.
     */
    private CloseListener closeListener;

    public OddsSetAmountView(Context context) {
        this(context, null);
    }

    public OddsSetAmountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OddsSetAmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bet_setamount, this);
        final EditText amount1 = findViewById(R.id.bet_set_amount1);
        final EditText amount2 = findViewById(R.id.bet_set_amount2);
        final EditText amount3 = findViewById(R.id.bet_set_amount3);
        final EditText amount4 = findViewById(R.id.bet_set_amount4);
        final EditText amount5 = findViewById(R.id.bet_set_amount5);

        // The stored values are used only when the list is non-null and holds exactly five
        // entries. For example, a stored list of four amounts is ignored entirely and all five
        // defaults are shown.
        List<String> amounts = BetSlip.getInstance().loadBetAmounts(getContext());
        if (amounts != null && amounts.size() == 5) {
            amount1.setText(amounts.get(0));
            amount2.setText(amounts.get(1));
            amount3.setText(amounts.get(2));
            amount4.setText(amounts.get(3));
            amount5.setText(amounts.get(4));
        } else {
            amount1.setText("50");
            amount2.setText("100");
            amount3.setText("200");
            amount4.setText("500");
            amount5.setText("1000");
        }


        Button confirm = findViewById(R.id.bet_confirm_button);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked from first to last, and the first empty one shows the toast
                // and returns before anything is saved, so a partial set is never written. Only
                // emptiness is checked; the text is not parsed as a number here.
                String a1 = amount1.getText().toString();
                if (TextUtils.isEmpty(a1)) {
                    CommonUtils.showToast(getContext(), "金额不能为空");
                    return;
                }
                String a2 = amount2.getText().toString();
                if (TextUtils.isEmpty(a2)) {
                    CommonUtils.showToast(getContext(), "金额不能为空");
                    return;
                }
                String a3 = amount3.getText().toString();
                if (TextUtils.isEmpty(a3)) {
                    CommonUtils.showToast(getContext(), "金额不能为空");
                    return;
                }
                String a4 = amount4.getText().toString();
                if (TextUtils.isEmpty(a4)) {
                    CommonUtils.showToast(getContext(), "金额不能为空");
                    return;
                }
                String a5 = amount5.getText().toString();
                if (TextUtils.isEmpty(a5)) {
                    CommonUtils.showToast(getContext(), "金额不能为空");
                    return;
                }
                // Fields are joined in order with commas. The defaults, for example, produce
                // "50,100,200,500,1000".
                StringBuilder sb = new StringBuilder();
                sb.append(a1).append(",")
                        .append(a2).append(",")
                        .append(a3).append(",")
                        .append(a4).append(",")
                        .append(a5);

                BetSlip.getInstance().saveBetAmounts(getContext(), sb.toString());
                // The popup closes only after the save call, and only on a successful pass through
                // all five checks.
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

    }


    /**
     * The body is empty, so any confirm listener given here is dropped.
     */
    @Override
    public void setOnConfirmListener(ConfirmListener listener) {

    }

    @Override
    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void show() {

    }
}
