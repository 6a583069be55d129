/*
 * Shows the detail screen for one automatic follow-order plan: the expert's header stats, the
 * predicted numbers and a pull-to-refresh list of the plan's bet rows, with buttons to edit or
 * stop following. Arguments from newInstance seed orderInfo and the request fields in initViews.
 * loadOrderDetail then fetches the rows and copies the count, predicted numbers and lottery type
 * back into that same orderInfo, which bindOrderViews redraws from. Editing fetches predictions
 * and follow codes in parallel before a confirm popup opens, while stopping sends a stop request
 * and marks the order stopped locally. EventBus events trigger reloads or rebinding, and picking
 * another game posts a change event and closes the activity.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.AppConfig;
import app.LotteryTimeCache;

import org.greenrobot.eventbus.EventBus;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.FollowOrderAutoDetailListAdapter;
import com.velsanix.play.event.FollowGameBetCloseNoticeEvent;
import com.velsanix.play.event.FollowGameOpenNoticeEvent;
import com.velsanix.play.event.FollowOrderChangeGameEvent;
import com.velsanix.play.event.OpenTimeRefreshEvent;
import com.velsanix.play.model.FollowOrderInfo;
import com.velsanix.play.model.PredictBetInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.FollowOrderParam;
import com.velsanix.play.model.params.FollowOrderRedictDetailParam;
import com.velsanix.play.model.params.FollowStopParam;
import com.velsanix.play.model.params.PredictListParam;
import com.velsanix.play.utils.LotteryViewUtils;
import com.velsanix.play.widget.FollowOrderAutoConfirmView;
import com.velsanix.play.widget.FollowOrderConfirmView;
import com.velsanix.play.widget.LotterySelectPopup;

import popup.PopupDialog;

import app.error.ApiException;

import app.http.HttpRequests;

import item.ListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lottery.LotteryType2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.PopupBase;

import util.LoadingUtils;
import util.ScreenUtils;
import app.util.StringUtils;

/**
 * Implements OnRefreshListener so the swipe gesture lands in onRefresh, which reloads the detail
 * list.
 */
public class FollowOrderAutoDetailFragment extends BasicFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle keys written by newInstance; initViews reads the order, position and lottery type
     * code back from them.
     */
    private static final String EXTRA_LOTTERY_TYPE_CODE = "extra_lottery_type_code";
    private static final String EXTRA_FOLLOW_ORDER_INFO = "extra_follow_order_info";
    private static final String EXTRA_FOLLOW_ORDER_PLAN_POSITION = "extra_follow_order_plan_position";
    private static final String EXTRA_FOLLOW_ORDER_PLAN_TYPE = "extra_follow_order_plan_type";


    private LinearLayout gameNameLayout;
    private LinearLayout openNumLayout;
    private LinearLayout openNumberLayout;
    private TextView expertNameText;
    private TextView winningRateText;
    private TextView gameNameText;
    private TextView playGroupText;
    private TextView planTypeText;
    private TextView followCountText;
    private TextView editFollowText;
    private TextView stopFollowText;
    private TextView gameNameTitle;
    private ImageView gameNameArrow;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private FollowOrderConfirmView confirmView;
    private FollowOrderAutoConfirmView autoConfirmView;

    private PopupDialog autoConfirmPopup;

    private FollowOrderAutoDetailListAdapter orderAdapter;
    /**
     * Backing rows for the list adapter; loadOrderDetail refills this same instance in place
     * (clear, then addAll) and then calls notifyDataSetChanged.
     */
    private List<ListItem> orderList = new ArrayList<>();

    /**
     * Request keys that start at these defaults until applyOrderInfo overwrites them from the
     * order passed in the arguments.
     */
    private int lotteryId = 0;
    private String lotteryTypeCode = "";
    private int lotteryTypeId = 0;
    /**
     * Sent as ballNum and to the prediction request; initViews replaces this default with the
     * argument, or with 0 when the key is absent.
     */
    private int planPosition = 1;
    private int expertId = 0;
    /**
     * String form of the order's type, sent as the request type and handed to the auto-confirm
     * view.
     */
    private String orderType = "5";
    private FollowOrderInfo orderInfo;
    /**
     * Null means that response has not arrived yet; each callback in loadPredictData stores a
     * non-null list, even on failure, so whichever finishes second can open the popup.
     */
    private List<PredictBetInfo> predictBets = null;
    private List<String> followCodes = null;

    private LotterySelectPopup lotteryPlayPopup;
    /**
     * True when the cached seal time for this lottery is negative; while true, the edit and stop
     * buttons are disabled.
     */
    private boolean isBetClosed;

    @Override
    protected void preInit(View mainView) {
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mainView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back finishes the whole host activity rather than popping this fragment.
                requireActivity().finish();
            }
        });

        gameNameLayout = mainView.findViewById(R.id.layoutGameName);
        gameNameTitle = mainView.findViewById(R.id.tvGameNameTitle);
        gameNameArrow = mainView.findViewById(R.id.ivGameNameArrow);
        openNumLayout = mainView.findViewById(R.id.llOpenNum);
        expertNameText = mainView.findViewById(R.id.tvName);
        winningRateText = mainView.findViewById(R.id.tvWinningRate);
        gameNameText = mainView.findViewById(R.id.tvGameName);
        playGroupText = mainView.findViewById(R.id.tvPlayGroupName);
        planTypeText = mainView.findViewById(R.id.tvPlanType);
        followCountText = mainView.findViewById(R.id.tvFollowCount);
        editFollowText = mainView.findViewById(R.id.tvEditFollow);
        stopFollowText = mainView.findViewById(R.id.tvStopFollow);
        openNumberLayout = mainView.findViewById(R.id.llOpenNumber);

        swipeRefreshLayout = mainView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = mainView.findViewById(R.id.recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        orderAdapter = new FollowOrderAutoDetailListAdapter(getActivity(), orderList);

        recyclerView.setAdapter(orderAdapter);

        confirmView = new FollowOrderConfirmView(getContext());
        new PopupDialog(getContext(), confirmView);

        autoConfirmView = new FollowOrderAutoConfirmView(getContext());
        autoConfirmPopup = new PopupDialog(getContext(), autoConfirmView);

        // The selector offers only these two lottery types, the same two whose predicted numbers
        // bindOrderViews knows how to draw.
        Set<Integer> lotteryTypes = new HashSet<>();
        lotteryTypes.add(LotteryType2.SaiChe.lotteryTypeId);
        lotteryTypes.add(LotteryType2.ShiShiCai.lotteryTypeId);
        lotteryPlayPopup = new LotterySelectPopup(requireContext(), lotteryTypes, this);
        lotteryPlayPopup.setOutSideDismiss(true);
        // Caps the popup at three quarters of the screen; for example, a 2000 px screen gives 1500
        // after the cast truncates.
        lotteryPlayPopup.setMaxHeight((int) (ScreenUtils.getScreenHeight() * 0.75));
    }

    /**
     * Called after each toggle and from the dismiss listener, so an outside-tap dismissal also
     * flips the arrow back down.
     */
    private void updateArrowIcon() {
        if (lotteryPlayPopup.isShowing()) {
            gameNameArrow.setImageResource(R.mipmap.ic_arrow_up_small_white);
        } else {
            gameNameArrow.setImageResource(R.mipmap.ic_arrow_down_small_white);
        }
    }

    /**
     * With no order there is nothing to query, but a running refresh spinner still has to be
     * stopped.
     */
    private void loadOrderDetail() {
        if (orderInfo == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        FollowOrderRedictDetailParam param = new FollowOrderRedictDetailParam();
        param.lotteryId = lotteryId;
        param.ballNum = planPosition;
        param.type = orderType;
        param.expertId = expertId;

        // The blocking loading dialog is shown only when no swipe refresh is running, so one
        // indicator is visible; both callbacks test isRefreshing again to clear whichever one was
        // used.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            LoadingUtils.show(requireContext());
        }
        HttpRequests.request(AppConfig.getInstance().followPredictDetailUrl, param, this, new BaseResultCallback<List<FollowOrderInfo>>() {
            @Override
            public void onSuccess(List<FollowOrderInfo> data) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    LoadingUtils.dismiss();
                }
                // Cleared before the data check, so a null or empty response empties the list
                // while leaving orderInfo's count and predicted numbers unchanged.
                orderList.clear();

                if (data != null && !data.isEmpty()) {
                    FollowOrderInfo firstOrder = data.get(0);
                    // The settled count becomes the number of rows returned; for example, 3 rows
                    // against a betsTotal of 10 shows as "3/10". The first row supplies the
                    // header's predicted numbers and lottery type.
                    orderInfo.betsSettleCount = data.size();
                    orderInfo.predictNum = firstOrder.predictNum;
                    orderInfo.lotteryTypeId = firstOrder.lotteryTypeId;
                    List<ListItem> tempList = new ArrayList<>();
                    for (FollowOrderInfo info : data) {
                        ListItem item = new ListItem();
                        item.setData(info);
                        tempList.add(item);
                    }
                    orderList.addAll(tempList);
                }

                // The header is rebound before the list is notified, because the response has just
                // changed orderInfo.
                bindOrderViews();
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException e) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    LoadingUtils.dismiss();
                }

                // The loading indicator is cleared above in every case; only the toast is skipped
                // when the fragment is not resumed.
                if (!isResumed()) {
                    return;
                }
                showToast(e.getMsg());
            }
        });
    }

    // Both requests run in parallel; the confirm popup opens once both results are in.
    private void loadPredictData(final FollowOrderInfo finalInfo) {
        // Both results are reset so that a result from an earlier tap is not counted as already
        // arrived.
        predictBets = null;
        followCodes = null;
        LoadingUtils.show(requireContext());

        // Uses the current planPosition and orderType together with the expert and lottery fields
        // of the order being edited.
        final PredictListParam predictParam = new PredictListParam(planPosition,
                finalInfo.expertId, finalInfo.expertName, finalInfo.playGroupName, orderType, finalInfo.lotteryId
        );
        HttpRequests.request(AppConfig.getInstance().predictListUrl, predictParam, this, new BaseResultCallback<List<PredictBetInfo>>() {
            @Override
            public void onSuccess(List<PredictBetInfo> predictList) {
                if (predictList == null) {
                    predictBets = new ArrayList<>();
                } else {
                    predictBets = predictList;
                }
                if (followCodes == null) {
                    return;
                }
                LoadingUtils.dismiss();
                showAutoConfirm(finalInfo, predictBets, followCodes);
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMsg());
                // A failure counts as an empty list, so the popup still opens with whatever the
                // code-list request returns.
                predictBets = new ArrayList<>();
                if (followCodes == null) {
                    return;
                }
                LoadingUtils.dismiss();
                showAutoConfirm(finalInfo, predictBets, followCodes);
            }
        });

        FollowOrderParam codeListParam = new FollowOrderParam();
        // Only the lottery id is set; it comes from the field applyOrderInfo copied from the
        // order.
        codeListParam.lotteryId = lotteryId;
        HttpRequests.request(AppConfig.getInstance().followCodeListUrl, codeListParam, this, new BaseResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                if (list == null) {
                    followCodes = new ArrayList<>();
                } else {
                    followCodes = list;
                }
                if (predictBets == null) {
                    return;
                }
                LoadingUtils.dismiss();
                showAutoConfirm(finalInfo, predictBets, followCodes);
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMsg());
                followCodes = new ArrayList<>();
                if (predictBets == null) {
                    return;
                }
                LoadingUtils.dismiss();
                showAutoConfirm(finalInfo, predictBets, followCodes);
            }
        });
    }

    /**
     * Wraps each comma-separated item in brackets followed by a space, with no trimming; for
     * example, "3,7,10" becomes "[3] [7] [10] " with a trailing space. bindOrderViews calls it
     * only after checking that the text is not empty.
     */
    private String formatPredictNumbers(String predictNum) {
        String[] nums = predictNum.split(",");
        String result = "";
        for (String num : nums) {
            result += "[" + num + "]" + " ";
        }
        return result;
    }

    private void stopFollow(final FollowOrderInfo data) {
        // Sends the order's position plus one, along with its expert id, lottery id and type.
        FollowStopParam param = new FollowStopParam(data.position + 1, data.expertId, data.lotteryId, data.type);
        LoadingUtils.show(getContext());
        HttpRequests.execute(AppConfig.getInstance().followStopUrl, param, this, new BaseResultCallback<String>() {
            @Override
            public void onFail(ApiException e) {
                LoadingUtils.dismiss();
                showToast(e.getMsg());
            }

            @Override
            public void onSuccess(String ok) {
                LoadingUtils.dismiss();
                showToast("停止跟投成功！");
                // Status 1 marks the order stopped locally; because stop is enabled only for
                // status 0, rebinding disables the stop button without a reload.
                data.status = 1;
                bindOrderViews();
            }
        });
    }

    /**
     * @param orderInfo 投注单信息
     * @param position  投注单位置
     */
    public static FollowOrderAutoDetailFragment newInstance(FollowOrderInfo orderInfo, int position, String type, String lotteryTypeCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_FOLLOW_ORDER_INFO, orderInfo);
        bundle.putInt(EXTRA_FOLLOW_ORDER_PLAN_POSITION, position);
        bundle.putString(EXTRA_FOLLOW_ORDER_PLAN_TYPE, type);
        bundle.putString(EXTRA_LOTTERY_TYPE_CODE, lotteryTypeCode);
        // initViews reads the arguments back when the fragment builds its views.
        FollowOrderAutoDetailFragment fragment = new FollowOrderAutoDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void applyOrderInfo(FollowOrderInfo orderInfo) {
        lotteryId = orderInfo.lotteryId;
        lotteryTypeId = orderInfo.lotteryTypeId;
        expertId = orderInfo.expertId;
        // The int type becomes the string request type; for example, 5 becomes "5".
        orderType = String.valueOf(orderInfo.type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_order_auto_detail;
    }

    @Override
    protected void initViews(View mainView, Bundle savedInstanceState) {
        // Order matters here: arguments fill orderInfo and lotteryId first, the closed check then
        // looks up that lotteryId, and only then do loading and binding run.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            orderInfo = (FollowOrderInfo) arguments.getSerializable(EXTRA_FOLLOW_ORDER_INFO);
            lotteryTypeCode = arguments.getString(EXTRA_LOTTERY_TYPE_CODE);
            planPosition = arguments.getInt(EXTRA_FOLLOW_ORDER_PLAN_POSITION, 0);
            if (orderInfo != null) {
                applyOrderInfo(orderInfo);
            }
        }
        // Without arguments lotteryId is still 0, so the seal time is looked up for id 0.
        isBetClosed = LotteryTimeCache.getInstance().getTimeInfo(lotteryId).getRealNowSealTime() < 0;

        loadOrderDetail();
        // Draws the header from the argument data right away, while the detail request is still in
        // flight.
        bindOrderViews();
    }

    private void bindOrderViews() {
        expertNameText.setText(orderInfo.expertName);
        winningRateText.setText(orderInfo.winRate + "%");
        gameNameText.setText(orderInfo.lotteryName);
        gameNameTitle.setText(orderInfo.lotteryName);
        playGroupText.setText(orderInfo.playGroupName);
        // The win rate gets a percent suffix and the plan type gets a suffix character, such as 5
        // shown with that suffix.
        planTypeText.setText(orderInfo.type + "码");
        followCountText.setText(orderInfo.betsSettleCount + "/" + orderInfo.betsTotal);

        // An empty prediction hides the row; for a lottery type other than the two handled below,
        // the row is made visible but not redrawn here.
        if (StringUtils.isEmpty(orderInfo.predictNum)) {
            openNumLayout.setVisibility(View.GONE);
        } else {
            openNumLayout.setVisibility(View.VISIBLE);

            if (LotteryType2.SaiChe.lotteryTypeId == orderInfo.lotteryTypeId) {
                LotteryViewUtils.showBjpk10Tags(requireContext(), openNumberLayout, formatPredictNumbers(orderInfo.predictNum), ScreenUtils.dp2px(requireContext(), 23));
            } else if (LotteryType2.ShiShiCai.lotteryTypeId == orderInfo.lotteryTypeId) {
                LotteryViewUtils.showSscNumbers(requireContext(), openNumberLayout, orderInfo.predictNum, false);
            }
        }

        // Disabled buttons are drawn at half opacity.
        editFollowText.setEnabled(!isBetClosed);
        editFollowText.setAlpha(isBetClosed ? 0.5f : 1);

        // Stop needs both open betting and an active order (status 0), and its opacity follows the
        // resulting enabled state.
        stopFollowText.setEnabled(!isBetClosed && orderInfo.status == 0);
        stopFollowText.setAlpha(stopFollowText.isEnabled() ? 1 : 0.5f);

        // Listeners are attached again on every bind; they read the orderInfo field only when
        // clicked.
        editFollowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPredictData(orderInfo);
            }
        });

        stopFollowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopFollow(orderInfo);
            }
        });
    }

    /**
     * A new view and a new popup are built on each call, so bindData always gets a fresh view;
     * both fields are replaced.
     */
    private void showAutoConfirm(FollowOrderInfo info, List<PredictBetInfo> predictBets, List<String> followCodes) {
        autoConfirmView = new FollowOrderAutoConfirmView(getContext());
        autoConfirmView.bindData(followCodes, info, orderType, predictBets);
        autoConfirmPopup = new PopupDialog(getContext(), autoConfirmView);
        autoConfirmPopup.show();
    }

    @Override
    protected void initListeners() {
        gameNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same header tap opens or closes the selector, anchored at offset 0,0.
                if (lotteryPlayPopup.isShowing()) {
                    lotteryPlayPopup.dismiss();
                } else {
                    lotteryPlayPopup.showAt(0, 0);
                }
                updateArrowIcon();
            }
        });

        lotteryPlayPopup.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                updateArrowIcon();
            }
        });

        // Choosing a game updates the local ids, broadcasts them in a change event and closes the
        // activity; the event is posted before finish, so subscribers receive it while this screen
        // still exists.
        lotteryPlayPopup.setListener(new LotterySelectPopup.LotteryPlaySelectListener() {
            @Override
            public void onPlaySelected(LotteryPlayParentInfo parent) {
                gameNameTitle.setText(parent.lotteryName);
                lotteryPlayPopup.dismiss();

                lotteryId = parent.lotteryId;
                lotteryTypeId = parent.lotteryTypeId;
                lotteryTypeCode= parent.lotteryTypeCode;

                EventBus.getDefault().post(new FollowOrderChangeGameEvent(lotteryId, lotteryTypeId, lotteryTypeCode, parent.lotteryName));
                requireActivity().finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Setting refreshing first makes loadOrderDetail skip the loading dialog, so its callbacks
        // stop the spinner instead.
        swipeRefreshLayout.setRefreshing(true);
        loadOrderDetail();
    }

    /**
     * Delivered on the main thread because the reload touches views; only events for the current
     * lottery cause a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryOpenTimeChange(OpenTimeRefreshEvent event) {
        if (event.lotteryId == lotteryId) {
            loadOrderDetail();
        }
    }

    /**
     * Reloads on every game-open notice, whatever lottery it concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameOpen(FollowGameOpenNoticeEvent event) {
        loadOrderDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void betCloseChanged(FollowGameBetCloseNoticeEvent event) {
        // Rebinding applies the new enabled state and opacity to the edit and stop buttons.
        isBetClosed = event.isClosed;
        bindOrderViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in preInit, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The list is fetched again each time the fragment becomes visible after being hidden.
        if (!hidden) {
            loadOrderDetail();
        }
    }
}
