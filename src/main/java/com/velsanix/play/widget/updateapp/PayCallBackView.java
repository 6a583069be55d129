/*
 * Builds a white vertical card entirely in code: a title, a message that takes the spare height,
 * and a row of two equal-width text buttons. The buttons only forward taps to the close and
 * confirm listeners that a popup host sets through the PopupView methods. Until those setters are
 * called, a tap has no effect.
 */
package com.velsanix.play.widget.updateapp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import util.ScreenUtils;

/**
 * Popup content asked after a payment page was opened: has the payment been made? "Paid" reports
 * a confirm, "Not yet" a close.
 */
public class PayCallBackView extends LinearLayout implements PopupView {

    /**
     * Set through setOnCloseListener and null until then, which the "not yet" click checks before
     * calling it.
     */
    private CloseListener closeListener;
    private ConfirmListener confirmListener;

    public PayCallBackView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 16 dp in pixels, used as the card's padding on every side and again above and below the
        // message.
        int padding = ScreenUtils.dp2px(context, 16);
        setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("支付确认");
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        addView(title);

        TextView message = new TextView(context);
        message.setText("请确认是否已完成支付");
        message.setTextColor(Color.DKGRAY);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, padding, 0, padding);
        // A height of 0 with weight 1 lets the message fill whatever height the title and the
        // button row leave over.
        addView(message, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(context);
        TextView notYet = button(context, "未完成", Color.GRAY);
        notYet.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.close();
            }
        });
        TextView paid = button(context, "已完成支付", Color.rgb(0x1E, 0x6F, 0xE8));
        paid.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        // Width 0 with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(notYet, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(paid, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Nothing to do on show, since the constructor builds the whole view.
     */
    @Override
    public void show() {
    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    @Override
    public void setOnConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }
}
