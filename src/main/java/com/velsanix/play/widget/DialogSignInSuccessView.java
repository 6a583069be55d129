/*
 * Shows a sign-in success popup whose only control is a confirm text. Tapping it notifies the
 * CloseListener from setOnCloseListener, while show and setOnConfirmListener do nothing.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

public class DialogSignInSuccessView extends LinearLayout implements PopupView {
    /**
     * Stays null until setOnCloseListener is called, and a tap on confirm before then has no
     * effect.
     */
    private CloseListener closeListener;

    public DialogSignInSuccessView(Context context) {
        this(context, null);
    }

    public DialogSignInSuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogSignInSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_sign_in_success, this);
        // Confirm only closes the popup. No separate confirm callback is used, because
        // setOnConfirmListener ignores its argument.
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    @Override
    public void show() {

    }

    @Override
    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void setOnConfirmListener(ConfirmListener confirmListener) {
        // intentionally do nothing
    }

}
