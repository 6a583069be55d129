/*
 * Shows a popup telling the user that betting on a lottery has closed and when sales open again.
 * initView inflates the layout, wires the close text to the CloseListener and caches the title and
 * time views, which setSaleInfo then fills. show and setOnConfirmListener do nothing.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.play.utils.DateUtils;

import java.util.Calendar;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

/**
 * 封盘弹窗
 */
public class DialogOpenSaleView extends LinearLayout implements PopupView {
    private CloseListener closeListener;

    /**
     * Both views are cached in initView, so setSaleInfo depends on the constructor having run it.
     */
    private TextView titleView;
    private TextView saleTimeView;

    public DialogOpenSaleView(Context context) {
        this(context, null);
    }

    public DialogOpenSaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogOpenSaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_open_sale, this);
        TextView tvClose = findViewById(R.id.dialog_close_iv);
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

        titleView = findViewById(R.id.tv_game_close);
        saleTimeView = findViewById(R.id.tv_next_sale_time);
    }

    /**
     * saleTime must not be null, because it is unboxed for Calendar.setTimeInMillis.
     */
    public void setSaleInfo(Long saleTime, String lotteryName) {
        // The lottery name is followed directly by "已封盘", with no separator.
        titleView.setText(lotteryName + "已封盘");
        // The pattern uses 12-hour "hh", so the morning or afternoon marker has to be added
        // separately. The "|" only marks where to split the date from the time.
        String dateString = DateUtils.formatMillisPattern(saleTime, "MM月dd日|hh:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(saleTime);
        // Reads AM_PM from the same instant in the default Calendar, and the text below uses it to
        // choose the morning or afternoon word.
        int amPmValue = calendar.get(Calendar.AM_PM);
        // Splits into two parts, the date at index 0 and the time at index 1.
        String[] timeSplit = dateString.split("\\|");

        // AM_PM is Calendar.AM before noon. For example, 15:04:05 on 2 March gives "03月02日 | 下午03:04:05".
        saleTimeView.setText(timeSplit[0] + " | " + ( amPmValue == Calendar.AM ? "上午":"下午") + timeSplit[1]);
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
