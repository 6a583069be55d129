/*
 * Hosts a game screen that swaps in a child fragment for the chosen lottery, shows the user's
 * money figures, and runs the header controls and popups above it. showLottery maps a lottery's
 * type id to a child fragment and puts it in the content container. onHiddenChanged swaps in an
 * empty child when the fragment is hidden; when it is shown again, it picks a lottery from the bet
 * slip or the first enabled play. The refresh requests write money figures into the shared
 * UserSession and post a UserInfoEvent, which userRefresh receives on the main thread to redraw
 * the labels. preInit creates the views and popups and registers on the default EventBus, so it
 * must run before initListeners or any subscriber method.
 */
package com.velsanix.play.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.AppConfig;
import app.BetSlip;
import app.LotteryPlayCache;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import popup.PopupBase;

import com.csy.g888act.R;
import com.google.android.material.tabs.TabLayout;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.ChanglongLuzhuActivity;
import com.velsanix.play.activity.MainActivity;
import com.velsanix.play.event.HomeEvent;
import com.velsanix.play.event.LotteryEnableRefreshEvent;
import com.velsanix.play.event.OpenTimeRefreshEvent;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.utils.XTokenManager;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.LotterySelectPopup;
import com.velsanix.play.widget.TongjiPopup;

import org.greenrobot.eventbus.EventBus;

import lottery.LotteryType2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.DisplayUtils;

public class GameFragment extends BasicFragment {

    private LinearLayout tabTitleLayout;
    private TextView tabTitleText;
    private ImageView tabTitleArrow;
    private TabLayout tabLayout;
    /**
     * Set by setTabs and told the tab title whenever a tab is selected; it stays null until
     * setTabs is called, and TabListener checks for that.
     */
    private TabTextListener tabTextListener;
    private LinearLayout gameNameLayout;
    private TextView gameNameText;
    private TextView periodText;
    private TextView countText;
    private TextView moneyText;
    private ImageView refreshIcon;
    private ConstraintLayout fundLayout;
    private TextView amountText;
    private TextView settleAmountText;
    private TextView todayWinText;
    private View expandLayout;
    private View expandLine;
    /**
     * Its visibility drives the arrow on countText, and its dismiss listener resets that arrow.
     */
    private TongjiPopup gameSelectPopup;
    /**
     * Receives the fragment itself in its constructor; the EventBus subscribers refresh it only
     * while it is showing.
     */
    private LotterySelectPopup lotteryPanel;

    /**
     * The child currently in the content container; it is null until showLottery or a hide has
     * placed one, and onHiddenChanged skips the swap while it is null.
     */
    private BasicFragment currentFragment = null;
    /**
     * Filled from the arguments in initViews, then overwritten in onHiddenChanged when the
     * fragment is shown again.
     */
    private LotteryPlayParentInfo currentLottery;
    interface TabTextListener {
        public void onTabTextSelected(String title);
    }

    /**
     * The arrow points up while the popup is showing and down otherwise; the popup's dismiss
     * listener calls this, so after a dismiss it points down.
     */
    private void updateCountArrow() {
        if (gameSelectPopup.isShowing()) {
            countText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_small_white, 0);
        } else {
            countText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small_white, 0);
        }
    }

    /**
     * With withAnim true, the refresh icon's spin is stopped and a success toast shown; without
     * it, only the figures are updated silently.
     */
    private void refreshBalance(boolean withAnim) {
        BaseParam param = new BaseParam();

        HttpRequests.execute(AppConfig.getInstance().balanceUrl, param, this, new BaseResultCallback<Double>() {
            @Override
            public void onSuccess(Double balance) {
                // A null body still counts as success: the stored balance is kept, and only the
                // animation and toast are handled.
                if(balance != null) {
                    // Writes only the balance field, then the event makes userRefresh redraw all
                    // four money labels from UserSession.
                    UserSession.getInstance().getUserInfo().balance = balance;
                    EventBus.getDefault().post(new UserInfoEvent());
                }
                if (withAnim) {
                    refreshIcon.clearAnimation();
                    showToast(getResString(R.string.refresh_success));
                }
            }

            @Override
            public void onFail(ApiException e) {
                // With the animation running, a failed balance call falls back to a full user-info
                // request, whose callbacks stop the spin and show their own toast.
                if (withAnim) {
                    refreshUserInfo(true);
                } else {
                    showToast(e.getMsg());
                }
            }
        });
    }

    private class TabListener implements TabLayout.OnTabSelectedListener{
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A tab with no text is ignored, so neither the header nor the listener changes.
            CharSequence title = tab.getText();
            if (title != null) {
                tabTitleText.setText(title);
                // Selecting a tab also collapses the strip, because the toggle hides it while it
                // is visible.
                toggleTabLayout();
                if(tabTextListener != null) {
                    tabTextListener.onTabTextSelected(title.toString());
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }


    /**
     * The null check lets this run before preInit has found the layout; in that case the arrow
     * points down.
     */
    private void updateExpandArrow() {
        if(expandLayout != null && expandLayout.getVisibility() == View.VISIBLE) {
            moneyText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_small_white, 0);
        } else {
            moneyText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small_white, 0);
        }
    }

    /**
     * The lottery is stored as a Serializable under "extra_lottery", and initViews reads it back
     * under the same key.
     */
    public static GameFragment newInstance(LotteryPlayParentInfo lotteryPlay) {
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery", lotteryPlay);
        GameFragment fragment = new GameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The header arrow is turned 180 degrees while the tab strip is visible and reset to 0 when it
     * is gone.
     */
    private void toggleTabLayout() {
        if (tabLayout.getVisibility() == View.GONE) {
            tabTitleArrow.setRotation(180);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabTitleArrow.setRotation(0);
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new child fragment and replaces whatever is in game_content_layout; a
     * null play leaves the current child in place.
     */
    public void showLottery(LotteryPlayParentInfo play) {
        if (play == null) {
            return;
        }
        // A token request is sent on every lottery switch as well as on each resume.
        XTokenManager.getInstance().requestXToken();

        gameNameText.setText(play.lotteryName);
        FragmentManager fm = this.getChildFragmentManager();
        LotteryType2 type = LotteryType2.getEnum(play.lotteryTypeId);
        // An unknown type id, an empty or null group list, or a type with no case below all fall
        // back to EmptyFragment. For example, a known type whose groupList is empty still shows
        // the empty page.
        if (type == null) {
            currentFragment = EmptyFragment.newInstance();
        } else if (play.groupList == null || play.groupList.isEmpty()) {
            currentFragment = EmptyFragment.newInstance();
        } else {
            switch (type) {
                case ShiShiCai:
                    currentFragment = GameShishiFragment.newInstance(play);
                    break;
                case ShiFen:
                    currentFragment = GameShifenFragment.newInstance(play);
                    break;
                case PL3:
                    currentFragment = GamePailie3Fragment.newInstance(play);
                    break;
                case Kuai8:
                    currentFragment = GameBeiJingKuaiLe8Fragment.newInstance(play);
                    break;
                case Kuai3:
                    currentFragment = GameJsuK3Fragment.newInstance(play);
                    break;
                case PCDanDan:
                    currentFragment = GamePcDandanFragment.newInstance(play);
                    break;
                case LiuHeCai:
                    currentFragment = GameLiuHeFragment.newInstance(play);
                    break;
                case GD11X5:
                    currentFragment = GameGd11X5Fragment.newInstance(play);
                    break;
                case NiuNiu:
                    currentFragment = GameNiuniuFragment.newInstance(play);
                    break;
                case DWYDH_ZFB:
                    currentFragment = GameDwydhFragment.newInstance(play);
                    break;
                // The four hash types in this group all share one child fragment class, which
                // receives the play and its type id.
                case HASH_DX:
                case HASH_XY:
                case HASH_DS:
                case HASH_LH:
                    currentFragment = GameHashDxFragment.newInstance(play);
                    break;
                case HASH_BJL:
                    currentFragment = GameHashBjlFragment.newInstance(play);
                    break;
                case HASH_NN:
                    currentFragment = GameHashNNFragment.newInstance(play);
                    break;
                case HASH_GWG:
                    currentFragment = GameHashGwgFragment.newInstance(play);
                    break;
                case HASH_FT:
                    currentFragment = GameHashFt2Fragment.newInstance(play);
                    break;
                case SaiChe:
                    currentFragment = GameSaicheFragment.newInstance(play);
                    break;
                default:
                    currentFragment = EmptyFragment.newInstance();
                    break;
            }
        }

        FragmentTransaction ft = fm.beginTransaction();
        // commitAllowingStateLoss lets the swap run even after state has been saved, but such a
        // swap may not be restored if the host is recreated.
        ft.replace(R.id.game_content_layout, currentFragment).commitAllowingStateLoss();
    }

    public void onCountdownTick(long tickCount) {

    }

    /**
     * Casts the host to MainActivity, so the fragment must be attached to that activity or the
     * cast throws.
     */
    public Activity getMainActivity() {
        return (MainActivity) getActivity();
    }

    public void refreshUserInfo(boolean withAnim) {
        BaseParam param = new BaseParam();
        // Unlike refreshBalance, this passes null instead of the fragment as the third argument.
        HttpRequests.request(AppConfig.getInstance().userInfoUrl, param, null, new BaseResultCallback<UserInfo>() {
            // Replaces the whole account record in UserSession, not just the balance, before
            // posting the redraw event.
            public void onSuccess(UserInfo accountInfo) {
                if (accountInfo != null) {
                    UserSession.getInstance().setAccountInfo(accountInfo);
                    EventBus.getDefault().post(new UserInfoEvent());
                }
                if (withAnim) {
                    refreshIcon.clearAnimation();
                    showToast(getResString(R.string.refresh_success));
                }
            }

            public void onFail(ApiException e) {
                // On failure the spin is stopped only if it was started, but the error toast
                // appears in both cases.
                if (withAnim) {
                    refreshIcon.clearAnimation();
                }
                showToast(e.getMsg());
            }
        });
    }

    /**
     * Rebuilds the tab strip from scratch, so calling it twice with the same type id gives one set
     * of tabs, not two. Adding tabs can fire a selection that reaches the listener stored just
     * above.
     */
    public void setTabs(int lotteryTypeId, TabTextListener listener) {
        ArrayList<String> listTitle = LotteryType2.getPageTitle(lotteryTypeId);
        this.tabTextListener = listener;
        tabLayout.removeAllTabs();
        for (String title : listTitle) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    public void setPeriodText(SpannableString spanText) {
        periodText.setText(spanText);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryEnableChange(LotteryEnableRefreshEvent event) {
        if (lotteryPanel.isShowing()) {
            lotteryPanel.refreshItems();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryOpenTimeChange(OpenTimeRefreshEvent event) {
        if (lotteryPanel.isShowing()) {
            lotteryPanel.notifyAdapterChanged(event.lotteryId);
        }
    }

    @Override
    public void onDestroy() {
        // The isRegistered check keeps this from failing if registration in preInit never took
        // place.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // On hide, the game child is swapped for an empty page so that it no longer stays alive
        // behind other screens.
        if (hidden) {
            if (currentFragment != null) {
                currentFragment = EmptyFragment.newInstance();
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.game_content_layout, currentFragment).commitAllowingStateLoss();
            }
            if (lotteryPanel.isShowing()) {
                lotteryPanel.dismiss();
            }
        } else {
            // On show, the lottery in the bet slip takes priority over the one kept from the
            // arguments or earlier selection.
            currentLottery = BetSlip.getInstance().parentInfo;
            if (currentLottery == null) {
                List<LotteryPlayParentInfo> list = LotteryPlayCache.getInstance().getEnabledPlays();
                // With no enabled plays, nothing can be shown, so the host activity is closed and
                // the method returns before showLottery.
                if (list == null || list.isEmpty()) {
                    getMainActivity().finish();
                    return;
                }
                // The first enabled play in the cache's list order becomes the default.
                currentLottery = list.get(0);
            }
            showLottery(currentLottery);
            // Passing null is allowed because userRefresh ignores its event and reads UserSession
            // directly.
            userRefresh(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        XTokenManager.getInstance().requestXToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userRefresh(UserInfoEvent event) {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // No user record means the labels keep their last text.
        if (userInfo == null) return;
        // The top label carries a ¥ prefix, while amountText shows the same balance without it.
        moneyText.setText("¥" + CommonUtils.formatMoney(userInfo.balance));
        amountText.setText(CommonUtils.formatMoney(userInfo.balance));
        settleAmountText.setText(CommonUtils.formatMoney(userInfo.unSettleAmount));
        todayWinText.setText(CommonUtils.formatMoney(userInfo.todayWinLose));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Assumes the fragment was built by newInstance; without arguments, getArguments returns
        // null and this line throws.
        currentLottery = (LotteryPlayParentInfo) getArguments().getSerializable("extra_lottery");
    }

    @Override
    protected void initListeners() {
        // Each of these listeners dereferences views or popups that preInit assigned, so it must
        // not run before preInit.
        tabTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTabLayout();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabListener());

        fundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home screen is asked to act through an event with code 10, not by a direct
                // call.
                EventBus.getDefault().post(new HomeEvent(10));
            }
        });

        gameNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lotteryPanel.isShowing()) {
                    lotteryPanel.dismiss();
                } else {
                    // Shown at offset 0,0 with the width set in preInit.
                    lotteryPanel.showAt(0, 0);
                }
                onPanelClosed();
            }
        });

        countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChanglongLuzhuActivity.start(getActivity());
            }
        });

        moneyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details block and its divider line are toggled together, and then the arrow
                // is updated to match the new visibility.
                if (expandLayout.getVisibility() == View.VISIBLE) {
                    expandLayout.setVisibility(View.GONE);
                    expandLine.setVisibility(View.GONE);
                } else {
                    expandLayout.setVisibility(View.VISIBLE);
                    expandLine.setVisibility(View.VISIBLE);
                }
                updateExpandArrow();
            }
        });

        gameSelectPopup.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                updateCountArrow();
            }
        });

        lotteryPanel.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                onPanelClosed();
            }
        });

        lotteryPanel.setListener(new LotterySelectPopup.LotteryPlaySelectListener() {
            @Override
            public void onPlaySelected(LotteryPlayParentInfo item) {
                // showLottery sets the same name again, so the name is already right even if
                // showLottery returns early.
                gameNameText.setText(item.lotteryName);
                lotteryPanel.dismiss();
                showLottery(item);
            }
        });

        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation rAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                // The spin runs until one of the refresh callbacks clears it.
                refreshIcon.startAnimation(rAnim);
                refreshBalance(true);
            }
        });

    }

    @Override
    protected void preInit(View rootView) {
        gameNameLayout = rootView.findViewById(R.id.layoutGameName);
        gameNameText = rootView.findViewById(R.id.tv_game_name);
        periodText = rootView.findViewById(R.id.tvGamePeriod);
        countText = rootView.findViewById(R.id.tv_count);
        moneyText = rootView.findViewById(R.id.tv_money);
        refreshIcon = rootView.findViewById(R.id.iv_refresh_money);
        fundLayout = rootView.findViewById(R.id.layoutFund);
        amountText = rootView.findViewById(R.id.game_amount_tv);
        settleAmountText = rootView.findViewById(R.id.game_jiesuan_amount_tv);
        todayWinText = rootView.findViewById(R.id.game_win_today_tv);
        expandLayout = rootView.findViewById(R.id.game_expand_layout);
        expandLine = rootView.findViewById(R.id.game_expand_line);
        // The details block starts collapsed, which matches the down arrow from updateExpandArrow.
        expandLayout.setVisibility(View.GONE);

        tabTitleLayout = rootView.findViewById(R.id.llTabTitle);
        tabTitleText = rootView.findViewById(R.id.tvTabTitle);
        tabTitleArrow = rootView.findViewById(R.id.ivTabTitleArrow);
        tabLayout = rootView.findViewById(R.id.tabLayout);

        gameSelectPopup = new TongjiPopup(getMainActivity());
        // The popups are built with the host activity, so the host must be MainActivity at this
        // point.
        lotteryPanel = new LotterySelectPopup(getMainActivity(), this);
        // The panel takes three quarters of the screen width; for example, a 1080-pixel screen
        // gives 810 pixels after truncation to int.
        lotteryPanel.setWidth((int) (DisplayUtils.getScreenWidth() * 0.75));

        // Registration comes after the panel exists, because the subscriber methods call
        // lotteryPanel without a null check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    private void onPanelClosed() {

    }


}
