/*
 * Shows the follow-bet plans for one lottery and lets the user follow, reverse-follow or
 * auto-follow a plan's predicted numbers. Two spinners choose the play group, stored as the
 * 1-based position, and the plan size, stored as betType. Each change reloads the list through
 * loadFollowOrders. submitFollowBets reads the same position field. Timing from LotteryTimeCache
 * drives two countdowns: when betting closes, the list buttons are disabled and a close notice
 * goes out on EventBus, and when the draw opens, the list reloads and betting reopens. initViews
 * and initListeners rely on the views, adapter and dialogs that preInit creates.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.BaseResultCallback;
import com.velsanix.play.activity.patch_reserve_act.PatchReserveActivityI;
import com.velsanix.play.adapter.FollowOrderListAdapter;
import com.velsanix.play.event.FollowGameBetCloseNoticeEvent;
import com.velsanix.play.event.FollowGameOpenNoticeEvent;
import com.velsanix.play.event.OpenTimeRefreshEvent;
import com.velsanix.play.model.FollowOrderIndexInfo;
import com.velsanix.play.model.FollowOrderInfo;
import com.velsanix.play.model.LotteryTimeInfo;
import com.velsanix.play.model.OddsInfo;
import com.velsanix.play.model.newinterface.GameParentOddsResult;
import com.velsanix.play.model.params.FollowOrderParam;
import com.velsanix.play.utils.HighlightUtils;
import com.velsanix.play.widget.FollowOrderAutoConfirmView;
import com.velsanix.play.widget.FollowOrderConfirmView;
import com.velsanix.play.widget.TimeTickerView;

import org.greenrobot.eventbus.EventBus;

import app.AppConfig;
import app.LotteryTimeCache;

import popup.PopupDialog;

import item.ListItem;

import app.error.ApiException;

import app.http.HttpRequests;

import lottery.LotteryType2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.LoadingUtils;
import app.util.StringUtils;

/**
 * 跟单计划
 */
public class FollowOrderPlanFragment extends BasicFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Its 0-based selection is stored as the 1-based position field.
     */
    private NiceSpinner groupSpinner;
    private NiceSpinner detailSpinner;
    private TextView roundsText;
    private TextView periodText;
    private TimeTickerView closeTicker;
    private TimeTickerView openTicker;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    /**
     * Plan sizes offered by detailSpinner; the index of the selected label maps back to an entry
     * here, which becomes betType.
     */
    private List<Integer> followNumbers;
    /**
     * Shared with listAdapter and refilled in place, so the adapter keeps the same list reference.
     */
    private List<ListItem> orders = new ArrayList<>();
    private FollowOrderListAdapter listAdapter;

    private int lotteryId = 0;
    private String lotteryTypeCode = "";
    private int lotteryTypeId = 0;
    /**
     * 1-based play group index; it is sent with the list request and read as result.get(position -
     * 1) in submitFollowBets.
     */
    private int position = 1;
    /**
     * The default "5" matches the first entry of followNumbers, so the initial list fits the
     * spinner's first label.
     */
    private String betType = "5";
    private PopupDialog autoConfirmDialog;
    private PopupDialog confirmDialog;
    /**
     * Set by updatePeriodTimers and passed to confirmView with each follow; it stays null until
     * timing info has arrived.
     */
    private String currentPeriod;
    private FollowOrderAutoConfirmView autoConfirmView;
    private FollowOrderConfirmView confirmView;

    /**
     * Fetches a list of strings for the lottery, then builds a new confirm view from those
     * strings, the plan and the current betType, and shows it in a new dialog that replaces the
     * pair created in preInit.
     */
    private void showAutoFollowConfirm(final FollowOrderInfo info) {
        if (StringUtils.isEmpty(info.predictNum)) {
            return;
        }
        FollowOrderParam param = new FollowOrderParam();
        param.lotteryId = lotteryId;
        LoadingUtils.show(requireContext());
        HttpRequests.request(AppConfig.getInstance().autoFollowPlanUrl, param, this, new BaseResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                LoadingUtils.dismiss();
                // A null result shows only a toast, and no dialog opens.
                if (result == null) {
                    showToast("数据为空");
                    return;
                }
                autoConfirmView = new FollowOrderAutoConfirmView(getContext());
                autoConfirmView.bindData(result,info,betType,null);
                autoConfirmDialog = new PopupDialog(getContext(),autoConfirmView);
                autoConfirmDialog.show();
            }

            @Override
            public void onFail(ApiException error) {
                if (!isResumed()) {
                    return;
                }
                // This request always opens the loading dialog, so it is closed here whether or
                // not a pull-to-refresh is running.
                LoadingUtils.dismiss();
                showToast(error.getMsg());
            }
        });
    }

    /**
     * reverse true (reverse follow) picks every option in the selected group that is not
     * predicted. False picks only the predicted ones. For example, predictNums "01,03,07" in a
     * ten-option group gives 7 options when true and 3 when false.
     */
    private void submitFollowBets(final boolean reverse, final String predictNums) {
        if (StringUtils.isEmpty(predictNums)){
            return;
        }
        FollowOrderParam param = new FollowOrderParam();
        param.lotteryId = lotteryId;
        LoadingUtils.show(requireContext());
        // The response holds odds for every play group of the lottery; only the group at position
        // is used below.
        HttpRequests.request(AppConfig.getInstance().gameOddsUrl, param, this, new BaseResultCallback<List<GameParentOddsResult>>() {
            @Override
            public void onSuccess(List<GameParentOddsResult> result) {
                LoadingUtils.dismiss();
                if (result == null) {
                    showToast("投注数据为空");
                    return;
                }
                // Matching is by exact string against detailName, so duplicate predicted numbers
                // collapse in the set; "01,01,03" yields {"01","03"}.
                String[] itemNames = predictNums.split(",");
                HashSet<String> followNames = new HashSet<>();
                for (String s : itemNames){
                    followNames.add(s);
                }
                // position is 1-based, so the first group in the spinner (for example "冠军" for
                // SaiChe) is index 0.
                GameParentOddsResult item = result.get(position - 1);
                ArrayList<OddsInfo> odds = item.detailList;
                // A group with no detail list ends silently; the loading dialog was already closed
                // above.
                if (odds == null) {
                    return;
                }
                ArrayList<OddsInfo> oddsInfos = new ArrayList<>();
                for (OddsInfo info : odds) {
                    // This writes the group name onto the returned OddsInfo objects themselves
                    // before they reach confirmView.
                    info.playGroupName = item.playGroupName;
                    if (reverse) {
                        if (!followNames.contains(info.detailName)){
                            oddsInfos.add(info);
                        }
                    }else {
                        if (followNames.contains(info.detailName)){
                            oddsInfos.add(info);
                        }
                    }
                }
                // confirmView and confirmDialog are the single pair built in preInit, re-bound
                // here with the filtered entries, lotteryId and the latest period.
                confirmView.bindData(oddsInfos,lotteryId,currentPeriod);
                confirmDialog.show();
            }

            @Override
            public void onFail(ApiException error) {
                if (!isResumed()) {
                    return;
                }
                LoadingUtils.dismiss();
                showToast(error.getMsg());
            }
        });
    }

    /**
     * Sends the lottery id, type code, position and betType. Each callback closes whichever
     * indicator was used: the pull-to-refresh spinner, or otherwise the loading dialog.
     */
    private void loadFollowOrders() {
        FollowOrderParam param = new FollowOrderParam();
        param.lotteryId = lotteryId;
        param.lotteryTypeCode = lotteryTypeCode;
        param.position = position;
        param.type = betType;
        // During a pull-to-refresh the spinner is already visible, so no loading dialog is added
        // on top.
        if (swipeRefresh != null && !swipeRefresh.isRefreshing()) {
            LoadingUtils.show(requireContext());
        }
        HttpRequests.request(AppConfig.getInstance().followOrderListUrl, param, this, new BaseResultCallback<List<FollowOrderInfo>>() {
            @Override
            public void onSuccess(List<FollowOrderInfo> result) {
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    LoadingUtils.dismiss();
                }
                // The list is cleared before the null check, so a null result leaves an empty
                // list.
                orders.clear();
                if (result != null) {
                    // Each plan is wrapped in a ListItem; the click handlers cast getData back to
                    // FollowOrderInfo.
                    List<ListItem> items = new ArrayList<>();
                    for (FollowOrderInfo info : result) {
                        ListItem item = new ListItem();
                        item.setData(info);
                        items.add(item);
                    }
                    orders.addAll(items);
                }
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException error) {
                // The indicator is stopped before the isResumed check, so it ends even off-screen;
                // only the toast is skipped.
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    LoadingUtils.dismiss();
                }
                if (!isResumed()) {
                    return;
                }
                showToast(error.getMsg());
            }
        });
    }

    /**
     * Shows the current round against the total without a loading dialog; index 3 and total 10
     * render as "当前轮数：3/10".
     */
    private void loadRoundInfo() {
        FollowOrderParam param = new FollowOrderParam();
        param.lotteryId = lotteryId;
        HttpRequests.request(AppConfig.getInstance().followOrderIndexUrl, param, this, new BaseResultCallback<FollowOrderIndexInfo>() {
            @Override
            public void onSuccess(FollowOrderIndexInfo result) {
                if (result == null) {
                    return;
                }
                roundsText.setText("当前轮数："+result.index+"/"+result.total);
            }

            @Override
            public void onFail(ApiException error) {
                showToast(error.getMsg());
            }
        });
    }

    /**
     * initViews reads these keys back; missing keys fall back to 0 and "".
     */
    public static FollowOrderPlanFragment newInstance(int lotteryId,int lotteryTypeId,String lotteryTypeCode) {
        Bundle args = new Bundle();
        args.putInt("LOTTERY_ID",lotteryId);
        args.putInt("LOTTERY_TYPE_ID",lotteryTypeId);
        args.putString("LOTTERY_TYPE_CODE",lotteryTypeCode);
        FollowOrderPlanFragment fragment = new FollowOrderPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Records the period, renders "<period>期" with the period part in light blue, then sets both
     * countdowns. Times are divided by 1000 to get the seconds that startSeconds takes, so 90500
     * becomes 90.
     */
    private void updatePeriodTimers(LotteryTimeInfo info) {
        if (info == null) {
            return;
        }
        currentPeriod = info.period;
        String prefix = info.period + "期";
        int suffixColor = ContextCompat.getColor(requireContext(), R.color.kaijiang_light_blue);
        SpannableString content = HighlightUtils.INSTANCE.highlightText(
                prefix,
                info.period,
                null,
                null,
                suffixColor
        );
        periodText.setText(content);

        long leavingTime = info.getRealNowSealTime() / 1000;
        // If betting has already closed, this does the same work as closeTicker's onFinish;
        // otherwise that onFinish performs it when the countdown reaches zero.
        if (leavingTime <= 0) {
            closeTicker.setText(getResString(R.string.bet_closed));
            closeTicker.setVisibility(View.VISIBLE);
            listAdapter.setButtonsDisabled(true);
            //下注时间已结束，发送封盘通知
            EventBus.getDefault().post(new FollowGameBetCloseNoticeEvent(true));
        } else {
            closeTicker.startSeconds(leavingTime);
            listAdapter.setButtonsDisabled(false);
            //下注时间未结束，发送未封盘通知
            EventBus.getDefault().post(new FollowGameBetCloseNoticeEvent(false));
        }
        // When the current draw time has passed, the next draw time is used instead.
        long openingTime = info.getRealNowOpenTime() / 1000;
        long currentLeft = openTicker.getTotalLeavingTime();
        if (openingTime <= 0) {
            openingTime = info.getRealNextOpenTime() / 1000;
        }
        // The open countdown is restarted only when no time is left on it, so a repeated refresh
        // event does not reset a running countdown; with 30 seconds remaining it is left
        // untouched.
        if (currentLeft <= 0) {
            openTicker.startSeconds(openingTime);
        }
    }

    /**
     * A draw-open notice reloads both the plan list and the round counter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameOpen(FollowGameOpenNoticeEvent event){
        loadFollowOrders();
        loadRoundInfo();
    }

    /**
     * Events for other lotteries are ignored; the timing is read again from the cache rather than
     * from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lotteryOpenTimeChange(OpenTimeRefreshEvent event) {
        if (event.lotteryId == lotteryId) {
            updatePeriodTimers(LotteryTimeCache.getInstance().getTimeInfo(lotteryId));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Coming back into view reloads the list and rounds; the countdowns are not reset here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadFollowOrders();
            loadRoundInfo();
        }
    }

    /**
     * The spinner is marked as refreshing before loading, so loadFollowOrders skips the loading
     * dialog and its callbacks stop the spinner instead.
     */
    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        loadFollowOrders();
        loadRoundInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_order_plan;
    }

    /**
     * Reads the arguments, fills the group spinner by lottery type, builds the plan-size labels,
     * then performs the first load and sets the timers.
     */
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        followNumbers = Arrays.asList(5,6,7);
        Bundle bundle = getArguments();
        if (bundle != null) {
            lotteryId = bundle.getInt("LOTTERY_ID",0);
            lotteryTypeCode = bundle.getString("LOTTERY_TYPE_CODE","");
            lotteryTypeId = bundle.getInt("LOTTERY_TYPE_ID",0);
        }
        List<String> playGroupNames = new ArrayList<>();
        // SaiChe gets 10 positions and ShiShiCai gets 5 balls; any other type leaves the group
        // spinner empty.
        switch (LotteryType2.getEnum(lotteryTypeId)){
            case SaiChe:
                LinkedList<String> saicheNames = new LinkedList<>(Arrays.asList("冠军", "亚军", "第三名", "第四名","第五名","第六名", "第七名","第八名","第九名", "第十名"));
                playGroupNames.addAll(saicheNames);
                break;
            case ShiShiCai:
                LinkedList<String> shishiNames = new LinkedList<>(Arrays.asList("第一球","第二球","第三球","第四球","第五球"));
                playGroupNames.addAll(shishiNames);
                break;
        }
        groupSpinner.attachDataSource(playGroupNames);
        List<String> followNames = new ArrayList<>();
        // Labels are built in followNumbers order, so entry i of detailSpinner maps back to
        // followNumbers.get(i), for example "6码计划" at index 1.
        for (int followNum : followNumbers) {
            followNames.add(followNum+"码计划");
        }
        detailSpinner.attachDataSource(followNames);
        loadFollowOrders();
        loadRoundInfo();
        updatePeriodTimers(LotteryTimeCache.getInstance().getTimeInfo(lotteryId));
    }

    @Override
    protected void initListeners() {
        groupSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parameter shadows the field, hence the qualified this; picking the third
                // group sets position to 3. Only the list reloads, not the round info.
                FollowOrderPlanFragment.this.position = position + 1;
                loadFollowOrders();
            }
        });
        detailSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, the second entry sets betType to "6".
                betType = followNumbers.get(position)+"";
                loadFollowOrders();
            }
        });
        closeTicker.setTimerListener(new TimeTickerView.TimerListener() {
            @Override
            public void onFinish(View ticker) {
                closeTicker.setText(getResString(R.string.bet_closed));
                closeTicker.setVisibility(View.VISIBLE);
                listAdapter.setButtonsDisabled(true);
                EventBus.getDefault().post(new FollowGameBetCloseNoticeEvent(true));
            }

            @Override
            public void onTick(View ticker, long remain) {

            }
        });
        // On reaching zero it reloads the list and reopens betting. Both countdowns restart only
        // when updatePeriodTimers runs again, from initViews or from an OpenTimeRefreshEvent for
        // this lottery.
        openTicker.setTimerListener(new TimeTickerView.TimerListener() {
            @Override
            public void onFinish(View ticker) {
                openTicker.setText("00:00");
                loadFollowOrders();
                listAdapter.setButtonsDisabled(false);
                EventBus.getDefault().post(new FollowGameBetCloseNoticeEvent(false));
            }

            @Override
            public void onTick(View ticker, long remain) {

            }
        });
        // The adapter position indexes orders. Follow sends only the predicted numbers,
        // reverse-follow sends the rest of the group, and auto-follow opens the auto confirm
        // dialog.
        listAdapter.setOnItemChildClickListener(new FollowOrderListAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                ListItem item = orders.get(position);
                FollowOrderInfo info = (FollowOrderInfo) item.getData();
                switch (view.getId()){
                    case R.id.tvFollow:
                        submitFollowBets(false,info.predictNum);
                        break;
                    case R.id.tvReverseFollow:
                        submitFollowBets(true,info.predictNum);
                        break;
                    case R.id.tvAutoFollow:
                        showAutoFollowConfirm(info);
                        break;
                }
            }
        });
        // A row tap opens the plan in PatchReserveActivityI along with the current betType.
        listAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FollowOrderInfo data = (FollowOrderInfo) orders.get(position).getData();
                PatchReserveActivityI.start(requireContext(), data, betType);
            }
        });
    }

    @Override
    protected void preInit(View rootView) {
        // The guard keeps a second preInit from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        groupSpinner = rootView.findViewById(R.id.spinnerGroupName);
        detailSpinner = rootView.findViewById(R.id.spinnerDetailName);
        roundsText = rootView.findViewById(R.id.tvRounds);
        periodText = rootView.findViewById(R.id.tvPeriod);
        closeTicker = rootView.findViewById(R.id.tickerClose);
        // Both tickers use tick format 1.
        closeTicker.setTickFormat(1);
        openTicker = rootView.findViewById(R.id.tickerOpen);
        openTicker.setTickFormat(1);

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new FollowOrderListAdapter(getActivity(), orders);
        recyclerView.setAdapter(listAdapter);
        // Built once here and reused by submitFollowBets; the auto pair is replaced on each
        // auto-follow success.
        confirmView = new FollowOrderConfirmView(getContext());
        confirmDialog = new PopupDialog(getContext(),confirmView);
        autoConfirmView = new FollowOrderAutoConfirmView(getContext());
        autoConfirmDialog = new PopupDialog(getContext(),autoConfirmView);
    }
}
