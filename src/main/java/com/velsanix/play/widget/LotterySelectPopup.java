/*
 * Shows a slide-in popup listing the enabled lottery plays from LotteryPlayCache in a three-column
 * grid grouped under section headers, and passes the tapped play to a LotteryPlaySelectListener.
 * Each show or attach rebuilds the list through buildItems, which can be narrowed to a set of
 * lottery type ids and can hide two sections. While the popup is shown through showAt or
 * showWithItem, a Timer checks every 5 seconds for plays without a usable cached open time. It
 * requests those over HTTP, stores the results in LotteryTimeCache and posts an
 * OpenTimeRefreshEvent. onDismiss cancels the Timer and its task, and the next show starts new
 * ones.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import popup.PopupBase;

import app.AppConfig;
import app.LotteryPlayCache;
import app.LotteryTimeCache;
import app.error.ApiException;
import app.http.HttpRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.csy.g888act.R;
import com.velsanix.library.network.callback.TestBaseResultCallback;
import com.velsanix.play.adapter.LotterySelecterAdapter;
import com.velsanix.play.event.OpenTimeRefreshEvent;
import com.velsanix.play.model.LotterySelectorMultipleItem;
import com.velsanix.play.model.LotteryTimeInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.model.params.LotteryParam;

import anim.AnimUtils;
import lifecycle.RequestTag;
import org.greenrobot.eventbus.EventBus;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class LotterySelectPopup extends PopupBase {

    /**
     * When true, buildItems leaves out the xianGangItems and guoCaiItems sections (classifyType 4
     * and 5); the change shows on the next rebuild.
     */
    private boolean hideOverseas = false;
    private final LotterySelecterAdapter adapter;
    private LotteryPlaySelectListener listener;
    private RequestTag requestTag;
    /**
     * Non-null only while a polling task is scheduled; startPolling uses it as the guard against
     * scheduling a second task.
     */
    private TimerTask refreshTask;
    private Timer refreshTimer = new Timer();
    /**
     * Lottery type ids to keep; null shows every enabled play. Only buildItems applies this
     * filter, while fetchOpenTimes polls all enabled plays.
     */
    private Set<Integer> lotteryIds;

    public LotterySelectPopup(Context context, RequestTag requestTag) {
        this(context, null, requestTag);
    }

    public LotterySelectPopup(Context context, Set<Integer> lotteryIds, RequestTag requestTag) {
        super(context);
        this.lotteryIds = lotteryIds;
        this.requestTag = requestTag;

        // Slide distance is the screen width less 50dp, so the show animation moves the content in
        // from w pixels to the left over 500 ms and the dismiss animation reverses it.
        int w = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 50);
        setShowAnimation(AnimUtils.createShowAnimation(0, w, 200));
        TranslateAnimation showAnimation = new TranslateAnimation(-w, 0, 0, 0);
        showAnimation.setDuration(500);
        setShowAnimation(showAnimation);
        TranslateAnimation dismissAnimation = new TranslateAnimation(0, -w, 0, 0);
        dismissAnimation.setDuration(500);
        setDismissAnimation(dismissAnimation);

        findViewById(R.id.iv_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

        RecyclerView recyclerView = findViewById(R.id.recyclerview);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Starts empty; the real list arrives from buildItems on show or attach.
        adapter = new LotterySelecterAdapter(Collections.emptyList());
        // A blank 40dp footer leaves space after the last grid row.
        View footerView = new View(context);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 40)));
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LotterySelectorMultipleItem item = (LotterySelectorMultipleItem) adapter.getData().get(position);
                // Section headers are in the same data list as plays, so taps on them return here
                // instead of being cast to a play.
                if (item.isHeader) {
                    return;
                }
                LotteryPlayParentInfo info = (LotteryPlayParentInfo) item.t;
                if (listener != null) {
                    listener.onPlaySelected(info);
                }
            }
        });
    }

    private void startPolling() {
        // This guard keeps repeated shows from scheduling several polling tasks on the same Timer.
        if (refreshTask == null) {
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    fetchOpenTimes();
                }
            };
            // onDismiss cancels and nulls the Timer, and a cancelled java.util.Timer cannot
            // schedule again, so a new one is made here.
            if (refreshTimer == null) {
                refreshTimer = new Timer();
            }
            // Runs once immediately, then every 5000 ms on the Timer's background thread, not the
            // UI thread.
            refreshTimer.schedule(refreshTask, 0, 5000);
        }
    }

    /**
     * Puts each play into one bucket by classifyType (1, 2, 4, 5 and 9 have their own buckets; any
     * other value goes to kuaiKaiItems). It then emits each non-empty bucket after a header item
     * in the order kuaiKai, jiSu, hash, shiShi, then xianGang and guoCai unless hideOverseas is
     * set. Example: plays with types 2, 0 and 9 give header, type-0 play, header, type-9 play,
     * header, type-2 play.
     */
    private List<LotterySelectorMultipleItem> buildItems() {
        List<LotterySelectorMultipleItem> list = new ArrayList<>();

        List<LotterySelectorMultipleItem> kuaiKaiItems = new ArrayList<>();
        List<LotterySelectorMultipleItem> jiSuItems = new ArrayList<>();
        List<LotterySelectorMultipleItem> shiShiItems = new ArrayList<>();
        List<LotterySelectorMultipleItem> xianGangItems = new ArrayList<>();
        List<LotterySelectorMultipleItem> guoCaiItems = new ArrayList<>();
        List<LotterySelectorMultipleItem> hashItems = new ArrayList<>();

        List<LotteryPlayParentInfo> playInfos = LotteryPlayCache.getInstance().getEnabledPlays();
        for (LotteryPlayParentInfo info : playInfos) {
            // Filters on lotteryTypeId, not lotteryId.
            if (lotteryIds != null && !lotteryIds.contains(info.lotteryTypeId)) {
                continue;
            }

            switch (info.classifyType) {
                case 1:
                    jiSuItems.add(new LotterySelectorMultipleItem(info));
                    break;
                case 2:
                    shiShiItems.add(new LotterySelectorMultipleItem(info));
                    break;
                case 4:
                    xianGangItems.add(new LotterySelectorMultipleItem(info));
                    break;
                case 5:
                    guoCaiItems.add(new LotterySelectorMultipleItem(info));
                    break;
                case 9:
                    hashItems.add(new LotterySelectorMultipleItem(info));
                    break;
                default:
                    kuaiKaiItems.add(new LotterySelectorMultipleItem(info));
            }
        }

        if (!kuaiKaiItems.isEmpty()) {
            list.add(new LotterySelectorMultipleItem(true, "快开彩系列"));
            list.addAll(kuaiKaiItems);
        }
        if (!jiSuItems.isEmpty()) {
            list.add(new LotterySelectorMultipleItem(true, "极速彩系列"));
            list.addAll(jiSuItems);
        }

        if (!hashItems.isEmpty()) {
            list.add(new LotterySelectorMultipleItem(true, "哈希彩系列"));
            list.addAll(hashItems);
        }

        if (!shiShiItems.isEmpty()) {
            list.add(new LotterySelectorMultipleItem(true, "时时彩系列"));
            list.addAll(shiShiItems);
        }

        if (!hideOverseas) {
            if (!xianGangItems.isEmpty()) {
                list.add(new LotterySelectorMultipleItem(true, "香港彩系列"));
                list.addAll(xianGangItems);
            }

            if (!guoCaiItems.isEmpty()) {
                list.add(new LotterySelectorMultipleItem(true, "全国彩系列"));
                list.addAll(guoCaiItems);
            }
        }
        return list;
    }

    /**
     * Runs on the Timer thread. A play is requested only when it has no cached time info or its
     * getRealNowOpenTime is below 1000. For example, a missing entry or 999 triggers a request,
     * and 1000 or more skips the play. Requests are asynchronous, so one tick can start a request
     * for every enabled play.
     */
    private void fetchOpenTimes() {
        List<LotteryPlayParentInfo> plays = LotteryPlayCache.getInstance().getEnabledPlays();
        for (LotteryPlayParentInfo play : plays) {
            LotteryTimeInfo timeInfo = LotteryTimeCache.getInstance().getTimeInfo(play.lotteryId);
            if (timeInfo != null && timeInfo.getRealNowOpenTime() >= 1000) {
                continue;
            }
            requestLotteryTime(play.lotteryId);
        }
    }

    public void setHideOverseas(boolean hideOverseas) {
        this.hideOverseas = hideOverseas;
    }

    public void setListener(LotteryPlaySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Calls super.showAt instead of the local override, so the list is built once, after the
     * selected play is set on the adapter.
     */
    public void showWithItem(int dx, int dy, LotteryPlayParentInfo selectedItem) {
        super.showAt(dx, dy);
        adapter.setSelectedPlay(selectedItem);
        adapter.setNewData(buildItems());
        startPolling();
    }

    @Override
    protected Animation createEnterAnimation() {
        // Relative-to-self values slide the content in from one full width of its own to the right
        // over 300 ms; createExitAnimation mirrors this.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(300);
        return ta;
    }

    @Override
    protected Animation createExitAnimation() {
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(300);
        return ta;
    }

    @Override
    public View createContentView() {
        return createPopupById(R.layout.lottery_select_popupwindow);
    }

    @Override
    public void showAt(int dx, int dy) {
        // Rebuilding here picks up cache and hideOverseas changes made since the last show.
        // Polling starts only through this method and showWithItem.
        super.showAt(dx, dy);
        adapter.setNewData(buildItems());
        startPolling();
    }

    /**
     * Both are nulled so the next startPolling builds a fresh task and Timer. Shown under an
     * anchor (showPopupWindow), the popup never started polling, so there is nothing to cancel.
     */
    @Override
    public void onDismiss() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTimer.cancel();
        }
        refreshTask = null;
        refreshTimer = null;
        super.onDismiss();
    }

    @Override
    public void onViewAttached(View v) {
        super.onViewAttached(v);
        // Fills the grid whenever the content view is attached, whether or not polling starts.
        adapter.setNewData(buildItems());
    }

    public interface LotteryPlaySelectListener {
        void onPlaySelected(LotteryPlayParentInfo item);
    }

    protected void requestLotteryTime(final int lotteryId) {
        LotteryParam params = new LotteryParam();
        params.lotteryId = lotteryId;

        // Responses are tied to the requestTag given at construction. onFail changes nothing, so
        // the next tick asks for the same play again.
        HttpRequests.request(AppConfig.getInstance().lotteryTimeUrl, params, requestTag, new TestBaseResultCallback<LotteryTimeInfo>() {
            @Override
            public void onSuccess(final LotteryTimeInfo info) {
                if (info != null) {
                    LotteryTimeCache.getInstance().putTimeInfo(lotteryId, info);
                    // Any non-null result is cached, but the event is posted only for values above
                    // 1000. A value of exactly 1000 is stored without an event and also stops
                    // further polling for that play.
                    if (info.getRealNowOpenTime() > 1000) {
                        EventBus.getDefault().post(new OpenTimeRefreshEvent(lotteryId));
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
            }
        });
    }

    /**
     * 手动刷新数据列表
     */
    public void refreshItems() {
        if (adapter != null) {
            // setNewData replaces the list with one freshly built from the caches, and
            // notifyDataSetChanged then redraws every row.
            adapter.setNewData(buildItems());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 通知 Adapter 数据变更
     */
    public void notifyAdapterChanged(int lotteryId) {
        if (adapter != null) {
            // Redraws every row from the current list without rebuilding it from the caches.
            adapter.notifyDataSetChanged();
        }
    }
}
