/*
 * Shows a popup with an HTML tip and four actions. Cancel closes the popup, and confirm restarts
 * the app through its launch intent and SophixManager's process kill, then closes. The underlined
 * link opens AppConfig.appDownloadUrl. Online service posts HomeEvent(15) on EventBus, brings
 * MainActivity forward when it is not the current activity, then closes.
 */
package com.velsanix.play.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.play.activity.MainActivity;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.utils.CommonUtils;
import com.taobao.sophix.SophixManager;

import app.AppConfig;

import org.greenrobot.eventbus.EventBus;

import popup.CloseListener;
import popup.ConfirmListener;
import popup.PopupView;

import util.ActivityStack;

public class DialogRestartAppConfirmView extends LinearLayout implements PopupView {
    private CloseListener closeListener;

    public DialogRestartAppConfirmView(Context context) {
        this(context, null);
    }

    public DialogRestartAppConfirmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogRestartAppConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_restart_app_confirm, this);
        TextView tvTip = findViewById(R.id.tvTip);
        String tip = getResources().getString(R.string.patch_update_tip);
        // Html.fromHtml is used so that markup inside the string resource is rendered rather than
        // shown as text.
        tvTip.setText(Html.fromHtml(tip));
        TextView tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        TextView tvSure = findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // restartApp runs before the close listener is notified.
                restartApp();
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        TextView tvAppDown = findViewById(R.id.tvAppDown);
        // ORing keeps the paint flags already set and only adds underlining.
        tvAppDown.getPaint().setFlags(tvAppDown.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvAppDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openUrl(getContext(), AppConfig.appDownloadUrl);
            }
        });
        findViewById(R.id.tvOnlineService).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before any navigation, and MainActivity is started only when
                // it is not already the current activity.
                EventBus.getDefault().post(new HomeEvent(15));
                // Assumes ActivityStack has a current activity, because it is dereferenced without
                // a null check.
                Activity activity = ActivityStack.currentActivity();
                if (!(activity instanceof MainActivity)) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    /**
     * Does nothing when the current activity is finishing or the package has no launch intent.
     */
    private void restartApp() {
        Activity currentActivity = ActivityStack.currentActivity();
        if (currentActivity.isFinishing())
            return;
        Intent intent = currentActivity.getPackageManager().getLaunchIntentForPackage(currentActivity.getPackageName());
        if (intent != null) {
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above the launch activity if it is
            // already in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            currentActivity.startActivity(intent);
            // The relaunch is requested before the process is killed, so the new start is already
            // queued.
            SophixManager.getInstance().killProcessSafely();
        }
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
