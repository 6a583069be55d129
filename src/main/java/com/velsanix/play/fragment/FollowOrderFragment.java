/*
 * Shows a follow-order screen for one chosen game and swaps a child list fragment inside it. The
 * fields holding the game id, type id and type code start from the arguments, and the game popup
 * or a FollowOrderChangeGameEvent can change them. Each change reloads the latest info and returns
 * the view to the rank tab. A background Timer polls the latest-info endpoint every 5 seconds and
 * posts a FollowGameOpenNoticeEvent whenever the period string changes. The listeners and
 * initViews rely on preInit having already bound the views and built the popup.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.TestBaseResultCallback;
import com.velsanix.play.event.FollowGameOpenNoticeEvent;
import com.velsanix.play.event.FollowOrderChangeGameEvent;
import com.velsanix.play.event.OpenTimeRefreshEvent;
import com.velsanix.play.model.LotteryNewlyInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.LotteryParam;
import com.velsanix.play.widget.LotterySelectPopup;

import app.AppConfig;
import app.error.ApiException;
import app.http.HttpRequests;

import popup.PopupBase;

import org.greenrobot.eventbus.EventBus;

import lottery.LotteryType2;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ScreenUtils;
import app.util.StringUtils;

/**
 * 跟单中心
 */
public class FollowOrderFragment extends BasicFragment {

    private RadioGroup typeGroup;
    private RadioButton rankButton;
    private LinearLayout gameNameLayout;
    private TextView gameNameText;
    private ImageView gameNameArrow;
    private LotterySelectPopup gamePopup;

    /**
     * The current selection. Each child fragment gets a copy through newInstance, so changing
     * these fields alone does not update the child already on screen.
     */
    private int lotteryId = 0;
    private int lotteryTypeId = 0;
    private String lotteryTypeCode = "";
    /**
     * Starts empty, so the first non-empty period the server returns counts as a change and posts
     * a notice.
     */
    private String lastPeriod = "";

    /**
     * Runs after every show or dismiss so the arrow always matches whether the popup is visible.
     */
    private void updateArrowIcon() {
        if (gamePopup.isShowing()) {
            gameNameArrow.setImageResource(R.mipmap.ic_arrow_up_small_white);
        } else {
            gameNameArrow.setImageResource(R.mipmap.ic_arrow_down_small_white);
        }
    }

    /**
     * 每5秒拉取最新一期游戏期号
     */
    private TimerTask refreshTask;
    /**
     * Timer runs its tasks on its own background thread, so loadLatestInfo is called off the main
     * thread. Once cancelled in onDestroy it cannot be scheduled again.
     */
    private final Timer timer = new Timer();
    /**
     * Holds the most recent non-null response. It keeps its old value when a request fails or
     * returns null.
     */
    protected LotteryNewlyInfo latestInfo;

    /**
     * Builds a request for the current lotteryId, so a poll made after a game change asks about
     * the new game.
     */
    private void loadLatestInfo() {
        LotteryParam param = new LotteryParam();
        param.lotteryId = lotteryId;
        HttpRequests.request(AppConfig.getInstance().lotteryNewlyUrl, param, this, new TestBaseResultCallback<LotteryNewlyInfo>() {
            @Override
            public void onSuccess(LotteryNewlyInfo data) {
                if (data != null) {
                    latestInfo = data;
                    // For example, with lastPeriod "" a response with period "A" stores "A" and
                    // posts the event. A later "A" posts nothing, and an empty or null period is
                    // ignored.
                    if (!StringUtils.isEmpty(data.period) && !data.period.equals(lastPeriod)) {
                        lastPeriod = data.period;
                        EventBus.getDefault().post(new FollowGameOpenNoticeEvent());
                    }
                }

            }

            // Failures are dropped, and the next timer tick simply tries again.
            @Override
            public void onFail(ApiException e) {
            }
        });
    }

    /**
     * These keys must match those read back in initViews.
     */
    public static FollowOrderFragment newInstance(int lotteryId, int lotteryTypeId, String lotteryTypeCode, String lotteryName) {
        Bundle args = new Bundle();
        args.putInt("LOTTERY_ID", lotteryId);
        args.putString("LOTTERY_TYPE_CODE", lotteryTypeCode);
        args.putInt("LOTTERY_TYPE_ID", lotteryTypeId);
        args.putString("LOTTERY_NAME", lotteryName);
        FollowOrderFragment fragment = new FollowOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_order;
    }

    @Override
    protected void preInit(View view) {
        // EventBus throws if a subscriber is registered twice, so registration is skipped when it
        // has already happened.
        if (!EventBus.getDefault().isRegistered(FollowOrderFragment.this)) {
            EventBus.getDefault().register(FollowOrderFragment.this);
        }
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
        typeGroup = view.findViewById(R.id.rgType);
        rankButton = view.findViewById(R.id.rbRank);

        gameNameLayout = view.findViewById(R.id.layoutGameName);
        gameNameText = view.findViewById(R.id.tvGameName);
        gameNameArrow = view.findViewById(R.id.ivGameNameArrow);
        // Limits the popup to the two game types whose lotteryTypeId values are added here.
        Set<Integer> idSet = new HashSet<>();
        idSet.add(LotteryType2.SaiChe.lotteryTypeId);
        idSet.add(LotteryType2.ShiShiCai.lotteryTypeId);
        gamePopup= new LotterySelectPopup(requireContext(),idSet,this);
        gamePopup.setHideOverseas(true);
        // Caps the popup at three quarters of the screen height, so a 2000 px screen gives 1500
        // px. The cast drops any fraction.
        int maxPopupHeight = (int) (ScreenUtils.getScreenHeight() * 0.75);
        gamePopup.setMaxHeight(maxPopupHeight);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key leaves the default, 0 or an empty string.
            lotteryId = arguments.getInt("LOTTERY_ID", 0);
            lotteryTypeCode = arguments.getString("LOTTERY_TYPE_CODE", "");
            lotteryTypeId = arguments.getInt("LOTTERY_TYPE_ID", 0);
            String lotteryName = arguments.getString("LOTTERY_NAME", "");
            gameNameText.setText(lotteryName);
        }
        // The plan fragment is the child that goes with the rank button.
        getFragmentManager().beginTransaction().replace(R.id.frameLayout, FollowOrderPlanFragment.newInstance(lotteryId, lotteryTypeId, lotteryTypeCode)).commitAllowingStateLoss();
        //间隔5秒拉取最新游戏信息
        refreshTask= new TimerTask() {
            @Override
            public void run() {
                loadLatestInfo();
            }
        };
        // With a delay of 0 the first fetch runs at once, then again every 5000 ms. schedule uses
        // a fixed delay measured from each run.
        timer.schedule(refreshTask, 0, 5 * 1000);
    }

    @Override
    protected void initListeners() {
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The child is rebuilt from the current fields on every tab change, so it always
                // carries the latest selection.
                if (checkedId == R.id.rbRank) {
                    getFragmentManager().beginTransaction().replace(R.id.frameLayout, FollowOrderPlanFragment.newInstance(lotteryId, lotteryTypeId, lotteryTypeCode)).commitAllowingStateLoss();
                } else {
                    getFragmentManager().beginTransaction().replace(R.id.frameLayout, FollowOrderAutoFragment.newInstance(lotteryId, lotteryTypeId, lotteryTypeCode)).commitAllowingStateLoss();
                }
            }
        });
        gameNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gamePopup. isShowing()) {
                    gamePopup.dismiss();
                } else {
                    gamePopup.showAt(0,0);
                }
                updateArrowIcon();
            }
        });
        // Also catches dismissals that do not come from the header click, such as a selection,
        // which keeps the arrow in sync.
        gamePopup.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                updateArrowIcon();
            }
        });
        gamePopup.setListener(new LotterySelectPopup.LotteryPlaySelectListener() {
            @Override
            public void onPlaySelected(LotteryPlayParentInfo data) {
                gameNameText.setText(data.lotteryName);
                gamePopup.dismiss();
                lotteryId = data.lotteryId;
                lotteryTypeId=data.lotteryTypeId;
                lotteryTypeCode = data.lotteryTypeCode;
                loadLatestInfo();
                // If rank is already checked, setChecked(true) would not fire the change listener,
                // so the child is replaced here. Otherwise checking rank fires the listener, and
                // the listener does the replace.
                if (rankButton.isChecked()) {
                    getFragmentManager().beginTransaction().replace(R.id.frameLayout, FollowOrderPlanFragment.newInstance(lotteryId, lotteryTypeId, lotteryTypeCode)).commitAllowingStateLoss();
                } else {
                    rankButton.setChecked(true);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the views can be touched directly. It follows the same
     * steps as a popup selection, except there is nothing to dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeGame(FollowOrderChangeGameEvent event) {
        lotteryId = event.lotteryId;
        lotteryTypeId = event.lotteryTypeId;
        lotteryTypeCode = event.lotteryTypeCode;
        gameNameText.setText(event.lotteryName);
        loadLatestInfo();
        if (rankButton.isChecked()) {
            getFragmentManager().beginTransaction().replace(R.id.frameLayout, FollowOrderPlanFragment.newInstance(lotteryId, lotteryTypeId, lotteryTypeCode)).commitAllowingStateLoss();
        } else {
            rankButton.setChecked(true);
        }
    }

    /**
     * Refreshes the popup's list for the given game only while the popup is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryOpenTimeChange(OpenTimeRefreshEvent event) {
        if (gamePopup. isShowing()) {
            gamePopup.notifyAdapterChanged(event.lotteryId);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(FollowOrderFragment.this)) EventBus.getDefault().unregister(FollowOrderFragment.this);
        // Cancelling stops later runs only and does not interrupt a request already under way.
        timer.cancel();
        super.onDestroy();
    }
}
