/*
 * Binds one ReportInfo per row, taken from each ListItem, into a summary line of date, bets count,
 * bet amount, valid amount and win/lose. Win/lose is blue at zero or above and red below. Tapping
 * the date opens ReportDetailActivity with that row's ReportInfo.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.activity.ReportDetailActivity;
import com.velsanix.play.model.ReportInfo;
import com.velsanix.play.utils.CommonUtils;

import java.util.List;

import item.ListItem;

public class ReportListAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public ReportListAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_report);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView dateView = getView(R.id.report_date);
        TextView betsNumberView = getView(R.id.report_betsnumber);
        TextView betsAmountView = getView(R.id.report_betsamount);
        TextView validView = getView(R.id.report_valid);
        TextView profitAndLossView = getView(R.id.report_profitandloss);

        private LotteryViewHolder(Context context, ViewGroup parent, int resId) {
            super(context, parent, resId);
        }

        @Override
        public void bindData(ListItem listItem, int position) {
            // The cast requires ReportInfo data; a null record returns early and leaves the row's
            // old text and click listener in place.
            ReportInfo item = (ReportInfo) listItem.getData();
            if (item == null) {
                return;
            }

            // An empty betsTime clears whatever date text the recycled view already had.
            if (!TextUtils.isEmpty(item.betsTime)) {
                dateView.setText(item.betsTime);
            } else {
                dateView.setText("");
            }
            betsNumberView.setText(String.valueOf(item.betsCount));
            // Amounts go through formatMoney; the count is shown unformatted.
            betsAmountView.setText(CommonUtils.formatMoney(item.betsAmount));
            validView.setText(CommonUtils.formatMoney(item.validAmount));
            double winLose = item.winLose;
            profitAndLossView.setText(CommonUtils.formatMoney(winLose));
            if (winLose >= 0) {
                profitAndLossView.setTextColor(ReportListAdapter.this.context.getResources().getColor(R.color.text_blue));
            } else {
                profitAndLossView.setTextColor(ReportListAdapter.this.context.getResources().getColor(R.color.red));
            }

            // A fresh listener is set on every bind, so a recycled view always opens the record it
            // currently shows, not an earlier one.
            dateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReportListAdapter.this.context, ReportDetailActivity.class);
                    // The whole ReportInfo is sent under "extra_date", which requires it to be a
                    // type Intent extras accept.
                    intent.putExtra("extra_date", item);
                    ReportListAdapter.this.context.startActivity(intent);
                }
            });
        }
    }
}
