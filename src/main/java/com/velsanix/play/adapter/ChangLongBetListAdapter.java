/*
 * Renders one row per ChanglongBetInfo entry and ties its first two odds options to the shared
 * BetCache singleton. A bind reads each option's selected state from BetCache.bets through
 * buildBetKey. Tapping an option adds it to or removes it from BetCache and posts
 * ChanglongOddsSelectedEvent on the default EventBus. A countdown built from the entry's seal
 * time, when it runs out, drops those options from BetCache and posts ChanglongBetCloseEvent and
 * then ChanglongOddsSelectedEvent.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.event.ChanglongBetCloseEvent;
import com.velsanix.play.event.ChanglongOddsSelectedEvent;
import com.velsanix.play.model.ChanglongBetInfo;
import com.velsanix.play.widget.TimeTickerView;
import com.warkiz.widget.IndicatorSeekBar;

import app.BetCache;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import item.ListItem;

import util.DensityUtils;
import app.util.StringUtils;

public class ChangLongBetListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    /**
     * A bet item that contains 大, 单, 质 or 龙 anywhere matches. For example, 大 gets the red shape
     * and 小 the blue one.
     */
    private String comboPattern = ".*(大|单|质|龙).*";

    /**
     * Null or empty items fall back to the blue shape before the pattern is tried, so matches is
     * never called on null.
     */
    private int getBetBackgroundRes(String betItem) {
        return StringUtils.isEmpty(betItem) ? R.drawable.blue_radius_6 : betItem.matches(comboPattern) ? R.drawable.shape_tv_red : R.drawable.blue_radius_6;
    }

    public ChangLongBetListAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_changlong_bet);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        public TextView lotteryNameTv, changlongInfoTv, betItemTv, periodTv, playNameTv, signTv, doubleTv;

        public TimeTickerView timeTicker;

        public IndicatorSeekBar indicatorSeekBar;

        @Override
        public void bindData(ListItem key, int position) {
            ChanglongBetInfo info = (ChanglongBetInfo) key.getData();
            if (info == null) return;


            // New 20×20 dp params, converted to pixels for the device density, are applied to the
            // indicator's content view on each bind.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(ChangLongBetListAdapter.this.context, 20.0F),
                    DensityUtils.dp2px(ChangLongBetListAdapter.this.context, 20.0F));
            indicatorSeekBar.getIndicator().getContentView().setLayoutParams(layoutParams);
            // The bar only displays betCounts; dragging by the user is turned off.
            indicatorSeekBar.setUserSeekAble(false);
            indicatorSeekBar.setProgress(info.betCounts);


            lotteryNameTv.setText(info.lotteryName);
            betItemTv.setText(info.betItem);
            // %1$s takes info.times, so 5 gives 连开 5 期.
            changlongInfoTv.setText(String.format("连开 %1$s 期", info.times));

            periodTv.setText("期数：" + info.period + "期");
            playNameTv.setText("玩法：" + info.position);

            // Selection is derived from this shared map rather than from the recycled views, so a
            // reused holder shows this entry's own state.
            Map<String, ChanglongBetInfo.DetailsBean> bets = BetCache.getInstance().bets;
            final List<ChanglongBetInfo.DetailsBean> details = info.details;
            // Only the first two details are shown. With fewer than two, the option views are
            // cleared in this bind.
            if (details.size() >= 2) {
                signTv.setText(details.get(0).detailName + " " + details.get(0).odds);
                doubleTv.setText(details.get(1).detailName + " " + details.get(1).odds);

                signTv.setSelected(bets.get(BetCache.getInstance().buildBetKey(details.get(0))) != null);
                doubleTv.setSelected(bets.get(BetCache.getInstance().buildBetKey(details.get(1))) != null);

                // Listeners are set again on each bind, so a recycled view acts on this row's
                // details and not the previous row's. The view's selected flag decides whether to
                // add or remove, and it matches the cache because the bind has just set it from
                // the cache.
                signTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.isSelected()) {
                            BetCache.getInstance().removeBet(details.get(0));
                            v.setSelected(false);
                        } else {
                            BetCache.getInstance().addBet(details.get(0));
                            v.setSelected(true);
                        }
                        EventBus.getDefault().post(new ChanglongOddsSelectedEvent());
                    }
                });

                doubleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.isSelected()) {
                            BetCache.getInstance().removeBet(details.get(1));
                            v.setSelected(false);
                        } else {
                            BetCache.getInstance().addBet(details.get(1));
                            v.setSelected(true);
                        }
                        EventBus.getDefault().post(new ChanglongOddsSelectedEvent());
                    }
                });
            } else {
                signTv.setText("");
                doubleTv.setText("");
                signTv.setSelected(false);
                doubleTv.setSelected(false);
                // Listeners are removed too, so taps on a reused view cannot change the previous
                // row's bets.
                signTv.setOnClickListener(null);
                doubleTv.setOnClickListener(null);
            }

            // The background is chosen again on every bind, because the red or blue shape depends
            // on this row's betItem.
            this.betItemTv.setBackground(ChangLongBetListAdapter.this.context.getResources().getDrawable(getBetBackgroundRes(info.betItem)));

            // Milliseconds are cut down to whole seconds. Less than 1000 ms gives 0, so no
            // countdown starts and the ticker shows the zero time.
            long seconds = info.getNowSealTime() / 1000;
            timeTicker.startSeconds(seconds);
            // A finish listener is attached only when the countdown is positive.
            if (seconds > 0) {
                timeTicker.setTimerListener(new TimeTickerView.TimerListener() {
                    @Override
                    public void onFinish(View v) {
                        // Removes at most the first two details, the same ones the option views
                        // show, so a list with fewer than two is not overrun.
                        for (int i = 0; i < Math.min(2, details.size()); i++) {
                            BetCache.getInstance().removeBet(details.get(i));
                        }
                        // The close event goes out first, then the selection event, because the
                        // cache has just changed.
                        EventBus.getDefault().post(new ChanglongBetCloseEvent());
                        EventBus.getDefault().post(new ChanglongOddsSelectedEvent());
                    }

                    @Override
                    public void onTick(View v, long seconds) {

                    }
                });
            }

        }

        /**
         * All row views are looked up once here; bindData only updates their content.
         */
        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
            lotteryNameTv = getView(R.id.lottery_name_tv);
            changlongInfoTv = getView(R.id.changlong_info_tv);
            betItemTv = getView(R.id.changlong_play_tv);
            periodTv = getView(R.id.period_tv);
            playNameTv = getView(R.id.play_name_tv);
            signTv = getView(R.id.sign_tv);
            doubleTv = getView(R.id.double_tv);

            timeTicker = getView(R.id.time_ticker);
            indicatorSeekBar = getView(R.id.indicator_seek_bar);
        }
    }

    public interface OnItemChildClickListener {
    }
}
