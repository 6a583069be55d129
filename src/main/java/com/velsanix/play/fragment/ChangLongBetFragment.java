/*
 * Shows the bet items returned by the changlong bet URL for a chosen run length, keeps a key map
 * of every open odds detail, and submits the user's cached selections as one bet request. Data
 * comes in through loadChanglongData, which is called by a 10-second timer, the refresh button,
 * the period picker and an odds error. Each successful load replaces items and calls
 * refreshBetList, which drops closed items, rebuilds bets and removes from the shared BetCache any
 * selection that is no longer offered. A BetViewConfirmEvent triggers submitBets, which turns the
 * cached selections into an OddsBetListParam and hands its JSON to postBet; postBet runs on an IO
 * thread and handles the reply on the main thread.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.TestBaseResultCallback;
import com.velsanix.play.adapter.ChangLongBetListAdapter;
import com.velsanix.play.event.BetSuccessEvent;
import com.velsanix.play.event.BetViewConfirmEvent;
import com.velsanix.play.event.ChanglongBetCloseEvent;
import com.velsanix.play.event.ChanglongOddsSelectedEvent;
import com.velsanix.play.event.OddsBetCancelEvent;
import com.velsanix.play.model.ChanglongBetInfo;
import com.velsanix.play.model.params.ChanglongBetParam;
import com.velsanix.play.model.params.OddsBetListParam;
import com.velsanix.play.model.params.OddsBetParam;
import com.velsanix.play.utils.ApiClient;
import com.velsanix.play.utils.LogUtils;
import com.velsanix.play.utils.XTokenManager;
import com.velsanix.play.widget.ChangLongPeriodChangeView;
import com.velsanix.play.widget.ChanglongOddsBetConfirmView;

import app.AppConfig;
import app.BetCache;
import app.error.ApiException;
import app.http.HttpRequests;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import item.ListItem;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

import popup.PopupDialog;

import util.LoadingUtils;
import util.ScreenUtils;
import app.util.StringUtils;

/**
 * 长龙 单式
 */
public class ChangLongBetFragment extends BasicFragment{

    private ImageView refreshButton;
    private RecyclerView recyclerView;
    private ChangLongBetListAdapter adapter;
    private List<ListItem> items = new ArrayList<>();
    private PopupDialog periodPopup, betConfirmPopup;
    private RelativeLayout periodLayout;
    private TextView emptyViewText;
    /**
     * Run lengths offered in the period picker; the chosen one is sent as the request limit.
     */
    private String[] periods = {"6", "8", "10", "12"};
    /**
     * Starts at the first choice, "6", and is read again by every timed and manual reload.
     */
    private String selectedPeriod = periods[0];
    /**
     * Matches a detail name that contains any of the four escaped characters; a first detail that
     * fails the match is moved back one place on load.
     */
    private String detailPattern = ".*(\u5927|\u5355|\u8d28|\u9f99).*";
    /**
     * Maps the key lotteryId_period_playDetailId to its detail for each detail of an item still
     * open. It is rebuilt on every refreshBetList and decides which cached selections are still
     * valid.
     */
    private Map<String, ChanglongBetInfo.DetailsBean> bets = new ConcurrentHashMap<>();
    private TimerTask refreshTask;
    /**
     * One timer per fragment, cancelled in onDestroy; a cancelled java.util.Timer cannot schedule
     * again.
     */
    private final Timer timer = new Timer();
    /**
     * Holds the latest bet submission so onDestroy can dispose it.
     */
    private Disposable betDisposable;

    public static ChangLongBetFragment newInstance() {

        Bundle args = new Bundle();
        ChangLongBetFragment fragment = new ChangLongBetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chang_long_bet;
    }

    @Override
    protected void preInit(final View contentView) {

        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        periodLayout = contentView.findViewById(R.id.period_layout);
        emptyViewText = contentView.findViewById(R.id.empt_view_tv);

        refreshButton = contentView.findViewById(R.id.iv_refresh);
        TextView periodText = contentView.findViewById(R.id.tv_period);

        recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChangLongBetListAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        ChangLongPeriodChangeView periodChangeView = new ChangLongPeriodChangeView(getActivity());
        periodChangeView.setPeriods(periods);
        periodChangeView.setItemClickListener(new ChangLongPeriodChangeView.ItemClickListener() {
            @Override
            public void onItemClick(View view, String period) {
                // A blank period is ignored. A valid one is stored, shown in the label and loaded
                // at once, so the timer's later runs use the same value.
                if (!StringUtils.isBlank(period)) {
                    selectedPeriod = period;
                    periodText.setText("长龙连开期数  " + period);
                    loadChanglongData(selectedPeriod);
                }
            }
        });

        periodPopup = new PopupDialog(getActivity(), periodChangeView);

        // Only created here; onBetSuccess toggles this popup after a successful bet.
        ChanglongOddsBetConfirmView betConfirmView = new ChanglongOddsBetConfirmView(getActivity());
        betConfirmPopup = new PopupDialog(getActivity(), betConfirmView);

    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {

        // The first run has delay 0, so this task also does the initial load. It reads
        // selectedPeriod again on each run.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                loadChanglongData(selectedPeriod);
            }
        };

        // 执行定时刷新，10秒刷新一次
        timer.schedule(refreshTask, 0, 10000);
    }

    @Override
    protected void initListeners() {

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChanglongData(selectedPeriod);
            }
        });

        periodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                periodPopup.toggle();
            }
        });
    }

    /**
     * Exactly one of the empty text and the list is visible after each call.
     */
    private void setEmptyVisible(boolean show) {
        if (show) {
            emptyViewText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyViewText.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps only the items whose seal time has not run out, rebuilds bets from their details and
     * redraws the list. It then removes from BetCache every selection whose key is no longer in
     * bets, and tells listeners the selection changed. It is called after each load, after bets
     * are cleared and on ChanglongBetCloseEvent.
     */
    public void refreshBetList() {
        List<ListItem> listItems = new ArrayList<>();
        // Loops over a copy because items is cleared and refilled below.
        List<ListItem> temps = new ArrayList<>();
        temps.addAll(items);
        // Rebuilt from scratch, so the details of dropped items leave the map.
        bets.clear();
        for (ListItem item : temps) {
            ChanglongBetInfo info = (ChanglongBetInfo) item.getData();
            // An item stays only while getNowSealTime()/1000 is above zero. For an integral value,
            // 999 gives 0 and drops the item, while 1500 gives 1 and keeps it.
            if (info.getNowSealTime() / 1000 > 0){
                for (ChanglongBetInfo.DetailsBean detailsBean : info.details) {
                    // Uses the same key form that submitBets looks up for each cached entry.
                    bets.put(detailsBean.lotteryId + "_" + detailsBean.period + "_" + detailsBean.playDetailId, detailsBean);
                }
                listItems.add(item);
            }
        }

        items.clear();
        items.addAll(listItems);

        // RecyclerView rejects change notifications while it computes a layout, so in that case
        // the refresh is posted to run after the current pass.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

        setEmptyVisible(items.size() < 1);

        // 判断已选择的投注是否需要移除
        Map<String, ChanglongBetInfo.DetailsBean> betsCopy = new ConcurrentHashMap<>();
        // Loops over a copy so removeBet can change the cache during the loop.
        betsCopy.putAll(BetCache.getInstance().bets);

        for (ChanglongBetInfo.DetailsBean detailsBean : betsCopy.values()) {
            // A cached selection survives only if the key that BetCache.buildBetKey makes for it
            // is present in bets.
            if (bets.get(BetCache.getInstance().buildBetKey(detailsBean)) == null) {
                BetCache.getInstance().removeBet(detailsBean);
            }
        }

        // 通知赔率选择了
        EventBus.getDefault().post(new ChanglongOddsSelectedEvent());
    }

    /**
     * 提交下注请求
     */
    protected void submitBets(final String money) {

        // When nothing is cached, no request is sent and no loading is shown. The same money value
        // becomes the amount of every bet.
        Map<String, ChanglongBetInfo.DetailsBean> cachedBets = BetCache.getInstance().bets;
        if (cachedBets.isEmpty()) {
            return;
        }

        LoadingUtils.showLoadingMessage(getActivity(),"下注中...");

        OddsBetListParam oddsBetListParam = new OddsBetListParam();
        List<OddsBetParam> oddsBetParams = new ArrayList<>();
        for (Map.Entry<String, ChanglongBetInfo.DetailsBean> betEntry : cachedBets.entrySet()) {

            // 此处更换赔率的 bet，则不选中
            if(bets.get(betEntry.getKey()) == null){
                // Drops the cached detail itself. The key tested above is the cache's own map key,
                // so it has to match the lotteryId_period_playDetailId form built in
                // refreshBetList.
                BetCache.getInstance().removeBet(betEntry.getValue());
                continue;
            }

            ChanglongBetInfo.DetailsBean detailsBean = betEntry.getValue();
            OddsBetParam oddsBetParam = new OddsBetParam();
            // Odds and period come from the detail as it was last loaded, not from a fresh fetch.
            oddsBetParam.betsAmount = money;
            oddsBetParam.lotteryId = detailsBean.lotteryId;
            oddsBetParam.odds = detailsBean.odds;
            oddsBetParam.period = detailsBean.period;
            oddsBetParam.playDetailId = detailsBean.playDetailId;
            oddsBetParams.add(oddsBetParam);
        }

        oddsBetListParam.bets = oddsBetParams;

        // Serialised with Gson against the declared class, then posted as a raw string.
        String postContent = new com.google.gson.Gson().toJson(oddsBetListParam, OddsBetListParam.class);
        postBet(postContent);
    }

    protected void clearBets() {
        // Empties the shared cache, then reruns refreshBetList so the list and listeners see no
        // selection.
        BetCache.getInstance().clearBets();
        refreshBetList();
    }

    /**
     * 下注成功
     */
    private void onBetSuccess() {

        // Closes the confirm popup first, then clears the selections and broadcasts
        // BetSuccessEvent.
        betConfirmPopup.toggle();
        clearBets();

        EventBus.getDefault().post(new BetSuccessEvent());
    }

    /**
     * 下注失败
     */
    private void showBetFailure(String msg) {
        // A null or empty message falls back to the default failure text.
        if (TextUtils.isEmpty(msg)) {
            msg = "下注失败!";
        }
        LogUtils.logError("下注失败 msg:" + msg);

        // Reuses the success layout with failure images and grey text, shown as a popup of 210 by
        // 140 dp.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_bet_success, null);
        ((ImageView) view.findViewById(R.id.bet_success_circle)).setImageResource(R.mipmap.ic_fail_circle);
        ((ImageView) view.findViewById(R.id.bet_success_status)).setImageResource(R.mipmap.ic_fail_get);
        TextView messageText = view.findViewById(R.id.bet_success_message);
        messageText.setText(msg);
        messageText.setTextColor(getResources().getColor(R.color.c_666666));
        new PopupDialog(getActivity(), view, ScreenUtils.dpToPx(getActivity(), 210), ScreenUtils.dpToPx(getActivity(), 140)).show();
    }

    protected void postBet(final String content) {
        // Runs the POST on an IO thread and handles the outcome on the main thread; the Disposable
        // is kept so onDestroy can drop it.
        betDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {

                // A blank token fails with NullPointerException. The error handler recognises that
                // type and shows its message as the toast.
                String xToken = XTokenManager.getInstance().takeXToken();
                if (StringUtils.isBlank(xToken)) {
                    emitter.onError(new NullPointerException("当前网络不佳，请检查网络后重试！"));

                } else {

                    try {
                        String result = ApiClient.post(AppConfig.getInstance().betUrl, content, xToken);
                        if(!TextUtils.isEmpty(result)) {
                            emitter.onNext(result);
                        } else {
                            // An empty reply becomes an error with an empty message, and the error
                            // handler then shows its fixed timeout toast.
                            emitter.onError(new Throwable(""));

                            logger.error("下注 result为空  下注内容：" + content);
                        }
                    } catch (Exception e) {

                        // The classified message is only logged here. For any error other than
                        // NullPointerException, the handler toasts its own fixed text.
                        String message = "";
                        if (e instanceof ConnectException) {
                            message = "网络连接失败";

                        } else if (e instanceof SocketTimeoutException) {
                            message = "连接网络超时";

                        } else if (e instanceof UnknownHostException) {
                            message = "服务器连接失败,请检查网络";

                        } else {
                            message = "下注失败，请重试";
                        }

                        logger.error("下注 " + AppConfig.getInstance().baseUrl + "  下注内容：" + content, e);
                        LogUtils.logError("下注失败 msg：" + message);

                        emitter.onError(new Throwable(message));
                        e.printStackTrace();
                    }
                }

                // Runs after every attempt, whatever the outcome, so a token refresh starts after
                // each submission.
                XTokenManager.getInstance().startRefresh();
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        // The loading dialog is dismissed on both the result path and the error
                        // path.
                        LoadingUtils.dismiss();

                        if(!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // Only code 1 counts as success. A missing code reads as 0 through
                                // optInt and is treated as a failure.
                                if (object.optInt("code") == 1) {
                                    onBetSuccess();
                                } else {
                                    String msg = object.optString("msg");
                                    if(!TextUtils.isEmpty(msg)) {
                                        // An odds error clears all selections and reloads the list
                                        // before the failure popup, so the user has to choose
                                        // again at the new odds.
                                        if(msg.contains("赔率不正确")){
                                            clearBets();
                                            loadChanglongData(selectedPeriod);
                                        }
                                        showBetFailure(msg);
                                    } else {
                                        showBetFailure(null);
                                    }
                                }
                            } catch (JSONException e) {

                                logger.error("下注出参 " + AppConfig.getInstance().baseUrl + "  下注内容：" + content, e);
                                e.printStackTrace();
                                // A reply that is not valid JSON shows the default failure text.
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

                        if(throwable instanceof NullPointerException) {
                            showToast(throwable.getMessage());
                        } else {
                            showToast("下注超时，请重试！");
                        }
                    }
                });
    }

    // region 请求

    private void loadChanglongData(String period) {

        // Asks for items at the given run length. On success it replaces items and calls
        // refreshBetList; a failure leaves the current list and bets as they are.
        ChanglongBetParam param = new ChanglongBetParam();
        param.limit = period;
        HttpRequests.post(AppConfig.getInstance().changlongBetUrl, param, this, new TestBaseResultCallback<List<ChanglongBetInfo>>() {
            @Override
            public void onSuccess(List<ChanglongBetInfo> changlongBetInfos) {
                // A null list shows the empty text and leaves items and bets untouched.
                if (changlongBetInfos != null) {
                    List<ListItem> listItems = new ArrayList<>();
                    for (ChanglongBetInfo item : changlongBetInfos) {

                        for (ChanglongBetInfo.DetailsBean detailsBean : item.details) {
                            // Copies the parent's ids onto each detail, because keys and bet
                            // params are built from the detail alone.
                            detailsBean.lotteryId = item.lotteryId;
                            detailsBean.period = item.period;
                            detailsBean.lotteryName = item.lotteryName;
                            detailsBean.position = item.position;

                        }

                        // Applies when there are at least two details and the first has a
                        // non-blank name that does not match detailPattern. The first detail then
                        // moves behind the second: [A,B,C] becomes [A,B,A,C] and then [B,A,C], and
                        // [A,B] becomes [B,A].
                        if (item.details.size() > 1 && !StringUtils.isBlank(item.details.get(0).detailName) && !item.details.get(0).detailName.matches(detailPattern)) {
                            item.details.add(2, item.details.get(0));
                            item.details.remove(0);
                        }

                        // Records when this item was fetched.
                        item.requestTime = System.currentTimeMillis();
                        ListItem listItem = new ListItem();
                        listItem.setData(item);
                        listItems.add(listItem);
                    }

                    items.clear();
                    items.addAll(listItems);
                    refreshBetList();

                    if(items.size() < 1){
                        setEmptyVisible(true);
                    } else {
                        setEmptyVisible(false);
                    }

                } else {
                    setEmptyVisible(true);
                }

            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    // endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oddsBetCancel(OddsBetCancelEvent event){
        // Cancelling clears every selection, not just one.
        clearBets();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBetClose(ChanglongBetCloseEvent event) {
        refreshBetList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void betViewConfirmEvent(BetViewConfirmEvent event) {

        // An empty amount stops here with a toast, and nothing is cached or sent.
        if (TextUtils.isEmpty(event.betAmount)) {
            showToast(getResString(R.string.please_select_bet_amount));
            return;
        }

        // 下注总金额
        BetCache.getInstance().totalAmount = Double.parseDouble(event.betAmount);
        // A non-numeric amount makes parseDouble above throw NumberFormatException, so this call
        // is not reached.
        submitBets(event.betAmount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the shared cache so that selections do not outlive this screen.
        BetCache.getInstance().clearBets();

        // Stops the refresh task and ends the timer's thread.
        if (refreshTask != null) {
            refreshTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        // Disposing drops a pending bet result so its callbacks do not run after destruction.
        if (betDisposable != null) {
            betDisposable.dispose();
        }

        EventBus.getDefault().unregister(this);
    }
}
