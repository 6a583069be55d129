/*
 * Shows a popup that lists online customer-service entries, one row for each URL given to
 * setContent. Tapping a row stores that row's URL in url and calls openOnlineService. That method
 * opens the URL with CommonUtils.openUrl when the phone brand is empty, vivo or oppo, and with
 * BrowserWebActivity otherwise. The close icon forwards to the CloseListener set through
 * setOnCloseListener, while show and setOnConfirmListener do nothing.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.play.activity.BrowserWebActivity;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.DeviceUtils;

import app.util.AppUtils;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import app.util.StringUtils;

public class DialogOnlineServicesView extends LinearLayout implements PopupView {
    /**
     * Stays null until setOnCloseListener is called, and a tap on the close icon before then does
     * nothing.
     */
    private CloseListener closeListener;

    /**
     * Holds the URL of the row tapped most recently, which openOnlineService reads.
     */
    private String url;

    public DialogOnlineServicesView(Context context) {
        this(context, null);
    }

    public DialogOnlineServicesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogOnlineServicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_online_sevices_dialog, this);
        ImageView tvClose = findViewById(R.id.dialog_close_iv);
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    /**
     * setContent reads this array by row index, so data passed to it must hold at most ten items.
     */
    private String[] chineseNumerals = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private void onItemClick(String s, View view) {
        // The URL is stored before openOnlineService runs, because that method reads the field
        // rather than a parameter.
        this.url = s;
        openOnlineService();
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


    /**
     * Removes the old rows first, so a second call replaces the list instead of adding to it. Row
     * i is labelled "在线客服" plus numeral i, so index 0 reads "在线客服一". Each click lambda captures
     * its own s.
     */
    public void setContent(String[] data) {
        LinearLayout llContent = findViewById(R.id.llContent);
        llContent.removeAllViews();
        for (int i = 0; i < data.length; i++) {
            String s = data[i];
            String number = chineseNumerals[i];
            // The row is inflated without a parent, so its width and height are set explicitly on
            // the next two lines.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_online_sevices_dialog_item, null);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            TextView onlineService = view.findViewById(R.id.tvOnline);
            onlineService.setText("在线客服" + number);
            onlineService.setOnClickListener(v -> onItemClick(s, v));
            llContent.addView(view);
        }
    }

    /**
     * A null or empty url shows the "尚未有在线客服" toast instead of opening anything.
     */
    private void openOnlineService() {
        if (!TextUtils.isEmpty(url)) {
            final String phoneBrand = DeviceUtils.getPhoneBrand();
            if (StringUtils.isEmpty(phoneBrand)
                    || "vivo".equalsIgnoreCase(phoneBrand)
                    || "oppo".equalsIgnoreCase(phoneBrand)) {
                CommonUtils.openUrl(getContext(), url);
            } else {
                // Other brands open the URL inside the app, passing the title and URL as the
                // extras "extra_title" and "extra_url".
                Intent intent = new Intent(getContext(), BrowserWebActivity.class);
                intent.putExtra("extra_title", "在线客服");
                intent.putExtra("extra_url", url);
                getContext().startActivity(intent);
            }
        } else {
            AppUtils.showToast("尚未有在线客服");
        }
    }

}
