/*
 * Shows one lottery's list of "漏", "热" and "冷" bet options loaded from the server, and submits the
 * options selected in YiLouBetCache as a single bet request. loadBetList posts the lottery id,
 * expands each returned row into three selectable details and refills the betItems list handed to
 * the adapter. A BetViewConfirmEvent carries the amount into placeBets, which turns every cached
 * selection into an OddsBetParam and serializes them to JSON for submitBet. submitBet takes an
 * x-token and posts on an IO thread, then reads the JSON reply on the main thread. Selections live
 * in the singleton YiLouBetCache, which is cleared on reset, success, cancel and destroy, and
 * EventBus events keep other views in step.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.google.gson.Gson;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.TestBaseResultCallback;
import com.velsanix.play.adapter.YiLouBetListAdapter;
import com.velsanix.play.event.BetSuccessEvent;
import com.velsanix.play.event.BetViewConfirmEvent;
import com.velsanix.play.event.GameCloseStateOddsEvent;
import com.velsanix.play.event.OddsBetCancelEvent;
import com.velsanix.play.event.YiLouOddsSelectedEvent;
import com.velsanix.play.model.YiLouBetInfo;
import com.velsanix.play.model.params.OddsBetListParam;
import com.velsanix.play.model.params.OddsBetParam;
import com.velsanix.play.model.params.YiLouBetParam;
import com.velsanix.play.utils.XTokenManager;
import com.velsanix.play.utils.ApiClient;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.widget.YiLouOddsBetConfirmView;

import app.YiLouBetCache;

import app.AppConfig;

import app.http.HttpRequests;

import app.error.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import item.ListItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import popup.PopupDialog;

import util.ScreenUtils;
import util.LoadingUtils;
import app.util.StringUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The load callback and the event handlers use emptyView, recyclerView, adapter and popupWindow,
 * which preInit creates, so none of them may run before preInit.
 */
public class YiLouBetFragment extends BasicFragment {

    private TextView emptyView;
    private RecyclerView recyclerView;
    private YiLouBetListAdapter adapter;
    /**
     * This same list instance is given to the adapter in preInit, so loads clear and refill it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<ListItem> betItems = new ArrayList<>();
    /**
     * Stays 0 when no argument bundle is present; it is sent as the only filter in loadBetList.
     */
    private int lotteryId = 0;
    /**
     * Holds the confirm view built in preInit; in this class it is only dismissed, in
     * onBetSuccess.
     */
    private PopupDialog popupWindow;
    /**
     * Keeps the subscription of the latest submitBet so onDestroy can dispose it and stop its
     * consumers from running after the fragment is gone.
     */
    private Disposable betDisposable;

    /**
     * The value passed as type is stored under KEY_LOTTERY_ID and read back into lotteryId by
     * preInit.
     */
    public static YiLouBetFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_LOTTERY_ID", type);
        YiLouBetFragment fragment = new YiLouBetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Exactly one of the empty text and the list is visible after each call.
     */
    private void showEmptyView(boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the shared selections, redraws the rows against the now empty cache, then posts an
     * empty YiLouOddsSelectedEvent so listeners refresh.
     */
    protected void resetBets() {
        YiLouBetCache.getInstance().clearBets();
        adapter.notifyDataSetChanged();
        //发送事件更新投注列表
        EventBus.getDefault().post(new YiLouOddsSelectedEvent());
    }

    /**
     * 下注
     */
    private void placeBets(String betAmount) {
        // This is the cache's own map, not a copy; when it is empty nothing was selected and the
        // method returns before any spinner is shown.
        Map<String, YiLouBetInfo.DetailsBean> betMap = YiLouBetCache.getInstance().bets;
        if (betMap.isEmpty()) {
            return;
        }
        // This spinner is dismissed by either consumer in submitBet, or by onDestroy if the
        // request is still running.
        LoadingUtils.show(getActivity(), "下注中...");
        OddsBetListParam oddsBetList = new OddsBetListParam();
        List<OddsBetParam> list = new ArrayList<>();
        // Each selection becomes one OddsBetParam carrying the same betAmount; with three
        // selections and amount "10", three entries each with "10" are sent. The map keys are not
        // used.
        for (Map.Entry<String, YiLouBetInfo.DetailsBean> stringBetInfoEntry : betMap.entrySet()) {
            YiLouBetInfo.DetailsBean detailsBean = stringBetInfoEntry.getValue();
            OddsBetParam oddsBet = new OddsBetParam();
            oddsBet.betsAmount = betAmount;
            oddsBet.lotteryId = detailsBean.lotteryId;
            oddsBet.odds = detailsBean.odds;
            oddsBet.period = detailsBean.period;
            oddsBet.playDetailId = detailsBean.playDetailId;
            list.add(oddsBet);
        }
        oddsBetList.bets = list;
        Gson gson = new Gson();
        // The JSON string is built once and reused both as the request body and in the failure
        // logs.
        String param = gson.toJson(oddsBetList, OddsBetListParam.class);
        submitBet(param);
    }

    /**
     * Runs only when the reply code is 1: closes the confirm popup, clears the selections and
     * tells other views through BetSuccessEvent.
     */
    private void onBetSuccess() {
        popupWindow.dismiss();
        resetBets();
        //发送事件更新投注列表
        EventBus.getDefault().post(new BetSuccessEvent());
    }

    private void loadBetList() {
        LoadingUtils.show(getContext());
        YiLouBetParam param = new YiLouBetParam();
        param.lotteryId = lotteryId;
        HttpRequests.post(AppConfig.getInstance().yiLouListUrl, param, this,
                new TestBaseResultCallback<List<YiLouBetInfo>>() {
                    @Override
                    public void onSuccess(List<YiLouBetInfo> list) {
                        LoadingUtils.dismiss();
                        // A null list only shows the empty view; betItems and the adapter keep
                        // whatever they held before.
                        if (list == null) {
                            showEmptyView(true);
                        } else {
                            List<ListItem> rows = new ArrayList<>();
                            // Each server row becomes one ListItem with three details in a fixed
                            // order: 漏, 热, 冷. Each one takes its own odds and playDetailId pair
                            // (omit, hot, cold), while lotteryId, period, lotteryName and position
                            // are shared. For example, omitOdds a, hotOdds b and coldOdds c give
                            // details with odds [a, b, c].
                            for (YiLouBetInfo yiLouBetInfo : list) {
                                List<YiLouBetInfo.DetailsBean> detailsList = new ArrayList<>();
                                YiLouBetInfo.DetailsBean detailsBean = new YiLouBetInfo.DetailsBean();
                                detailsBean.lotteryId = yiLouBetInfo.lotteryId;
                                detailsBean.odds = yiLouBetInfo.omitOdds;
                                detailsBean.period = yiLouBetInfo.period;
                                detailsBean.playDetailId = yiLouBetInfo.omitPlayDetailId;
                                detailsBean.lotteryName = yiLouBetInfo.lotteryName;
                                detailsBean.playGroupName = yiLouBetInfo.position;
                                detailsBean.playDetailName = yiLouBetInfo.betItem;
                                detailsBean.showName = "漏";
                                detailsList.add(detailsBean);

                                detailsBean = new YiLouBetInfo.DetailsBean();
                                detailsBean.lotteryId = yiLouBetInfo.lotteryId;
                                detailsBean.odds = yiLouBetInfo.hotOdds;
                                detailsBean.period = yiLouBetInfo.period;
                                detailsBean.playDetailId = yiLouBetInfo.hotPlayDetailId;
                                detailsBean.lotteryName = yiLouBetInfo.lotteryName;
                                detailsBean.playGroupName = yiLouBetInfo.position;
                                detailsBean.playDetailName = yiLouBetInfo.hotNum;
                                detailsBean.showName = "热";
                                detailsList.add(detailsBean);

                                detailsBean = new YiLouBetInfo.DetailsBean();
                                detailsBean.lotteryId = yiLouBetInfo.lotteryId;
                                detailsBean.odds = yiLouBetInfo.coldOdds;
                                detailsBean.period = yiLouBetInfo.period;
                                detailsBean.playDetailId = yiLouBetInfo.coldPlayDetailId;
                                detailsBean.lotteryName = yiLouBetInfo.lotteryName;
                                detailsBean.playGroupName = yiLouBetInfo.position;
                                detailsBean.playDetailName = yiLouBetInfo.coldNum;
                                detailsBean.showName = "冷";
                                detailsList.add(detailsBean);
                                // Replaces any details list the row already had with the three
                                // built above.
                                yiLouBetInfo.details = detailsList;

                                ListItem listItem = new ListItem();
                                listItem.setData(yiLouBetInfo);
                                rows.add(listItem);
                            }
                            // Clearing and adding keeps the list instance the adapter holds.
                            betItems.clear();
                            betItems.addAll(rows);
                            adapter.notifyDataSetChanged();
                            // A non-null but empty reply also ends on the empty view.
                            if (betItems.size() < 1) {
                                showEmptyView(true);
                            } else {
                                showEmptyView(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException error) {
                        LoadingUtils.dismiss();
                        showEmptyView(true);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // preInit hides this layout's period_layout, which this screen does not use.
        return R.layout.fragment_chang_long_bet;
    }

    @Override
    protected void preInit(View view) {
        // EventBus rejects a second registration of the same subscriber, so registration only
        // happens when it is not already active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        view.findViewById(R.id.period_layout).setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to 0 when the key is absent.
            lotteryId = bundle.getInt("KEY_LOTTERY_ID", 0);
        }
        emptyView = view.findViewById(R.id.empt_view_tv);
        emptyView.setText("暂无任何遗漏...");
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new YiLouBetListAdapter(getActivity(), betItems);
        recyclerView.setAdapter(adapter);
        // The confirm view and its popup are created once per view and reused for every bet.
        YiLouOddsBetConfirmView betConfirmView = new YiLouOddsBetConfirmView(getActivity());
        popupWindow = new PopupDialog(getActivity(), betConfirmView);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Fetches the list as soon as the views are ready.
        loadBetList();
    }

    /**
     * 投注
     */
    protected void submitBet(final String param) {
        // The blocking work runs on Schedulers.io(); the server text or an error is delivered to
        // the two consumers on the main thread.
        betDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // A token is taken on every attempt. An empty one is reported as a
                // NullPointerException, the only error type whose message the error consumer shows
                // as a toast.
                String xToken = XTokenManager.getInstance().takeXToken();
                if (StringUtils.isEmpty(xToken)) {
                    emitter.onError(new NullPointerException("当前网络不佳，请检查网络后重试！"));
                } else {
                    try {
                        // ApiClient.post sends the JSON body with the token and returns the raw
                        // reply text.
                        String result = ApiClient.post(AppConfig.getInstance().betUrl, param, xToken);
                        if (!TextUtils.isEmpty(result)) {
                            emitter.onNext(result);
                        } else {
                            // An empty reply becomes a Throwable with an empty message, so the
                            // error consumer shows its fixed timeout text.
                            emitter.onError(new Throwable(""));
                            logger.error("下注 result为空  下注内容：" + param);
                        }
                    } catch (Exception e) {
                        // Maps connect, timeout and unknown-host exceptions to messages for the
                        // logs; other exceptions get a generic message. These errors are plain
                        // Throwables, so the toast shows the fixed timeout text.
                        String msg;
                        if (e instanceof ConnectException) {
                            msg = "网络连接失败";
                        } else if (e instanceof SocketTimeoutException) {
                            msg = "连接网络超时";
                        } else if (e instanceof UnknownHostException) {
                            msg = "服务器连接失败,请检查网络";
                        } else {
                            msg = "下注失败，请重试";
                        }
                        logger.error("下注 " + AppConfig.getInstance().account + "  下注内容：" + param, e);
                        LogUtils.logError("下注失败 msg：" + msg);
                        emitter.onError(new Throwable(msg));
                        e.printStackTrace();
                    }
                }
                // Reached after every branch, including the empty-token one, so XTokenManager is
                // asked for a token after each attempt.
                XTokenManager.getInstance().requestXToken();
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String msg) {
                LoadingUtils.dismiss();
                // The reply must be JSON with "code" set to 1 for success; a missing code reads as
                // 0 and is treated as a failure.
                if (!TextUtils.isEmpty(msg)) {
                    try {
                        JSONObject object = new JSONObject(msg);
                        int code = object.optInt("code");
                        if (code == 1) {
                            onBetSuccess();
                        } else {
                            String tips = object.optString("msg");
                            if (!TextUtils.isEmpty(tips)) {
                                // A reply saying the odds are wrong clears the selections and
                                // reloads the list so new odds are shown, then the failure dialog
                                // still appears.
                                if (tips.contains("赔率不正确")) {
                                    resetBets();
                                    loadBetList();
                                }
                                showBetFailure(tips);
                            } else {
                                showBetFailure(null);
                            }
                        }
                    } catch (JSONException e) {
                        logger.error("下注出参 " + AppConfig.getInstance().account + "  下注内容：" + param, e);
                        e.printStackTrace();
                        showBetFailure(null);
                    }
                } else {
                    showBetFailure(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LoadingUtils.dismiss();
                // Only the missing-token case shows its own message here.
                if (throwable instanceof NullPointerException) {
                    showToast(throwable.getMessage());
                } else {
                    showToast("下注超时，请重试！");
                }
            }
        });
    }

    /**
     * Shows a 210×140 dp dialog built from the success layout with failure icons swapped in; a
     * null or empty text becomes "下注失败!". Each call creates a new dialog.
     */
    private void showBetFailure(String errInfo) {
        if (TextUtils.isEmpty(errInfo)) {
            errInfo = "下注失败!";
        }
        LogUtils.logError("下注失败 msg:" + errInfo);
        View successView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bet_success, null);
        ImageView success_circle = successView.findViewById(R.id.bet_success_circle);
        success_circle.setImageResource(R.mipmap.ic_fail_circle);
        ImageView success_status = successView.findViewById(R.id.bet_success_status);
        success_status.setImageResource(R.mipmap.ic_fail_get);
        TextView message = successView.findViewById(R.id.bet_success_message);
        message.setText(errInfo);
        message.setTextColor(getResources().getColor(R.color.c_666666));
        new PopupDialog(getActivity(), successView,
                ScreenUtils.dp2px(getActivity(), 210), ScreenUtils.dp2px(getActivity(), 140)
        ).show();
    }

    /**
     * Left empty because all input arrives through the EventBus handlers below.
     */
    @Override
    protected void initListeners() {

    }

    //----------------------------事件处理--------------------------------------//

    /**
     * 封盘状态变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(final GameCloseStateOddsEvent event) {
        // Always redraws from the current data, and reloads from the server only when the event is
        // not marked onlyLocal.
        adapter.notifyDataSetChanged();
        if (!event.onlyLocal) {
            loadBetList();
        }
    }

    /**
     * 确认下注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void betViewConfirmEvent(BetViewConfirmEvent event) {
        // Without an amount the cache is left untouched and only a prompt is shown.
        if (TextUtils.isEmpty(event.betAmount)) {
            showToast(getResString(R.string.please_select_bet_amount));
            return;
        }
        //设置下注总金额
        YiLouBetCache.getInstance().totalAmount = Double.parseDouble(event.betAmount);
        // The amount text is passed unchanged into each OddsBetParam. Double.parseDouble above
        // throws NumberFormatException for non-numeric text before this call is reached.
        placeBets(event.betAmount);
    }

    /**
     * 取消下注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oddsBetCancel(OddsBetCancelEvent event) {
        // Cancelling drops all selections and notifies listeners through resetBets.
        resetBets();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is a shared singleton, so it is cleared here so selections do not outlive this
        // screen. The spinner is dismissed only when a bet request is still running.
        YiLouBetCache.getInstance().clearBets();
        EventBus.getDefault().unregister(this);
        if (betDisposable != null && !betDisposable.isDisposed()) {
            betDisposable.dispose();
            LoadingUtils.dismiss();
        }
    }
}
