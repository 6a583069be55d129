/*
 * A popup explaining the miss display, with a checkbox to stop showing it again. Each toggle of
 * the checkbox recolors its button tint, blue when checked and grey when not. Confirm stores false
 * under the miss-explain key only when the box is checked and a change listener is set. This is
 * the same key the settings panel reads to seed its miss switch. After that, confirm notifies the
 * listener and closes. If no change listener is set, the preference is not written even when the
 * box is checked.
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

import androidx.core.content.ContextCompat;

import com.csy.g888act.R;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import util.SpUtils;

public class DialogGameMissExplainView extends LinearLayout implements PopupView {

    private CloseListener closeListener;
    /**
     * Besides receiving the callback, this listener's presence decides whether confirm persists
     * the preference at all.
     */
    private OnMissExplainChangeListener changeListener;
    /**
     * 选中的颜色
     */
    ColorStateList checkedTintList = new ColorStateList(new int[][]
            {{android.R.attr.state_enabled},
                    {android.R.attr.state_enabled}},
            new int[]{
                    ContextCompat.getColor(getContext(), R.color.text_blue),
                    ContextCompat.getColor(getContext(), R.color.text_blue)});
    /**
     * 未选中的颜色
     */
    ColorStateList uncheckedTintList = new ColorStateList(new int[][]
            {{android.R.attr.state_enabled},
                    {android.R.attr.state_enabled}},
            new int[]{
                    ContextCompat.getColor(getContext(), R.color.c_999999),
                    ContextCompat.getColor(getContext(), R.color.c_999999)});

    public DialogGameMissExplainView(Context context) {
        this(context, null);
    }

    public DialogGameMissExplainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogGameMissExplainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors chain here, so the layout and handlers are set up once per instance.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_miss_explain, this);
        ImageView ivClose = findViewById(R.id.dialog_close_iv);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        CheckBox cbUnShowDialog = findViewById(R.id.cbUnShowDialog);
        // The tint changes only on a toggle, so until the first toggle the checkbox keeps whatever
        // button tint the layout gives it.
        cbUnShowDialog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheckBoxButtonColor(cbUnShowDialog);
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions must hold: a checked box alone writes nothing without a
                // listener, and a listener is never called when the box is unchecked.
                if (cbUnShowDialog.isChecked() && changeListener != null) {
                    SpUtils.put(getContext(), "extra_game_miss_explain_show", Boolean.FALSE);
                    changeListener.onChange();
                }
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    /**
     * Swaps between the two tint lists built in the field initializers, according to the box's
     * current checked state.
     */
    private void setCheckBoxButtonColor(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            checkBox.setButtonTintList(checkedTintList);
        } else {
            checkBox.setButtonTintList(uncheckedTintList);
        }
    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    @Override
    public void setOnConfirmListener(ConfirmListener listener) {

    }

    @Override
    public void show() {

    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnChangeClickListener(OnMissExplainChangeListener listener) {
        this.changeListener = listener;
    }

    public interface OnMissExplainChangeListener {
        void onChange();
    }
}
