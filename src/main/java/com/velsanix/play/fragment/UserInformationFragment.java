/*
 * Shows the signed-in user's account, real name, handicap, balance and VIP badge, together with a
 * list of odds limits for one lottery chosen from a popup picker. User data arrives through three
 * independent requests that each store into UserSession and repaint via refreshUserViews. The
 * lottery list comes from LotteryPlayCache: initViews and every re-show select the first enabled
 * lottery, loading the cache first when it is empty, then fetch that lottery's limits into items
 * for the adapter. Events about enabled lotteries and open times update the picker only while it
 * is open; EventBus registration happens in preInit and is undone in onDestroy.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.UserLimitListAdapter;
import com.velsanix.play.event.LotteryEnableRefreshEvent;
import com.velsanix.play.event.OpenTimeRefreshEvent;
import com.velsanix.play.event.UserInfoEvent;
import com.velsanix.play.model.RealNameInfo;
import com.velsanix.play.model.UserInfo;
import com.velsanix.play.model.VipLevelInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.BaseParam;
import com.velsanix.play.model.params.LotteryPlayLimitParam;
import com.velsanix.play.model.result.LotteryOddsLimitResult;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.widget.LotterySelectPopup;

import app.AppConfig;
import app.LotteryPlayCache;
import app.UserSession;
import app.error.ApiException;
import app.http.HttpRequests;

import popup.PopupBase;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;
import util.ScreenUtils;

public class UserInformationFragment extends BasicFragment {

    private UserLimitListAdapter adapter;

    /**
     * The list handed to the adapter in preInit; loadLotteryOdds refills this same object instead
     * of replacing it.
     */
    private List<ListItem> items = new ArrayList<>();

    private TextView accountText;
    private TextView nameText;
    private TextView handicapText;
    private TextView amountText;
    private TextView lotteryNameText;
    private ImageView refreshIcon;
    private ImageView vipLevelIcon;

    private RecyclerView recyclerView;

    /**
     * The lottery whose limits are shown; null until loadFirstLottery or a picker selection sets
     * it, and passed to the picker's showWithItem.
     */
    private LotteryPlayParentInfo selectedLottery;

    private LotterySelectPopup lotteryPicker;

    /**
     * Stores the real name in the session and repaints; a null result or a failure leaves the
     * views as they are.
     */
    private void loadRealName() {
        HttpRequests.request(AppConfig.getInstance().realNameUrl, new BaseParam(), this, new BaseResultCallback<RealNameInfo>() {
            @Override
            public void onSuccess(RealNameInfo returnData) {
                if (returnData != null) {
                    UserSession.getInstance().setRealName(returnData);
                    refreshUserViews();
                }
            }

            @Override
            public void onFail(ApiException e) {
            }
        });
    }


    /**
     * 用户信息
     */
    private void loadUserInfo(boolean refresh) {
        // With refresh true, both callbacks stop the money icon's rotation and only success
        // toasts. UserInfoEvent is posted for other subscribers; this fragment does not subscribe
        // to it.
        HttpRequests.request(AppConfig.getInstance().userInfoUrl, new BaseParam(), this, new BaseResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo returnData) {
                if (returnData != null) {
                    UserSession.getInstance().setAccountInfo(returnData);
                    refreshUserViews();
                    EventBus.getDefault().post(new UserInfoEvent());
                }
                if (refresh) {
                    refreshIcon.clearAnimation();
                    showToast(getResString(R.string.refresh_success));
                }
            }

            @Override
            public void onFail(ApiException ex) {
                if (refresh) {
                    refreshIcon.clearAnimation();
                }
            }
        });
    }

    /**
     * 根据彩种获取赔率限红
     */
    private void loadLotteryOdds(String lotteryId) {
        // The loading dialog shown here is dismissed in both callbacks, so each call shows and
        // hides it once.
        LoadingUtils.show(getActivity());
        LotteryPlayLimitParam param = new LotteryPlayLimitParam();
        param.lotteryId = lotteryId;
        HttpRequests.request(AppConfig.getInstance().oddsLimitUrl, param, this, new BaseResultCallback<List<LotteryOddsLimitResult>>() {
            @Override
            public void onSuccess(List<LotteryOddsLimitResult> returnData) {
                LoadingUtils.dismiss();
                // Clearing before the null or empty check means an empty answer empties the list,
                // so rows of the previous lottery do not remain under a new lottery name.
                items.clear();
                if (returnData != null && !returnData.isEmpty()) {
                    for (LotteryOddsLimitResult data : returnData) {
                        ListItem item = new ListItem();
                        item.setData(data);
                        items.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                // On failure the old rows stay and the server's message is shown.
                showToast(e.getMsg());
            }
        });
    }


    private void loadVipLevel() {
        HttpRequests.request(AppConfig.getInstance().vipLevelUrl, new BaseParam(), this, new BaseResultCallback<VipLevelInfo>() {
            @Override
            public void onSuccess(VipLevelInfo returnData) {
                if (returnData != null) {
                    // Same badge lookup as elsewhere: level 2 resolves ic_user_center_vip2.
                    vipLevelIcon.setImageResource(CommonUtils.getMipmapId(requireContext(), "ic_user_center_vip" + returnData.vipLevel));
                }
            }

            @Override
            public void onFail(ApiException e) {
            }
        });
    }


    //  加载列表中的第一个彩种
    private void loadFirstLottery() {
        // Only index 0 is used; a null or empty cache does nothing, leaving the name text, the
        // list and selectedLottery as they were. The numeric id is sent in its string form.
        List<LotteryPlayParentInfo> list = LotteryPlayCache.getInstance().getEnabledPlays();
        if (list != null && !list.isEmpty()) {
            LotteryPlayParentInfo lottery = list.get(0);
            lotteryNameText.setText(lottery.lotteryName);
            loadLotteryOdds(String.valueOf(lottery.lotteryId));
            selectedLottery = lottery;
        }
    }

    /**
     * With no user in the session this returns without requesting, leaving the four text views
     * untouched.
     */
    private void refreshUserViews() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        accountText.setText(userInfo.account);
        amountText.setText(CommonUtils.formatMoney(userInfo.balance));
        nameText.setText(userInfo.realName);
        handicapText.setText(userInfo.handicap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryEnableChange(LotteryEnableRefreshEvent event) {
        // Events arriving while the picker is closed are dropped.
        if (lotteryPicker.isShowing()) {
            lotteryPicker.refreshItems();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryOpenTimeChange(OpenTimeRefreshEvent event) {
        if (lotteryPicker.isShowing()) {
            lotteryPicker.notifyAdapterChanged(event.lotteryId);
        }
    }

    public static UserInformationFragment newInstance() {
        Bundle args = new Bundle();
        UserInformationFragment fragment = new UserInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration at the end of preInit.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every re-show refetches user, badge and real name and resets the selection to the first
        // enabled lottery, so a lottery picked earlier is replaced.
        if (!hidden) {
            loadUserInfo(false);
            loadVipLevel();
            loadRealName();

            // 加载列表中的第一个彩种
            List<LotteryPlayParentInfo> list = LotteryPlayCache.getInstance().getEnabledPlays();
            if (list != null && !list.isEmpty()) {
                loadFirstLottery();
            } else {
                // With an empty cache the plays are loaded first; if they are still empty
                // afterwards, loadFirstLottery does nothing.
                LotteryPlayCache.getInstance().loadPlays(new LotteryPlayCache.LoadCallback() {
                    @Override
                    public void onLoaded() {
                        loadFirstLottery();
                    }
                });
            }
        } else {
            // Hiding closes an open picker; its dismiss listener restores the down arrow.
            if (lotteryPicker.isShowing()) {
                lotteryPicker.dismiss();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_information;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // 请求数据
        loadUserInfo(false);
        // The first display runs the same loads as a re-show in onHiddenChanged.
        loadVipLevel();
        loadRealName();
        // Same cache fallback as onHiddenChanged.
        List<LotteryPlayParentInfo> list = LotteryPlayCache.getInstance().getEnabledPlays();
        if (list != null && !list.isEmpty()) {
            loadFirstLottery();
        } else {
            LotteryPlayCache.getInstance().loadPlays(new LotteryPlayCache.LoadCallback() {
                @Override
                public void onLoaded() {
                    loadFirstLottery();
                }
            });
        }
    }

    @Override
    protected void initListeners() {
        // Toggles the picker and flips the arrow: up while open, down once closed.
        lotteryNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lotteryPicker.isShowing()) {
                    lotteryPicker.dismiss();
                    lotteryNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small, 0);
                } else {
                    lotteryPicker.showWithItem(0, 0, selectedLottery);
                    lotteryNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_small, 0);
                }

            }
        });

        // Resets the arrow on every dismissal, including those from onHiddenChanged and
        // onPlaySelected, not only the tap handler.
        lotteryPicker.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                lotteryNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small, 0);
            }
        });

        lotteryPicker.setListener(new LotterySelectPopup.LotteryPlaySelectListener() {
            @Override
            public void onPlaySelected(LotteryPlayParentInfo playParentInfo) {
                // A null selection is ignored and leaves the picker open.
                if (playParentInfo != null) {
                    // 保存点击的彩种
                    selectedLottery = playParentInfo;
                    // 彩种名称
                    lotteryNameText.setText(playParentInfo.lotteryName);
                    lotteryNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small, 0);
                    // 加载赔率限制
                    loadLotteryOdds(String.valueOf(playParentInfo.lotteryId));
                    lotteryPicker.dismiss();
                }
            }
        });

        // The rotation is cleared by loadUserInfo(true) in either callback.
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation feedbackAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                refreshIcon.startAnimation(feedbackAnim);
                loadUserInfo(true);
            }
        });
    }

    @Override
    protected void preInit(View view) {
        ((TextView) view.findViewById(R.id.tv_actionbar_left)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_actionbar_title)).setText(getResString(R.string.personal_information));

        vipLevelIcon = view.findViewById(R.id.ivVipLevel);
        refreshIcon = view.findViewById(R.id.iv_refresh_money);
        accountText = view.findViewById(R.id.userinfo_account);
        nameText = view.findViewById(R.id.userinfo_name);
        handicapText = view.findViewById(R.id.userinfo_handicap);
        amountText = view.findViewById(R.id.userinfo_amount);
        recyclerView = view.findViewById(R.id.userinfo_recyclerview);
        // refreshUserViews only touches the four text views bound above, so it does not depend on
        // lotteryNameText being bound yet.
        refreshUserViews();

        lotteryNameText = view.findViewById(R.id.userinfo_lottery_name);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_dashes_list));
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new UserLimitListAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        lotteryPicker = new LotterySelectPopup(getActivity(), this);
        // The popup is three quarters of the screen width, e.g. 810 px on a 1080 px screen, and is
        // offset down by the status bar height plus 25 dp.
        lotteryPicker.setWidth((int) (ScreenUtils.getScreenWidth() * 0.75));
        lotteryPicker.setOffsetY(ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(requireContext(), 25));


        // isRegistered guards against a second register call; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
