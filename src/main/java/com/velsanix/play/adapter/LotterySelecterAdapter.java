/*
 * Fills a sectioned game picker. Header rows show a group title, and content rows show one
 * LotteryPlayParentInfo with its name, a close-time countdown and a new or hot flag. A row is
 * highlighted when its lotteryCode matches the current play, which is the one given through
 * setSelectedPlay or, if none was set, BetSlip's parentInfo. Each bind looks up seal timing from
 * LotteryTimeCache by lotteryId, so the countdown restarts from cached data whenever a row is
 * rebound.
 */
package com.velsanix.play.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.csy.g888act.R;
import com.velsanix.play.model.LotterySelectorMultipleItem;
import com.velsanix.play.model.LotteryTimeInfo;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;
import com.velsanix.play.widget.TimeTickerView;

import app.BetSlip;
import app.LotteryTimeCache;

import app.util.ResourceUtils;

import java.util.List;
import java.util.Objects;

/**
 * 类型筛选列表Adapter
 */
public class LotterySelecterAdapter extends BaseSectionQuickAdapter<LotterySelectorMultipleItem, BaseViewHolder> {
    /**
     * When null, convert falls back to BetSlip.getInstance().parentInfo.
     */
    private LotteryPlayParentInfo selectedPlay;

    public LotterySelecterAdapter(List<LotterySelectorMultipleItem> data) {
        super(R.layout.item_multi_lottery_select_title, R.layout.item_multi_lottery_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LotterySelectorMultipleItem item) {
        LotteryPlayParentInfo curBetPlay;
        if (selectedPlay != null) {
            curBetPlay = selectedPlay;
        } else {
            curBetPlay = BetSlip.getInstance().parentInfo;
        }

        LotteryPlayParentInfo play = (LotteryPlayParentInfo) item.t;
        // Matching is by lotteryCode through Objects.equals, so two null codes also count as a
        // match.
        helper.getView(R.id.rlGame).setSelected(Objects.equals(curBetPlay.lotteryCode, play.lotteryCode));
        helper.setText(R.id.tv_game_name, play.lotteryName);
        TimeTickerView closeTimeView = helper.getView(R.id.game_close_time_tv);
        // Format 3 is passed to TimeTickerView unchanged, and its meaning is defined there.
        closeTimeView.setTickFormat(3);
        LotteryTimeInfo timeInfo = LotteryTimeCache.getInstance().getTimeInfo(play.lotteryId);
        // More than 1000 ms left is needed to start a countdown. A row with 1000 ms or less, or
        // with no cached timing, shows the closed text at once.
        if (timeInfo != null && timeInfo.getRealNowSealTime() > 1000) {
            closeTimeView.setTextColor(ResourceUtils.getColorValue(R.color.c_888888));
            // Cancelling first stops a countdown that a recycled view may still be running for a
            // different game.
            closeTimeView.cancelCountDown();
            // Milliseconds are converted to seconds by integer division, so 65500 ms starts at 65.
            closeTimeView.startSeconds(timeInfo.getRealNowSealTime() / 1000);
            closeTimeView.setTimerListener(new TimeTickerView.TimerListener() {
                @Override
                public void onTick(View tickerView, long time) {
                }

                @Override
                public void onFinish(View tickerView) {
                    // When the countdown ends, the row switches to the same red closed text as the
                    // else branch.
                    closeTimeView.setTextColor(ResourceUtils.getColorValue(R.color.text_red));
                    closeTimeView.setText(ResourceUtils.getStringById(R.string.bet_closed));
                }
            });
        } else {
            closeTimeView.cancelCountDown();
            closeTimeView.setText(ResourceUtils.getStringById(R.string.bet_closed));
            closeTimeView.setTextColor(ResourceUtils.getColorValue(R.color.text_red));
        }
        //0无标志，1new，2hot
        int hotHeatCode = play.degreeHeatCode;
        // default shares case 0, so any unknown degreeHeatCode also hides the flag.
        switch (hotHeatCode) {
            default:
            case 0:
                helper.setVisible(R.id.flag_iv, false);
                break;
            case 1:
                helper.setVisible(R.id.flag_iv, true).setImageResource(R.id.flag_iv, R.mipmap.ic_flag_new_selector);
                break;
            case 2:
                helper.setVisible(R.id.flag_iv, true).setImageResource(R.id.flag_iv, R.mipmap.ic_flag_hot_selector);
                break;
        }
    }

    @Override
    protected void convertHeader(@NonNull BaseViewHolder helper, @NonNull LotterySelectorMultipleItem item) {
        helper.setText(R.id.tv_game_type_title, item.header);
    }

    /**
     * Does not refresh the list, so rows reflect the new selection only when they are next bound.
     */
    public void setSelectedPlay(LotteryPlayParentInfo selectedPlay) {
        this.selectedPlay = selectedPlay;
    }
}
