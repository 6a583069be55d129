/*
 * Hosts a bet page under an account header. The type argument decides whether a 长龙 or a 遗漏 bet
 * fragment fills the content area. The header shows the balance, the unsettled amount and today's
 * win/loss from UserSession. A manual refresh fetches user info, stores it in the session and
 * posts UserInfoEvent; this fragment subscribes from preInit until onDestroy and redraws the
 * figures in userRefresh. Tapping the money text opens or closes a balance popup that is built on
 * first use, and an arrow icon tracks whether the popup is showing.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import popup.PopupBase;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.UserAmtInfoPopup;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 长龙 / 遗漏 投注
 */
public class ChanglongYilouBetFragment extends BasicFragment {

    private TextView backButton;
    private TextView moneyText;
    private ImageView refreshMoneyButton;
    private TextView amountText;
    private TextView settleAmountText;
    private TextView todayWinLoseText;
    private ImageView expandButton;
    private RelativeLayout expandLayout;


    /**
     * Null until the first tap on the money text, then reused. updateArrowIcon treats null as not
     * showing.
     */
    private UserAmtInfoPopup balancePopup;

    /**
     * Shows an up arrow while the popup is visible and a down arrow otherwise. It runs after each
     * tap and from the popup's dismiss listener, so the icon also resets when the popup closes
     * without a tap.
     */
    private void updateArrowIcon(){
        //箭头切换
        if (balancePopup!=null&&balancePopup.isShowing()) {
            moneyText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_small_white, 0);
        } else {
            moneyText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small_white, 0);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_changlong_yilou_bet;
    }

    /**
     * The type is stored under extra_cl_yl_fragment_type and read back in initViews.
     */
    public static ChanglongYilouBetFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("extra_cl_yl_fragment_type", type);
        ChanglongYilouBetFragment instance = new ChanglongYilouBetFragment();
        instance.setArguments(args);
        return instance;
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Fills the header from whatever user info the session already holds. The event argument
        // is never read, so null is fine here.
        userRefresh(null);
        // Only -3 selects ChangLongBetFragment. Any other value shows YiLouBetFragment, including
        // a missing key, which getInt reads as 0. commitAllowingStateLoss lets the swap go ahead
        // even after the state has been saved.
        if (getArguments().getInt("extra_cl_yl_fragment_type") == -3) {
            //长龙
            getChildFragmentManager().beginTransaction().replace(R.id.game_content_layout, ChangLongBetFragment.newInstance()).commitAllowingStateLoss();
        } else {
            //遗漏
            getChildFragmentManager().beginTransaction().replace(R.id.game_content_layout, YiLouBetFragment.newInstance(0)).commitAllowingStateLoss();
        }
    }

    /**
     * On success the session is updated and UserInfoEvent is posted, which comes back to
     * userRefresh here. showToast marks a refresh the user started: only then is the spinning icon
     * stopped and a success toast shown. On failure the server message is always shown as a toast.
     */
    public void refreshUserInfo(final boolean showToast) {
        BaseParam param = new BaseParam();
        HttpRequests.request(AppConfig.getInstance().userInfoUrl, param, null, new BaseResultCallback<UserInfo>() {

            @Override
            public void onSuccess(UserInfo result) {
                if (result != null) {
                    UserSession.getInstance().setAccountInfo(result);
                    EventBus.getDefault().post(new UserInfoEvent());
                }
                if (showToast) {
                    refreshMoneyButton.clearAnimation();
                    showToast(getResString(R.string.refresh_success));
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (showToast) {
                    refreshMoneyButton.clearAnimation();
                }
                showToast(e.getMsg());
            }
        });
    }

    public void showBalancePopup(View v) {
        if (balancePopup == null) {
            balancePopup = new UserAmtInfoPopup(getActivity());
            // The dismiss listener is attached once, when the popup is first built.
            balancePopup.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
                @Override
                public void onDismiss() {
                    updateArrowIcon();
                }
            });

        }
        balancePopup.onShow(v);
    }
    @Override
    protected void initListeners() {
        moneyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //金额
                if (balancePopup!=null&&balancePopup.isShowing()) {
                    balancePopup.dismiss();
                } else {
                    showBalancePopup(view);
                }
                // Reads the popup state after the toggle, so the arrow matches whether the popup
                // is now open.
                updateArrowIcon();
            }
        });

        refreshMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the refresh icon spinning until refreshUserInfo's callback clears the
                // animation.
                Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                refreshMoneyButton.startAnimation(operatingAnim);
                refreshUserInfo(true);
            }
        });

        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel starts GONE (set in preInit), so the first tap opens it and shows the
                // up icon.
                if (expandLayout.getVisibility() == View.VISIBLE) {
                    expandLayout.setVisibility(View.GONE);
                    expandButton.setImageResource(R.mipmap.ic_game_expand_down);
                } else {
                    expandLayout.setVisibility(View.VISIBLE);
                    expandButton.setImageResource(R.mipmap.ic_game_expand_up);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in preInit, so events stop once this fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userRefresh(UserInfoEvent event) {
        UserInfo info = UserSession.getInstance().getUserInfo();
        // Before any user info is stored, the labels keep their layout text.
        if (info == null)
            return;
        // The balance appears twice: with a ¥ prefix in the header and without it in the
        // expandable panel.
        moneyText.setText("¥" + CommonUtils.formatMoney(info.balance));
        amountText.setText(CommonUtils.formatMoney(info.balance));
        settleAmountText.setText(CommonUtils.formatMoney(info.unSettleAmount));
        todayWinLoseText.setText(CommonUtils.formatMoney(info.todayWinLose));
    }

    @Override
    protected void preInit(View view) {
        backButton = view.findViewById(R.id.tv_back);
        moneyText = view.findViewById(R.id.tv_money);
        refreshMoneyButton = view.findViewById(R.id.iv_refresh_money);
        amountText = view.findViewById(R.id.game_amount_tv);
        settleAmountText = view.findViewById(R.id.game_jiesuan_amount_tv);
        todayWinLoseText = view.findViewById(R.id.game_win_today_tv);
        expandButton = view.findViewById(R.id.game_expand_iv);
        expandLayout = view.findViewById(R.id.game_expand_layout);
        expandLayout.setVisibility(View.GONE);
        // The isRegistered check stops a second preInit from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }
}
