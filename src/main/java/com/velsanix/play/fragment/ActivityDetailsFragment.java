/*
 * Hosts the promotions page: a title bar with a back control and the concent_layout container,
 * whose child fragment is chosen from a banner type stored under extra_activity_banner_type and
 * read through SpUtils. This class fills the container only in switchChildFragment, which runs
 * when the fragment is unhidden or when an ActivityListEvent arrives while it is shown, so the
 * type must be stored before either happens. preInit registers with EventBus and finds the views,
 * initListeners wires the back control, and onDestroy unregisters.
 */
package com.velsanix.play.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.ABSWebView;
import com.velsanix.play.event.ActivityListEvent;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.fragment.action.OKPayActivityDetailsFragment;
import com.velsanix.play.fragment.action.PlayPoliteActivityDetailsFragment;
import com.velsanix.play.fragment.action.RecommendFriendActivityDetailsFragment;
import com.velsanix.play.fragment.action.SignInActivityDetailFragment;
import com.velsanix.play.fragment.action.TOPayActivityDetailsFragment;
import com.velsanix.play.fragment.action.USDTActivityDetailsFragment;
import com.velsanix.play.fragment.action.USDTRegisterActivityDetailsFragment;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.SpUtils;

public class ActivityDetailsFragment extends BasicFragment {

    private ABSWebView webView;
    private TextView actionBarLeft;

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton(getString(R.string.confirm_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton(getString(R.string.confirm_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    };

    /**
     * 热门活动 0
     * 开展提示 1
     * 推广代理 2
     * USDT支持 3
     * USDT注册返点 4
     * 会员优惠政策 5
     * -------------------
     * 赠送生日礼金 6
     * 每月首存赠送 7
     * 达到流水赠送彩金 8
     * 推荐好友赢彩金 9
     * 会员中级升级 10
     * 会员高级升级 11
     * 每日签到领现金 12
     * TO 充值 13
     * OK充值 14
     */
    private FrameLayout frameLayout;

    /**
     * Reads the stored type, -1 when absent, and replaces whatever concent_layout holds with the
     * matching child. Types without a case here, for example -1, 0 to 2, 6 to 8, 10 and 11, fall
     * through to EmptyFragment. commitAllowingStateLoss lets the replace run even after state is
     * saved, at the cost of that change being lost if state is restored.
     */
    private void switchChildFragment() {
        // The (int) cast unboxes the stored Object and requires the value to have been saved as an
        // Integer, or it throws ClassCastException.
        int type = (int) SpUtils.get(getActivity(), "extra_activity_banner_type", -1);
        // Each case builds a new child instance, so switching to the same type again still
        // recreates it.
        switch (type) {
            case 3:
                //USDT支持
                getChildFragmentManager().beginTransaction().replace(R.id.concent_layout, USDTActivityDetailsFragment.newInstance()).commitAllowingStateLoss();
                break;
            case 9:
                //推荐好友赢彩金
                getChildFragmentManager().beginTransaction().replace(R.id.concent_layout, RecommendFriendActivityDetailsFragment.newInstance()).commitAllowingStateLoss();
                break;
            case 4:
                //USDT注册返点
                getChildFragmentManager().beginTransaction().replace(R.id.concent_layout, USDTRegisterActivityDetailsFragment.newInstance()).commitAllowingStateLoss();
                break;
            case 5:
                //会员优惠政策
                getChildFragmentManager().beginTransaction().replace(R.id.concent_layout, PlayPoliteActivityDetailsFragment.newInstance()).commitAllowingStateLoss();
                break;
            case 12:
                //签到
                getChildFragmentManager().beginTransaction().replace(R.id.concent_layout, SignInActivityDetailFragment.newInstance()).commitAllowingStateLoss();
                break;
            case 13://TO 充值
                getChildFragmentManager().beginTransaction().replace(R.id.concent_layout, TOPayActivityDetailsFragment.newInstance()).commitAllowingStateLoss();
                break;
            case 14://OK 充值
                getChildFragmentManager().beginTransaction().replace(R.id.concent_layout, OKPayActivityDetailsFragment.newInstance()).commitAllowingStateLoss();
                break;
            default:
                getChildFragmentManager().beginTransaction().replace(R.id.concent_layout, EmptyFragment.newInstance()).commitAllowingStateLoss();
                break;
        }
    }

    /**
     * The arguments bundle stays empty; the content comes from the stored banner type, not from
     * arguments.
     */
    public static ActivityDetailsFragment newInstance() {
        Bundle bundle = new Bundle();
        ActivityDetailsFragment fragment = new ActivityDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 同一活动切换
     *
     * @param activityListEvent
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activitySwitch(ActivityListEvent activityListEvent) {
        // A hidden instance ignores the event and picks up the current type in onHiddenChanged
        // when it is shown again.
        if (!isHidden()) {
            switchChildFragment();
        }
    }


    @Override
    public void onDestroy() {
        // Pairs with the register in preInit; the check skips unregistering when registration
        // never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webView != null) {
            webView.clearView();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads the child from the stored type, covering any ActivityListEvent
        // skipped while hidden.
        if (!hidden) {
            switchChildFragment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_details;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        // actionBarLeft is assigned in preInit, so this requires preInit to have run first or it
        // throws NullPointerException.
        actionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts HomeEvent with position 3; whichever subscriber handles HomeEvent decides
                // what that index shows.
                EventBus.getDefault().post(new HomeEvent(3));
            }
        });
    }

    @Override
    protected void preInit(View contentView) {
        // The subscription lasts until onDestroy, including while the fragment is hidden; the
        // check avoids a second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        frameLayout = contentView.findViewById(R.id.concent_layout);
        actionBarLeft = contentView.findViewById(R.id.tv_actionbar_left);
        TextView actionBarTitle = contentView.findViewById(R.id.tv_actionbar_title);
        // The title is always the promotions string, whichever child is shown.
        actionBarTitle.setText(getResString(R.string.promotions));
    }
}
