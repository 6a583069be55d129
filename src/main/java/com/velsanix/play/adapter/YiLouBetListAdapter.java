/*
 * Shows one recycler row per omission-bet entry and lets the user toggle three odds buttons in
 * each row. Each bind reads the row's YiLouBetInfo and fills the header texts. When the row has at
 * least three details, it maps details 0, 1 and 2 to the miss, hot and cold buttons. Button
 * selection mirrors the shared YiLouBetCache: bind reads it through buildBetKey, and each click
 * adds or removes the detail in that cache and posts a YiLouOddsSelectedEvent. The BetSlip
 * confirmed flag, read on every bind, disables and dims all three buttons.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.event.YiLouOddsSelectedEvent;
import com.velsanix.play.model.YiLouBetInfo;

import app.BetSlip;
import app.YiLouBetCache;
import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import item.ListItem;

import app.util.StringUtils;

/**
 * description 遗漏下注item适配器
 */

public class YiLouBetListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public YiLouBetListAdapter(Context context, List<ListItem> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType.
        return new LotteryViewHolder(context, parent, R.layout.item_yi_lou_bet);
    }

    public interface OnItemChildClickListener {

    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {

    }

    /**
     * Holds the eight text views of one row; the holder is recycled for different entries, so
     * bindData must reset every listener, text and state it touches.
     */
    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {

        private TextView gameNameView;
        private TextView playDetailNameView;
        private TextView missCountView;
        private TextView periodView;
        private TextView playNameView;
        private TextView missView;
        private TextView hotView;
        private TextView coldView;

        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);

            gameNameView = getView(R.id.tvGameName);
            playDetailNameView = getView(R.id.tvPlayDetailName);
            missCountView = getView(R.id.tvMissCount);
            periodView = getView(R.id.tvPeriod);
            playNameView = getView(R.id.tvPlayName);
            missView = getView(R.id.tvMiss);
            hotView = getView(R.id.tvHot);
            coldView = getView(R.id.tvCold);
        }

        @Override
        public void bindData(ListItem object, int position) {

            // The row data is cast without a check, so each ListItem in the list must carry a
            // YiLouBetInfo.
            final YiLouBetInfo info = (YiLouBetInfo) object.getData();
            gameNameView.setText(info.lotteryName);
            String betItem = info.betItem;
            // Pads short bet items with a leading zero: "7" becomes "07", and a null or empty
            // value becomes "0".
            if (StringUtils.isEmpty(betItem) || betItem.length() < 2) {
                betItem = "0" + (betItem == null ? "" : betItem);
            }
            playDetailNameView.setText(betItem);
            missCountView.setText(info.omissionTimes + "期");
            periodView.setText(info.period + "期");
            playNameView.setText(info.position);
            // Rows with fewer than three details return here. The three odds buttons keep whatever
            // text and state they had before, but their click listeners are cleared; only the
            // header texts above are refreshed.
            if (info.details.size() < 3) {
                missView.setOnClickListener(null);
                hotView.setOnClickListener(null);
                coldView.setOnClickListener(null);
                return;
            }
            // Read once per bind, so a later change to the flag shows only after the row is
            // rebound.
            final boolean confirmed = BetSlip.getInstance().confirmed;
            final YiLouBetInfo.DetailsBean missBean = info.details.get(0);
            final YiLouBetInfo.DetailsBean hotBean = info.details.get(1);
            final YiLouBetInfo.DetailsBean coldBean = info.details.get(2);

            // Disabled views do not deliver touch clicks, so the listeners set below stay inert
            // while the slip is confirmed.
            missView.setEnabled(!confirmed);
            hotView.setEnabled(!confirmed);
            coldView.setEnabled(!confirmed);

            // When confirmed, the odds are hidden behind "--" and the buttons are drawn at half
            // opacity. Otherwise the real odds are shown at full opacity, which also resets a
            // recycled view that was dimmed.
            if (confirmed) {
                missView.setText(missBean.playDetailName + " / 漏\n--");
                hotView.setText(hotBean.playDetailName + " / 热\n--");
                coldView.setText(coldBean.playDetailName + " / 冷\n--");
                missView.setAlpha(0.5f);
                hotView.setAlpha(0.5f);
                coldView.setAlpha(0.5f);
            } else {
                missView.setText(missBean.playDetailName + " / 漏\n" + missBean.odds);
                hotView.setText(hotBean.playDetailName + " / 热\n" + hotBean.odds);
                coldView.setText(coldBean.playDetailName + " / 冷\n" + coldBean.odds);
                missView.setAlpha(1f);
                hotView.setAlpha(1f);
                coldView.setAlpha(1f);
            }
            // Selection is restored from the cache rather than kept in the view, so a recycled
            // view shows the state of the detail it now displays.
            final Map<String, YiLouBetInfo.DetailsBean> bets = YiLouBetCache.getInstance().bets;
            missView.setSelected(bets.get(YiLouBetCache.getInstance().buildBetKey(missBean)) != null);
            hotView.setSelected(bets.get(YiLouBetCache.getInstance().buildBetKey(hotBean)) != null);
            coldView.setSelected(bets.get(YiLouBetCache.getInstance().buildBetKey(coldBean)) != null);
            missView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's selected flag decides between add and remove; it was set from the
                    // cache at bind time and is flipped together with the cache here, so the two
                    // stay in step.
                    if (v.isSelected()) {
                        YiLouBetCache.getInstance().removeBet(missBean);
                        v.setSelected(false);
                    } else {
                        YiLouBetCache.getInstance().addBet(missBean);
                        v.setSelected(true);
                    }
                    // Posted after every toggle, whether added or removed, with no payload.
                    EventBus.getDefault().post(new YiLouOddsSelectedEvent());
                }
            });
            // Same toggle as the miss button, applied to the hot detail.
            hotView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isSelected()) {
                        YiLouBetCache.getInstance().removeBet(hotBean);
                        v.setSelected(false);
                    } else {
                        YiLouBetCache.getInstance().addBet(hotBean);
                        v.setSelected(true);
                    }
                    EventBus.getDefault().post(new YiLouOddsSelectedEvent());
                }
            });
            // Same toggle again, for the cold detail.
            coldView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isSelected()) {
                        YiLouBetCache.getInstance().removeBet(coldBean);
                        v.setSelected(false);
                    } else {
                        YiLouBetCache.getInstance().addBet(coldBean);
                        v.setSelected(true);
                    }
                    EventBus.getDefault().post(new YiLouOddsSelectedEvent());
                }
            });
        }
    }
}
