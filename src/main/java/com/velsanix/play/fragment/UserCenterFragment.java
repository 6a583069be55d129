/*
 * Shows the personal center screen: the account name and formatted balance from the shared
 * UserSession, a VIP badge fetched from the server, and a set of entries that each open another
 * activity. refreshUserInfo paints from the session and falls back to a network load only when the
 * session holds no user. A successful load stores the result in the session and posts
 * UserInfoEvent, which this fragment also receives through EventBus and answers by painting again.
 * One of four entries is highlighted, chosen from the fragment argument at start or later from
 * UserSecurityChangePagerEvent.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.ConversionRecordActivity;
import com.velsanix.play.activity.UserAccountActivity;
import com.velsanix.play.activity.UserMessageActivity;
import com.velsanix.play.activity.UserNoticeActivity;
import com.velsanix.play.activity.UserPasswordActivity;
import com.velsanix.play.activity.UserSecurityActivity;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.event.UserSecurityChangePagerEvent;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.VipLevelInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.utils.CommonUtils;

import app.AppConfig;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;

public class UserCenterFragment extends BasicFragment {

    private TextView securityText;
    private TextView pwdText;
    private TextView conversionText;
    private TextView accountText;
    private TextView notiText;
    private TextView messageText;
    private TextView usernameText;
    private TextView amountText;
    private ImageView refreshIcon;
    private ImageView vipLevelIcon;

    /**
     * Fetches the user record; refresh is true only for the refresh-icon tap, and then both
     * callbacks stop the icon's rotation while only success shows the toast. A null result skips
     * the session update and repaint but still toasts when refresh is true.
     */
    private void loadUserInfo(boolean refresh) {
        HttpRequests.request(AppConfig.getInstance().userInfoUrl, new BaseParam(), this, new BaseResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo returnData) {
                // Dismisses any loading indicator on both outcomes, although this method does not
                // show one itself.
                LoadingUtils.dismiss();
                if (returnData != null) {
                    UserSession.getInstance().setAccountInfo(returnData);
                    refreshUserInfo();
                    // Tells other subscribers the session changed; this fragment's own userRefresh
                    // also runs on it and repaints once more from the same session data.
                    EventBus.getDefault().post(new UserInfoEvent());
                }
                if (refresh) {
                    refreshIcon.clearAnimation();
                    showToast(getResString(R.string.refresh_success));
                }
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                if (refresh) {
                    refreshIcon.clearAnimation();
                }
            }


        });
    }

    /**
     * Picks the badge by appending the returned level to a resource name, e.g. level 3 looks up
     * ic_user_center_vip3; a failure or null result leaves the current image unchanged.
     */
    private void loadVipLevel() {
        HttpRequests.request(AppConfig.getInstance().vipLevelUrl, new BaseParam(), this, new BaseResultCallback<VipLevelInfo>() {
            @Override
            public void onSuccess(VipLevelInfo returnData) {
                if (returnData != null) {
                    vipLevelIcon.setImageResource(CommonUtils.getMipmapId(requireContext(), "ic_user_center_vip" + returnData.vipLevel));
                }
            }

            @Override
            public void onFail(ApiException e) {
            }
        });
    }

    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the entry to preselect under the key initViews reads; newInstance sets no such key,
     * so initViews falls back to 0.
     */
    public static UserCenterFragment newInstanceWithPagerIndex(int pagerIndex) {
        Bundle args = new Bundle();
        args.putInt("extra_user_conter_pager_index", pagerIndex);
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Paints from the cached session without a request; only an empty session triggers
     * loadUserInfo(false), whose success stores the user and repaints through this method.
     */
    private void refreshUserInfo() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo == null) {
            loadUserInfo(false);
            return;
        }
        usernameText.setText(userInfo.account);
        amountText.setText(CommonUtils.formatMoney(userInfo.balance));
    }

    /**
     * Each time the fragment is shown again it repaints from the session and refetches the badge;
     * the balance itself is requested only when the session has no user.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUserInfo();
            loadVipLevel();
        }

    }

    /**
     * 切换 pager
     */
    public void selectPager(int selectId) {
        // Ids outside 0..3 return early and keep the previous highlight. For a valid id exactly
        // one of securityText (0), accountText (1), notiText (2) and messageText (3) is selected;
        // e.g. 2 selects only notiText.
        if (selectId < 0 || selectId > 3) {
            return;
        }
        securityText.setSelected(selectId == 0);
        accountText.setSelected(selectId == 1);
        notiText.setSelected(selectId == 2);
        messageText.setSelected(selectId == 3);
    }

    /**
     * Runs on the main thread, so other screens can move the highlight by posting this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pagerChange(UserSecurityChangePagerEvent event) {
        selectPager(event.pagerId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userRefresh(UserInfoEvent eventBean) {
        refreshUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usercenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Defaults to 0, so a fragment built with newInstance starts with securityText selected.
        int pagerId = getArguments().getInt("extra_user_conter_pager_index", 0);
        selectPager(pagerId);

    }

    @Override
    protected void initListeners() {
        securityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSecurityActivity.launch(requireActivity());
            }
        });


        pwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserPasswordActivity.launch(requireActivity());
            }
        });

        accountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAccountActivity.start(requireActivity());
            }
        });

        notiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserNoticeActivity.launch(requireActivity());
            }
        });

        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMessageActivity.start(requireActivity());
            }
        });

        // Starts the rotation before the request; loadUserInfo(true) clears it in either callback.
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation feedbackAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                refreshIcon.startAnimation(feedbackAnim);
                loadUserInfo(true);
            }
        });

        conversionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversionRecordActivity.launch(requireContext());
            }
        });
    }

    /**
     * Binds every view field that initListeners and the request callbacks dereference, paints
     * cached user data, then registers for events; the isRegistered check keeps a repeated call
     * from registering twice.
     */
    @Override
    protected void preInit(View view) {
        ((TextView) view.findViewById(R.id.tv_actionbar_left)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_actionbar_title)).setText(getResString(R.string.personal_center));
        ((TextView) view.findViewById(R.id.tvVersion)).setText("V1.6.0.2");
        vipLevelIcon = view.findViewById(R.id.ivVipLevel);
        securityText = view.findViewById(R.id.usercenter_security_tv);
        pwdText = view.findViewById(R.id.usercenter_pwd_tv);
        conversionText = view.findViewById(R.id.usercenter_conversion_tv);
        accountText = view.findViewById(R.id.usercenter_account_tv);
        notiText = view.findViewById(R.id.usercenter_noti_tv);
        messageText = view.findViewById(R.id.usercenter_message_tv);
        usernameText = view.findViewById(R.id.usercenter_username_tv);
        amountText = view.findViewById(R.id.usercenter_amount_tv);
        refreshIcon = view.findViewById(R.id.iv_refresh);
        refreshUserInfo();


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
