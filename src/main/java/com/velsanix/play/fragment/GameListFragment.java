/*
 * Runs a home lobby screen with three parts: a header that shows either logged-out buttons or the
 * account's balance, a scrolling notice, and a four-tab pager of game categories. Game lists come
 * from two sources started together: a background database read, and a chain of two network
 * requests. Both sources feed saveLotteryPlays, which fills LotteryPlayCache and, for network data
 * only, rewrites the database. State is shared with the rest of the app through EventBus events,
 * the token in the utils UserSession, the UserInfo in the app UserSession, and the "pref_usertype"
 * preference, whose value "login_trial" marks a trial account. Every other method uses the views
 * found in preInit, so preInit has to run before initViews, the listeners and any event handler.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.AppConfig;
import app.RechargeChannelHolder;
import app.LotteryPlayCache;
import app.UserSession;

import org.greenrobot.eventbus.EventBus;

import com.csy.g888act.R;
import com.google.android.material.tabs.TabLayout;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.library.network.callback.TestBaseResultCallback;
import com.velsanix.play.activity.LoginAndRegisterActivity;
import com.velsanix.play.adapter.TabPagerAdapter;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.LoginAndRegisterEvent;
import com.velsanix.play.event.LoginEvent;
import com.velsanix.play.event.LogoutEvent;
import com.velsanix.play.event.LotteryEnableChangeEvent;
import com.velsanix.play.event.LotteryEnableRefreshEvent;
import com.velsanix.play.event.LotteryListRefreshEvent;
import com.velsanix.play.event.PingStatusEvent;
import com.velsanix.play.event.TryloginAndRegisterEvent;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.model.GameListIndicatorInfo;
import com.velsanix.play.model.IMLotteryPlayChildInfo;
import com.velsanix.play.model.NewBannerInfo;
import com.velsanix.play.model.RechargeChannelNewResult;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.BannerListParam;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.RechargeChannelParam;
import com.velsanix.play.model.result.IMLotteryPlayParentInfo;
import com.velsanix.play.model.result.IMLotteryResult;
import com.velsanix.play.model.result.LoginResult;
import com.velsanix.play.model.result.TryPlaySetting;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.DbManager;
import com.velsanix.play.utils.NetworkUtils;
import com.velsanix.play.utils.WebSocketClient;
import com.velsanix.play.widget.CustomViewPager2;
import com.velsanix.play.widget.NetStatusCheckView;
import com.velsanix.play.widget.UserAmtInfoPopup;

import popup.CloseListener;
import popup.PopupDialog;

import app.error.ApiException;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import item.ListItem;

import lottery.LotteryGame;
import lottery.LotteryType;

import app.http.HttpRequests;

import popup.PopupBase;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.LoadingUtils;
import util.ScreenUtils;
import util.SpUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing OnRefreshListener lets preInit register this fragment with refreshLayout, so a
 * pull-down gesture arrives in onRefresh.
 */
public class GameListFragment extends BasicFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * refreshLotteryList turns the spinner on, and whichever response path finishes first
     * (database read, list request, user info or balance) turns it off.
     */
    public SwipeRefreshLayout     refreshLayout;
    private   TextView           onlinePeopleView;
    private   TextView             usernameView;
    private   TextView             netCheckView;
    private   AppCompatTextView                amountView;
    private   TextView             loginView;
    private   TextView             registView;
    private   TextView             tryPlayView;
    private   ImageView            headImageView;
    private ImageView                         refreshIcon;
    /**
     * Built on the first tap of netCheckView and then reused, so later taps show the same dialog
     * again.
     */
    private   PopupDialog          netStatusPopup;
    /**
     * Created lazily by showAccountMenu. Whether it is showing decides which arrow updateArrowIcon
     * draws on amountView.
     */
    private   UserAmtInfoPopup userInfoPopupWindow;
    private LinearLayout             loginLayout;
    private LinearLayout             fundLayout;
    private LinearLayout             amountLayout;
    private LinearLayout             welcomeLayout;
    private TextView             rechargeView;
    private TextView             withdrawView;
    private TextView             serviceView;
    private TextView                    scrollNoticeView;

    private TabLayout      tabLayout;
    private CustomViewPager2      viewPager;
    /**
     * Starts empty. preInit sets it to a one-item local placeholder, and loadBanners later
     * replaces or clears it.
     */
    private List<NewBannerInfo> bannerList = new ArrayList<>();
    /**
     * The order must match tagNames in setupTabs, because index i pairs an id with a tab title and
     * an icon. The tab loop reads classifyTypes.get(i) for every tag, so this list needs at least as
     * many entries as there are tags.
     */
    private List<Integer>            classifyTypes = new ArrayList<>(Arrays.asList(
            -2,
            6,
            7,
            8
    ));
    /**
     * Holds one child page per classifyTypes entry, appended by setupTabs in the same order, so
     * index i is both the page and the tab.
     */
    private       List<Fragment>                   fragments = new ArrayList<>();
    /**
     * Assigned a default object at the start of requestTryPlaySetting and replaced by the server's
     * answer. It is handed to every LoginAndRegisterActivity start.
     */
    private       TryPlaySetting       tryPlaySetting;
    /**
     * Re-read from preferences at each use, so a trial login made after the views were built is
     * still seen.
     */
    private String userType;
    private       List<String> tagNames;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // refreshLotteryList starts both the cached database read and the network fetch. The
        // account-only steps below run only when a token is stored, so a logged-out start shows
        // just the login buttons.
        refreshLotteryList(false);
        loadBanners(true);
        updateLoginVisibility();
        requestTryPlaySetting();
        if (!isTokenEmpty()) {
            refreshUserInfo(false);
            // The socket is opened with the current token. loginSuccess and reloadAll open it the
            // same way.
            WebSocketClient.getInstance().connect(getActivity().getApplicationContext(), AppConfig.socketHost, AppConfig.getInstance().socketPath, com.velsanix.play.utils.UserSession.getToken());
            // Recharge channels are only fetched for a logged-in user. logout resets the holder to
            // null.
            loadRechargeChannel();
        }
    }

    /**
     * The token lives in the utils UserSession, not the imported app UserSession.
     * TextUtils.isEmpty treats null and "" alike, so both count as logged out.
     */
    private boolean isTokenEmpty() {
        return TextUtils.isEmpty(com.velsanix.play.utils.UserSession.getToken());
    }

    @Override
    protected void initListeners() {

        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spin keeps running until requestBalance clears it, either on failure or on a
                // non-null balance.
                Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                refreshIcon.startAnimation(rotateAnimation);
                // Passing true selects requestBalance, which fetches only the balance, instead of
                // the full user info.
                refreshUserInfo(true);
            }
        });

        netCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its close listener are built only once, and each tap after that
                // just shows it.
                if (netStatusPopup == null) {
                    NetStatusCheckView netStatusCheckView = new NetStatusCheckView(getActivity());
                    netStatusPopup = new PopupDialog(getActivity(), netStatusCheckView, ScreenUtils.dp2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
                    netStatusPopup.setCloseListener(new CloseListener() {
                        @Override
                        public void close() {
                            netStatusPopup.dismiss();
                        }
                    });
                }
                netStatusPopup.show();
            }
        });

        amountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles the popup: it dismisses it if open, otherwise shows it anchored
                // to the tapped view.
                if (userInfoPopupWindow != null && userInfoPopupWindow.isShowing()) {
                    userInfoPopupWindow.dismiss();
                } else {
                    showAccountMenu(v);
                }
                // The arrow is set after the toggle so it matches the new state. Dismissals that
                // happen elsewhere are covered by the popup's dismiss listener.
                updateArrowIcon();
            }
        });
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loginView passes 0 as the last argument and registView passes 1. Both pass the
                // current tryPlaySetting.
                LoginAndRegisterActivity.start(getActivity(), tryPlaySetting, 0);
            }
        });
        registView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginAndRegisterActivity.start(getActivity(), tryPlaySetting, 1);
            }
        });

        tryPlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryPlayLogin();
            }
        });

        serviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeEvent(15));
            }
        });

        rechargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trial accounts are sent to the login screen instead of the funds page. Any other
                // stored type, including "", posts HomeEvent(10).
                userType = (String) SpUtils.get(getActivity(), "pref_usertype", "");
                if ("login_trial".equals(userType)) {
                    LoginAndRegisterActivity.start(getActivity(), tryPlaySetting, 0);
                } else {
                    EventBus.getDefault().post(new HomeEvent(10));
                }

            }
        });

        withdrawView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userType = (String) SpUtils.get(getActivity(), "pref_usertype", "");
                if ("login_trial".equals(userType)) {
                    LoginAndRegisterActivity.start(getActivity(), tryPlaySetting, 0);
                } else {
                    // Withdraw differs from recharge only by storing pref_fund_page = 1 before
                    // posting the same HomeEvent(10).
                    SpUtils.put(getActivity(), "pref_fund_page", 1);
                    EventBus.getDefault().post(new HomeEvent(10));
                }
            }
        });

    }

    private void requestTryPlaySetting() {
        // A default setting is installed and broadcast before the request. This gives the login
        // buttons and refreshRegisterTip a non-null value while the response is pending, or for
        // good if it fails.
        tryPlaySetting = new TryPlaySetting();
        updateLoginVisibility();
        EventBus.getDefault().post(new TryloginAndRegisterEvent(tryPlaySetting));

        HttpRequests.request(AppConfig.getInstance().tryPlaySettingUrl, new BaseParam(), this, new BaseResultCallback<TryPlaySetting>() {
            @Override
            public void onSuccess(TryPlaySetting result) {
                // The server's setting replaces the default and is broadcast again, so other
                // subscribers get the real values too.
                tryPlaySetting = result;
                updateLoginVisibility();
                EventBus.getDefault().post(new TryloginAndRegisterEvent(result));
            }

            @Override
            public void onFail(ApiException error) {
            }
        });
    }

    private void loadBanners(boolean showViews) {
        HttpRequests.request(AppConfig.getInstance().bannerListUrl, new BannerListParam(1, 2), this, new BaseResultCallback<List<NewBannerInfo>>() {
            @Override
            public void onSuccess(List<NewBannerInfo> bannerInfos) {
                // A null or empty response empties the current list in place rather than swapping
                // in a new one. A non-empty response replaces the reference outright.
                if (bannerInfos == null || bannerInfos.isEmpty()) {
                    bannerList.clear();
                } else {
                    bannerList = bannerInfos;
                }
                // showViews is passed through unchanged: initViews sends true and onRefresh sends
                // false.
                onBannersLoaded(bannerList, showViews);
            }

            @Override
            public void onFail(ApiException error) {
                showToast(error.getMsg());
                bannerList.clear();
                onBannersLoaded(bannerList, showViews);
            }
        });
    }

    /**
     * Empty in this class. It is called after every banner response, success or failure, with the
     * list held at that moment.
     */
    public void onBannersLoaded(List<NewBannerInfo> bannerInfos, Boolean showViews) {
    }

    private void loadPlayList(boolean showMsg) {
        // First of two chained requests. The general play list is fetched here and then carried
        // into loadLotteryList, so both lists reach saveLotteryPlays in one call.
        HttpRequests.request(AppConfig.getInstance().lotteryPlayListUrl, new BaseParam(), this, new TestBaseResultCallback<List<LotteryPlayParentInfo>>() {
            @Override
            public void onSuccess(List<LotteryPlayParentInfo> lotteryPlayParentInfos) {
                loadLotteryList(showMsg, lotteryPlayParentInfos);
            }

            @Override
            public void onFail(ApiException error) {
                // On failure, null is forwarded, so saveLotteryPlays skips the general list and
                // LotteryPlayCache keeps its previous one. The second request still runs.
                loadLotteryList(showMsg, null);
                showToast(error.getMsg());
            }
        });
    }

    private void loadLotteryList(boolean showToast, List<LotteryPlayParentInfo> allPlays) {
        HttpRequests.request(AppConfig.getInstance().imLotteryListUrl, new BaseParam(), this, new TestBaseResultCallback<List<IMLotteryResult>>() {
            @Override
            public void onSuccess(List<IMLotteryResult> imLotteries) {

                // The spinner is stopped by whichever of this response and the database read
                // finishes first.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // The nested groups are flattened into one list. For example, two results holding
                // 3 and 2 groups give 5 entries; null results or null inner lists add nothing.
                List<IMLotteryPlayParentInfo> imLotteryPlays = new ArrayList<>();
                if (imLotteries != null) {
                    for (IMLotteryResult imLotteryResult : imLotteries) {
                        List<IMLotteryPlayParentInfo> imLotteryInfoDTOS = imLotteryResult.imLotteryInfoDTOS;
                        if (imLotteryInfoDTOS != null) {
                            for (IMLotteryPlayParentInfo parent : imLotteryInfoDTOS) {
                                imLotteryPlays.add(parent);
                            }
                        }
                    }
                }

                // false marks the lists as network data, so saveLotteryPlays also persists them.
                saveLotteryPlays(allPlays, imLotteryPlays, false);
                // Only refreshes started with showToast true (pull-down or
                // LotteryEnableChangeEvent) announce the new enable states.
                if (showToast) {
                    EventBus.getDefault().post(new LotteryEnableRefreshEvent());
                }
            }

            @Override
            public void onFail(ApiException error) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // A failed second request passes null for the grouped list, so that cache keeps
                // its old contents. The general list from the first request is still applied.
                saveLotteryPlays(allPlays, null, false);
                if (showToast) {
                    EventBus.getDefault().post(new LotteryEnableRefreshEvent());
                }
                showToast(error.getMsg());
            }

        });
    }

    private void loadRechargeChannel() {
        HttpRequests.request(AppConfig.getInstance().rechargeChannelUrl, new RechargeChannelParam(), this, new BaseResultCallback<RechargeChannelNewResult>() {
            @Override
            public void onSuccess(RechargeChannelNewResult result) {
                // Stored in the shared RechargeChannelHolder. A failure leaves whatever channel
                // was held before.
                RechargeChannelHolder.getInstance().setChannel(result);
            }

            @Override
            public void onFail(ApiException error) {
            }
        });
    }

    /**
     * true (refresh icon) asks only for the balance. false loads the whole UserInfo, which
     * updateUserViews needs for the account name.
     */
    private void refreshUserInfo(boolean showToast) {
        if (showToast) {
            requestBalance(showToast, null);
        } else {
            requestUserInfo(showToast, null);
        }
    }

    private void requestUserInfo(boolean showToast, String token) {
        BaseParam param = new BaseParam();
        // With a token given, the Bearer header is set explicitly. tryPlayLogin uses this to send
        // the new trial token at once. With null, no header is set here.
        if (!StringUtils.isEmpty(token)) {
            param.Authorization = "Bearer " + token;
        }
        HttpRequests.request(AppConfig.getInstance().userInfoUrl, param, this, new BaseResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo account) {
                if (account != null) {
                    if (showToast) {
                        refreshIcon.clearAnimation();
                        showToast(getResString(R.string.refresh_success));
                    }
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // The account is stored before updateUserViews reads it. The posted
                    // UserInfoEvent then reaches userRefresh and any other subscriber.
                    UserSession.getInstance().setAccountInfo(account);
                    updateUserViews();
                    EventBus.getDefault().post(new UserInfoEvent());
                }
            }

            @Override
            public void onFail(ApiException error) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (showToast) {
                    refreshIcon.clearAnimation();
                }
                showToast(error.getMsg());
            }
        });
    }

    private void requestBalance(boolean showToast, String token) {
        BaseParam param = new BaseParam();
        if (!StringUtils.isEmpty(token)) {
            param.Authorization = "Bearer " + token;
        }
        HttpRequests.execute(AppConfig.getInstance().balanceUrl, param, this, new BaseResultCallback<Double>() {
            @Override
            public void onSuccess(Double balance) {
                if (balance != null) {
                    if (showToast) {
                        refreshIcon.clearAnimation();
                        showToast(getResString(R.string.refresh_success));
                    }
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Only the balance field of the UserInfo already held by the app UserSession
                    // changes. The UserInfoEvent lets userRefresh redraw the amount.
                    UserSession.getInstance().getUserInfo().balance = balance;
                    EventBus.getDefault().post(new UserInfoEvent());
                }
            }

            @Override
            public void onFail(ApiException error) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (showToast) {
                    refreshIcon.clearAnimation();
                }
                showToast(error.getMsg());
            }
        });
    }

    private void updateArrowIcon() {
        // The arrow points up while the account popup is open and down otherwise.
        if (userInfoPopupWindow != null && userInfoPopupWindow.isShowing()) {
            amountView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_small_white, 0);
        } else {
            amountView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small_white, 0);
        }
    }

    private void setNoticeText(String noticeStr) {
        // A TextView marquee scrolls only while the view is selected or focused.
        scrollNoticeView.setSelected(true); //设置跑马灯
        scrollNoticeView.setText(noticeStr);

    }

    /**
     * Child fragments are built from classifyTypes and titled from tagNames. The custom tab views are
     * set after setupWithViewPager, because that call rebuilds the tabs from the adapter and would
     * drop views set earlier.
     */
    private void setupTabs() {

        for (int i = 0; i < classifyTypes.size(); i++) {
            // Each page is built from its classifyTypes value, so page i shows the category whose
            // id is at index i.
            Fragment fragment = GameListChildNewFragment.newInstance(classifyTypes.get(i));
            fragments.add(fragment);
        }

        // Title order must match classifyTypes: with the list above, index 1 pairs the sports
        // title with id 6.
        tagNames = new ArrayList<>(Arrays.asList(getResString(R.string.tag_lottery),
                getResString(R.string.tag_sports),
                getResString(R.string.tag_ag),
                getResString(R.string.tag_qp)));

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tagNames.toArray(new String[tagNames.size()]));
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the tab count (4), so every page stays alive and keeps its
        // state when the user switches tabs.
        viewPager.setOffscreenPageLimit(tagNames.size());
        // 关联 ViewPager
        tabLayout.setupWithViewPager(viewPager);
        // 设置 Tab 模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The pull-to-refresh gesture is turned off while a page is dragged sideways and
                // turned back on for any other state.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    refreshLayout.setEnabled(false);
                } else {
                    refreshLayout.setEnabled(true);
                }
            }
        });

        // 添加自定义标签
        for (int i = 0; i < tagNames.size(); i++) {
            GameListIndicatorInfo gameListIndicatorInfo = new GameListIndicatorInfo();
            // The id chosen here drives getClassIconId, so each tab's icon follows its
            // classifyTypes value. For example, i = 2 gives id 7 with the tag_ag title.
            gameListIndicatorInfo.id = classifyTypes.get(i);
            gameListIndicatorInfo.name = tagNames.get(i);
            View view = LayoutInflater.from(requireContext()).inflate(R.layout.item_lottery_top_indicator, null);
            TextView textView = view.findViewById(R.id.tvIndicatorName);
            textView.setText(gameListIndicatorInfo.name);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, gameListIndicatorInfo.getClassIconId(), 0, 0);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The null check skips the custom view if the adapter produced fewer tabs than tag
            // names.
            if (tab != null) tab.setCustomView(view);
        }

        // 选中第一个标签
        tabLayout.getTabAt(0).select();
    }


    /**
     * When fromDatabase is false the lists came from the network and are also persisted in the
     * background. When it is true they came from the database and only the in-memory caches are
     * updated.
     */
    private void saveLotteryPlays(List<LotteryPlayParentInfo> allPlays, List<IMLotteryPlayParentInfo> imLotteries, boolean fromDatabase) {
        List<ListItem> listItems = new ArrayList<>();
        if (allPlays != null) {
            List<LotteryPlayParentInfo> voList = new ArrayList<>();

            for (LotteryPlayParentInfo parent : allPlays) {
                // Entries with enable == 2 are left out of the cache. The rest get classifyType
                // derived from their lotteryId through LotteryType.
                if (parent.enable == 2) continue;
                parent.classifyType = LotteryType.getLotteryClassifyId(parent.lotteryId);
                voList.add(parent);
                ListItem listItem = new ListItem();
                listItem.setInfo(parent);
                listItems.add(listItem);
            }
            // The filtered list replaces the cached general list in full.
            LotteryPlayCache.getInstance().setAllPlays(voList);
        }

        if (imLotteries != null) {
            List<LotteryPlayParentInfo> voList = new ArrayList<>();
            for (IMLotteryPlayParentInfo parent : imLotteries) {
                List<IMLotteryPlayChildInfo> imLotterys = parent.lotteryInfoDTOList;
                int groupId = parent.groupId;
                if (imLotterys != null) {
                    for (IMLotteryPlayChildInfo child : imLotterys) {

                        int status = child.status;
                        // Children with status 2 are dropped before any grouping. Every other
                        // status is kept, and some groups then force it to 1.
                        if (status == 2) {
                            continue;
                        }

                        // Some groups are rewritten into fixed entries. Groups 9 and 6 both become
                        // sports entries with classify value 6, using the SBTY or IMTY lotteryId
                        // and status forced to 1. Group 7 becomes a 7 entry with the AG lotteryId
                        // and status 1. For example, a group-9 child with status 0 is cached with
                        // status 1 under the SBTY id. The values 6, 7 and 8 used here are the same
                        // ids listed in classifyTypes.
                        switch (groupId) {
                            case 9:
                                status = 1;
                                voList.add(new LotteryPlayParentInfo(LotteryGame.SBTY.lotteryId, -1, child.name, child.code, status, 1, -1, 6, "体育", null));
                                break;
                            case 7:
                                status = 1;
                                voList.add(new LotteryPlayParentInfo(LotteryGame.AG.lotteryId, -1, child.name, child.code, status, 1, -1, 7, "真人", null));
                                break;
                            case 8:
                                // Group 8 keeps the child's own id and status, unlike groups 6, 7
                                // and 9.
                                voList.add(new LotteryPlayParentInfo(child.id, -1, child.name, child.code, status, 1, -1, 8, "棋牌", null));
                                break;
                            case 6:
                                status = 1;
                                voList.add(new LotteryPlayParentInfo(LotteryGame.IMTY.lotteryId, -1, child.name, child.code, status, 1, -1, 6, "体育", null));
                                break;
                            default:
                                // Any other group keeps the child's own id, status and groupId,
                                // and takes its label from the parent's groupName.
                                voList.add(new LotteryPlayParentInfo(child.id, -1, child.name, child.code, status, 1, -1, child.groupId, parent.groupName, null));
                                break;
                        }
                    }
                }
            }
            // The converted list replaces the cached grouped list in full.
            LotteryPlayCache.getInstance().setPlays(voList);
        }

        // Posted on every call, even when both lists were null, so listeners redraw from whatever
        // the caches now hold.
        EventBus.getDefault().post(new LotteryListRefreshEvent());

        // 后台写入数据库，并删除本次列表中已不存在的记录
        if (!fromDatabase && allPlays != null) {
            // Skipped for database-sourced lists, so rows just read are not written back. The full
            // received list is persisted, including entries with enable 2 that were kept out of
            // the cache.
            Observable.just(allPlays)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<List<LotteryPlayParentInfo>>() {
                        @Override
                        public void accept(List<LotteryPlayParentInfo> lotteryPlayParentInfos) {
                            // Rows are matched by lotteryId. For example, if the database holds
                            // ids 1, 2 and 3 and the response carries 1 and 3, rows 1 and 3 are
                            // saved and row 2 is deleted.
                            Set<Object> codeSet = new HashSet<>();
                            for (int i = 0; i < lotteryPlayParentInfos.size(); i++) {
                                lotteryPlayParentInfos.get(i).saveOrUpdate();
                                codeSet.add(lotteryPlayParentInfos.get(i).lotteryId);
                            }
                            // Errors during the read-back and deletion are printed and swallowed.
                            // The saveOrUpdate loop above sits outside this try.
                            try {
                                List<LotteryPlayParentInfo> parents = DbManager.getDaoSession().getLotteryPlayParentInfoDao().queryBuilder().list();
                                if (parents != null && parents.size() > 0) {
                                    for (LotteryPlayParentInfo parentInfo : parents) {
                                        if (!codeSet.contains(parentInfo.lotteryId)) {
                                            parentInfo.delete(parentInfo.lotteryId);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }

        if (!fromDatabase && imLotteries != null) {
            Observable.just(imLotteries)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<List<IMLotteryPlayParentInfo>>() {
                        @Override
                        public void accept(List<IMLotteryPlayParentInfo> imLotteryPlayParentInfos) {
                            // Grouped rows are matched by groupId, so a group missing from the
                            // latest response is deleted along with its stored children list.
                            Set<Integer> codeSet = new HashSet<>();
                            for (int i = 0; i < imLotteryPlayParentInfos.size(); i++) {
                                imLotteryPlayParentInfos.get(i).saveOrUpdate();
                                codeSet.add(imLotteryPlayParentInfos.get(i).groupId);
                            }
                            try {
                                List<IMLotteryPlayParentInfo> parents = DbManager.getDaoSession().getIMLotteryPlayParentInfoDao().queryBuilder().list();
                                if (parents != null && parents.size() > 0) {
                                    for (IMLotteryPlayParentInfo parentInfo : parents) {
                                        if (!codeSet.contains(parentInfo.groupId)) {
                                            parentInfo.delete(parentInfo.groupId);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }

    // 登录成功事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        // Both the trial login here and logins from other screens arrive as LoginEvent. If
        // UserInfo is not loaded yet, updateUserViews shows placeholders until a UserInfoEvent
        // redraws them.
        updateUserViews();
        updateLoginVisibility();
        WebSocketClient.getInstance().connect(getActivity().getApplicationContext(), AppConfig.socketHost, AppConfig.getInstance().socketPath, com.velsanix.play.utils.UserSession.getToken());
        loadRechargeChannel();
    }

    // 登出
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent event) {
        // The account popup is closed first so it does not stay open over the logged-out header.
        if (userInfoPopupWindow != null && userInfoPopupWindow.isShowing()) {
            userInfoPopupWindow.dismiss();
        }
        updateLoginVisibility();
        // Clearing the holder keeps the next account from seeing this account's recharge channels.
        RechargeChannelHolder.getInstance().setChannel(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryEnableChange(LotteryEnableChangeEvent event) {
        // Passing true also refreshes the user info when logged in, and posts
        // LotteryEnableRefreshEvent once the list request finishes.
        refreshLotteryList(true);
    }

    // 试玩登陆
    private void tryPlayLogin() {
        // The connectivity check runs before the loading indicator appears, so an offline tap only
        // shows the error dialog.
        if (!NetworkUtils.isConnected(getActivity())) {
            showErrorDialog("网络未连接，请检查网络后重试！");
            return;
        }
        // The loading indicator is dismissed in both callbacks, so it cannot stay on after a
        // response.
        LoadingUtils.show(getActivity());
        HttpRequests.execute(AppConfig.getInstance().tryPlayLoginUrl, new BaseParam(), this, new BaseResultCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult result) {
                LoadingUtils.dismiss();
                logger.info("试玩登录");
                // A null result or an empty token leaves the session untouched, and nothing beyond
                // the loading dismissal happens.
                if (result != null && !TextUtils.isEmpty(result.token)) {
                    com.velsanix.play.utils.UserSession.setToken(getActivity(), result.token);
                    com.velsanix.play.utils.UserSession.setUserId(result.userId);
                    // Marking the account as trial makes recharge and withdraw redirect to the
                    // login screen, and makes updateUserViews show the trial label.
                    SpUtils.put(getActivity(), "pref_usertype", "login_trial");
                    // The new token is passed explicitly so the user-info request is sent with it
                    // as a Bearer header.
                    requestUserInfo(false, result.token);
                    // This fragment also receives the LoginEvent, so loginSuccess switches the
                    // header and opens the socket.
                    EventBus.getDefault().post(new LoginEvent());
                }
            }

            @Override
            public void onFail(ApiException error) {
                LoadingUtils.dismiss();
                showErrorDialog(error.mMsg);
            }
        });
    }

    private void updateUserViews() {
        userType = (String) SpUtils.get(getActivity(), "pref_usertype", "");
        UserInfo account = UserSession.getInstance().getUserInfo();
        // Without a loaded account, the header shows dashes for both amount and name.
        if (account == null) {
            amountView.setText("¥ --");
            usernameView.setText("--");
        } else {
            amountView.setText("¥" + CommonUtils.formatMoney(account.balance));
            if ("login_trial".equals(userType)) {
                // Trial accounts see a fixed label instead of their account name.
                usernameView.setText(getString(R.string.try_play_account));
            } else {
                usernameView.setText(account.account);
            }
        }
    }

    private void updateLoginVisibility() {
        // An empty token shows the login, welcome and trial-play views and hides the balance and
        // fund rows. A present token does the reverse for the four layouts.
        if (isTokenEmpty()) {
            amountLayout.setVisibility(View.GONE);
            fundLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            welcomeLayout.setVisibility(View.VISIBLE);
            tryPlayView.setVisibility(View.VISIBLE);
        } else {
            amountLayout.setVisibility(View.VISIBLE);
            fundLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            welcomeLayout.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeSwitch(LoginAndRegisterEvent event) {
        // The event's type is passed straight through as the screen selector, the same slot where
        // the header buttons use 0 or 1.
        LoginAndRegisterActivity.start(getActivity(), tryPlaySetting, event.type);
    }

    /**
     * Fixed text that preInit puts into the scrolling notice through getNoticeText.
     */
    private String noticeText = "尊敬的客户： Aurora娱乐官网拥有欧洲马耳他MGA、英国GC监督委员会（GamblingCommission）、菲律宾政府（PAGCOR）颁发的合法执照。注册于英属维尔京群岛，是受国际行业协会认可的合法公司，我们将为您的账号和资金安全保驾护航，提供全球最顶级的彩票游戏、体育赛事、真人娱乐、棋牌游戏、捕鱼游戏等多种产品。我们还为您提供了超便捷的存款方式和提款渠道，存款只需60秒，提款只需要90秒即可快速到账。          Aurora娱乐官网温馨提示：由于国内部分地区银行管控原因 网银转账入款会被部分银行网银APP禁止转账，提示各种违规理由等，请各位集团官网会员不用担心，可以选择其他钱包银行或者USDT虚拟币入款，谢谢！          尊敬的客户：为了您的资金安全，请勿相信以Aurora名义自称的工作人员要求会员在没有真实收到款的情况下点击确认，切记不要将个人账户密码泄露给他人以及进行外租和贩卖；Aurora娱乐平台也不会以任何邮件形式要求会员转账打款，以上皆为盗号者，一旦提供将会被修改信息，造成财产损失，举报者皆可在意见反馈提供线索，官方给予奖励；如有任何问题，请您联系7*24小时在线客服。";

    private String getNoticeText() {
        return noticeText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lotterylist;
    }

    /**
     * Repeats initViews except that banners and recharge channels are not reloaded.
     */
    public void reloadAll() {
        refreshLotteryList(false);
        updateLoginVisibility();
        requestTryPlaySetting();
        if (isTokenEmpty() == false) {
            refreshUserInfo(false);
            WebSocketClient.getInstance().connect(getActivity().getApplicationContext(), AppConfig.socketHost, AppConfig.getInstance().socketPath, com.velsanix.play.utils.UserSession.getToken());
        }
    }

    public void refreshLotteryList(boolean showToast) {
        // The user info is refreshed only for user-started refreshes (showToast true) with a
        // stored token.
        if (showToast && !isTokenEmpty()) {
            refreshUserInfo(false);
        }
        // The spinner is shown before both loads start. Each path turns it off when it finishes,
        // so the first one to finish ends it.
        refreshLayout.setRefreshing(true);
        loadPlayList(showToast);
        updateLoginVisibility();

        // 先从本地数据库读取缓存的列表
        lotteryDisposable = Observable.create(new ObservableOnSubscribe<List<Object>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Object>> em) {
                        // The emitted list always has two slots: general plays first, grouped
                        // plays second. A failed query puts an empty list in its slot, so the
                        // indices below stay valid.
                        List<Object> allPalyAndImPlays = new ArrayList<>();
                        try {
                            allPalyAndImPlays.add(DbManager.getDaoSession().getLotteryPlayParentInfoDao().queryBuilder().list());
                        } catch (Exception e) {
                            e.printStackTrace();
                            allPalyAndImPlays.add(new ArrayList<LotteryPlayParentInfo>());
                        }
                        try {
                            allPalyAndImPlays.add(DbManager.getDaoSession().getIMLotteryPlayParentInfoDao().queryBuilder().list());
                        } catch (Exception e) {
                            e.printStackTrace();
                            allPalyAndImPlays.add(new ArrayList<IMLotteryPlayParentInfo>());
                        }
                        em.onNext(allPalyAndImPlays);
                        em.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> result) {
                        // The casts rely on the slot order fixed in subscribe above.
                        List<LotteryPlayParentInfo> allPlays = (List<LotteryPlayParentInfo>) result.get(0);
                        List<IMLotteryPlayParentInfo> imLotteryPlays = (List<IMLotteryPlayParentInfo>) result.get(1);
                        // true keeps these rows from being written back to the database they came
                        // from.
                        saveLotteryPlays(allPlays, imLotteryPlays, true);
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A failure of the read itself only stops the spinner and leaves the
                        // caches as they were.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters what preInit registered, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        // Only the database read is tracked here. Disposing it stops its result from reaching
        // saveLotteryPlays after destruction.
        if (lotteryDisposable != null && !lotteryDisposable.isDisposed()) {
            lotteryDisposable.dispose();
            lotteryDisposable = null;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down counts as user-started: it announces enable changes and reloads banners with
        // showViews false.
        refreshLotteryList(true);
        loadBanners(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setOnlineCount(String count) {
        // The isAdded guard lets outside callers push a count at any time without touching views
        // of a detached fragment.
        if (isAdded()) {
            onlinePeopleView.setText(count);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPingStatusTip(PingStatusEvent event) {
        // The network-check pill turns green after a successful ping and red otherwise.
        if (event.success) {
            netCheckView.setBackgroundResource(R.drawable.shape_green_corner50);
        } else {
            netCheckView.setBackgroundResource(R.drawable.shape_red_corner50);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRegisterTip(TryloginAndRegisterEvent event) {
        // The event's setting is adopted only when none is held. Since requestTryPlaySetting
        // assigns a default before posting, the fragment's own posts do not overwrite it.
        if (tryPlaySetting == null) {
            tryPlaySetting = event.tryPlaySetting;
            updateLoginVisibility();
        }
    }

    public void showAccountMenu(View anchor) {
        // The popup is built once. Its dismiss listener resets the arrow when it closes by any
        // route, not only by tapping amountView.
        if (userInfoPopupWindow == null) {
            userInfoPopupWindow = new UserAmtInfoPopup(getActivity());
            userInfoPopupWindow.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
                @Override
                public void onDismiss() {
                    updateArrowIcon();
                }
            });
        }
        userInfoPopupWindow.showPopupWindow(anchor);
    }


    /**
     * Holds only the subscription to the cached database read started by refreshLotteryList. Each
     * call replaces it.
     */
    private Disposable lotteryDisposable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userRefresh(UserInfoEvent event) {
        // Every UserInfoEvent, from this fragment or elsewhere, redraws the amount and name from
        // the app UserSession.
        updateUserViews();
    }

    @Override
    protected void preInit(View view) {

        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        onlinePeopleView = view.findViewById(R.id.tvOnlinePeople);
        usernameView = view.findViewById(R.id.home_username_tv);
        netCheckView = view.findViewById(R.id.home_net_check_tv);
        amountView = view.findViewById(R.id.home_amount_tv);
        loginView = view.findViewById(R.id.home_login_tv);
        registView = view.findViewById(R.id.home_regist_tv);
        tryPlayView = view.findViewById(R.id.home_tryplay_tv);
        headImageView = view.findViewById(R.id.home_head_iv);
        refreshIcon = view.findViewById(R.id.iv_refresh);
        loginLayout = view.findViewById(R.id.llLogin);
        fundLayout = view.findViewById(R.id.llFund);
        amountLayout = view.findViewById(R.id.llAmount);
        welcomeLayout = view.findViewById(R.id.llWelcome);
        rechargeView = view.findViewById(R.id.home_recharge_tv);
        withdrawView = view.findViewById(R.id.home_withdraw_tv);
        serviceView = view.findViewById(R.id.home_service_tv);
        scrollNoticeView = view.findViewById(R.id.tvScrollNotice);
        // The notice is set once here, and nothing in this class changes it later.
        setNoticeText(getNoticeText());

        TextView tvNameVersion = view.findViewById(R.id.tv_version_name);
        tabLayout = view.findViewById(R.id.tabIndicator);
        viewPager = view.findViewById(R.id.viewPager);

        // setupTabs needs tabLayout and viewPager, so it runs only after they are found.
        setupTabs();

            headImageView.setVisibility(View.VISIBLE);
            // A single placeholder banner backed by a local drawable fills the list until
            // loadBanners answers.
            List<NewBannerInfo> bannerList = new ArrayList<>();
            NewBannerInfo localBanner = new NewBannerInfo();
            localBanner.windowsType = 1;
            // A drawable resource id is stored in imageUrl, marking this banner as local rather
            // than downloaded.
            localBanner.imageUrl = R.mipmap.banner_placeholder;
            bannerList.add(localBanner);
            this.bannerList = bannerList;

            tvNameVersion.setText("1.6.0.2");

            // Pull-down gestures are routed to onRefresh.
            refreshLayout.setOnRefreshListener(this);

            // The isRegistered guard is needed because EventBus throws when the same subscriber
            // registers twice, for example if preInit runs again on a recreated view.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
    }

}
