/*
 * Shows a popup with a title and a close text, both changed through setTitle and setCloseText
 * after construction. Tapping the close text notifies the CloseListener set through
 * setOnCloseListener, while show and setOnConfirmListener do nothing.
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

public class DialogSuccessView extends LinearLayout implements PopupView {
    private CloseListener closeListener;

    /**
     * Both views are cached in initView, and the setters below write to them directly.
     */
    private TextView titleView;
    private TextView closeTextView;

    public DialogSuccessView(Context context) {
        this(context, null);
    }

    public DialogSuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_set_success, this);
        this.titleView = findViewById(R.id.dialog_title_tv);
        this.closeTextView = findViewById(R.id.dialog_close_tv);

        // This text is the only control that closes the popup, and it does nothing until a
        // listener is set.
        closeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    /**
     * Replaces the label shown on the close control.
     */
    public void setCloseText(String closeText) {
        this.closeTextView.setText(closeText);
    }

    /**
     * Replaces the text in the title view.
     */
    public void setTitle(String title) {
        this.titleView.setText(title);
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
