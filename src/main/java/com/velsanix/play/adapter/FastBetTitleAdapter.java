/*
 * Shows a row of selectable titles from LiuHeTitleDataInfo items and marks the chosen one through
 * the view's selected state. A click sends the row position to an optional OnTitleClickListener.
 * While the shared BetSlip singleton reports confirmed, every title shows a disable icon and has
 * no click handler, so the choice cannot change.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.LiuHeTitleDataInfo;

import app.BetSlip;

import java.util.List;

import item.ListItem;

public class FastBetTitleAdapter extends CommonRecyclerViewAdapter<ListItem> {

    public interface OnTitleClickListener {
        void onItemClick(View view, int position);
    }

    private OnTitleClickListener onTitleClickListener;

    public FastBetTitleAdapter(Context context, List<ListItem> items) {
        super(context, items);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_fast_bet_title);
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        TextView titleText = getView(R.id.tv_title);
        ImageView disableIcon = getView(R.id.item_right_odds_disable);

        private LotteryViewHolder(Context context, ViewGroup parent, int autoLayoutId) {
            super(context, parent, autoLayoutId);
        }

        @Override
        public void bindData(ListItem item, int position) {
            LiuHeTitleDataInfo liuHeTitleDataInfo = (LiuHeTitleDataInfo) item.getData();
            titleText.setText(liuHeTitleDataInfo.getName());
            titleText.setSelected(liuHeTitleDataInfo.isSelected());
            //已经投注了
            if (BetSlip.getInstance().confirmed) {
                disableIcon.setVisibility(View.VISIBLE);
                // The handler is cleared explicitly because views are recycled; a listener
                // attached in an earlier unconfirmed bind would otherwise still be active.
                titleText.setOnClickListener(null);
            } else {
                disableIcon.setVisibility(View.GONE);
                titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read on each click, so it can be set after rows
                        // are bound. The callback receives titleText and the position captured
                        // when the row was bound.
                        if (onTitleClickListener != null) {
                            onTitleClickListener.onItemClick(titleText, position);
                        }
                    }
                });
            }

        }

    }


    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

}
