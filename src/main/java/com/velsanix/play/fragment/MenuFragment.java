/*
 * Builds a side menu: a user header with name, balance, avatar, VIP badge and sign-in entry, and
 * two grids of menu buttons that change with the stored user type. The button lists are rebuilt
 * whole by refreshMenuButtons. Network callbacks then patch single rows of the bottom list (robot,
 * recommend friend) and the sign-in red tip, and header callbacks redraw through UserInfoEvent.
 * Every button carries an integer type that handleMenuClick turns into an activity launch, a local
 * action or a HomeEvent. State is shared between the fields userType, avatarIcon and avatarBaseUrl
 * and the session flags 19 (sign-in) and -5 (recommend friend), which carry visibility from one
 * rebuild to the next.
 */
package com.velsanix.play.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.ChatRoomActivity;
import com.velsanix.play.activity.GameRuleListActivity;
import com.velsanix.play.activity.LoginAndRegisterActivity;
import com.velsanix.play.activity.RecommendFriendActivity;
import com.velsanix.play.activity.UserNoticeActivity;
import com.velsanix.play.adapter.MenuBtnAdapter;
import com.velsanix.play.event.CleanRedTipEvent;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.LogoutEvent;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.event.WebRobotEnableChangeEvent;
import com.velsanix.play.helper.impl.ChatRoomHelperImpl;
import com.velsanix.play.im.IMManager;
import com.velsanix.play.model.ChatUserInfo;
import com.velsanix.play.model.MenuBtnInfo;
import com.velsanix.play.model.RecommendFriendContentInfo;
import com.velsanix.play.model.RobotJustInfo;
import com.velsanix.play.model.SignInInfo;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.VipLevelInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.result.TryPlaySetting;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.widget.NetStatusCheckView;

import app.AppConfig;
import app.BetSlip;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import item.ListItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.CloseListener;
import popup.PopupDialog;

import common.JumpUrlUtils;
import util.LoadingUtils;
import util.ScreenUtils;
import util.SpUtils;
import app.util.StringUtils;

/**
 * Clicks are wired with anonymous listeners in initListeners; the class-level onClick is a switch
 * with only a default branch and does nothing.
 */
public class MenuFragment extends BasicFragment implements View.OnClickListener {
    private TextView fundText,registerText;

    private RecyclerView topRecycler;

    private MenuBtnAdapter topAdapter;

    /**
     * The same list instance is handed to topAdapter, so refreshMenuButtons replaces its contents
     * in place and then calls notify.
     */
    private List<ListItem> topItems = new ArrayList<>();

    private MenuBtnAdapter bottomAdapter;

    /**
     * Mutated both by full rebuilds and by callbacks that insert or remove single rows; as a
     * CopyOnWriteArrayList, each change copies the backing array, so a loop already running keeps
     * iterating a snapshot.
     */
    private List<ListItem> bottomItems = new CopyOnWriteArrayList<>();

    private ImageView headIcon;
    private TextView usernameText;
    private TextView amountText;
    private TextView versionText;

    private RelativeLayout signInLayout;
    private TextView signInText;
    private View signInTipView;

    private ImageView refreshIcon;
    private ImageView vipLevelIcon;
    private ImageView vipTagIcon;

    /**
     * avatarIcon and avatarBaseUrl come from two separate requests; updateAvatar runs after each
     * one and loads a remote image only once both are non-empty, whichever request answers first.
     */
    private String avatarIcon;
    private String avatarBaseUrl;

    /**
     * Read from preferences with a default of "", so it is never null; the value "login_trial"
     * selects the trial header and trial menus everywhere in this class.
     */
    private String userType;
    /**
     * When true, the promotions, recommend-friend and sign-in entries are left out, and the
     * recommend-friend and sign-in requests are skipped.
     */
    private boolean promotionHidden = false;
    /**
     * Built lazily on the first line-switching click and then reused for every later click.
     */
    private PopupDialog linePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu;
    }

    @Override
    protected void preInit(View rootView) {
        headIcon = rootView.findViewById(R.id.iv_head);
        vipLevelIcon = rootView.findViewById(R.id.ivVipLevel);
        vipTagIcon = rootView.findViewById(R.id.ivVipTag);
        fundText = rootView.findViewById(R.id.tvFund);
        registerText = rootView.findViewById(R.id.tvRegister);
        topRecycler = rootView.findViewById(R.id.recyclerView1);
        RecyclerView bottomRecycler = rootView.findViewById(R.id.recyclerView);
        usernameText = rootView.findViewById(R.id.home_username_tv);
        refreshIcon = rootView.findViewById(R.id.iv_refresh);
        amountText = rootView.findViewById(R.id.home_amount_tv);
        versionText = rootView.findViewById(R.id.tv_version_code);
        signInLayout = rootView.findViewById(R.id.rlSignIn);
        signInText = rootView.findViewById(R.id.tvSignIn);
        signInTipView = rootView.findViewById(R.id.viewSignInTip);
        // Must be read before refreshMenuButtons below, which chooses the trial or regular menu
        // from it.
        userType = (String) SpUtils.get(getActivity(), "pref_usertype", "");
        logger.info("initView userType： " + userType);

        // Both adapters get the field lists themselves, so later in-place edits followed by
        // notifyDataSetChanged show up without a new adapter.
        topAdapter = new MenuBtnAdapter(getActivity(), topItems);
        topRecycler.setAdapter(topAdapter);

        bottomAdapter = new MenuBtnAdapter(getActivity(), bottomItems);
        bottomRecycler.setAdapter(bottomAdapter);
        // Builds the rows from userType and the cached session flags, before any network answer
        // arrives.
        refreshMenuButtons();
        // EventBus throws if the same subscriber registers twice, so a repeated preInit is guarded
        // by isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        versionText.setText("V1.6.0.2");
        // Fills the header from the session or, if there is no user info yet, starts a fetch that
        // redraws through UserInfoEvent.
        refreshUserView();
    }

    @Override
    protected void initListeners() {
        fundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a throwaway type-10 button so this text reuses the menu routing, which
                // posts HomeEvent(10).
                handleMenuClick(new MenuBtnInfo(getResString(R.string.recharge_and_withdrawal), R.mipmap.ic_menu_cun_qu_kuan, 10));
            }
        });

        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reachable for trial users, since refreshUserView shows this text only in
                // trial mode.
                LoginAndRegisterActivity.start(getActivity(), new TryPlaySetting(), 1);
            }
        });

        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spin keeps going until a balance or user-info callback calls clearAnimation.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                refreshIcon.startAnimation(animation);
                loadBalance(true);
            }
        });

        topAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's ListItem list; each item's data is the
                // MenuBtnInfo put there by refreshMenuButtons or the update methods.
                MenuBtnInfo info = (MenuBtnInfo) topAdapter.getData().get(position).getData();
                handleMenuClick(info);
            }
        });

        bottomAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MenuBtnInfo info = (MenuBtnInfo) bottomAdapter.getData().get(position).getData();
                handleMenuClick(info);
            }
        });

        usernameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A trial account has no profile, so tapping the name does nothing; otherwise it
                // posts 11, the same type as the personal-center button.
                if (!"login_trial".equals(userType)) {
                    EventBus.getDefault().post(new HomeEvent(11));
                }
            }
        });

        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"login_trial".equals(userType)) {
                    EventBus.getDefault().post(new HomeEvent(11));
                }
            }
        });

        signInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trial users are sent to login; others get HomeEvent(19), the same number used
                // for the sign-in red tip and session flag.
                if ("login_trial".equals(userType)) {
                    LoginAndRegisterActivity.start(getActivity(), new TryPlaySetting(), 1);
                } else {
                    EventBus.getDefault().post(new HomeEvent(19));
                }
            }
        });
    }

    // Negative types are handled here; other types open an activity or go to the home page
    private void handleMenuClick(MenuBtnInfo info) {
        // Types 6, 9 and 13 open activities here; any other non-negative type is posted unchanged,
        // e.g. the unsettled-details button with type 2 becomes HomeEvent(2). A negative type with
        // no case below does nothing.
        if (info.type >= 0) {
            if (info.type == 6) {
                ChatRoomActivity.launch(requireContext());
            } else if (info.type == 9) {
                GameRuleListActivity.start(requireContext());
            } else if (info.type == 13) {
                UserNoticeActivity.launch(requireContext());
            } else {
                EventBus.getDefault().post(new HomeEvent(info.type));
            }
        } else {
            switch (info.type) {
                case -6:
                    if (null == linePopup) {
                        NetStatusCheckView view = new NetStatusCheckView(getActivity());
                        // Width is 300 dp converted to pixels for this screen; height wraps the
                        // check view.
                        linePopup = new PopupDialog(getActivity(), view, ScreenUtils.dp2px(getActivity(), 300), LayoutParams.WRAP_CONTENT);
                        // The close listener only dismisses, so the same popup and check view are
                        // shown again on the next click.
                        linePopup.setCloseListener(new CloseListener() {
                            @Override
                            public void close() {
                                linePopup.dismiss();
                            }
                        });
                    }
                    linePopup.show();
                    break;
                case -1:
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Opens the configured lottery URL in whatever app handles ACTION_VIEW for it.
                    Uri uri = Uri.parse(AppConfig.nationalLotteryUrl);
                    intent.setData(uri);
                    startActivity(intent);
                    break;
                case -4:
                    openRobotPage();
                    break;
                case -5:
                    RecommendFriendActivity.start(requireContext());
                    break;
                case -2:
                    confirmExit();
                    break;
                case -3:
                    // Falls back to the default link when AppConfig.linkUrl is null or empty.
                    String url = StringUtils.isEmpty(AppConfig.linkUrl) ? AppConfig.getDefaultLinkUrl() : AppConfig.linkUrl;
                    Intent linkIntent = new Intent();
                    linkIntent.setAction(Intent.ACTION_VIEW);
                    Uri linkUri = Uri.parse(url);
                    linkIntent.setData(linkUri);
                    startActivity(linkIntent);
                    break;
            }
        }
    }

    /**
     * 获取加载用户的推荐好友活动状态
     */
    private void loadRecommendFriendStatus() {
        //试玩账号不用显示
        if ("login_trial".equals(userType)) {
            return;
        }
        // Trial accounts are skipped above, so the recommend-friend row is never shown or removed
        // for them by this request.
        BaseParam param = new BaseParam();
        HttpRequests.request(AppConfig.getApi().recommendFriendUrl, param, this, new BaseResultCallback<RecommendFriendContentInfo>() {
            @Override
            public void onSuccess(RecommendFriendContentInfo data) {
                // A null payload leaves the row and the cached flag unchanged.
                if (data == null) {
                    return;
                }
                boolean canShow = false;
                String userType = data.userType;
                // The server's userType is a comma-separated list, and the row shows only when it
                // contains exactly "2" and status is 1. For example "1,2" splits to ["1","2"] and
                // matches, "12" gives ["12"] and does not, and null gives an empty array, which
                // also does not. This local variable hides the field of the same name.
                String[] userTypes = userType == null ? new String[0] : userType.split(",");
                for (String s : userTypes) {
                    if ("2".equals(s)) {
                        canShow = true;
                        break;
                    }
                }
                updateRecommendFriendItem(data.status == 1 && canShow);
            }

            @Override
            public void onFail(ApiException e) {
                //ignore error
            }
        });
    }

    private void loadRobotEnable() {
        BaseParam param = new BaseParam();
        HttpRequests.request(AppConfig.getApi().robotEnableUrl, param, this, new BaseResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean enable) {
                // true inserts the robot row, false removes it; on failure the bottom list is left
                // untouched.
                updateOpenGroupRobotItem(enable);
            }

            @Override
            public void onFail(ApiException e) {
                //ignore
            }
        });
    }

    /**
     * 获取加载用户的签到活动状态
     */
    private void loadSignInInfo() {
        // Without a stored token, no request is made and the sign-in UI keeps its current state.
        if (TextUtils.isEmpty(com.velsanix.play.utils.UserSession.getToken())) {
            return;
        }
        BaseParam param = new BaseParam();
        HttpRequests.request(AppConfig.getApi().signInUrl, param, this, new BaseResultCallback<SignInInfo>() {
            @Override
            public void onSuccess(SignInInfo data) {
                // A missing activity or an empty userType hides the sign-in entry and clears its
                // red tip.
                if (data == null || data.signInActivityDTO == null || StringUtils.isEmpty(data.signInActivityDTO.userType)) {
                    updateSignInTip(false, false);
                    return;
                }
                boolean canShow = false;
                String userType = data.signInActivityDTO.userType;
                String[] userTypes = userType.split(",");
                for (String s : userTypes) {
                    if ("2".equals(s)) {
                        canShow = true;
                        break;
                    }
                }
                // The first argument controls visibility and the second controls the pending-task
                // dot. For example, if the activity is open, userType has "2" and today's task is
                // not complete, the entry shows and the red tip is added.
                updateSignInTip(data.signInActivityDTO.status == SignInInfo.SignInActivityDTODTO.OPEN_ACT && canShow, !data.todayTaskComplete());

                // 如果开启了并且当天是完签到了清楚红点
                if (data.signInActivityDTO.status == SignInInfo.SignInActivityDTODTO.OPEN_ACT && canShow && data.todayTaskComplete()) {
                    EventBus.getDefault().post(new CleanRedTipEvent());
                }
            }

            @Override
            public void onFail(ApiException e) {
                // On any failure the entry is hidden and the tip removed.
                updateSignInTip(false, false);
            }
        });
    }

    private void loadChatUserInfo() {
        HttpRequests.execute(AppConfig.getApi().chatUserInfoUrl, new BaseParam(), this, new BaseResultCallback<ChatUserInfo>() {
            @Override
            public void onSuccess(ChatUserInfo data) {
                // Only a non-empty icon replaces avatarIcon; the chat-room helper's user info is
                // then replaced by this response, and the current value passed to the lambda is
                // ignored.
                if (data != null && !StringUtils.isEmpty(data.getIcon())) {
                    avatarIcon = data.getIcon();
                    ChatRoomHelperImpl.getInstance().updateUserInfo(current -> data);
                }
                // Runs even for a null or icon-less response, so the header falls back to the
                // default head when either avatar part is missing.
                updateAvatar();
            }

            @Override
            public void onFail(ApiException e) {
                //ignore
            }
        });
    }

    private void loadAvatarBaseUrl() {
        HttpRequests.execute(AppConfig.getApi().avatarHostUrl, new BaseParam(), this, new BaseResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The host is kept locally for updateAvatar and also stored in
                // AppConfig.avatarHost for readers outside this class.
                avatarBaseUrl = data;
                AppConfig.avatarHost = data;
                updateAvatar();
            }

            @Override
            public void onFail(ApiException e) {
                //ignore error
            }
        });
    }

    private void openRobotPage() {
        // The loading indicator stays up until one of the two callbacks dismisses it.
        LoadingUtils.show(getContext());
        HttpRequests.execute(AppConfig.getApi().robotAuthUrl, new BaseParam(), this, new BaseResultCallback<RobotJustInfo>() {
            @Override
            public void onSuccess(RobotJustInfo data) {
                LoadingUtils.dismiss();
                // The whole response is serialized to JSON and percent-escaped with Uri.encode, so
                // characters such as braces, quotes and colons can sit in the "#/auth?data="
                // fragment appended to the returned page URL.
                String url = data.url + "#/auth?data=" + Uri.encode(JumpUrlUtils.toJson(data));
                LogUtils.logDebug("jumpUrl: " + url);
                Intent intent = new Intent();
                // NEW_TASK starts the viewer in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                showToast(e.getMsg());
            }
        });
    }

    /**
     * isLoadBalance is true only on the fallback from a failed manual balance refresh; then this
     * call also ends the spin and shows the success toast.
     */
    private void loadUserInfo(final boolean isLoadBalance) {
        BaseParam param = new BaseParam();
        HttpRequests.request(AppConfig.getApi().userInfoUrl, param, this, new BaseResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    if (isLoadBalance) {
                        refreshIcon.clearAnimation();
                        showToast(getResString(R.string.refresh_success));
                    }
                    // Stores the new info, then posts UserInfoEvent so userRefresh redraws the
                    // header. The info is non-null on that redraw, so refreshUserView does not
                    // fetch again.
                    UserSession.getInstance().setAccountInfo(data);
                    EventBus.getDefault().post(new UserInfoEvent());
                }
            }

            @Override
            public void onFail(ApiException e) {
                // The error toast is shown in both modes; the spin is stopped only in the
                // manual-refresh mode.
                if (isLoadBalance) {
                    refreshIcon.clearAnimation();
                }
                showToast(e.getMsg());
            }
        });
    }

    /**
     * 刷新余额
     */
    private void loadBalance(final boolean balanceClick) {
        HttpRequests.execute(AppConfig.getApi().balanceUrl, new BaseParam(), this, new BaseResultCallback<Double>() {
            @Override
            public void onSuccess(Double data) {
                if (data != null) {
                    // Only the balance field of the stored user info is overwritten, then
                    // UserInfoEvent redraws the amount text.
                    UserSession.getInstance().getUserInfo().balance = data;
                    EventBus.getDefault().post(new UserInfoEvent());
                }
                // balanceClick is true only for the refresh icon, which needs its animation
                // stopped and a confirmation.
                if (balanceClick) {
                    refreshIcon.clearAnimation();
                    showToast(getResString(R.string.refresh_success));
                }
            }

            @Override
            public void onFail(ApiException e) {
                // After a manual refresh fails, a full user-info fetch is tried, since that also
                // updates the balance; otherwise the error is just shown.
                if (balanceClick) {
                    loadUserInfo(true);
                } else {
                    showToast(e.getMsg());
                }
            }
        });
    }

    private void loadVipLevel() {
        HttpRequests.request(AppConfig.getApi().vipLevelUrl, new BaseParam(), this, new BaseResultCallback<VipLevelInfo>() {
            @Override
            public void onSuccess(VipLevelInfo data) {
                if (data != null && data.vipLevel > 0) {
                    // The badge drawable is looked up by name, so level 3 resolves the mipmap
                    // "ic_vip3"; level 0 or a null payload uses "ic_vip0" and the level-0 tag.
                    vipLevelIcon.setImageResource(CommonUtils.getMipmapId(requireContext(), "ic_vip" + data.vipLevel));
                    vipTagIcon.setImageResource(R.mipmap.ic_vip_tag);
                } else {
                    vipLevelIcon.setImageResource(0);
                    vipLevelIcon.setImageResource(CommonUtils.getMipmapId(requireContext(), "ic_vip0"));
                    vipTagIcon.setImageResource(R.mipmap.ic_vip0_tag);
                }
            }

            @Override
            public void onFail(ApiException e) {
                //ignore error
            }
        });
    }

    private void logout() {
        // Clears both avatar parts so a later updateAvatar shows the default head until new values
        // are fetched.
        avatarIcon = avatarBaseUrl = "";
        BetSlip.getInstance().parentInfo = null;
        // Stored session data is cleared before LogoutEvent goes out and before the IM connection
        // is logged out.
        com.velsanix.play.utils.UserSession.clear(getActivity());
        EventBus.getDefault().post(new LogoutEvent());
        IMManager.Companion.getInstance().logout();
    }

    private void updateAvatar() {
        if (StringUtils.isEmpty(avatarIcon) || StringUtils.isEmpty(avatarBaseUrl)) {
            headIcon.setImageResource(R.mipmap.ic_menu_head);
        } else {
            // Example: a base of "host" and an icon of "a1" give "host/default/avatar/a1.jpg".
            String url = String.format("%1$s/default/avatar/%2$s.jpg", avatarBaseUrl, avatarIcon);
            // Glide.with(this) ties the load to this fragment's lifecycle.
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this).load(url);
            // The image is center-cropped, then circle-cropped; the default head shows while
            // loading and on error.
            RequestOptions options = new RequestOptions().centerCrop()
                    .transform(new CircleCrop()).error(R.mipmap.ic_menu_head)
                    .placeholder(R.mipmap.ic_menu_head);
            drawableRequestBuilder.apply(options);
            drawableRequestBuilder.into(headIcon);
            // The avatar name is written back into the session user info so other readers of the
            // session see it.
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            if (userInfo != null) {
                userInfo.avatar = avatarIcon;
                UserSession.getInstance().setAccountInfo(userInfo);
            }
        }
    }

    private void confirmExit() {
        // logout runs only from the dialog's confirm callback; null is passed for the other
        // action.
        CommonUtils.showCustomDialog(getActivity(), getResString(R.string.exit_confirmation), () -> logout(), null);
    }

    /**
     * Rebuilds both lists from scratch, which drops rows added by callbacks. The robot row is lost
     * until loadRobotEnable answers, while recommend-friend comes back at once from cached flag
     * -5. Trial top row: lobby, rules, results, service. Regular top row: eight buttons.
     */
    private void refreshMenuButtons() {
        List<MenuBtnInfo> topList = new ArrayList<>();
        List<MenuBtnInfo> bottomList = new ArrayList<>();
        bottomList.add(new MenuBtnInfo(getResString(R.string.unsettled_details), R.mipmap.ic_menu_weijie, 2));
        bottomList.add(new MenuBtnInfo(getResString(R.string.settled_details), R.mipmap.ic_menu_yijie, 5));
        bottomList.add(new MenuBtnInfo(getResString(R.string.national_lottery_network), R.mipmap.ic_menu_web, -1));
        if ("login_trial".equals(userType)) {
            // Arrays.asList gives a fixed-size list, which works here because topList is only
            // iterated later.
            topList = Arrays.asList(
                    new MenuBtnInfo(getResString(R.string.games_lobby), R.mipmap.ic_menu_game_home, 0),
                    new MenuBtnInfo(getResString(R.string.game_rules), R.mipmap.ic_menu_rule, 9),
                    new MenuBtnInfo(getResString(R.string.lottery_result), R.mipmap.ic_menu_kaijiang_jieguo, 1),
                    new MenuBtnInfo(getResString(R.string.online_service), R.mipmap.ic_menu_service, 15));
            
            // Trial bottom list is unsettled, settled, lottery site, chat room, line switching,
            // phone settings and quit, seven rows in all.
            bottomList.add(new MenuBtnInfo(getResString(R.string.chatroom), R.mipmap.ic_menu_chat_room, 6));
            bottomList.add(new MenuBtnInfo(getResString(R.string.line_switching), R.mipmap.ic_menu_net_check, -6));
        } else {
            if (!promotionHidden) {
                bottomList.add(new MenuBtnInfo(getResString(R.string.promotions), R.mipmap.ic_menu_activity, 3));
            }
            topList = Arrays.asList(
                    new MenuBtnInfo(getResString(R.string.games_lobby), R.mipmap.ic_menu_game_home, 0),
                    new MenuBtnInfo(getResString(R.string.report_query), R.mipmap.ic_menu_report, 8),
                    new MenuBtnInfo(getResString(R.string.personal_center), R.mipmap.ic_menu_personal, 11),
                    new MenuBtnInfo(getResString(R.string.personal_information), R.mipmap.ic_menu_zixun, 12),
                    new MenuBtnInfo(getResString(R.string.game_rules), R.mipmap.ic_menu_rule, 9),
                    new MenuBtnInfo(getResString(R.string.game_notice), R.mipmap.ic_menu_gonggao, 13),
                    new MenuBtnInfo(getResString(R.string.lottery_result), R.mipmap.ic_menu_kaijiang_jieguo, 1),
                    new MenuBtnInfo(getResString(R.string.online_service), R.mipmap.ic_menu_service, 15));
            // Sign-in visibility comes from flag 19, which updateSignInTip cached on the last
            // response.
            if (UserSession.getInstance().getFlag(19) && !promotionHidden) {
                signInLayout.setVisibility(View.VISIBLE);
            } else {
                signInLayout.setVisibility(View.GONE);
            }
            // The recommend-friend row goes right after promotions, e.g. promotions at index 3
            // puts it at 4; without a promotions row it is not added.
            if (UserSession.getInstance().getFlag(-5) && !promotionHidden) {
                int promotionIndex = -1;
                for (int i = 0; i < bottomList.size(); i++) {
                    if (bottomList.get(i).type == 3) {
                        promotionIndex = i;
                        break;
                    }
                }
                if (promotionIndex != -1) {
                    bottomList.add(promotionIndex + 1, new MenuBtnInfo(getResString(R.string.recommend_friend), R.mipmap.ic_menu_recommend_friend, -5));
                }
            }
            bottomList.add(new MenuBtnInfo(getResString(R.string.chatroom), R.mipmap.ic_menu_chat_room, 6));
            bottomList.add(new MenuBtnInfo(getResString(R.string.line_switching), R.mipmap.ic_menu_net_check, -6));
            bottomList.add(new MenuBtnInfo(getResString(R.string.common_problem), R.mipmap.ic_problem, 18));
        }
        // Phone settings and quit are always the last two rows; updateOpenGroupRobotItem relies on
        // quit being last to insert before it.
        bottomList.add(new MenuBtnInfo(getResString(R.string.phone_setting), R.mipmap.ic_menu_phone_setting, 7));
        bottomList.add(new MenuBtnInfo(getResString(R.string.quit), R.mipmap.ic_menu_logout, -2));
        List<ListItem> topItemList = new ArrayList<>();
        for (MenuBtnInfo btnInfo : topList) {
            ListItem item = new ListItem();
            item.setData(btnInfo);
            topItemList.add(item);
        }
        // The lists are cleared and refilled in place because each adapter holds these exact list
        // instances.
        topItems.clear();
        topItems.addAll(topItemList);
        topAdapter.notifyDataSetChanged();

        List<ListItem> bottomItemList = new ArrayList<>();
        for (MenuBtnInfo btnInfo : bottomList) {
            ListItem item = new ListItem();
            item.setData(btnInfo);
            bottomItemList.add(item);
        }
        bottomItems.clear();
        bottomItems.addAll(bottomItemList);
        bottomAdapter.notifyDataSetChanged();
    }

    private void updateRecommendFriendItem(boolean canShow) {
        // Caching the result lets the next refreshMenuButtons restore the row before this request
        // answers again.
        UserSession.getInstance().setFlag(-5, canShow);

        int promotionIndex = -1;
        int recommendIndex = -1;
        // The scan runs backwards without a break, so each index ends at the lowest matching
        // position.
        for (int i = bottomItems.size() - 1; i >= 0; i--) {
            if (((MenuBtnInfo) bottomItems.get(i).getData()).type == -5) {
                recommendIndex = i;
            }
            if (((MenuBtnInfo) bottomItems.get(i).getData()).type == 3) {
                promotionIndex = i;
            }
        }
        if (canShow) {
            if (recommendIndex == -1) {
                MenuBtnInfo info = new MenuBtnInfo(getResString(R.string.recommend_friend), R.mipmap.ic_menu_recommend_friend, -5);
                ListItem item = new ListItem();
                item.setData(info);
                // The new row follows promotions, e.g. promotions at 3 gives index 4; without
                // promotions, promotionIndex is -1, so the row is added at index 0.
                if (bottomItems.size() > promotionIndex) {
                    bottomItems.add(promotionIndex + 1, item);
                } else {
                    bottomItems.add(item);
                }
                // setData gets the same list the adapter already holds, followed by a full
                // refresh.
                bottomAdapter.setData(bottomItems);
                bottomAdapter.notifyDataSetChanged();
            }
        } else {
            if (recommendIndex != -1) {
                bottomItems.remove(recommendIndex);
                bottomAdapter.setData(bottomItems);
                bottomAdapter.notifyDataSetChanged();
            }
        }
    }

    private void updateOpenGroupRobotItem(boolean canShow) {
        int robotIndex = -1;
        for (int i = bottomItems.size() - 1; i >= 0; i--) {
            if (((MenuBtnInfo) bottomItems.get(i).getData()).type == -4) {
                robotIndex = i;
                break;
            }
        }
        if (canShow) {
            if (robotIndex == -1) {
                MenuBtnInfo info = new MenuBtnInfo(getResString(R.string.open_group_robot), R.mipmap.ic_menu_robot, -4);
                ListItem item = new ListItem();
                item.setData(info);
                // With quit as the last row, the robot row goes just before it, e.g. 10 rows put
                // it at index 9 and quit moves to 10. A list of 0 or 1 rows gets it appended.
                if (bottomItems.size() > 1) {
                    bottomItems.add(bottomItems.size() - 1, item);
                } else {
                    bottomItems.add(item);
                }
                bottomAdapter.setData(bottomItems);
                bottomAdapter.notifyDataSetChanged();
            }
        } else {
            // No flag is cached for the robot row, so its state lives only in bottomItems until
            // the next rebuild.
            if (robotIndex != -1) {
                bottomItems.remove(robotIndex);
                bottomAdapter.setData(bottomItems);
                bottomAdapter.notifyDataSetChanged();
            }
        }
    }

    private void updateSignInTip(boolean canShow, boolean needShowTip) {
        if (canShow) {
            if (needShowTip) {
                // The red tip is keyed by 19 in the bottom adapter and is removed whenever the
                // entry is hidden.
                bottomAdapter.addRedTip(19);
            } else {
                bottomAdapter.removeRedTip(19);
            }
        } else {
            bottomAdapter.removeRedTip(19);
        }
        // Cached so refreshMenuButtons can restore the header entry's visibility on the next
        // rebuild.
        UserSession.getInstance().setFlag(19, canShow);
        if (canShow) {
            signInLayout.setVisibility(View.VISIBLE);
            // The dot on the header entry follows the pending-task flag.
            signInTipView.setVisibility(needShowTip ? View.VISIBLE : View.GONE);
        } else {
            signInLayout.setVisibility(View.GONE);
        }
    }

    private void refreshUserView() {
        // Nothing is drawn while hidden; onHiddenChanged(false) calls this again when the menu is
        // shown.
        if (isHidden()) {
            return;
        }
        if ("login_trial".equals(userType)) {
            usernameText.setText(requireActivity().getString(R.string.try_play_account));
            registerText.setVisibility(View.VISIBLE);
            fundText.setVisibility(View.GONE);
        } else {
            // The name is empty when the session has no user info yet; the fetch below then
            // redraws through UserInfoEvent.
            usernameText.setText(UserSession.getInstance().getUserInfo() != null ? UserSession.getInstance().getUserInfo().account : "");
            registerText.setVisibility(View.GONE);
            fundText.setVisibility(View.VISIBLE);
        }
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo == null) {
            loadUserInfo(false);
        } else {
            // The balance is formatted only when user info exists; otherwise the amount text keeps
            // its old value until the fetch answers.
            amountText.setText(CommonUtils.formatMoney(userInfo.balance));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reread because the account type may have changed while the menu was hidden.
            userType = (String) SpUtils.get(getActivity(), "pref_usertype", "");
            refreshUserView();
            // The rebuild must come before the requests, because it replaces bottomItems and would
            // wipe any row a faster callback had already inserted.
            refreshMenuButtons();
            loadRobotEnable();
            if (!promotionHidden) {
                loadRecommendFriendStatus();
                loadSignInInfo();
            }
            loadVipLevel();
            loadChatUserInfo();
            loadAvatarBaseUrl();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRobotEnable(WebRobotEnableChangeEvent event) {
        // Delivered on the main thread, then the enable state is fetched again and the robot row
        // updated.
        loadRobotEnable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userRefresh(UserInfoEvent event) {
        // Any user-info change redraws the header, except while hidden, which refreshUserView
        // returns early for.
        refreshUserView();
    }
}
