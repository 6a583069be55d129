/*
 * Renders a row of lottery category indicators in which one position is highlighted. The adapter
 * holds the selected index. setSelectedPosition stores a new index and rebinds every row, and
 * bindData compares each row's position with it to choose either a taller row with a background
 * image or a shorter plain row.
 */
package com.velsanix.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csy.g888act.R;
import com.velsanix.library.base.adapter.CommonRecyclerViewAdapter;
import com.velsanix.library.base.adapter.RecyclerViewAdapterItem;
import com.velsanix.play.model.GameListIndicatorInfo;

import java.util.List;

import item.ListItem;

import util.ScreenUtils;

public class QXingLotteryIndicatorAdapter extends CommonRecyclerViewAdapter<ListItem> {
    /**
     * Starts at 0, so the first indicator is highlighted until the caller picks another.
     */
    private int selectedPosition = 0;

    public QXingLotteryIndicatorAdapter(Context context, List<ListItem> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LotteryViewHolder(context, parent, R.layout.item_lottery_indicator);
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is used because both the previously selected row and the newly selected
        // row change height and background.
        notifyDataSetChanged();
    }

    public class LotteryViewHolder extends RecyclerViewAdapterItem<ListItem> {
        LinearLayout rootLayout = getView(R.id.root);
        TextView nameText = getView(R.id.tvIndicatorName);


        private LotteryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(ListItem data, int position) {
            GameListIndicatorInfo indicatorInfo = (GameListIndicatorInfo)data.getValue();
            nameText.setText(indicatorInfo.name);
            if (selectedPosition == position) {
                // The selected row is 40dp tall, converted to pixels for the screen density; for
                // example, 40dp becomes 80px at density 2.
                rootLayout.getLayoutParams().height = ScreenUtils.dp2px(QXingLotteryIndicatorAdapter.this.context, 40);
                nameText.setBackgroundResource(R.mipmap.ic_game_list_indicator_selected_bg);
            } else {
                rootLayout.getLayoutParams().height = ScreenUtils.dp2px(QXingLotteryIndicatorAdapter.this.context, 30);
                // Resource id 0 removes the background, so a reused holder that was once selected
                // drops its highlight.
                nameText.setBackgroundResource(0);
            }
        }
    }
}
