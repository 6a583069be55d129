/*
 * A bottom-anchored dialog that shows bank items in a wheel picker under a title, with a cancel
 * button and a commit button. initView inflates the layout, makes the window full width and styles
 * the wheel. Callers fill it through setItems and setSelectedIndex, and read getSelectedIndex when
 * the confirm callback runs. Dimming is handled in code: show adds FLAG_DIM_BEHIND half a second
 * after the window appears, and dismiss clears it before the window goes away.
 */
package com.velsanix.play.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bank.BankItem;

import com.csy.g888act.R;

import jsc.kit.wheel.base.WheelItemView;

import popup.ConfirmListener;

import util.DensityUtils;

public class BankTypeDialog extends Dialog {


    /**
     * Invoked by the commit button after dismiss. It receives no argument, so the listener reads
     * the choice back through getSelectedIndex.
     */
    private ConfirmListener confirmListener;
    private WheelItemView wheelView;

    public BankTypeDialog(@NonNull Context context) {
        super(context, R.style.WheelDialog);
        initDefaultView();
    }

    /**
     * Same as the one-argument constructor, but uses a caller-given title instead of the default
     * one.
     */
    public BankTypeDialog(@NonNull Context context, String title) {
        super(context, R.style.WheelDialog);
        initView(title);
    }

    /**
     * Removes the dim flag. A null window is skipped.
     */
    private void clearDimBehind(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    private void initDefaultView() {
        initView("银行类型");
    }

    private void initView(String title) {
        // Inflated without a parent, so the root's layout size attributes are ignored; the window
        // params below set the size instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bank_list_view, null, false);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width and wrapped height, pinned to the screen bottom.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogAnimationStyle);
        //设置点击空白处不消失
        setCanceledOnTouchOutside(false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        wheelView = view.findViewById(R.id.wheelItemView);
        wheelView.setTextColor(getContext().getResources().getColor(R.color.black));
        wheelView.setTextSize(getContext().getResources().getDimension(R.dimen.sp_14));
        // Five rows are visible at once, spaced 18 dp apart; the spacing is converted to pixels
        // for the current density.
        wheelView.setShowCount(5);
        wheelView.setItemVerticalSpace(DensityUtils.dp2px(getContext(),18));
        wheelView.setMaskLineColor(getContext().getResources().getColor(R.color.light_gray));
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the dim is already cleared when the listener acts. The
                // wheel view is still held, so getSelectedIndex can be read in the callback.
                dismiss();
                confirmListener.onConfirm();
            }
        });
    }

    /**
     * Turns the dim on at 0.6 opacity. If the window has no params object, a default one is
     * created so the flag can still be set.
     */
    private void applyDimBehind(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params == null) {
                params = new WindowManager.LayoutParams();
            }
            // FLAG_DIM_BEHIND is ORed in, so the other window flags are kept.
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setDimAmount(0.6f);
            window.setAttributes(params);
        }
    }

    public int getSelectedIndex() {
        return wheelView.getSelectedIndex();
    }

    @Override
    public void dismiss() {
        // Clears the dim before the base class hides the window.
        clearDimBehind(this);
        super.dismiss();
    }

    public void setItems(BankItem[] items) {
        wheelView.setItems(items);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setSelectedIndex(int index) {
        wheelView.setSelectedIndex(index);
    }

    @Override
    public void show() {
        super.show();
        // A Handler made with no arguments posts to the calling thread's looper. Because of the
        // 500 ms delay, the dialog first shows without dim and the dim is added afterwards.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                applyDimBehind(BankTypeDialog.this);
            }
        }, 500);

    }

}
