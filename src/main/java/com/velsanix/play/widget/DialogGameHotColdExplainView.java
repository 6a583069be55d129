/*
 * Content view for a popup built from the view_game_hot_cold_explain layout. It shows the period
 * count stored under extra_game_hot_cold_period_num and offers a don't-show-again checkbox.
 * Confirm writes false under extra_game_hot_cold_explain_show when the box is ticked, calls
 * ChangeListener.onChange, then closes; the modify view calls onModify and then closes; the close
 * icon only closes. Every close goes through the CloseListener set via PopupView, and the checkbox
 * tint switches between blue and grey as it is toggled.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.csy.g888act.R;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import util.SpUtils;

public class DialogGameHotColdExplainView extends LinearLayout implements PopupView {

    private TextView periodText;

    /**
     * onChange follows a confirm with the don't-show box ticked; onModify follows a tap on the
     * modify-period view.
     */
    public interface ChangeListener {
        void onChange();

        void onModify();
    }

    public DialogGameHotColdExplainView(Context context) {
        this(context, null);
    }

    public DialogGameHotColdExplainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogGameHotColdExplainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Field initializers run after the superclass constructor and before initView, so getContext()
     * is already set here and the tints exist before the checkbox listener needs them. Both
     * entries carry the same color, so the tint does not vary with state.
     */
    ColorStateList blueTint = new ColorStateList(
            new int[][]{
                    new int[]{android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_enabled}
            },
            new int[]{
                    ContextCompat.getColor(getContext(), R.color.text_blue),
                    ContextCompat.getColor(getContext(), R.color.text_blue)
            }
    );

    ColorStateList greyTint = new ColorStateList(
            new int[][]{
                    new int[]{android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_enabled}
            },
            new int[]{
                    ContextCompat.getColor(getContext(), R.color.c_999999),
                    ContextCompat.getColor(getContext(), R.color.c_999999)
            }
    );

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_game_hot_cold_explain, this);
        periodText = findViewById(R.id.tvPeriodNum);
        CheckBox unShowCheckBox = findViewById(R.id.cbUnShowDialog);
        // The tint is applied only when the checked state changes, so before the first toggle the
        // checkbox keeps the tint its layout gives it.
        unShowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheckBoxButtonColor(unShowCheckBox);
            }
        });

        ImageView closeView = findViewById(R.id.dialog_close_iv);

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

        findViewById(R.id.tvModifyPeriod).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // onModify runs before the dialog is closed.
                if (changeListener != null) {
                    changeListener.onModify();
                }
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

        findViewById(R.id.tvConfirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The preference is written before onChange runs, so a listener that reads it
                // already sees false; an unticked box neither writes nor notifies.
                if (unShowCheckBox.isChecked()) {
                    SpUtils.put(getContext(), "extra_game_hot_cold_explain_show", Boolean.FALSE);
                    if (changeListener != null) {
                        changeListener.onChange();
                    }
                }

                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

        // The cast expects the stored value to be an Integer; when nothing is stored, the period
        // count defaults to 20.
        int periodNum = (Integer) SpUtils.get(getContext(), "extra_game_hot_cold_period_num", 20);
        // E.g. a stored 30 shows 当前选中 30 期，可以去设置.
        periodText.setText("当前选中 " + periodNum + " 期，可以去设置");
    }

    private void setCheckBoxButtonColor(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            checkBox.setButtonTintList(blueTint);
        } else {
            checkBox.setButtonTintList(greyTint);
        }
    }


    /**
     * While this is null, both onChange and onModify are skipped.
     */
    private ChangeListener changeListener;

    public void setOnChangeClickListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }


    @Override
    public void setOnConfirmListener(ConfirmListener listener) {

    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Set through setOnCloseListener; every close path checks it for null first.
     */
    private CloseListener closeListener;

    @Override
    public void show() {
    }

}
