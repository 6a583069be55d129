/*
 * Shows the expert ranking list together with the current lottery period and two countdowns, one
 * to betting close and one to the draw. initViews takes the lottery from BetSlip's parentInfo and
 * has a Timer call requestLotteryTime every five seconds. Each response rewrites the period label
 * and restarts the close countdown, but starts the draw countdown only once the previous one has
 * run out. onDestroyView cancels the task and onDestroy cancels the Timer. preInit must run first,
 * because the other hooks use the views and adapter it binds.
 */
package com.velsanix.play.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.BetSlip;
import app.error.ApiException;
import app.http.HttpRequests;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.BaseRecyclerViewAdapter;
import com.velsanix.library.base.fragment.BasicFragment;
import com.velsanix.library.network.callback.TestBaseResultCallback;
import com.velsanix.play.activity.GenDanZhuanJiaDetailsActivity;
import com.velsanix.play.adapter.GenTouZhuanJiaListAdapter;
import com.velsanix.play.model.LotteryTimeInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.LotteryParam;
import com.velsanix.play.widget.TimeTickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import item.ListItem;

import org.angmarch.views.NiceSpinner;

import app.util.StringUtils;

/**
 * 跟单计划 - 专家列表 - 专家排名
 */
public class GenDanZhuanJiaPaiMingFragment extends BasicFragment {

    /**
     * The adapter is given this same list; it is filled once with placeholders in preInit.
     */
    private List<ListItem> items = new ArrayList<>();
    private GenTouZhuanJiaListAdapter adapter;

    public static GenDanZhuanJiaPaiMingFragment newInstance() {
        Bundle bundle = new Bundle();
        GenDanZhuanJiaPaiMingFragment instance = new GenDanZhuanJiaPaiMingFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gendan_zhuan_jia_pai_ming;
    }

    /**
     * One Timer per fragment instance. Once onDestroy cancels it, scheduling on it again throws
     * IllegalStateException.
     */
    private Timer timer = new Timer();  // 定时器
    private TimerTask refreshTask;  // 定时刷新开奖时间的任务
    /**
     * Incremented only by responses that pass the null and detached checks.
     */
    private int refreshCount = 0;  // 请求成功的次数

    /**
     * Holds the last non-empty period from the server; a later response with an empty period
     * leaves it unchanged.
     */
    private String period;
    /**
     * Set in initViews before the task is scheduled; requestLotteryTime reads its lotteryId.
     */
    private LotteryPlayParentInfo playInfo;

    /**
     * 最新的开奖结果/当前在售的期数
     */
    protected void requestLotteryTime() {
        // The request carries only the lottery id and goes to the configured lotteryTimeUrl, with
        // this fragment passed along to HttpRequests.
        LotteryParam param = new LotteryParam();
        param.lotteryId = playInfo.lotteryId;
        HttpRequests.request(AppConfig.getInstance().lotteryTimeUrl, param, GenDanZhuanJiaPaiMingFragment.this, new TestBaseResultCallback<LotteryTimeInfo>() {
            @Override
            public void onSuccess(LotteryTimeInfo result) {
                // Stops if there is no result or the fragment is detached, since getResources and
                // the views below need an attached host.
                if (result == null || getActivity() == null) {
                    return;
                }
                // The label is built even when period is empty, in which case it reads just 期.
                String periodString = result.period + "期";
                if (!StringUtils.isEmpty(result.period)) {
                    period = result.period;
                }
                SpannableString spannableString = new SpannableString(periodString);
                // Colors only the last character, the 期 suffix. For example, "123期" has length 4,
                // so the span covers index 3 up to 4.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_333333)), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                periodTextView.setText(spannableString);

                // 封盘时间
                long closeTimeSeconds = (result.nowSealTime - result.sysTime) / 1000;
                refreshCount++;
                // closeTimeSeconds comes from server times in milliseconds. For example,
                // nowSealTime 130500 and sysTime 100000 give 30500 / 1000 = 30, with the partial
                // second dropped. Zero or less means betting has already closed.
                if (closeTimeSeconds <= 0) {
                    // 已经封盘
                    closeTimeTicker.setText(getResString(R.string.bet_closed));
                } else {
                    // Restarts the close countdown on every response, so it is resynced to the
                    // server clock every five seconds.
                    closeTimeTicker.startSeconds(closeTimeSeconds);
                }

                //开奖时间
                long openTimeSeconds = (result.nowOpenTime - result.sysTime) / 1000;
                // The draw countdown is computed the same way but only started when the ticker
                // reports no remaining time, so later responses do not reset a countdown that is
                // already running.
                if (openTimeTicker.getTotalLeavingTime() <= 0) {
                    openTimeTicker.startSeconds(openTimeSeconds);
                }
            }

            @Override
            public void onFail(ApiException e) {
            }
        });
    }

    private TextView periodTextView;
    private TimeTickerView closeTimeTicker;
    private TimeTickerView openTimeTicker;

    /**
     * 切换计划的下拉选择器
     */
    private NiceSpinner planSpinner;
    /**
     * 切换排名的下拉选择器
     */
    private NiceSpinner rankingSpinner;

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

        // Must be assigned before scheduling, because the first run has no delay.
        playInfo = BetSlip.getInstance().parentInfo;

        // The task runs on the Timer's own background thread. It is scheduled with no delay and a
        // 5000 ms period, so requestLotteryTime is first called at once and then every five
        // seconds.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                requestLotteryTime();
            }
        };
        // 每隔5秒请求
        timer.schedule(refreshTask, 0, 5 * 1000);

        // These lists have no "all" entry, unlike the lists on the one-follow expert screen.
        LinkedList<String> planOptions = new LinkedList<>(Arrays.asList("5码计划", "6码计划", "7码计划", "8码计划"));
        planSpinner.attachDataSource(planOptions);
        LinkedList<String> rankingOptions = new LinkedList<>(Arrays.asList("冠军", "亚军", "第一名", "第二名", "第三名", "第四名", "第五名", "第六名", "第七名", "第八名", "第九名", "第十名"));
        rankingSpinner.attachDataSource(rankingOptions);
    }

    @Override
    protected void initListeners() {
        planSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        rankingSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // 封盘倒计时结束
        closeTimeTicker.setTimerListener(new TimeTickerView.TimerListener() {
            // When the close countdown ends, the ticker shows the same bet_closed text that
            // requestLotteryTime sets when the server time has already passed the seal time.
            @Override
            public void onFinish(View view) {
                closeTimeTicker.setText(getResString(R.string.bet_closed));
            }

            @Override
            public void onTick(View view, long time) {

            }
        });

        // 开奖时间结束
        openTimeTicker.setTimerListener(new TimeTickerView.TimerListener() {
            @Override
            public void onFinish(View view) {
                // At the end of the draw countdown the ticker shows 00:00.
                openTimeTicker.setText("00:00");
            }

            @Override
            public void onTick(View view, long time) {

            }
        });

        // Every row opens the same expert details screen; the tapped position is not passed on.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 进入专家详情页面
                GenDanZhuanJiaDetailsActivity.start(getActivity());
            }
        });
        adapter.setOnItemChildClickListener(new GenTouZhuanJiaListAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                view.getId();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling the task stops further requests once the view is gone. purge then removes the
        // cancelled task from the timer's queue, while the Timer itself stays alive until
        // onDestroy.
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        timer.purge();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Ends the Timer's thread. A later initViews on this instance could not schedule a new
        // task.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void preInit(View rootView) {
        // Binds the period label and both countdowns that requestLotteryTime writes to; they must
        // exist before the timer's first run in initViews.
        periodTextView = rootView.findViewById(R.id.game_time_pireod_tv);
        closeTimeTicker = rootView.findViewById(R.id.game_close_time_tv);
        closeTimeTicker.setTickFormat(1);
        openTimeTicker = rootView.findViewById(R.id.game_kaijiang_time_tv);
        openTimeTicker.setTickFormat(1);
        // 切换计划的下拉选择器
        planSpinner = rootView.findViewById(R.id.plan_spinner);
        // 切换排名的下拉选择器
        rankingSpinner = rootView.findViewById(R.id.ranking_spinner);

        // Ten blank placeholder rows; none of their fields are set here.
        for (int i = 0; i < 10; i++) {
            ListItem item = new ListItem();
            items.add(item);
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GenTouZhuanJiaListAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
    }
}
