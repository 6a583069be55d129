/*
 * Shows one expert's follow-order plan: a header with the expert's stats, predicted numbers and
 * follow buttons, plus a pull-to-refresh list of that plan's order details. The starting
 * FollowOrderInfo comes from the fragment arguments, and its ids are copied into lotteryId,
 * lotteryTypeId, lotteryTypeCode, position and expertId. Every later request is built from those
 * fields. A pull to refresh, an EventBus notice or becoming visible again fetches the plan list,
 * picks the entry with the same expertId, then fetches its details. The follow buttons fetch odds
 * or predicted numbers and open confirmation popups, and they are disabled while betting is
 * closed.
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
import app.error.ApiException;
import app.http.HttpRequests;

import org.greenrobot.eventbus.EventBus;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.base.widget.recyclerview.RecyclerViewScrollListener;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.adapter.FollowOrderDetailListAdapter;
import com.velsanix.play.event.FollowGameBetCloseNoticeEvent;
import com.velsanix.play.event.FollowGameOpenNoticeEvent;
import com.velsanix.play.event.FollowOrderChangeGameEvent;
import com.velsanix.play.event.OpenTimeRefreshEvent;
import com.velsanix.play.model.FollowOrderInfo;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.newinterface.GameParentOddsResult;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.FollowOrderDetailParam;
import com.velsanix.play.model.params.FollowOrderParam;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.LotteryViewUtils;
import com.velsanix.play.widget.FollowOrderAutoConfirmView;
import com.velsanix.play.widget.FollowOrderConfirmView;
import com.velsanix.play.widget.LotterySelectPopup;

import popup.PopupDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lottery.LotteryGame;
import lottery.LotteryType2;

import item.ListItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.PopupBase;

import util.LoadingUtils;
import util.ScreenUtils;
import app.util.StringUtils;

/**
 * Implements the refresh listener so that pulling the list down runs onRefresh on this fragment.
 */
public class FollowOrderPlanDetailFragment extends BasicFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Plan currently shown. The header reads it, the follow buttons read it when clicked, and a
     * reload that finds the same expert again replaces it.
     */
    private FollowOrderInfo orderInfo;

    private TextView nameText;
    private TextView winRateText;
    private TextView winLoseText;
    private TextView gameNameText;
    private TextView playGroupText;
    private TextView planTypeText;
    private TextView followButton;
    private TextView reverseFollowButton;
    private TextView autoFollowButton;
    private TextView longDragonText;
    private TextView gameNameTitleText;

    private LinearLayout openNumberLayout;
    private ImageView gameNameArrow;
    private LotterySelectPopup lotteryPicker;
    private LinearLayout gameNameLayout;

    /**
     * Passed unchanged to the confirm view when following.
     */
    private String betType;

    /**
     * 方案类型
     */
    private String planType = "5";

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerViewScrollListener scrollListener;
    private List<ListItem> orderList = new ArrayList<>();
    private FollowOrderDetailListAdapter orderAdapter;

    /**
     * Request keys copied from orderInfo by applyOrderParams. lotteryId also keys the seal-time
     * lookup and the open-time event filter.
     */
    private int lotteryId = 0;
    private String lotteryTypeCode = "";
    private int lotteryTypeId = 0;
    /**
     * One-based play position. applyOrderParams stores orderInfo.position + 1, and followPredict
     * subtracts one to index the odds list.
     */
    private int position = 1;
    /**
     * Expert whose plan is shown. loadPlanOrders uses it to find the matching entry in a freshly
     * fetched list.
     */
    private int expertId = 0;

    private PopupDialog confirmDialog;
    /**
     * Built once in preInit. autoFollow replaces the auto view and dialog with new instances on
     * each successful fetch.
     */
    private PopupDialog autoConfirmDialog;
    private FollowOrderConfirmView confirmView;
    private FollowOrderAutoConfirmView autoConfirmView;

    /**
     * True while betting is closed for the current game. It disables and dims the three follow
     * buttons.
     */
    private boolean isClosed = false;

    /**
     * Stores the plan and the plan source in the arguments bundle, which initViews reads back
     * under the same keys.
     */
    public static FollowOrderPlanDetailFragment newInstance(FollowOrderInfo orderInfo, String planSource) {
        Bundle args = new Bundle();
        args.putSerializable("extra_follow_order_info", orderInfo);
        args.putString("extra_follow_order_plan_type", planSource);

        FollowOrderPlanDetailFragment fragment = new FollowOrderPlanDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_order_plan_detail;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

        Bundle args = getArguments();
        if (args != null) {
            orderInfo = (FollowOrderInfo) args.getSerializable("extra_follow_order_info");
            // Overrides the default "5" with the plan source passed to newInstance.
            planType = args.getString("extra_follow_order_plan_type");

            if (orderInfo != null) {
                // Copies the plan's ids before anything is requested, so the seal-time lookup and
                // the first detail request use this plan's game.
                applyOrderParams(orderInfo);
                gameNameTitleText.setText(orderInfo.lotteryName);
            }
        }

        // A negative remaining seal time means betting for this lottery has closed. For example,
        // -1 gives isClosed true and 30 gives false.
        isClosed = LotteryTimeCache.getInstance().getTimeInfo(lotteryId).getRealNowSealTime() < 0L;

        loadOrderDetails(); //加载下方列表
        updateHeaderViews(); //加载头部按钮
    }

    @Override
    protected void initListeners() {
        // Tapping the game name toggles the picker, then flips the arrow to match.
        gameNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lotteryPicker.isShowing()) {
                    lotteryPicker.dismiss();
                } else {
                    lotteryPicker.showAt(0, 0);
                }
                updateArrowIcon();
            }
        });
        // Resets the arrow on any dismissal, not only on the toggle.
        lotteryPicker.setOnDismissListener(new PopupBase.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                updateArrowIcon();
            }
        });

        lotteryPicker.setListener(new LotterySelectPopup.LotteryPlaySelectListener() {
            @Override
            public void onPlaySelected(LotteryPlayParentInfo info) {
                gameNameTitleText.setText(info.lotteryName);
                lotteryPicker.dismiss();
                lotteryId = info.lotteryId;
                lotteryTypeId = info.lotteryTypeId;
                lotteryTypeCode = info.lotteryTypeCode;
                EventBus.getDefault().post(new FollowOrderChangeGameEvent(lotteryId, lotteryTypeId, lotteryTypeCode, info.lotteryName));
                requireActivity().finish();
            }
        });
    }

    /**
     * Arrow points up while the picker is open and down otherwise.
     */
    private void updateArrowIcon() {
        if (lotteryPicker.isShowing()) {
            gameNameArrow.setImageResource(R.mipmap.ic_arrow_up_small_white);
        } else {
            gameNameArrow.setImageResource(R.mipmap.ic_arrow_down_small_white);
        }
    }

    @Override
    protected void preInit(View rootView) {
        // Guarded because EventBus throws when the same subscriber registers twice. onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
        gameNameLayout = rootView.findViewById(R.id.layoutGameName);
        gameNameTitleText = rootView.findViewById(R.id.tvGameNameTitle);
        gameNameArrow = rootView.findViewById(R.id.ivGameNameArrow);

        nameText = rootView.findViewById(R.id.tvName);
        winRateText = rootView.findViewById(R.id.tvWinningRate);
        winLoseText = rootView.findViewById(R.id.tvWinLoseAmount);
        gameNameText = rootView.findViewById(R.id.tvGameName);
        playGroupText = rootView.findViewById(R.id.tvPlayGroupName);
        planTypeText = rootView.findViewById(R.id.tvPlanType);
        longDragonText = rootView.findViewById(R.id.tvChangLong);
        openNumberLayout = rootView.findViewById(R.id.llOpenNumber);
        followButton = rootView.findViewById(R.id.tvFollow);
        reverseFollowButton = rootView.findViewById(R.id.tvReverseFollow);
        autoFollowButton = rootView.findViewById(R.id.tvAutoFollow);

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        orderAdapter = new FollowOrderDetailListAdapter(getActivity(), orderList);
        recyclerView.setAdapter(orderAdapter);
        // Used after each detail load to end its loading state with the no-more text.
        scrollListener = new RecyclerViewScrollListener(recyclerView, null);

        // Created once and reused by followPredict for every straight or reverse follow.
        confirmView = new FollowOrderConfirmView(getContext());
        confirmDialog = new PopupDialog(getContext(), confirmView);

        autoConfirmView = new FollowOrderAutoConfirmView(getContext());
        autoConfirmDialog = new PopupDialog(getContext(), autoConfirmView);

        // Limits the picker to the two lottery types whose predictions the header can draw, SaiChe
        // and ShiShiCai.
        Set<Integer> set = new HashSet<>();
        set.add(LotteryType2.SaiChe.lotteryTypeId);
        set.add(LotteryType2.ShiShiCai.lotteryTypeId);
        lotteryPicker = new LotterySelectPopup(requireContext(), set, this);
        lotteryPicker.setHideOverseas(true);
        // Maximum height is three quarters of the screen width; for example, a 1080 px wide screen
        // gives 810 px.
        lotteryPicker.setMaxHeight((int) (ScreenUtils.getScreenWidth() * 0.75));
    }

    /**
     * Delivered on the main thread so the handlers can touch views. A game opening reloads the
     * plan list and then its details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameOpen(FollowGameOpenNoticeEvent notice) {
        loadPlanOrders();
    }

    /**
     * Takes the closed flag from the notice and redraws the header, which enables or disables the
     * buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void betCloseChanged(FollowGameBetCloseNoticeEvent notice) {
        isClosed = notice.isClosed;
        updateHeaderViews();
    }

    /**
     * Reloads only when the open-time change concerns the lottery on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryOpenTimeChange(OpenTimeRefreshEvent event) {
        if (event.lotteryId == lotteryId) {
            loadPlanOrders();
        }
    }

    /**
     * Reloads each time the fragment is shown again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadPlanOrders();
        }
    }

    /**
     * Fetches the plan list for the current game, position and plan type, then looks for this
     * expert so orderInfo can be refreshed before the details load.
     */
    private void loadPlanOrders() {
        FollowOrderParam param = new FollowOrderParam();
        param.lotteryId = lotteryId;
        param.lotteryTypeCode = lotteryTypeCode;
        param.position = position;
        param.type = planType;

        // Pull-to-refresh already shows its own spinner, so the overlay loader appears only when
        // no refresh is running. Each callback ends whichever of the two is active.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            LoadingUtils.showLoading(requireContext());
        }

        HttpRequests.request(
                AppConfig.getConfig().orderListUrl,
                param,
                this,
                new BaseResultCallback<List<FollowOrderInfo>>() {
                    @Override
                    public void onSuccess(List<FollowOrderInfo> list) {
                        // With no list, the current plan is kept and its details are reloaded.
                        // loadOrderDetails also ends the loading state.
                        if (list == null) {
                            loadOrderDetails();
                            return;
                        }
                        for (FollowOrderInfo orderInfo : list) {
                            // The first entry with the same expert wins. applyOrderParams updates
                            // the ids, including a possibly changed position, before
                            // loadOrderDetails reads them.
                            if (expertId == orderInfo.expertId) {
                                FollowOrderPlanDetailFragment.this.orderInfo = orderInfo;
                                updateHeaderViews();
                                applyOrderParams(orderInfo);
                                loadOrderDetails();
                                return;
                            }
                        }
                        // When no entry matches, the old plan stays on screen and only the loading
                        // state ends.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            LoadingUtils.hideLoading();
                        }
                    }

                    @Override
                    public void onFail(ApiException error) {
                        // Failures are ignored while the fragment is not resumed. Otherwise the
                        // details reload from the previous plan and the error message is shown.
                        if (!isResumed()) {
                            return;
                        }
                        loadOrderDetails();
                        showToast(error.getMsg());
                    }
                }
        );
    }

    /**
     * Requests the expert's order history for the current ids and replaces the list contents with
     * one ListItem per result.
     */
    private void loadOrderDetails() {
        // Without a plan there is nothing to look up, so only the refresh spinner is stopped.
        if (orderInfo == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        FollowOrderDetailParam param = new FollowOrderDetailParam();
        param.lotteryId = lotteryId;
        param.lotteryTypeCode = lotteryTypeCode;
        param.position = position;
        param.type = planType;
        param.expertId = expertId;
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            LoadingUtils.showLoading(requireContext());
        }
        HttpRequests.request(
                AppConfig.getConfig().orderDetailUrl,
                param,
                this,
                new BaseResultCallback<List<FollowOrderInfo>>() {
                    @Override
                    public void onSuccess(List<FollowOrderInfo> result) {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            LoadingUtils.hideLoading();
                        }
                        // Cleared even when the result is null, so a null response shows an empty
                        // list.
                        orderList.clear();
                        if (result != null) {
                            List<ListItem> listItems = new ArrayList<>();
                            for (FollowOrderInfo info : result) {
                                ListItem item = new ListItem();
                                item.setInfo(info);
                                listItems.add(item);
                            }
                            // orderList is the list the adapter was given, so filling it in place
                            // and notifying the adapter redraws the rows.
                            orderList.addAll(listItems);
                        }
                        orderAdapter.notifyDataSetChanged();
                        // Every successful load marks the list as having no more items.
                        scrollListener.finishLoadingConditionally(getResString(R.string.no_more), true);
                    }

                    @Override
                    public void onFail(ApiException error) {
                        if (!isResumed()) {
                            return;
                        }
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            LoadingUtils.hideLoading();
                        }
                        showToast(error.getMsg());
                    }
                }
        );
    }

    /**
     * Copies the game and expert ids. Position is stored one higher: orderInfo.position 2 becomes
     * 3, and followPredict later reads odds index 3 - 1 = 2.
     */
    private void applyOrderParams(FollowOrderInfo orderInfo) {
        this.lotteryId = orderInfo.lotteryId;
        this.lotteryTypeId = orderInfo.lotteryTypeId;
        this.lotteryTypeCode = orderInfo.lotteryTypeCode;
        this.position = orderInfo.position + 1;
        this.expertId = orderInfo.expertId;
    }

    /**
     * Redraws the header from orderInfo. The click listeners are reattached on each call and read
     * orderInfo only when tapped, so they follow a plan replaced by loadPlanOrders.
     */
    private void updateHeaderViews() {
        nameText.setText(orderInfo.expertName);
        winRateText.setText(orderInfo.winRate + "%");
        winLoseText.setText(CommonUtils.formatInteger(orderInfo.settleAmount));

        // Takes the game name from the LotteryGame enum for the plan's lotteryId, left blank when
        // the enum has no entry. It overwrites the title that initViews set from lotteryName.
        LotteryGame lotteryGame = LotteryGame.getEnum(orderInfo.lotteryId);
        gameNameTitleText.setText(lotteryGame == null ? "" : lotteryGame.name);
        gameNameText.setText(lotteryGame != null ? lotteryGame.name : "");
        playGroupText.setText(orderInfo.playGroupName);
        // Shows the plan type with a 码 suffix and the streak with a 期 suffix.
        planTypeText.setText(orderInfo.type + "码");
        longDragonText.setText(orderInfo.longDragon + "期");

        // Draws the prediction according to the lottery type: SaiChe shows bracketed tags with a
        // 23 dp value converted to pixels, and ShiShiCai shows plain numbers. Other types leave
        // the layout untouched.
        if (LotteryType2.SaiChe.lotteryTypeId == orderInfo.lotteryTypeId) {
            LotteryViewUtils.showBjpk10Tags(
                    requireContext(),
                    openNumberLayout,
                    buildBracketText(orderInfo.predictNum),
                    ScreenUtils.dp2px(requireContext(), 23)
            );
        } else if (LotteryType2.ShiShiCai.lotteryTypeId == orderInfo.lotteryTypeId) {
            LotteryViewUtils.showSscNumbers(
                    requireContext(),
                    openNumberLayout,
                    orderInfo.predictNum,
                    false
            );
        }

        // When betting is closed, the buttons are both disabled and dimmed to half opacity.
        followButton.setEnabled(!isClosed);
        reverseFollowButton.setEnabled(!isClosed);
        autoFollowButton.setEnabled(!isClosed);

        followButton.setAlpha(isClosed ? 0.5F : 1.0F);
        reverseFollowButton.setAlpha(isClosed ? 0.5F : 1.0F);
        autoFollowButton.setAlpha(isClosed ? 0.5F : 1.0F);

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Straight follow bets exactly the predicted numbers; reverse follow bets all the
                // others.
                followPredict(false, orderInfo.predictNum);
            }
        });

        reverseFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followPredict(true, orderInfo.predictNum);
            }
        });

        autoFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoFollow(orderInfo);
            }
        });
    }

    /**
     * Wraps each comma-separated value in brackets followed by a space. For example, "3,7" gives
     * "[3] [7] " with a trailing space, and an empty string gives "[] ".
     */
    private String buildBracketText(String input) {
        String[] arr = input.split(",");
        String result = "";
        for (String str : arr) {
            result += "[" + str + "]" + " ";
        }
        return result;
    }

    /**
     * Fetches odds for the current lottery and opens the confirm popup with the odds entries
     * chosen from the prediction.
     */
    private void followPredict(boolean reverse, final String predictNum) {
        // With no prediction there is nothing to pick, so no request is made.
        if (StringUtils.isEmpty(predictNum)) {
            return;
        }

        FollowOrderParam param = new FollowOrderParam();
        param.lotteryId = lotteryId;

        LoadingUtils.showLoading(requireContext());
        HttpRequests.request(
                AppConfig.getConfig().oddsUrl,
                param,
                this,
                new BaseResultCallback<List<GameParentOddsResult>>() {
                    @Override
                    public void onSuccess(List<GameParentOddsResult> resultList) {
                        LoadingUtils.hideLoading();
                        if (resultList == null) {
                            showToast("投注数据为空");
                        } else {
                            // Puts the predicted names in a set for lookup by detailName;
                            // duplicate names collapse into one.
                            String[] predictedNums = predictNum.split(",");
                            Set<String> predictedNumSet = new HashSet<>();
                            for (String key : predictedNums) {
                                predictedNumSet.add(key);
                            }

                            // Picks the odds group for this plan's position; position 1 reads
                            // index 0.
                            GameParentOddsResult oddsResult = resultList.get(position - 1);
                            ArrayList<OddsInfo> odds = oddsResult.detailList;
                            if (odds == null) {
                                return;
                            }
                            ArrayList<OddsInfo> newOdds = new ArrayList<OddsInfo>();
                            // Each entry is first stamped with its group's play group name.
                            // Forward follow keeps entries whose detailName is predicted, and
                            // reverse follow keeps the rest. For example, prediction "1,2" over
                            // names 1 to 5 gives 1 and 2 forward, and 3, 4 and 5 in reverse.
                            for (OddsInfo info : odds) {
                                info.playGroupName = oddsResult.playGroupName;
                                if (reverse) {
                                    if (!predictedNumSet.contains(info.detailName)) {
                                        newOdds.add(info);
                                    }
                                } else {
                                    if (predictedNumSet.contains(info.detailName)) {
                                        newOdds.add(info);
                                    }
                                }
                            }
                            confirmView.bindData(newOdds, lotteryId, betType);
                            confirmDialog.show();
                        }
                    }

                    @Override
                    public void onFail(ApiException error) {
                        if (!isResumed()) {
                            return;
                        }
                        LoadingUtils.hideLoading();
                        showToast(error.getMsg());
                    }
                }
        );
    }

    /**
     * Fetches the predicted-number list for the current lottery and shows it in an auto-follow
     * popup bound to this plan and the plan type.
     */
    private void autoFollow(FollowOrderInfo info) {
        if (StringUtils.isEmpty(info.predictNum)) {
            return;
        }

        FollowOrderParam param = new FollowOrderParam();
        param.lotteryId = lotteryId;

        LoadingUtils.showLoading(requireContext());
        HttpRequests.request(
                AppConfig.getConfig().predictNumUrl,
                param,
                this,
                new BaseResultCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> predictNumList) {
                        LoadingUtils.hideLoading();
                        if (predictNumList == null) {
                            showToast("数据为空");
                        } else {
                            // Each success replaces the previous view and dialog with new ones, so
                            // every popup starts from the data just fetched.
                            autoConfirmView = new FollowOrderAutoConfirmView(getContext());
                            autoConfirmView.bindData(predictNumList, info, planType, null);
                            autoConfirmDialog = new PopupDialog(getContext(), autoConfirmView);
                            autoConfirmDialog.show();
                        }
                    }

                    @Override
                    public void onFail(ApiException error) {
                        if (!isResumed()) {
                            return;
                        }
                        LoadingUtils.hideLoading();
                        showToast(error.getMsg());
                    }
                }
        );
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on before loadPlanOrders, so that method skips the overlay loader and
        // its callbacks stop the spinner instead.
        swipeRefreshLayout.setRefreshing(true);
        loadPlanOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in preInit.
        EventBus.getDefault().unregister(this);
    }
}
