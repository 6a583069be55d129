/*
 * Shows a lottery's follow-bet orders in a pull-to-refresh list, filtered by a ball position and a
 * plan size chosen in two spinners, and lets the user edit, stop or open each follow. The fields
 * `ballNum` and `type` are the shared filter state: the spinners set them, `loadOrders` sends
 * them, and the edit and detail actions reuse them. `preInit` binds the views and creates the
 * adapter that `initViews`, `initListeners` and `updateTimers` rely on, so it has to run before
 * them. A close countdown disables the row buttons when betting seals. An open countdown reloads
 * the list at the draw. EventBus events for time refreshes and game openings keep the timers and
 * the list current.
 */
package com.velsanix.play.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.AppConfig;
import app.LotteryTimeCache;
import app.error.ApiException;
import app.http.HttpRequests;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.library.network.params.ABSParam;
import com.velsanix.play.activity.patch_reserve_act.PatchReserveActivityH;
import com.velsanix.play.adapter.FollowOrderPredictAdapter;
import com.velsanix.play.event.FollowGameBetCloseNoticeEvent;
import com.velsanix.play.event.FollowGameOpenNoticeEvent;
import com.velsanix.play.event.OpenTimeRefreshEvent;
import com.velsanix.play.model.FollowOrderIndexInfo;
import com.velsanix.play.model.FollowOrderInfo;
import com.velsanix.play.model.LotteryTimeInfo;
import com.velsanix.play.model.PredictBetInfo;
import com.velsanix.play.model.params.FollowOrderNoBallNumRedictParam;
import com.velsanix.play.model.params.FollowOrderParam;
import com.velsanix.play.model.params.FollowOrderRedictParam;
import com.velsanix.play.model.params.FollowStopParam;
import com.velsanix.play.model.params.PredictListParam;
import com.velsanix.play.utils.CommonUtils;
import com.velsanix.play.utils.HighlightUtils;
import com.velsanix.play.widget.FollowOrderAutoConfirmView;
import com.velsanix.play.widget.TimeTickerView;

import org.greenrobot.eventbus.EventBus;

import item.ListItem;

import lottery.LotteryType2;

import popup.PopupDialog;

import util.LoadingUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跟投订单碎片
 */
public class FollowOrderAutoFragment extends BasicFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled from the arguments in initViews; also selects cached time info and filters
     * OpenTimeRefreshEvent.
     */
    private int lotteryId = 0;
    private int lotteryTypeId = 0;
    private String lotteryTypeCode = "";
    /**
     * Group spinner position, used directly as the ball number; 0 is the "all" entry and makes
     * loadOrders send the request without a ball number.
     */
    private int ballNum = 0;
    /**
     * Plan filter sent to the server: empty for all plans, otherwise the detail code as text, such
     * as "5".
     */
    private String type = "";

    private NiceSpinner groupSpinner;
    private NiceSpinner detailSpinner;
    private TextView roundsText;
    private TextView periodText;
    private TimeTickerView closeTicker;
    private TimeTickerView openTicker;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private PopupDialog confirmDialog;
    private FollowOrderAutoConfirmView confirmView;
    private FollowOrderPredictAdapter predictAdapter;

    private List<String> groupNames = new ArrayList<>();
    private List<Integer> detailCodes; // all=0, plan5=5, plan6=6, plan7=7
    /**
     * The adapter is given this same instance in preInit, and the code only clears and refills it
     * before notifying.
     */
    private List<ListItem> orderItems = new ArrayList<>();
    /**
     * Results of the two parallel requests in loadPredictions; null means that request has not
     * come back yet.
     */
    private List<PredictBetInfo> predictBets = null;
    private List<String> predictNames = null;

    /**
     * Stores the ids under the keys that initViews reads back; lotteryTypeId later picks the group
     * names.
     */
    public static FollowOrderAutoFragment newInstance(int lotteryId, int lotteryTypeId, String lotteryTypeCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("LOTTERY_ID", lotteryId);
        bundle.putInt("LOTTERY_TYPE_ID", lotteryTypeId);
        bundle.putString("LOTTERY_TYPE_CODE", lotteryTypeCode);
        FollowOrderAutoFragment fragment = new FollowOrderAutoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        // Each time the fragment resumes, the list and the round counter are fetched again.
        super.onResume();
        loadOrders();
        loadRoundInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_order_plan;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // Without arguments the fields keep their defaults of 0 and "".
        Bundle bundle = getArguments();
        if (bundle != null) {
            lotteryId = bundle.getInt("LOTTERY_ID", 0);
            lotteryTypeCode = bundle.getString("LOTTERY_TYPE_CODE", "");
            lotteryTypeId = bundle.getInt("LOTTERY_TYPE_ID", 0);
        }
        initSpinners();
        // If the cache has no time info, updateTimers returns at once and the tickers wait for an
        // OpenTimeRefreshEvent.
        updateTimers(LotteryTimeCache.getInstance().getTimeInfo(lotteryId));
    }

    @Override
    protected void initListeners() {
        groupSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the groupNames index, e.g. the fourth entry is position 3
                // and gives ballNum 3.
                ballNum = position;
                loadOrders();
            }
        });

        detailSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position through detailCodes, e.g. position 2 gives 6 and type "6".
                Integer value = detailCodes.get(position);
                if (value == 0) { // all
                    type = "";
                } else {
                    type = value.toString();
                }
                loadOrders();
            }
        });

        closeTicker.setTimerListener(new TimeTickerView.TimerListener() {
            @Override
            public void onTick(View timerView, long timeLong) {
            }

            @Override
            public void onFinish(View timerView) {
                // The seal countdown ended: mark betting closed, disable the row buttons and
                // broadcast the closed state.
                closeTicker.setText(getResString(R.string.bet_closed));
                closeTicker.setVisibility(View.VISIBLE);
                predictAdapter.setButtonsDisabled(true);
                EventBus.getDefault().post(new FollowGameBetCloseNoticeEvent(true));
            }
        });

        openTicker.setTimerListener(new TimeTickerView.TimerListener() {
            @Override
            public void onTick(View timerView, long timeLong) {
            }

            @Override
            public void onFinish(View timerView) {
                // The draw countdown ended: reload the orders and re-enable the buttons; the close
                // ticker is only restarted later through updateTimers.
                openTicker.setText("00:00");
                loadOrders();
                predictAdapter.setButtonsDisabled(false);
                EventBus.getDefault().post(new FollowGameBetCloseNoticeEvent(false));
            }
        });

        predictAdapter.setOnItemChildClickListener(new FollowOrderPredictAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Handles the edit and stop controls inside a row; the position indexes
                // orderItems.
                ListItem item = orderItems.get(position);
                if (item == null) return;
                FollowOrderInfo order = (FollowOrderInfo) item.getData();
                if (order == null) return;
                int id = view.getId();
                if (id == R.id.tvEditFollow) {
                    // Edit fetches predictions and names first, then opens the confirm dialog.
                    loadPredictions(order);
                } else if (id == R.id.tvStopFollow) {
                    // Stop only proceeds through the positive button; cancelling does nothing.
                    CommonUtils.showConfirmDialog(requireContext(),
                            "确认要删除剩余的跟投计划吗？", new CommonUtils.PositiveCallback() {
                                @Override
                                public void onConfirm(DialogInterface dialog) {
                                    stopFollow(order);
                                }
                            }, new CommonUtils.NegativeCallback() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                }
                            });
                }
            }
        });

        predictAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ListItem item = orderItems.get(position);
                FollowOrderInfo order = (FollowOrderInfo) item.getData();
                // The detail screen gets the group's spinner index, looked up by name; a row whose
                // group name is not in groupNames opens nothing.
                int index = groupNames.indexOf(order.playGroupName);
                if (index == -1) return;
                PatchReserveActivityH.start(requireContext(), order, index, type, lotteryTypeCode);
            }
        });
    }

    @Override
    protected void preInit(View contentView) {
        // The guard keeps a repeated preInit from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        groupSpinner = contentView.findViewById(R.id.spinnerGroupName);
        detailSpinner = contentView.findViewById(R.id.spinnerDetailName);
        roundsText = contentView.findViewById(R.id.tvRounds);
        periodText = contentView.findViewById(R.id.tvPeriod);
        closeTicker = contentView.findViewById(R.id.tickerClose);
        closeTicker.setTickFormat(1);
        openTicker = contentView.findViewById(R.id.tickerOpen);
        openTicker.setTickFormat(1);
        refreshLayout = contentView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shares orderItems, so refills in requestOrderList reach it after
        // notifyDataSetChanged.
        predictAdapter = new FollowOrderPredictAdapter(getActivity(), orderItems);
        recyclerView.setAdapter(predictAdapter);
    }

    private void initSpinners() {
        // This local `type` is the lottery enum and hides the plan filter field of the same name.
        LotteryType2 type = LotteryType2.getEnum(lotteryTypeId);
        if (type == null) return;
        switch (type) {
            case SaiChe: // 赛车
                // Index 0 is the "all" entry, so positions 1 to 10 become ball numbers; lottery
                // types other than the two listed get an empty list, and ballNum stays 0.
                groupNames = new LinkedList<>(Arrays.asList("全部",
                        "冠军", "亚军", "第三名", "第四名", "第五名",
                        "第六名", "第七名", "第八名", "第九名", "第十名"));
                break;
            case ShiShiCai: // 时时彩
                groupNames = new LinkedList<>(Arrays.asList("全部",
                        "第一球", "第二球", "第三球", "第四球", "第五球"));
                break;
            default:
                groupNames = new ArrayList<>();
                break;
        }

        // Fixed plan codes; the labels are built from them, so 5 becomes "5码计划" and 0 becomes the
        // all-plans label.
        detailCodes = Arrays.asList(0, 5, 6, 7);
        groupSpinner.attachDataSource(groupNames);
        List<String> detailNames = new ArrayList<>();
        for (Integer code : detailCodes) {
            if (code == 0) { // all
                detailNames.add("全部计划");
            } else {
                detailNames.add(code + "码计划");
            }
        }
        detailSpinner.attachDataSource(detailNames);
    }

    private void loadOrders() {
        // The parameter class depends on whether a single ball is selected; only the ball variant
        // carries ballNum.
        if (ballNum > 0) {
            FollowOrderRedictParam param = new FollowOrderRedictParam();
            param.lotteryId = this.lotteryId;
            param.lotteryTypeCode = this.lotteryTypeCode;
            param.ballNum = this.ballNum;
            param.type = this.type;
            requestOrderList(param);
        } else {
            FollowOrderNoBallNumRedictParam param = new FollowOrderNoBallNumRedictParam();
            param.lotteryId = this.lotteryId;
            param.lotteryTypeCode = this.lotteryTypeCode;
            param.type = this.type;
            requestOrderList(param);
        }
    }

    private void requestOrderList(ABSParam param) {
        // The loading dialog is shown only when no pull refresh is running; both callbacks repeat
        // this check to close whichever indicator was shown.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            LoadingUtils.show(requireContext());
        }
        HttpRequests.request(AppConfig.getInstance().followOrderListUrl,
                param, this, new BaseResultCallback<List<FollowOrderInfo>>() {
                    @Override
                    public void onSuccess(List<FollowOrderInfo> orders) {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        } else {
                            LoadingUtils.dismiss();
                        }
                        // The list is cleared even when the response is null, so a null result
                        // shows an empty list.
                        orderItems.clear();
                        if (orders != null) {
                            List<ListItem> temp = new ArrayList<>();
                            for (FollowOrderInfo order : orders) {
                                ListItem item = new ListItem();
                                item.setData(order);
                                temp.add(item);
                            }
                            orderItems.addAll(temp);
                        }
                        predictAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(ApiException error) {
                        // A failure that arrives after the fragment has left the resumed state is
                        // dropped without a toast.
                        if (!isResumed()) return;
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        } else {
                            LoadingUtils.dismiss();
                        }
                        showToast(error.getMsg());
                    }
                });
    }

    // Both requests run in parallel; the dialog opens once both lists are present
    private void loadPredictions(final FollowOrderInfo order) {
        // Both are reset to null; each callback stores a non-null list (empty on null data or
        // failure) and opens the dialog only if the other list is already set.
        predictBets = null;
        predictNames = null;
        LoadingUtils.show(requireContext());

        // Combines the current spinner filters (ballNum, type) with the tapped order's expert,
        // group and lottery.
        PredictListParam param = new PredictListParam(ballNum, order.expertId, order.expertName,
                order.playGroupName, type, order.lotteryId);
        HttpRequests.request(AppConfig.getInstance().predictListUrl, param, this, new BaseResultCallback<List<PredictBetInfo>>() {
            @Override
            public void onSuccess(List<PredictBetInfo> data) {
                if (data == null) {
                    predictBets = new ArrayList<>();
                } else {
                    predictBets = data;
                }
                if (predictNames == null) {
                    return;
                }
                LoadingUtils.dismiss();
                showConfirmDialog(order, predictBets, predictNames);
            }

            @Override
            public void onFail(ApiException error) {
                showToast(error.getMsg());
                predictBets = new ArrayList<>();
                if (predictNames == null) {
                    return;
                }
                LoadingUtils.dismiss();
                showConfirmDialog(order, predictBets, predictNames);
            }
        });

        // The names request is keyed only by the fragment's lotteryId.
        FollowOrderParam namesParam = new FollowOrderParam();
        namesParam.lotteryId = this.lotteryId;
        HttpRequests.request(AppConfig.getInstance().followNamesUrl, namesParam, this, new BaseResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                if (data == null) {
                    predictNames = new ArrayList<>();
                } else {
                    predictNames = data;
                }
                if (predictBets == null) {
                    return;
                }
                LoadingUtils.dismiss();
                showConfirmDialog(order, predictBets, predictNames);
            }

            @Override
            public void onFail(ApiException error) {
                showToast(error.getMsg());
                predictNames = new ArrayList<>();
                if (predictBets == null) {
                    return;
                }
                LoadingUtils.dismiss();
                showConfirmDialog(order, predictBets, predictNames);
            }
        });
    }

    private void showConfirmDialog(final FollowOrderInfo order,
                                   List<PredictBetInfo> bets, List<String> names) {
        confirmView = new FollowOrderAutoConfirmView(getContext());
        // The dialog gets the order's own type as text, not the spinner's plan filter.
        confirmView.bindData(names, order, String.valueOf(order.type), bets);
        confirmDialog = new PopupDialog(getContext(), confirmView);
        confirmDialog.show();
    }

    private void stopFollow(final FollowOrderInfo order) {
        // Sends order.position plus one, so position 0 goes out as 1.
        FollowStopParam param = new FollowStopParam(order.position + 1,
                order.expertId, order.lotteryId, order.type);
        LoadingUtils.show(getContext());
        HttpRequests.execute(AppConfig.getInstance().stopFollowUrl, param, this, new BaseResultCallback<String>() {
            @Override
            public void onFail(ApiException error) {
                LoadingUtils.dismiss();
                showToast(error.getMsg());
            }

            @Override
            public void onSuccess(String data) {
                LoadingUtils.dismiss();
                showToast("停止跟投成功！");
                // The row is marked with status 1 and redrawn at once, then the full list is
                // fetched again.
                order.status = 1;
                predictAdapter.notifyDataSetChanged();
                loadOrders();
            }
        });
    }

    private void loadRoundInfo() {
        FollowOrderParam param = new FollowOrderParam();
        param.lotteryId = this.lotteryId;
        HttpRequests.request(AppConfig.getInstance().followIndexUrl,
                param, this, new BaseResultCallback<FollowOrderIndexInfo>() {
                    @Override
                    public void onSuccess(FollowOrderIndexInfo data) {
                        // Shows the round as index over total, e.g. 3/10.
                        roundsText.setText("当前轮数：" + data.index + "/" + data.total);
                    }

                    @Override
                    public void onFail(ApiException error) {
                        showToast(error.getMsg());
                    }
                });
    }

    private void updateTimers(LotteryTimeInfo timeInfo) {
        if (timeInfo == null) return;
        String period = timeInfo.period + "期";
        int color = ContextCompat.getColor(requireContext(), R.color.kaijiang_light_blue);
        // The period number is drawn in the light blue color inside the period label.
        SpannableString span = HighlightUtils.INSTANCE.highlightText(
                period, timeInfo.period, null, null, color);
        periodText.setText(span);

        // Milliseconds are cut to whole seconds by integer division, so 1500 ms gives 1 and
        // anything under 1000 ms counts as closed.
        long secondsClose = timeInfo.getRealNowSealTime() / 1000;
        if (secondsClose <= 0) {
            closeTicker.setText(getResString(R.string.bet_closed));
            closeTicker.setVisibility(View.VISIBLE);
            predictAdapter.setButtonsDisabled(true);
            // Closed on arrival: the same UI changes and event as when the close ticker finishes.
            EventBus.getDefault().post(new FollowGameBetCloseNoticeEvent(true));
        } else {
            // A positive seal time restarts the close ticker on every time update and re-enables
            // the buttons.
            closeTicker.startSeconds(secondsClose);
            predictAdapter.setButtonsDisabled(false);
            EventBus.getDefault().post(new FollowGameBetCloseNoticeEvent(false));
        }

        long secondsOpen = timeInfo.getRealNowOpenTime() / 1000;
        long currentLeft = openTicker.getTotalLeavingTime();
        if (secondsOpen <= 0) {
            // If the current draw time has already passed, the count runs to the next draw
            // instead.
            secondsOpen = timeInfo.getRealNextOpenTime() / 1000;
        }
        // The open ticker is restarted only after its last countdown has run out, so repeated time
        // refreshes don't reset a running count.
        if (currentLeft <= 0) {
            openTicker.startSeconds(secondsOpen);
        }
    }

    @Override
    public void onRefresh() {
        // Setting refreshing here lets requestOrderList see a pull refresh and skip the loading
        // dialog.
        refreshLayout.setRefreshing(true);
        loadOrders();
        loadRoundInfo();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryOpenTimeChange(OpenTimeRefreshEvent event) {
        // Time refreshes for other lotteries are ignored.
        if (event.lotteryId == this.lotteryId) {
            LotteryTimeInfo timeInfo = LotteryTimeCache.getInstance().getTimeInfo(this.lotteryId);
            updateTimers(timeInfo);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void gameOpen(FollowGameOpenNoticeEvent event) {
        // A game-open notice reloads both the list and the round counter, with no lottery check.
        loadOrders();
        loadRoundInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in preInit.
        EventBus.getDefault().unregister(this);
    }
}
