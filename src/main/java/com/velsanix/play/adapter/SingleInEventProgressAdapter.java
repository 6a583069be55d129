/*
 * Draws a horizontal run of day markers, each a circle between a left and a right connector line,
 * for a multi-day check-in progress. Rows never read their ListItem data. Each marker's look comes
 * from its position compared with checkedCount and totalDays, which are set together through
 * setProgress. Days before checkedCount show as done, and the last day has its own circle and
 * icon.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;

import java.util.List;

import item.ListItem;

public class SingleInEventProgressAdapter extends CommonRecyclerViewAdapter<ListItem> {
    /**
     * Both start at 0. Until setProgress is called, no position equals totalDays - 1, so every row
     * keeps its right connector and uses the normal circle.
     */
    private int totalDays = 0;
    private int checkedCount = 0;

    public SingleInEventProgressAdapter(Context context, List<ListItem> data) {
        super(context, data);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_single_in_event_progress);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        CheckBox leftLineView = getView(R.id.cb_line_left);
        CheckBox rightLineView = getView(R.id.cb_line_right);
        RelativeLayout circleLayout = getView(R.id.rlBtn);
        ImageView stateIconView = getView(R.id.ivState);
        TextView dayNumView = getView(R.id.tvDayNum);
        TextView dayView = getView(R.id.tvDay);

        private LotteryViewHolder(Context context, ViewGroup parent, int resId) {
            super(context, parent, resId);
        }

        @Override
        public void bindData(ListItem listItem, int position) {
            // The first day has nothing to its left and the last day nothing to its right, so
            // those connectors are hidden.
            if (position == 0) {
                leftLineView.setVisibility(View.GONE);
            } else {
                leftLineView.setVisibility(View.VISIBLE);
            }

            if (position == totalDays - 1) {
                rightLineView.setVisibility(View.GONE);
            } else {
                rightLineView.setVisibility(View.VISIBLE);
            }

            if (position == totalDays - 1) {// 最后一个
                // The last day uses the end-circle selector. A completed last day shows the check
                // icon; otherwise it shows the money icon. Its day number is always hidden in the
                // end: it is made visible and then hidden right after.
                circleLayout.setBackgroundResource(R.drawable.selector_single_in_end_circle);
                if (position < checkedCount) {
                    stateIconView.setImageResource(R.mipmap.ic_single_in_check);
                    circleLayout.setSelected(true);
                    leftLineView.setChecked(true);
                } else {
                    stateIconView.setImageResource(R.mipmap.ic_single_in_money1);
                    circleLayout.setSelected(false);
                    leftLineView.setChecked(false);
                }
                stateIconView.setVisibility(View.VISIBLE);
                dayNumView.setVisibility(View.VISIBLE);

                dayNumView.setVisibility(View.GONE);
            } else {
                circleLayout.setBackgroundResource(R.drawable.selector_single_in_circle);
                stateIconView.setImageResource(R.mipmap.ic_single_in_check);
                // Positions are 0-based, so position < checkedCount marks the first checkedCount
                // days as done. Done days show the check icon; pending days show the day number
                // instead.
                if (position < checkedCount) {
                    stateIconView.setVisibility(View.VISIBLE);
                    dayNumView.setVisibility(View.GONE);
                    circleLayout.setSelected(true);
                    leftLineView.setChecked(true);
                } else {
                    stateIconView.setVisibility(View.GONE);
                    dayNumView.setVisibility(View.VISIBLE);
                    circleLayout.setSelected(false);
                    leftLineView.setChecked(false);
                }
            }

            // The right connector is checked only when the next day is also done. With
            // checkedCount 3, positions 0 and 1 have checked right lines and position 2 does not.
            if (position + 1 < checkedCount) {
                rightLineView.setChecked(true);
            } else {
                rightLineView.setChecked(false);
            }

            // The day number and label are 1-based, so position 0 is shown as day 1.
            dayNumView.setText(String.valueOf(position + 1));
            dayView.setText("第" + (position + 1) + "天");
        }
    }

    /**
     * Stores both values and rebinds every row, because each row's connectors and icon depend on
     * them. checkedCount above totalDays simply marks every day as done.
     */
    public void setProgress(int checkedCount, int totalDays) {
        this.checkedCount = checkedCount;
        this.totalDays = totalDays;
        notifyDataSetChanged();
    }
}
